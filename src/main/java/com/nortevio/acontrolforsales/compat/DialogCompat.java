/*
 * Builds and shows alert dialogs that have a message resource and up to three optional buttons.
 * show adds only the buttons that are non-null. showConfirm and showMessage are presets that pass
 * either confirm and cancel, or a single acknowledge button. DialogButton pairs a label with an
 * optional listener, and its resource-id constructor resolves the text through AppHelper's
 * context.
 */
package com.nortevio.acontrolforsales.compat;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.helper.AppHelper;

public class DialogCompat {

    /**
     * Returns the dialog already shown, so callers can dismiss it later. Passing all three buttons
     * as null gives a dialog with no buttons.
     */
    public static AlertDialog show(@NonNull Context context, @StringRes int msgId,
                                   @Nullable DialogButton btnPositive,
                                   @Nullable DialogButton btnNegative,
                                   @Nullable DialogButton btnNeutral) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msgId);
        if (btnPositive != null) {
            builder.setPositiveButton(btnPositive.text, btnPositive.clickListener);
        }
        if (btnNegative != null) {
            builder.setNegativeButton(btnNegative.text, btnNegative.clickListener);
        }
        if (btnNeutral != null) {
            builder.setNeutralButton(btnNeutral.text, btnNeutral.clickListener);
        }
        return builder.show();
    }

    /**
     * Cancel has no listener, so tapping it only closes the dialog; listener runs only on confirm.
     */
    public static AlertDialog showConfirm(@NonNull Context context, @StringRes int msgId, @Nullable DialogInterface.OnClickListener listener) {
        return show(context, msgId,
                new DialogButton(R.string.btn_confirm, listener),
                new DialogButton(R.string.btn_cancel, null), null);
    }

    public static AlertDialog showMessage(@NonNull Context context, @StringRes int msgId, @Nullable DialogInterface.OnClickListener listener) {
        return show(context, msgId, new DialogButton(R.string.btn_kown, listener), null, null);
    }

    public static class DialogButton {
        private final CharSequence text;
        @Nullable
        private final DialogInterface.OnClickListener clickListener;

        public DialogButton(@NonNull CharSequence text, @Nullable DialogInterface.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }

        /**
         * The text is resolved once, at construction, through AppHelper.getContext() rather than
         * the dialog's context.
         */
        public DialogButton(@StringRes int textResId, @Nullable DialogInterface.OnClickListener clickListener) {
            this(AppHelper.getContext().getText(textResId), clickListener);
        }
    }

}
