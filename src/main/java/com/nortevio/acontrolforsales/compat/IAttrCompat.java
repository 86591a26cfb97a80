/*
 * Reads single theme attribute values from a context. Each method wraps the attribute id in a
 * one-element array, resolves it against the context's theme with obtainStyledAttributes, and
 * reads index 0 with a fallback. The default comes back when the theme doesn't set the attribute.
 */
package com.nortevio.acontrolforsales.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;

/**
 * 属性值兼容
 */
public class IAttrCompat {

    public static int getDimensionPixelSize(Context context, int attr, int defValue) {
        int[] attrs = {attr};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        // Index 0 is the attribute's position in the one-element array. recycle must follow each
        // read, because the TypedArray is pooled and must not be used afterwards.
        int dimensionPixelSize = ta.getDimensionPixelSize(0, defValue);
        ta.recycle();
        return dimensionPixelSize;
    }

    public static int getColor(@NonNull Context context, @AttrRes int resid, int defaultValue) {
        final int[] colorAttrs = {resid};
        TypedArray a = context.obtainStyledAttributes(colorAttrs);
        int color = a.getColor(0, defaultValue);
        a.recycle();
        return color;
    }

    public static int getResourceId(@NonNull Context context, @AttrRes int resid, int defaultValue) {
        int[] idAttrs = {resid};
        final TypedArray a = context.obtainStyledAttributes(idAttrs);
        final int resourceId = a.getResourceId(0, defaultValue);
        a.recycle();
        return resourceId;
    }

    public static boolean getBoolean(@NonNull Context context, @AttrRes int resid, boolean defaultValue) {
        int[] boolAttrs = {resid};
        final TypedArray a = context.obtainStyledAttributes(boolAttrs);
        final boolean value = a.getBoolean(0, defaultValue);
        a.recycle();
        return value;
    }

}
