package com.nortevio.acontrolforsales.helper;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Holds the application context. SalesApplication.onCreate calls init before any other code runs,
 * e.g. the CustomType constants read their names through getString.
 */
public class AppHelper {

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
}
