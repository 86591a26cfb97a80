// Stand-in for net.box.app.library (no registry serves it): starting activities by class.
package net.box.app.library.util;

import android.content.Context;
import android.content.Intent;

public class IIntentCompat {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
