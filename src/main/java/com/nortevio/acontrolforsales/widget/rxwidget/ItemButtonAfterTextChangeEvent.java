/*
 * Carries an after-text-change event for an ItemButton, pairing the button view with the Editable
 * its inner text field held. Instances come only from create, which RxItemButton's mapping calls
 * once per event.
 */
package com.nortevio.acontrolforsales.widget.rxwidget;

import android.support.annotation.NonNull;
import android.text.Editable;

import com.jakewharton.rxbinding.view.ViewEvent;
import com.nortevio.acontrolforsales.widget.ItemButton;

public class ItemButtonAfterTextChangeEvent extends ViewEvent<ItemButton> {
    private final Editable mEditable;

    private ItemButtonAfterTextChangeEvent(@NonNull ItemButton view, Editable editable) {
        super(view);
        this.mEditable = editable;
    }

    @NonNull
    public static ItemButtonAfterTextChangeEvent create(@NonNull ItemButton view, Editable editable) {
        return new ItemButtonAfterTextChangeEvent(view, editable);
    }

    public Editable editable() {
        return mEditable;
    }
}
