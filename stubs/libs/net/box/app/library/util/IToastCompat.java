// Stand-in for net.box.app.library (no registry serves it): toasts.
package net.box.app.library.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class IToastCompat {

    public static Toast showText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    public static Toast showText(Context context, CharSequence text) {
        return showText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast showText(Context context, @StringRes int resId) {
        return showText(context, context.getString(resId));
    }

    public static Toast showText(Context context, @StringRes int resId, Object... formatArgs) {
        return showText(context, context.getString(resId, formatArgs));
    }
}
