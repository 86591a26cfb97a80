// Stand-in for net.box.app.library (no registry serves it): the application context and its resources.
package net.box.app.library.helper;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IAppHelper {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(@StringRes int resId) {
        return sContext.getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return sContext.getResources().getDimensionPixelSize(resId);
    }

    public static View inflate(@LayoutRes int layoutRes, @Nullable ViewGroup parent) {
        return LayoutInflater.from(sContext).inflate(layoutRes, parent);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        return sContext.getResources().getStringArray(resId);
    }
}
