/*
 * Initialises IAppHelper with the application at start-up, so AppHelper.getContext and getString
 * work everywhere afterwards, and exposes that context statically.
 */
package com.nortevio.acontrolforsales.base;

import android.app.Application;
import android.content.Context;

import com.nortevio.acontrolforsales.helper.AppHelper;

import net.box.app.library.helper.IAppHelper;

public class SalesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IAppHelper.init(this);
    }

    /**
     * The application context, the same one AppHelper holds.
     */
    public static Context getContext() {
        return AppHelper.getContext();
    }
}
