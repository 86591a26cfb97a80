/*
 * Reads and writes the session fields through a new SPUtil over the application context on every
 * call. setLoginResult stores the token, staff id, phone, name and auth status after sign-in, and
 * the getters read them back with defaults that mean signed out. logout removes them and restarts
 * the app at the sign-in screen.
 */
package com.nortevio.acontrolforsales.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.base.SPConstants;
import com.nortevio.acontrolforsales.bean.LoginResult;
import com.nortevio.acontrolforsales.enums.AuthStatus;
import com.nortevio.acontrolforsales.utils.SPUtil;

/**
 * The signed-in session, kept in the default SharedPreferences under the SPConstants keys that the
 * activities read and write themselves too.
 */
public class AccountHelper {

    public static void setLoginResult(LoginResult loginResult) {
        // loginResult and its staff must both be non-null.
        LoginResult.Staff staff = loginResult.getStaff();
        SPUtil spUtil = getSPUtil();
        spUtil.put(SPConstants.TOKEN, loginResult.getToken());
        spUtil.put(SPConstants.STAFFID, staff.getId());
        spUtil.put(SPConstants.PHONE, staff.getPhone1());
        spUtil.put(SPConstants.USER_NAME, staff.getStaffName());
        spUtil.put(SPConstants.AUTH_STATUS, staff.getAuthStatus());
    }

    /**
     * Null when nobody is signed in.
     */
    public static String getToken() {
        return getSPUtil().getString(SPConstants.TOKEN, null);
    }

    /**
     * 0 when nobody is signed in.
     */
    public static int getStaffId() {
        return getSPUtil().getInt(SPConstants.STAFFID, 0);
    }

    public static AuthStatus getAuthStatus() {
        // When nothing is stored, NONE's value is used before the conversion.
        return AuthStatus.convert(getSPUtil().getInt(SPConstants.AUTH_STATUS, AuthStatus.NONE.value));
    }

    public static void setAuthStatus(AuthStatus authStatus) {
        getSPUtil().put(SPConstants.AUTH_STATUS, authStatus.value);
    }

    /**
     * 已保存登录信息(token)时自动登录
     */
    public static boolean isAutoLogin() {
        // Only the token is checked here, not the staff id or the auth status.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Clears the session (the phone stays, to fill in the next sign-in) and opens the sign-in
     * screen as a new task, closing every other screen. Needs no Activity, so the global 401 handler
     * can call it too.
     */
    public static void logout() {
        SPUtil spUtil = getSPUtil();
        spUtil.remove(SPConstants.TOKEN);
        spUtil.remove(SPConstants.STAFFID);
        spUtil.remove(SPConstants.USER_NAME);
        spUtil.remove(SPConstants.AUTH_STATUS);
        // These keys are written by other screens into the same preferences; removing them keeps
        // the next account from seeing them.
        spUtil.remove(SPConstants.BUILDINGS);
        spUtil.remove(SPConstants.HEADER_IMG);
        spUtil.remove(SPConstants.GENDER);

        Context context = AppHelper.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK ends every activity of the task, so Back cannot return
        // to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static SPUtil getSPUtil() {
        // A new wrapper each time; this class keeps no state of its own.
        return new SPUtil(AppHelper.getContext());
    }
}
