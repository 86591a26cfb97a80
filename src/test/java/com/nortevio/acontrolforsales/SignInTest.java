/*
 * Robolectric tests of the start screen, of sign-in, and of the return to sign-in after a refused
 * token, with session state read from the shared preferences that prefs() returns. SplashActivity
 * finishes either way and starts LoginActivity or MainActivity depending on whether a token is
 * stored. Sign-in checks its input locally in a fixed order before any request, and a server
 * refusal leaves no token stored.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.activity.SplashActivity;
import com.nortevio.acontrolforsales.base.SPConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start the app, sign in, and a 401 answer sends the staff back to the sign-in screen.
 */
public class SignInTest extends AppTestBase {

    @Test
    public void startOpensLoginWithoutSessionAndMainWithOne() {
        // Without a token the splash starts LoginActivity; with any stored token, even one the
        // server never issued, it starts MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        next(splash, LoginActivity.class);

        prefs().edit().putString(SPConstants.TOKEN, "saved").apply();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void seedAccountSignsIn() {
        MainActivity main = signIn(PHONE, PASSWORD);

        SharedPreferences prefs = prefs();
        // After sign-in the token, staff id, phone, name and auth status are all stored; the seed
        // account is expected as staff 1 with status 0.
        assertFalse(prefs.getString(SPConstants.TOKEN, "").isEmpty());
        assertEquals(1, prefs.getInt(SPConstants.STAFFID, 0));
        assertEquals(PHONE, prefs.getString(SPConstants.PHONE, null));
        assertEquals("张三", prefs.getString(SPConstants.USER_NAME, null));
        assertEquals(0, prefs.getInt(SPConstants.AUTH_STATUS, -1));

        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("客户", tabText(tabs, 0));
        assertEquals("我的", tabText(tabs, 1));
        assertEquals(0, tabs.getSelectedTabPosition());

        // A fresh login screen is prefilled with the last phone used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(login.findViewById(R.id.et_account)));
    }

    @Test
    public void signInChecksInputAndShowsServerError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each bad input is refused by a toast with the button still clickable, and assertNotSent
        // resets the toasts for the next case.
        assertNotSent(login, "", PASSWORD, R.string.input_phone_number);
        assertNotSent(login, "1380000000", PASSWORD, R.string.rong_number_length);
        assertNotSent(login, PHONE, " ", R.string.pwd_null_tip);

        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The button is expected to become clickable again once the refusal arrives, while no
        // screen starts and no token is stored.
        idleUntil(() -> login.findViewById(R.id.btn_login).isClickable());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getString(SPConstants.TOKEN, null));
    }

    @Test
    public void unknownTokenLogsOutToLogin() {
        // A full stored session whose token the server does not know; MainActivity's request is
        // refused, which is expected to clear the session and start LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK.
        prefs().edit().putString(SPConstants.TOKEN, "forgotten").putInt(SPConstants.STAFFID, 1)
                .putString(SPConstants.PHONE, PHONE).putString(SPConstants.USER_NAME, "张三").apply();
        Robolectric.buildActivity(MainActivity.class).setup();

        Application app = RuntimeEnvironment.getApplication();
        // The start comes from the application rather than from an activity, so the application
        // shadow is polled.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(prefs().getString(SPConstants.TOKEN, null));
        assertEquals(0, prefs().getInt(SPConstants.STAFFID, 0));
        assertNull(prefs().getString(SPConstants.USER_NAME, null));

        // Clearing the session keeps the phone, so the login screen built from that intent is
        // prefilled, and signing in again restores staff 1.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(PHONE, text(login.findViewById(R.id.et_account)));
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(1, prefs().getInt(SPConstants.STAFFID, 0));
    }

    private static void assertNotSent(LoginActivity login, String phone, String password, int message) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        ShadowToast.reset();
    }

    private static String tabText(TabLayout tabs, int position) {
        // The tab titles live in custom views and are read from their tv_text.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.tv_text)).getText().toString();
    }
}
