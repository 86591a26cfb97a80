/*
 * Tests of the customers tab on the main screen, and static helpers used by the other detail and
 * feedback tests. The SwipeRefreshLayout's enabled flag serves as the signal that a list request
 * has ended: load runs an action and waits for it. Rows are read from the adapter (customs, ids)
 * or from bound view holders (row). Expected ids and orders come from seed visit times, types and
 * seen marks, so changes to the seed data move these assertions.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.activity.AddFollowUpActivity;
import com.nortevio.acontrolforsales.activity.CustomDetailActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.adapter.CustomAdapter;
import com.nortevio.acontrolforsales.entity.Custom;
import com.nortevio.acontrolforsales.enums.CustomType;
import com.nortevio.acontrolforsales.helper.EstateHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers tab: estates, filter, sort, search, paging, refresh and the row's buttons.
 * Only reads seed customers; relies on their visit times, status and seen marks (4 and 5 are the
 * feedback test's).
 */
public class CustomListTest extends AppTestBase {

    @Test
    public void listsTheEstatesCustomersWithFilterSortSearchAndPaging() {
        MainActivity main = signInAndWaitForList();
        assertEquals(1, EstateHelper.getSelectedEstateId());
        assertTrue(texts(main.findViewById(R.id.ib_estate)).contains("当前楼盘：北辰花园"));
        // First visit newest first, 20 of estate 1's 26 customers.
        assertEquals(range(1, 20), ids(main));

        click(main.findViewById(R.id.layout_valid));
        assertEquals(Arrays.asList("全部", "未评级", "C类", "D类"), texts(popup()));
        // Popup row 2 is C类, going by the order asserted just above.
        load(main, () -> clickRow(popup(), 2));
        assertEquals("C类", ((TextView) main.findViewById(R.id.tv_valid)).getText().toString());
        assertEquals(Arrays.asList(1, 4, 7, 10, 13, 16, 19, 22, 25), ids(main));
        assertTrue(Stream.of(customs(main)).allMatch(c -> c.getCustomType() == CustomType.C));
        click(main.findViewById(R.id.layout_sort));
        // Sort row 1 is latest visit; the C filter stays applied, so the same nine ids come back
        // in a new order.
        load(main, () -> clickRow(popup(), 1));
        assertEquals("按最近到访时间", ((TextView) main.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals(Arrays.asList(1, 13, 4, 16, 7, 19, 10, 22, 25), ids(main));
        click(main.findViewById(R.id.layout_valid));
        // Row 0 clears the filter but keeps the latest-visit sort, so the first page now starts 3,
        // 1, 8.
        load(main, () -> clickRow(popup(), 0));
        assertEquals(20, ids(main).size());
        assertEquals(Arrays.asList(3, 1, 8), ids(main).subList(0, 3));

        SearchView searchView = main.findViewById(R.id.searchview);
        // setQuery with submit false is enough to start a request, so the search runs as text
        // changes.
        load(main, () -> searchView.setQuery("刘洋", false));
        assertEquals(Arrays.asList(2), ids(main));
        View prompt = main.findViewById(R.id.load_prompt_view);
        load(main, () -> searchView.setQuery("没有这个客户", false));
        assertEquals(0, ids(main).size());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("暂无数据", ((TextView) prompt).getText().toString());
        load(main, () -> searchView.setQuery("", false));
        assertEquals(View.GONE, prompt.getVisibility());

        // Scrolling to the last row asks for page 2 and appends it; pulling down goes back to page 1.
        RecyclerView rv = main.findViewById(R.id.rv_custom);
        // Position 19 is the last row of page 1. Reaching it loads page 2, which appends the
        // remaining 6 rows for 26 in all.
        load(main, () -> rv.scrollToPosition(19));
        assertEquals(26, ids(main).size());
        // past the first page, a search that finds nothing still empties the list
        load(main, () -> searchView.setQuery("没有这个客户", false));
        assertEquals(0, ids(main).size());
        load(main, () -> searchView.setQuery("", false));
        // Pulling down resets paging, so only the 20 rows of page 1 remain.
        load(main, () -> pull(main.findViewById(R.id.refresh_custom)));
        assertEquals(20, ids(main).size());

        click(main.findViewById(R.id.ib_estate));
        // Estate dialog row 1 is the second estate; the selected estate id changes to 2.
        load(main, () -> clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1));
        assertEquals(2, EstateHelper.getSelectedEstateId());
        assertTrue(texts(main.findViewById(R.id.ib_estate)).contains("当前楼盘：江湾新城"));
        // Still sorted by latest visit.
        assertEquals(Arrays.asList(29, 27, 30, 28), ids(main));
    }

    @Test
    public void rowsShowTheirCustomerAndOpenCallRecordAndDetail() {
        MainActivity main = signInAndWaitForList();
        View first = row(main, 0);
        Custom custom = customs(main).get(0);
        assertEquals(custom.getCustomerName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(custom.getPhone1(), ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("2024-04-01", ((TextView) first.findViewById(R.id.tv_first_time)).getText().toString());
        assertEquals("2024-04-15", ((TextView) first.findViewById(R.id.tv_lately_time)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_notify).getVisibility());
        ImageView valid = first.findViewById(R.id.iv_invalid);
        assertEquals(View.VISIBLE, valid.getVisibility());
        assertEquals(R.mipmap.icon_valid, shadowOf(valid.getDrawable()).getCreatedFromResId());
        // Row 7's customer shows no validity icon, unlike row 0's.
        assertEquals(View.GONE, row(main, 7).findViewById(R.id.iv_invalid).getVisibility());

        // Customer 3's phone is masked: no call button. Customer 1's opens the dialer.
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.ib_call_phone).getVisibility());
        // The row is fetched again because scrolling to row 2 may have recycled the earlier view
        // of row 0.
        first = row(main, 0);
        click(first.findViewById(R.id.ib_call_phone));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + custom.getPhone1(), dial.getDataString());

        click(first.findViewById(R.id.ib_add_visit_record));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFollowUpActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("customId", 0));

