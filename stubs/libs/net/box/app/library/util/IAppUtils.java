// Stand-in for net.box.app.library (no registry serves it): device measures.
package net.box.app.library.util;

import android.content.Context;
import android.content.res.Resources;

public class IAppUtils {

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
