/*
 * Drives the account tab and the password-change screen through Robolectric against SalesServer,
 * signing in on the real login screen and running the main looper with idleUntil until the
 * server's answers are rendered. Tests that change a staff member first register a fresh one and
 * set its certification state on the server, so each assertion reads what the fragment drew from
 * an actual response. accountTab and assertStarted are package-visible. assertRow and assertToast
 * reduce a building row or one form attempt to a single check.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.CertificationActivity;
import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.activity.ModifyPasswordActivity;
import com.nortevio.acontrolforsales.activity.PersonalActivity;
import com.nortevio.acontrolforsales.activity.ViewCertificationActivity;
import com.nortevio.acontrolforsales.config.Config;
import com.nortevio.acontrolforsales.fragment.AccountFragment;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import com.nortevio.acontrolforsales.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import me.box.retrofit.util.HttpUtils;
import salesserver.SalesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account tab (AccountFragment) and changing the password (ModifyPasswordActivity). The seed staff
 * 13800000001 is only read; everything that changes a staff member is done on one registered here.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void accountTabShowsStaffAndBuildings() {
        MainActivity main = signIn(PHONE, PASSWORD);
        View tab = accountTab(main);
        // The name arrives asynchronously from the server, so anything asserted before this wait
        // could read the tab's initial text.
        idleUntil(() -> "张三".contentEquals(text(tab.findViewById(R.id.username))));
        ImageView avatar = tab.findViewById(R.id.myinfo_iv_avatar);
        // getCreatedFromResId shows the drawable was built from the bundled default avatar
        // resource, not from a loaded picture.
        assertEquals(R.mipmap.box_default_avatar_cricle, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.myinfo_layout_myqrcode1).getVisibility());
        RecyclerView buildings = tab.findViewById(R.id.swipe_target);
        // A RecyclerView creates no child rows until it is measured and laid out. An exact
        // 1080x1920 pass lays out both building rows, so getChildCount reflects the adapter.
        buildings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        buildings.layout(0, 0, 1080, 1920);
        assertEquals(2, buildings.getChildCount());
        // assertRow's six texts map in order to company, channel, distributor, role, building and
        // staff number. The first row shows company and channel, while the second shows only the
        // distributor line.
        assertRow(buildings.getChildAt(0), "所属公司：北辰地产", "渠道名称：北辰渠道一组", null, "销售顾问", "服务楼盘：北辰花园", "员工编号：BC1001");
        assertRow(buildings.getChildAt(1), null, null, "分销商：诺维分销", "分销经纪人", "服务楼盘：江湾新城", "员工编号：JW2002");
        // a row recycled for the other kind of building shows that kind's lines
        RecyclerView.ViewHolder recycled = buildings.getChildViewHolder(buildings.getChildAt(0));
        // Binding position 1 into the holder laid out for position 0 checks that onBind sets every
        // line's visibility for the new kind. Otherwise it would leave lines from the previous
        // kind. Binding 0 back checks the opposite direction.
        buildings.getAdapter().bindViewHolder(recycled, 1);
        assertRow(recycled.itemView, null, null, "分销商：诺维分销", "分销经纪人", "服务楼盘：江湾新城", "员工编号：JW2002");
        buildings.getAdapter().bindViewHolder(recycled, 0);
        assertRow(recycled.itemView, "所属公司：北辰地产", "渠道名称：北辰渠道一组", null, "销售顾问", "服务楼盘：北辰花园", "员工编号：BC1001");

        // In Robolectric, clicks only queue intents. assertStarted pops the next one, so each
        // click is checked before the next click queues another.
        click(tab.findViewById(R.id.myinfo_layout_avatar));
        assertStarted(main, PersonalActivity.class);
        click(tab.findViewById(R.id.change_pwd_lay));
        assertStarted(main, ModifyPasswordActivity.class);
    }

    /** A registered staff: type 2, the certification states and rows, pull to refresh and its failure. */
    @Test
    public void accountTabStatesAndRefresh() {
        // register returns a newly generated phone, so this test never touches the seed account.
        String phone = register("赵六", "abc123");
        // State 2 with a reason is shown as the refused state, with the reason line visible.
        SalesServer.review(phone, 2, "照片模糊");
        MainActivity main = signIn(phone, "abc123");
        View tab = accountTab(main);
        TextView status = tab.findViewById(R.id.tv_status_authentication);
        TextView reason = tab.findViewById(R.id.tv_refusal_reason);
        // The reason comes only with the server's answer, so no earlier request is left to answer late.
        idleUntil(() -> "赵六".contentEquals(text(tab.findViewById(R.id.username))) && reason.getVisibility() == View.VISIBLE);
        assertEquals("认证失败", status.getText().toString());
        assertEquals("照片模糊", reason.getText().toString());
        // A refused staff member gets neither the QR-code row nor the buildings list.
        assertEquals(View.GONE, tab.findViewById(R.id.myinfo_layout_myqrcode1).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.swipe_target).getVisibility());

        SalesServer.review(phone, 0, null);
        // Tapping the certification row both reloads the status from the server and starts the
        // screen for that status. State 0 opens CertificationActivity, and state 3 opens
        // ViewCertificationActivity.
        click(tab.findViewById(R.id.authencation_lay));
        idleUntil(() -> "未认证".contentEquals(status.getText()));
        assertEquals(View.GONE, reason.getVisibility());
        assertStarted(main, CertificationActivity.class);
        SalesServer.review(phone, 3, null);
        click(tab.findViewById(R.id.authencation_lay));
        idleUntil(() -> "认证中".contentEquals(status.getText()));
        assertEquals(View.GONE, reason.getVisibility());
        assertStarted(main, ViewCertificationActivity.class);

        // Renames the staff directly through the API with a blocking call, so the server holds a
        // name the tab does not yet show. Only a refresh can bring it in.
        HttpApiServiceUtil.getHttpApiService().updatePersonal(HttpUtils.getRequestBody(
                Collections.singletonMap("staffName", "赵六六"))).toBlocking().first();
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh);
        pull(refresh);
        // Also waiting for isRefreshing to turn false checks that the spinner set by pull is
        // stopped after a successful answer.
        idleUntil(() -> "赵六六".contentEquals(text(tab.findViewById(R.id.username))) && !refresh.isRefreshing());
        // unreachable server: the saved name comes back
        Config.baseurl = "http://127.0.0.1:1";
        pull(refresh);
        idleUntil(() -> "赵六".contentEquals(text(tab.findViewById(R.id.username))) && !refresh.isRefreshing());
    }

    /** Paused, the tab drops its request; resumed, it asks again. */
    @Test
    public void accountTabAsksAgainAfterAPause() throws InterruptedException {
        signIn(PHONE, PASSWORD);
        // A second MainActivity is built directly and relies on the session signIn saved, ignoring
        // the activity signIn returned. setup runs create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab)).getTabAt(1).select();
        // Pausing right after the tab asks, then sleeping, gives the server time to answer. Idling
        // the looper would deliver that answer if the request were still alive, so the name must
        // still be missing.
        controller.pause();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        TextView username = accountTab(controller.get()).findViewById(R.id.username);
        assertFalse("张三".contentEquals(username.getText()));
        controller.resume();
        // Resuming must send a fresh request, because the dropped one never delivers.
        idleUntil(() -> "张三".contentEquals(username.getText()));
    }

    @Test
    public void changePassword() {
        String phone = register("钱七", "abc123");
        MainActivity main = signIn(phone, "abc123");
        click(accountTab(main).findViewById(R.id.change_pwd_lay));
        ModifyPasswordActivity modify = next(main, ModifyPasswordActivity.class);
        // Asking for an SMS code hides the button and shows a countdown labelled with the resend
        // prompt.
        click(modify.findViewById(R.id.get_check_number));
        TextView countdown = modify.findViewById(R.id.countdown_num);
        idleUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, modify.findViewById(R.id.get_check_number).getVisibility());
        assertTrue(countdown.getText().toString().startsWith("重新发送（"));
        // SalesServer.smsCode reads back the code the server issued for this phone, so the correct
        // code is typed.
        type(modify, R.id.et_check_number, SalesServer.smsCode(phone));
        type(modify, R.id.et_input_pwd, "xyz789");
        type(modify, R.id.et_input_pwd_again, "xyz789");
        click(modify.findViewById(R.id.btn_certain));
        // The screen finishes only after the server accepts the change. idleUntil fails after ten
        // seconds if that never happens.
        idleUntil(modify::isFinishing);

        // The old password must now be refused and the new one accepted. signIn would time out if
        // the new password were rejected.
        assertSignInRefused(phone, "abc123");
        signIn(phone, "xyz789");
    }

    /** The code and password rules, the server's refusal of a wrong code, and a 401 answer. */
    @Test
    public void changePasswordChecks() {
        String phone = register("孙八", "abc123");
        signIn(phone, "abc123");
        // The screen is built directly, with no code requested from it, so the checks up to the
        // wrong-code step are decided on the device.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Each assertToast refills all three fields, so every case is independent. The checks run
        // in order: empty code, code not of 4 characters, empty password.
        assertToast(modify, "", "", "", "请输入验证码");
        assertToast(modify, "123", "", "", "请输入4位验证码");
        assertToast(modify, "1234", "", "", "请输入密码");
        // A five-character password brings up a dialog instead of a toast, while the six-character
        // password at the next step passes. The dialog's own confirm button closes it.
        type(modify, R.id.et_input_pwd, "abc12");
        click(modify.findViewById(R.id.btn_certain));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_certain));
        assertToast(modify, "1234", "abc123", "", "请再次输入密码");
        assertToast(modify, "1234", "abc123", "abc124", "两次输入的密码不一致");
        ShadowToast.reset();
        // Types a code certain to differ from the one issued at registration: 1111 if the issued
        // code is 0000, otherwise 0000. The password field still holds abc123 from the previous
        // assertToast.
        type(modify, R.id.et_check_number, "0000".equals(SalesServer.smsCode(phone)) ? "1111" : "0000");
        type(modify, R.id.et_input_pwd_again, "abc123");
        click(modify.findViewById(R.id.btn_certain));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        // Replaces the stored token, so the server answers 401. The screen must clear the token
        // and send the user to the login screen.
        new SPUtil(modify).put("token", "stale");
        click(modify.findViewById(R.id.btn_certain));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountHelper.getToken());
        assertStarted(modify, LoginActivity.class);
    }

    /** Shows the account tab of main and returns its view. */
    static View accountTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        // The always-true condition just runs the looper once, so the tab's fragment transaction
        // commits and its view exists.
        idleUntil(() -> true);
        // Returns the AccountFragment's view. It fails when selecting the tab added no such
        // fragment.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) return fragment.getView();
        }
        throw new AssertionError("no account tab");
    }

    static void assertStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities in the order they were started.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of a building row, null for a line that is GONE. */
    private static void assertRow(View row, String... texts) {
        // The ids are listed in the same order as the texts argument, which must hold exactly six
        // entries.
        int[] ids = {R.id.belong_company_tv, R.id.channel_name_tv, R.id.sale_business, R.id.salesman,
                R.id.sale_building_name, R.id.saler_id_tv};
        for (int i = 0; i < ids.length; i++) {
            View line = row.findViewById(ids[i]);
            assertEquals(texts[i] == null ? View.GONE : View.VISIBLE, line.getVisibility());
            // A GONE line's text is not compared; only its visibility matters.
            if (texts[i] != null) assertEquals(texts[i], text(row.findViewById(ids[i])));
        }
    }

    private static void assertToast(Activity modify, String code, String password, String again, String toast) {
        ShadowToast.reset();
        type(modify, R.id.et_check_number, code);
        type(modify, R.id.et_input_pwd, password);
        type(modify, R.id.et_input_pwd_again, again);
        click(modify.findViewById(R.id.btn_certain));
        // The failure message joins the three inputs, for example 123//, to show which case broke.
        assertEquals(code + "/" + password + "/" + again, toast, ShadowToast.getTextOfLatestToast());
    }
}
