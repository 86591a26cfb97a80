// Stand-in for net.box.app.library (no registry serves it): logging.
package net.box.app.library.util;

import android.util.Log;

public class ILogCompat {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
