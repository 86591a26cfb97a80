/*
 * Robolectric tests of the customer detail screen, plus static helpers that CustomFeedbackTest
 * reuses. Each test signs in and taps a row in the main screen's customer list (detailIntent). It
 * then builds CustomDetailActivity from the intent that tap started. The info tab is read once
 * loaded has waited for the CustomInfoFragment's detail. The record tabs are read through records,
 * which selects a tab, takes the fragment that is not hidden and waits for either the empty prompt
 * or rows. Assertions compare the flattened visible text from shown, so they depend on view order
 * and visibility as well as on data.
 */
package com.nortevio.acontrolforsales;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.AddFollowUpActivity;
import com.nortevio.acontrolforsales.activity.CustomDetailActivity;
import com.nortevio.acontrolforsales.activity.EditCustomDatasActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.adapter.CustomAdapter;
import com.nortevio.acontrolforsales.fragment.CustomInfoFragment;
import com.nortevio.acontrolforsales.fragment.FollowUpRecordFragment;
import com.nortevio.acontrolforsales.fragment.TakeVisitRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer detail, opened by tapping a seen customer in the list. Reads seed customer 1
 * (estate 1) and 29 (estate 2) and changes neither.
 */
public class CustomDetailTest extends AppTestBase {

    @Test
    public void infoTab() {
        // Estate position 0 is the estate already selected after sign-in, so detailIntent opens no
        // estate dialog here.
        CustomDetailActivity detail = openDetail(signIn(PHONE, PASSWORD), 0, 1).get();
        View info = layout(loaded(detail).getView());
        assertEquals("陈伟", text(detail.findViewById(R.id.tv_name)));
        // phones numbered, the masked one without a call button; feedback with its marks
        assertEquals("电话1 13912340001 拨打 电话2 138****5678 性别 男 客户等级 C类 客户意向 中意向 客户有效性 有效 "
                + "关注因素 价格/交通 首次到访时间 2024-04-01 置业顾问 王顾问 备注 关注学区，周末看房 "
                + "客户反馈 价格 喜欢 户型 不喜欢", shown(info));
        // The masked second phone has no call button, so the ImageButton found here belongs to
        // phone 1.
        click(find(info, v -> v instanceof ImageButton));
        // getNextStartedActivity consumes the intent, so later checks in this test only see
        // activities started after this one.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340001", dial.getDataString());

        // the avatar opens large
        click(detail.findViewById(R.id.iv_avatar));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog pages through the customer's images with a ViewPager; an adapter count
        // of 1 means only the avatar is offered.
        assertEquals(1, ((ViewPager) find(viewer.getWindow().getDecorView(), v -> v instanceof ViewPager)).getAdapter().getCount());
    }

    /** Take-visit records (by customerId 1001) and follow-up records (by customId 1), newest day first. */
    @Test
    public void recordTabs() {
        CustomDetailActivity detail = openDetail(signIn(PHONE, PASSWORD), 0, 1).get();
        // Each day header is followed by that day's entries: a time, the content and an optional
        // remark line. Every image without a content description adds 图, which is how 图 appears
        // before 10:01.
        assertEquals("2024-04-08 10:15 二次到访，洽谈价格 备注 带家人同来 "
                + "2024-04-01 15:00 参观样板间 图 10:01 首次到访售楼处 备注 由王顾问接待", records(detail, 1));
        assertEquals("2024-04-09 09:00 邀约周末看房 备注 客户已确认 "
                + "2024-04-02 17:30 发送户型图 图 10:00 电话回访，客户有意向", records(detail, 2));
    }

    /** Estate 2 hides the counselor; customer 29 has no avatar and no take-visit records. */
    @Test
    public void customerOfEstateTwo() {
        CustomDetailActivity detail = openDetail(signIn(PHONE, PASSWORD), 1, 29).get();
        assertEquals("曾悦", text(detail.findViewById(R.id.tv_name)));
        assertFalse(shown(layout(loaded(detail).getView())).contains("置业顾问"));

        // The latest dialog is captured before the click, and at this point it is the estate
        // selector from detailIntent. Comparing by identity proves the avatar click opened nothing
        // new, even though an older dialog exists.
        Dialog latest = ShadowDialog.getLatestDialog();
        click(detail.findViewById(R.id.iv_avatar));
        assertSame(latest, ShadowDialog.getLatestDialog());

        // With no records the rows stay empty and only the load prompt is visible, so the whole
        // tab flattens to the prompt's text.
        assertEquals("暂无数据", records(detail, 1));
    }

