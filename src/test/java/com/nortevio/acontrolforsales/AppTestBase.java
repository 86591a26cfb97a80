/*
 * Base class for the Robolectric tests here. Before each test it starts SalesServer, points
 * Config.baseurl at it and empties FileProvider's static root cache; after each test it drains the
 * main looper. Responses from requests come back on other threads and are posted to the main
 * looper, which the tests run by hand through idleUntil until a condition holds. signIn, register
 * and next let a test follow the app from screen to screen through started intents. click, pull,
 * find, text and layout replay user gestures and read views.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.apiservice.HttpApiService;
import com.nortevio.acontrolforsales.config.Config;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import com.nortevio.acontrolforsales.utils.MD5Format;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import me.box.retrofit.util.HttpUtils;
import salesserver.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: the stand-in server, waiting for requests, signing in and
 * following started activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The seed account, which tests only read and never change.
     */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void startServer() {
        // SalesServer.start returns its base URL. Assigning it before each test also undoes any
        // test that pointed baseurl elsewhere.
        Config.baseurl = SalesServer.start();
    }

    /** FileProvider keeps its roots in a static cache, but each test gets new storage folders. */
    @Before
    public void clearFileProviderRoots() throws Exception {
        // sCache is private, so reflection reaches it. Clearing it stops FileProvider from
        // resolving URIs against the previous test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Runs what is still queued or comes back within a moment (a frame, a late response or picture)
     * in this test, not in the next test's set-up, where Robolectric has no activity thread yet.
     */
    @After
    public void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Ends after about 20 consecutive 10 ms checks that find nothing queued, or after 1000
        // rounds, whichever comes first. Any queued work resets quiet, so a task arriving at round
        // 5 forces roughly 20 more quiet rounds.
        for (int quiet = 0, rounds = 0; quiet < 20 && rounds < 1000; quiet++, rounds++) {
            if (!main.isIdle()) {
                main.idle();
                quiet = 0;
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until done holds, while the requests run on their threads. */
    protected static void idleUntil(BooleanSupplier done) {
        // The ten-second limit turns a condition that never holds into a timed out failure instead
        // of a hung test.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs everything queued on the main looper before the condition is checked. The
            // sleep gives request threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that from started, of the expected class, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Removes the next queued intent, so calls must follow the order in which activities were
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the started intent passes its extras to the new activity, and setup takes
        // it through to resumed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Signs in through the sign-in screen and returns the MainActivity it opens. */
    protected static MainActivity signIn(String phone, String password) {
        // Uses the real login screen, so the session is saved the way the app saves it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Finishing the login screen marks a successful sign-in. A refused sign-in fails here with
        // timed out.
        idleUntil(login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Signing in with this password is refused with the server's message, and the screen stays. */
    protected static void assertSignInRefused(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    /** Registers a new staff member (type 2, not certified) at the server's register endpoint; returns its phone. */
    protected static String register(String name, String password) {
        // A random number from 10000000 to 99999999 after 137 gives an 11-digit phone. Repeats of
        // an earlier phone are unlikely but not ruled out.
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        HttpApiService api = HttpApiServiceUtil.getHttpApiService();
        // Requesting a code first lets the server hold one for this phone, which smsCode then
        // reads back.
        api.getCheckNumber(phone).toBlocking().first();
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("node", SalesServer.smsCode(phone));
        params.put("password", MD5Format.format(password));
        params.put("confirmPsd", MD5Format.format(password));
        // Fails immediately unless the server answers code 200.
        assertEquals(200, api.postRegistData(HttpUtils.getRequestBody(params)).toBlocking().first().getCode());
        return phone;
    }

    /** Taps button, whose request shows a progress dialog, and leaves the screen before the answer: the dialog goes. */
    protected static void assertLeavingClosesProgress(ActivityController<?> controller, int button) {
        // performClick without idling leaves the response undelivered, so the progress dialog is
        // still showing.
        controller.get().findViewById(button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Pausing and stopping before the answer arrives must dismiss the dialog.
        controller.pause().stop();
        idleUntil(() -> !progress.isShowing());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        // Idling after the click makes its immediate effects visible: toasts, dialogs and started
        // intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of the first list in root (the list itself, or a dialog's or a popup's view). */
    static void clickRow(View root, int position) {
        // find searches depth-first, so the first RecyclerView in that order is used.
        RecyclerView list = (RecyclerView) find(root, RecyclerView.class::isInstance);
        idleUntil(() -> {
            // Laid out again on every round, because rows exist only after a layout pass and the
            // adapter may fill in later.
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** What the swipe gesture does: the layout refreshes and calls its listener. */
    static void pull(SwipeRefreshLayout refresh) {
        try {
            // SwipeRefreshLayout offers no getter for its listener, so reflection reads mListener.
            // setRefreshing(true) comes first, so tests can wait for the listener's work to turn
            // it off.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View layout(View view) {
        // The same 1080x1920 exact size AccountTest uses, enough to lay out the rows the tests
        // read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static View find(View view, Predicate<View> test) {
        // Pre-order, depth-first search that returns the first view passing test, or null when
        // none does.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
