// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): reads lists from an activity's extras.
package com.baidaojuhe.library.baidaolibrary.compat;

import android.app.Activity;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

public class BundleCompat {

    @Nullable
    public static <T extends Parcelable> List<T> getParcelables(Activity activity, String key) {
        return activity.getIntent().getParcelableArrayListExtra(key);
    }
}
