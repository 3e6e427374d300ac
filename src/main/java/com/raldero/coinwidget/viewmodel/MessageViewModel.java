package com.raldero.coinwidget.viewmodel;

import android.app.Application;

import androidx.lifecycle.s;

public class MessageViewModel extends androidx.lifecycle.a_2 {

    /**
     * Created once per instance and returned directly by getMessage, so all callers share it.
     */
    private s<String> message = new s<>();

    public MessageViewModel(Application application) {
        super(application);
    }

    /**
     * super.a() runs first, so the superclass behaviour is kept before printing.
     */
    @Override
    protected void a() {
        super.a();

        System.out.println("cleared");
    }

    public s<String> getMessage() {
        return message;
    }
}
