// Stand-in for me.box.retrofit (no registry serves it): a progress shown while a request runs.
package me.box.retrofit.impl;

import android.content.DialogInterface;

public interface RetrofitProgressImpl {

    void show();

    void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);
}
