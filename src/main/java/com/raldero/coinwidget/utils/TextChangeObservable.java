/*
 * Wraps an EditText's text changes in an RxJava Observable. Each subscription runs the create
 * block, so each subscriber gets its own watcher on the field.
 */
package com.raldero.coinwidget.utils;

import android.widget.EditText;

import io.reactivex.Observable;

public class TextChangeObservable {

    /**
     * Emits the whole text after each change; the watcher is removed on dispose.
     */
    public static Observable<String> textChanges(final EditText editText) {
        return Observable.create(emitter -> {
            final EmptyTextWatcher watcher = new EmptyTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Emits from onTextChanged, so setText calls in code emit too; the text
                    // already present is not emitted when a subscriber joins.
                    emitter.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // Without this, a disposed subscription would leave its watcher and emitter attached
            // to the view.
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
        });
    }
}
