// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a screen's content, a layout id or a View.
package com.baidaojuhe.library.baidaolibrary.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BDLayout {
    private final Object mLayout;
    private final ViewGroup.LayoutParams mLayoutParams;

    protected BDLayout(@Nullable Object layout, @Nullable ViewGroup.LayoutParams layoutParams) {
        this.mLayout = layout;
        this.mLayoutParams = layoutParams;
    }

    @Nullable
    public View createContentView(@NonNull AppCompatActivity activity) {
        return createView(LayoutInflater.from(activity), null);
    }

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        if (mLayout instanceof Integer) {
            return inflater.inflate((Integer) mLayout, parent, false);
        }
        if (mLayout instanceof View && mLayoutParams != null) {
            ((View) mLayout).setLayoutParams(mLayoutParams);
        }
        return mLayout instanceof View ? (View) mLayout : null;
    }
}