        click(first);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("customId", 0));
        // The row passes two ids to the detail screen: customId and oldCustomId.
        assertEquals(1001, detail.getIntExtra("oldCustomId", 0));
        assertEquals(custom.getPhoto(), detail.getStringExtra("customAvatar"));
        assertEquals(custom.getCustomerName(), detail.getStringExtra("customName"));
    }

    @Test
    public void withoutEstatesTheEstateButtonSaysSo() {
        MainActivity main = signIn("13800000002", PASSWORD);
        // An account without estates still ends its list request, which re-enables the refresh
        // layout before the button is tapped.
        idleUntil(() -> ((SwipeRefreshLayout) main.findViewById(R.id.refresh_custom)).isEnabled());
        click(main.findViewById(R.id.ib_estate));
        assertEquals("暂无楼盘", ShadowToast.getTextOfLatestToast());
    }

    static MainActivity signInAndWaitForList() {
        MainActivity main = signIn(PHONE, PASSWORD);
        // Both the estate title and the end of the list request are awaited, so callers start from
        // a loaded first page of estate 1.
        idleUntil(() -> texts(main.findViewById(R.id.ib_estate)).contains("当前楼盘：北辰花园")
                && ((SwipeRefreshLayout) main.findViewById(R.id.refresh_custom)).isEnabled());
        return main;
    }

    /** Runs action, then waits for the list request it started to end. */
    static void load(Activity main, Runnable action) {
        action.run();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_custom);
        // The action must disable the refresh layout before it returns; otherwise the wait can end
        // before the request has started.
        idleUntil(refresh::isEnabled);
    }

    static View popup() {
        // Filter and sort menus are popup windows, not dialogs, so they are read from the
        // application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<Custom> customs(Activity main) {
        return ((CustomAdapter) ((RecyclerView) main.findViewById(R.id.rv_custom)).getAdapter()).getItems();
    }

    static List<Integer> ids(Activity main) {
        return Stream.of(customs(main)).map(Custom::getId).toList();
    }

    /** The laid-out row of the customer list at position. */
    static View row(Activity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_custom);
        // Scrolling first makes sure the position gets bound. The wait then covers the layout pass
        // that creates its view holder.
        rv.scrollToPosition(position);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first with each parent before its children. Unlike shown, it includes
        // hidden views and returns a list rather than one string.
        if (view instanceof TextView) texts.add(text(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<Integer> range(int from, int to) {
        // Both ends are included, so range(1, 20) has 20 elements.
        return Stream.rangeClosed(from, to).toList();
    }
}
