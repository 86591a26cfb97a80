/*
 * Shows toasts through IToastCompat using AppHelper's context, so callers need no context of their
 * own. The four overloads take plain text with or without a duration, a string resource, or a
 * format resource with arguments, and each returns whatever IToastCompat returns.
 */
package com.nortevio.acontrolforsales.compat;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.nortevio.acontrolforsales.helper.AppHelper;

import net.box.app.library.util.IToastCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toast兼容
 *
 * @see net.box.app.library.util.IToastCompat
 */
public class ToastCompat {

    public static Object showText(CharSequence text, @Duration int duration) {
        return IToastCompat.showText(AppHelper.getContext(), text, duration);
    }

    public static Object showText(CharSequence text) {
        return IToastCompat.showText(AppHelper.getContext(), text);
    }

    public static Object showText(@StringRes int resId) {
        return IToastCompat.showText(AppHelper.getContext(), resId);
    }

    public static Object showText(@StringRes int resId, Object... formatArgs) {
        return IToastCompat.showText(AppHelper.getContext(), resId, formatArgs);
    }


    /**
     * Limits duration arguments to Toast.LENGTH_LONG or Toast.LENGTH_SHORT. Only lint checks this,
     * because the annotation is kept in source only.
     */
    @IntDef(value = {Toast.LENGTH_LONG, Toast.LENGTH_SHORT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Duration {
    }

}
