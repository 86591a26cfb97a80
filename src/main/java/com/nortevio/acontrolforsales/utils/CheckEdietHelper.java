/*
 * Validates EditText input for phone numbers, passwords, verification codes and password
 * confirmation. Each method returns true on success and otherwise reports the first failure, by a
 * toast with a caller-supplied string resource or, for a badly formed password, by a dialog. The
 * empty checks trim the text, while the format checks use the raw text.
 */
package com.nortevio.acontrolforsales.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nortevio.acontrolforsales.R;

import java.util.regex.Pattern;

public class CheckEdietHelper {
    private static boolean isMobile(String mobiles) {
        // Pattern.matches needs the whole string to match: 11 digits, starting with 1 and then a
        // digit from 2 to 9, so 13812345678 passes and 11812345678 fails.
        return Pattern.matches("1[2-9]\\d{9}", mobiles);
    }

    private static boolean isPassWord(String password) {
        // The whole string must be 6 to 16 ASCII letters or digits; abc12 (5 characters) fails,
        // and so does any string containing a symbol.
        return Pattern.matches("^[0-9a-zA-Z]{6,16}$", password);
    }

    /*验证手机号码*/
    public static boolean checkPhoneNumber(Context context, EditText editText, int editTextEmpty, int wrongNumber) {
        boolean isRight;
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            isRight = false;
            ToastUtils.showShortMessage(context, context.getString(editTextEmpty));
        } else if (!isMobile(editText.getText().toString())) {
            isRight = false;
            ToastUtils.showShortMessage(context, context.getString(wrongNumber));
        } else {
            isRight = true;
        }
        return isRight;
    }

    /*验证密码*/
    public static boolean checkPassWord(Context context, EditText editText, int isEditTextEmpty) {
        boolean isRight = true;
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            isRight = false;
            ToastUtils.showShortMessage(context, context.getString(isEditTextEmpty));
        } else if (!isPassWord(editText.getText().toString())) {
            isRight = false;
            showDialog_rong_pwd(context);
        }
        return isRight;
    }

    private static void showDialog_rong_pwd(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Design_BottomSheetDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rong_pwd, null);
        LinearLayout certain = view.findViewById(R.id.btn_certain);
        dialog.setContentView(view);
        dialog.show();
        // The listener is attached after show; the confirm button only dismisses the dialog.
        certain.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 正常的EditText检查
     *
     * @param context
     * @param editText
     * @param lengthCheckString
     * @return
     */

    public static boolean checkNormalEdittext(Context context, EditText editText, int lengthCheckString) {
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShortMessage(context, context.getString(lengthCheckString));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证码的Edittext校验
     *
     * @param context
     * @param checkEditText
     * @param lengthCheckString
     * @param lengthString
     * @return
     */
    public static boolean checkCheckNumberEdittext(Context context, EditText checkEditText, int lengthCheckString, int lengthString) {
        if (TextUtils.isEmpty(checkEditText.getText().toString().trim())) {
            ToastUtils.showShortMessage(context, context.getString(lengthCheckString));
            return false;
        } else if (checkEditText.getText().length() != 4) {
            ToastUtils.showShortMessage(context, context.getString(lengthString));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查确认密码的方法
     *
     * @param context
     * @param confirmPassword
     * @param password
     * @param pwLengthCheckSting
     * @param nodiffString
     * @return
     */
    public static boolean checkConfirmPwd(Context context, EditText confirmPassword, EditText password, int pwLengthCheckSting, int nodiffString) {
        // Only the confirmation is checked for emptiness. An empty password then fails as a
        // mismatch.
        if (TextUtils.isEmpty(confirmPassword.getText().toString().trim())) {
            ToastUtils.showShortMessage(context, context.getString(pwLengthCheckSting));
            return false;
        } else if (!confirmPassword.getText().toString().trim().equals(password.getText().toString().trim())) {
            ToastUtils.showShortMessage(context, context.getString(nodiffString));
            return false;
        } else {
            return true;
        }
    }

}
