/*
 * Thin static pass-through: getContext and getString only forward to IAppHelper, which must
 * already be initialised.
 */
package com.nortevio.acontrolforsales.helper;

import android.content.Context;
import android.support.annotation.StringRes;

import net.box.app.library.helper.IAppHelper;

/**
 * The application context that IAppHelper holds (SalesApplication.onCreate initialises it before
 * any other code runs, e.g. the CustomType constants read their names through getString).
 */
public class AppHelper {

    public static Context getContext() {
        return IAppHelper.getContext();
    }

    public static String getString(@StringRes int resId) {
        return IAppHelper.getString(resId);
    }
}
