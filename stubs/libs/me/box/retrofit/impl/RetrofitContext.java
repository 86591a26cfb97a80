// Stand-in for me.box.retrofit (no registry serves it): what a request runs for.
package me.box.retrofit.impl;

import android.content.Context;

public interface RetrofitContext {

    Context getContext();
}
