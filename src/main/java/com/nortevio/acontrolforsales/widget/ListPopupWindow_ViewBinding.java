/*
 * Finds the RecyclerView with id rv_content in the source view and assigns it to the popup's
 * mRvContent field, then clears that field on unbind.
 */
package com.nortevio.acontrolforsales.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class ListPopupWindow_ViewBinding implements Unbinder {
    private ListPopupWindow target;

    @UiThread
    public ListPopupWindow_ViewBinding(ListPopupWindow target, View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListPopupWindow target = this.target;
        // Because target is nulled right after this check, a second unbind fails here instead of
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
    }
}
