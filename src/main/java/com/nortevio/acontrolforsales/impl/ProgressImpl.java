/*
 * Extends the Retrofit progress contract so a progress indicator exposes show, dismiss and a
 * cancel listener.
 */
package com.nortevio.acontrolforsales.impl;

import android.content.DialogInterface;

import me.box.retrofit.impl.RetrofitProgressImpl;

public interface ProgressImpl extends RetrofitProgressImpl {

    @Override
    void show();

    void dismiss();

    @Override
    void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);
}
