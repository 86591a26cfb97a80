/*
 * Holds either a layout resource id or a ready View with optional layout params, and builds the
 * activity's content view from it through ThemeCompat. The private constructor leaves the static
 * factories as the only way to make one. createContentView picks its branch by the runtime type of
 * the stored object.
 */
package com.nortevio.acontrolforsales.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.acontrolforsales.compat.ThemeCompat;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

public final class Layout extends BDLayout {
    /**
     * An autoboxed Integer from create(int) or a View; the same object is also handed to the
     * BDLayout superclass.
     */
    private final Object mLayout;
    private final ViewGroup.LayoutParams mLayoutParams;

    private Layout(@Nullable Object layout, @Nullable ViewGroup.LayoutParams layoutParams) {
        super(layout, layoutParams);
        this.mLayout = layout;
        this.mLayoutParams = layoutParams;
    }

    @Override
    @Nullable
    public View createContentView(@NonNull AppCompatActivity activity) {
        if (mLayout == null) {
            return null;
        }
        if (mLayout instanceof Integer) {
            return ThemeCompat.createContentView(activity, (int) mLayout);
        }
        if (mLayout instanceof View) {
            if (mLayoutParams == null) {
                return ThemeCompat.createContentView(activity, (View) mLayout);
            } else {
                return ThemeCompat.createContentView(activity, (View) mLayout, mLayoutParams);
            }
        }
        // The factories store only an Integer or a View, so this covers any other type.
        return null;
    }

    public static Layout create(@LayoutRes int resId) {
        return new Layout(resId, null);
    }

    public static Layout create(@NonNull View view) {
        return new Layout(view, null);
    }

    public static Layout create(@NonNull View view, ViewGroup.LayoutParams params) {
        return new Layout(view, params);
    }
}
