/*
 * Robolectric tests of registration and password recovery against the test server, whose
 * SalesServer.smsCode(phone) returns the code sent to a phone so the tests can type it in.
 * requestCode() types the phone, asks for a code and checks that the countdown replaces the
 * button. register() runs the whole sign-up from LoginActivity's link and waits until the screen
 * closes. The other tests combine these helpers with local input checks and server refusals.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.GetBackPasswordActivity;
import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.activity.RegisterActivity;
import com.nortevio.acontrolforsales.base.SPConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import salesserver.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, and get back a password, with an SMS code. Uses its own new phones only.
 */
public class RegisterTest extends AppTestBase {

    @Test
    public void registerWithSmsCodeThenSignIn() {
        String phone = "13907000801";
        register(phone, "赵六", "abc123");
        // Registering stores the phone and the name locally before any sign-in takes place.
        assertEquals(phone, prefs().getString(SPConstants.PHONE, null));
        assertEquals("赵六", prefs().getString(SPConstants.USER_NAME, null));

        signIn(phone, "abc123");
        assertEquals("赵六", prefs().getString(SPConstants.USER_NAME, null));
    }

    @Test
    public void getBackPasswordReplacesTheOldOne() {
        String phone = "13907000802";
        register(phone, "钱七", "abc123");
        // The phone is removed locally so the check below shows that recovery writes it back.
        prefs().edit().remove(SPConstants.PHONE).apply();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forget_pwd));
        GetBackPasswordActivity getBack = next(login, GetBackPasswordActivity.class);
        requestCode(getBack, phone);
        type(getBack, R.id.et_check_number, SalesServer.smsCode(phone));
        type(getBack, R.id.et_input_pwd, "xyz789");
        type(getBack, R.id.et_input_pwd_again, "xyz789");
        click(getBack.findViewById(R.id.btn_certain));
        idleUntil(getBack::isFinishing);
        assertEquals("修改密码成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, prefs().getString(SPConstants.PHONE, null));

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, text(login.findViewById(R.id.et_account)));
        // The old password must now be refused.
        assertSignInRefused(phone, "abc123");

        signIn(phone, "xyz789");
    }

    @Test
    public void inputChecksAndServerRefusals() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View getCode = register.findViewById(R.id.get_check_number);
        View certain = register.findViewById(R.id.btn_certain);
        // An empty phone is refused first; a number starting with 11 gets the length message, and
        // the button stays visible because no code was requested.
        assertToast(register, getCode, R.string.input_phone_number);
        type(register, R.id.phone_number, "11907000803");
        assertToast(register, getCode, R.string.rong_number_length);
        assertEquals(View.VISIBLE, getCode.getVisibility());

        // On submit the name is checked before the phone, then the code, then the password, so
        // each fix moves the refusal on to the next field.
        assertToast(register, certain, R.string.username_null);
        type(register, R.id.username, "孙八");
        assertToast(register, certain, R.string.rong_number_length);
        type(register, R.id.phone_number, "13907000803");
        assertToast(register, certain, R.string.checknumber_null);
        type(register, R.id.et_check_number, "0000");
        assertToast(register, certain, R.string.input_pwd);

        // A password containing an underscore opens a dialog instead of a toast, and the dialog's
        // own button closes it.
        type(register, R.id.et_input_pwd, "abc_12");
        click(certain);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_certain));
        assertFalse(dialog.isShowing());

        type(register, R.id.et_input_pwd, "abc123");
        type(register, R.id.et_input_pwd_again, "abc124");
        // Mismatched passwords are refused locally; matching ones reach the server, which rejects
        // the made-up code.
        assertToast(register, certain, R.string.Inconsistency_of_ciphers);
        type(register, R.id.et_input_pwd_again, "abc123");
        click(certain);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A phone already registered, with a right code; the button comes back after 60 seconds.
        requestCode(register, PHONE);
        // Advancing the main looper by 60 seconds runs the countdown out, which brings the button
        // back and hides the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, getCode.getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.countdown_num).getVisibility());
        type(register, R.id.et_check_number, SalesServer.smsCode(PHONE));
        click(certain);
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        // The recovery screen checks the new password and its confirmation locally; the server
        // then rejects the made-up code and the screen stays open.
        GetBackPasswordActivity getBack = Robolectric.buildActivity(GetBackPasswordActivity.class).setup().get();
        certain = getBack.findViewById(R.id.btn_certain);
        type(getBack, R.id.phone_number, "13907000803");
        type(getBack, R.id.et_check_number, "0000");
        assertToast(getBack, certain, R.string.input_new_pwd);
        type(getBack, R.id.et_input_pwd, "abc123");
        assertToast(getBack, certain, R.string.confirm_pwd_null_tip);
        type(getBack, R.id.et_input_pwd_again, "abc123");
        click(certain);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getBack.isFinishing());
    }

    /** Leaving the screen while the code is asked for takes its progress dialog away. */
    @Test
    public void leavingDuringARequestClosesItsProgress() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(controller.get(), R.id.phone_number, "13907000804");
        assertLeavingClosesProgress(controller, R.id.get_check_number);
    }

    /** Registers through LoginActivity's register link and waits until the screen closes. */
    private static void register(String phone, String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.register));
        RegisterActivity register = next(login, RegisterActivity.class);
        requestCode(register, phone);
        type(register, R.id.username, name);
        type(register, R.id.et_check_number, SalesServer.smsCode(phone));
        type(register, R.id.et_input_pwd, password);
        type(register, R.id.et_input_pwd_again, password);
        click(register.findViewById(R.id.btn_certain));
        // Success shows a toast, but the screen closes only later: it is still open right away and
        // is finishing once the main looper has advanced by 1.2 seconds.
        idleUntil(() -> register.getString(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(register.isFinishing());
    }

    /** Asks for a code; the button gives way to the countdown. */
    private static void requestCode(Activity screen, String phone) {
        type(screen, R.id.phone_number, phone);
        click(screen.findViewById(R.id.get_check_number));
        TextView countdown = screen.findViewById(R.id.countdown_num);
        // The countdown appears only after the server answers, hence the wait; by then the button
        // is hidden and the server holds a code for the phone.
        idleUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.get_check_number).getVisibility());
        assertTrue(countdown.getText().toString().startsWith("重新发送"));
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(SalesServer.smsCode(phone));
    }

    private static void assertToast(Activity screen, View button, int message) {
        // Resetting first stops an older toast with the same text from passing the check.
        ShadowToast.reset();
        click(button);
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
