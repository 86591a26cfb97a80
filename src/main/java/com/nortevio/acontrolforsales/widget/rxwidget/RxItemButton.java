/*
 * Adapts RxBinding's text observables to an ItemButton by subscribing to its inner EditText, so
 * callers watch the button's value without reaching into the view themselves.
 */
package com.nortevio.acontrolforsales.widget.rxwidget;

import android.support.annotation.NonNull;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.nortevio.acontrolforsales.widget.ItemButton;

import rx.Observable;

/**
 * RxTextView for the value of an ItemButton. Like RxTextView, the current value is emitted on
 * subscribe.
 */
public class RxItemButton {

    @NonNull
    public static Observable<CharSequence> textChanges(@NonNull ItemButton view) {
        return RxTextView.textChanges(view.getEditText());
    }

    @NonNull
    public static Observable<ItemButtonAfterTextChangeEvent> afterTextChangeEvents(@NonNull ItemButton view) {
        // Each RxTextView event names the EditText as its view, so the map rewraps it to name the
        // ItemButton instead while passing the same Editable through.
        return RxTextView.afterTextChangeEvents(view.getEditText())
                .map(event -> ItemButtonAfterTextChangeEvent.create(view, event.editable()));
    }
}