    /** The tabs the system restores after recreating the screen still load customer 1. */
    @Test
    public void recreatedTabsKeepTheirCustomer() {
        ActivityController<CustomDetailActivity> controller = openDetail(signIn(PHONE, PASSWORD), 0, 1);
        // Loading both record tabs first means the fragment manager holds all three fragments,
        // with state, when the activity is recreated.
        records(controller.get(), 1);
        records(controller.get(), 2);
        // recreate destroys and rebuilds the activity, so every fragment checked below is a
        // restored instance and must have fetched customer 1 again.
        controller.recreate();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // A set of classes is used, so only the presence of all three fragment types is required;
        // extra or repeated fragments do not fail the test.
        Set<Class<?>> tabs = new HashSet<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CustomInfoFragment) {
                idleUntil(() -> ((CustomInfoFragment) fragment).getCustomDetail() != null);
            } else if (fragment instanceof TakeVisitRecordFragment || fragment instanceof FollowUpRecordFragment) {
                // commitNow applies the show synchronously. The fragment is visible like a
                // selected tab before its rows are awaited; customer 1 has rows on both record
                // tabs.
                manager.beginTransaction().show(fragment).commitNow();
                RecyclerView days = fragment.getView().findViewById(R.id.rv_purchase_record);
                idleUntil(() -> days.getAdapter().getItemCount() > 0);
            }
            tabs.add(fragment.getClass());
        }
        assertTrue(tabs.containsAll(Arrays.asList(CustomInfoFragment.class, TakeVisitRecordFragment.class, FollowUpRecordFragment.class)));
    }

    @Test
    public void moreMenu() {
        // Only create runs here. Per the comment below, the detail is requested once the activity
        // is resumed, so the menu has nothing to offer yet.
        ActivityController<CustomDetailActivity> controller = Robolectric.buildActivity(CustomDetailActivity.class,
                detailIntent(signIn(PHONE, PASSWORD), 0, 1)).create();
        CustomDetailActivity detail = controller.get();
        Dialog before = ShadowDialog.getLatestDialog();
        // not loaded yet (asked for once resumed): no operations
        shadowOf(detail).clickMenuItem(R.id.menu_more);
        assertSame(before, ShadowDialog.getLatestDialog());

        // Because setup was not used, the rest of the lifecycle is driven by hand, and this resume
        // triggers the detail request.
        controller.start().postCreate(null).resume().visible();
        loaded(detail);
        String[] operations = {"添加跟进记录", "编辑客户资料"};
        Class<?>[] screens = {AddFollowUpActivity.class, EditCustomDatasActivity.class};
        // The menu is reopened on every pass because choosing an operation dismisses the dialog,
        // as the last assertion in the loop checks.
        for (int i = 0; i < operations.length; i++) {
            shadowOf(detail).clickMenuItem(R.id.menu_more);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            clickText(dialog.getWindow().getDecorView(), operations[i]);
            Intent intent = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The default 0 makes a missing customId extra fail, rather than pass by accident.
            assertEquals(1, intent.getIntExtra("customId", 0));
            assertFalse(dialog.isShowing());
        }
    }

    /** The detail screen opened by detailIntent, set up. */
    static ActivityController<CustomDetailActivity> openDetail(MainActivity main, int estatePosition, int customId) {
        // setup runs create, start, resume and visible, so the detail request has already been
        // sent when this returns.
        return Robolectric.buildActivity(CustomDetailActivity.class, detailIntent(main, estatePosition, customId)).setup();
    }

    /**
     * Chooses the estate at estatePosition in the list of main, taps the seen customer customId and
     * returns the intent of the detail screen it starts.
     */
    static Intent detailIntent(MainActivity main, int estatePosition, int customId) {
        RecyclerView list = main.findViewById(R.id.rv_custom);
        // Only a non-zero position needs the estate dialog. Waiting for the first list load before
        // tapping the estate button means the switch starts from a settled list.
        if (estatePosition != 0) {
            idleUntil(() -> list.getAdapter().getItemCount() > 0);
            click(main.findViewById(R.id.ib_estate));
            View estates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            clickRow(estates, estatePosition);
        }
        CustomAdapter adapter = (CustomAdapter) list.getAdapter();
        // A one-element array lets the lambda write its result. It keeps the last position whose
        // customer id matches, and stays -1 until the list holds customId.
        int[] at = {-1};
        // The scan repeats on every idle check, so it also covers the reload that follows an
        // estate switch, whose rows arrive asynchronously.
        idleUntil(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i).getId() == customId) at[0] = i;
            return at[0] >= 0;
        });
        clickRow(list, at[0]);
        // The tap must have started the detail screen itself; the check on the component catches a
        // row that opened a dialog instead.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Shows the tab at position and, once loaded, what it shows (see shown). */
    static String records(CustomDetailActivity detail, int tab) {
        View view = tab(detail, tab);
        View prompt = view.findViewById(R.id.load_prompt_view);
        RecyclerView days = view.findViewById(R.id.rv_purchase_record);
        // Either condition means loading ended. The prompt covers a customer with no records, and
        // rows cover every other case.
        idleUntil(() -> prompt.getVisibility() == View.VISIBLE || days.getAdapter().getItemCount() > 0);
        return shown(layout(view));
    }

    /** Selects the tab at position and returns the view of the fragment it shows. */
    static View tab(CustomDetailActivity detail, int position) {
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(position).select();
        // The loop keeps the last fragment that is not hidden. Tabs are told apart by hiding, so
        // after select() that is the chosen tab. If every fragment were hidden, the result would
        // be null.
        View view = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) view = fragment.getView();
        }
        return view;
    }

    /** The info tab of detail once the customer has loaded. */
    static CustomInfoFragment loaded(CustomDetailActivity detail) {
        // get(0) relies on the info fragment being the first one added to the manager.
        CustomInfoFragment info = (CustomInfoFragment) detail.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> info.getCustomDetail() != null);
        return info;
    }

    static void clickText(View root, String text) {
        // The text must match exactly, and the first matching TextView is clicked. Buttons are
        // TextViews, so dialog buttons can be found this way.
        click(find(root, v -> v instanceof TextView && text.equals(text(v))));
    }

    /** The texts of the visible views, in order; an image by its description, or 图. */
    static String shown(View view) {
        // GONE and INVISIBLE both return an empty string, so a hidden view adds nothing, including
        // all of its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return text(view);
        // ImageButtons are ImageViews, so they are reported by their content description, or by 图
        // when they have none.
        if (view instanceof ImageView) return view.getContentDescription() == null ? "图" : view.getContentDescription().toString();
        String shown = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Each child is joined with a space and then trimmed, so empty children leave no gaps.
            // With children "A", hidden, "B", the string goes "A", "A", then "A B".
            shown = (shown + " " + shown(((ViewGroup) view).getChildAt(i))).trim();
        }
        return shown;
    }
}
