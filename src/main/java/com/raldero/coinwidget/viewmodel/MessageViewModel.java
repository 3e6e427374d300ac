/*
 * Holds one message string in a MutableLiveData that is exposed as is, so any holder of the view
 * model can post to it as well as observe it; clearing only logs to standard output.
 */
package com.raldero.coinwidget.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public class MessageViewModel extends androidx.lifecycle.AndroidViewModel {

    private MutableLiveData<String> message = new MutableLiveData<>();

    public MessageViewModel(Application application) {
        super(application);
    }

    /**
     * super.onCleared() runs first, so the superclass behaviour is kept before printing.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        System.out.println("cleared");
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }
}
