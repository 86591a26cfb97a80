/*
 * Keeps at most one progress dialog in a static field. showProgressDialog dismisses any current
 * dialog before showing a new one that outside touches cannot cancel. dismissProgressDialog closes
 * that dialog and forgets it.
 */
package com.nortevio.acontrolforsales.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.nortevio.acontrolforsales.impl.ProgressImpl;

/**
 * One progress dialog at a time: showing a new one dismisses the current one.
 */
public class ProgressDialogUtil {

    /**
     * Static, so it holds the dialog and its Context until dismissProgressDialog runs.
     */
    private static ProgressDialogImpl sDialog;

    public static ProgressImpl showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        sDialog = new ProgressDialogImpl(context);
        sDialog.setMessage(message);
        // Only outside touches are blocked; the back key can still cancel, since setCancelable
        // keeps its default.
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        return sDialog;
    }

    public static void dismissProgressDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    /**
     * ProgressDialog already has show, dismiss and setOnCancelListener, so it serves as the
     * ProgressImpl itself.
     */
    private static class ProgressDialogImpl extends ProgressDialog implements ProgressImpl {

        ProgressDialogImpl(Context context) {
            super(context);
        }
    }
}
