/*
 * Tests of the feedback dialog that a tap on a not-yet-seen customer opens instead of the detail
 * screen. openFeedbackDialog checks the row's unseen mark, opens the dialog and checks its
 * options. tap toggles like or dislike marks. closeAndExpectEditor presses a button and expects
 * the edit screen for that customer. detail asks the server directly through HttpMethods, so
 * assertions see what was stored rather than what the screen shows. Both tests change seed data,
 * and each touches only its own customer.
 */
package com.nortevio.acontrolforsales;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.activity.CustomDetailActivity;
import com.nortevio.acontrolforsales.activity.EditCustomDatasActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.dialog.CustomFeedbackDialog;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.model.CustomDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observer;

import static com.nortevio.acontrolforsales.CustomDetailTest.loaded;
import static com.nortevio.acontrolforsales.CustomDetailTest.openDetail;
import static com.nortevio.acontrolforsales.CustomDetailTest.records;
import static com.nortevio.acontrolforsales.CustomListTest.ids;
import static com.nortevio.acontrolforsales.CustomListTest.load;
import static com.nortevio.acontrolforsales.CustomListTest.row;
import static com.nortevio.acontrolforsales.CustomListTest.signInAndWaitForList;
import static com.nortevio.acontrolforsales.CustomListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback on a customer not yet seen. Mutates seed customers 4 (confirm: feedback saved,
 * seen, a follow-up record) and 5 (cancel: seen).
 */
public class CustomFeedbackTest extends AppTestBase {

    @Test
    public void confirmKeepsTheFeedbackMarksSeenAndOpensTheEditor() {
        MainActivity main = signInAndWaitForList();
        RecyclerView list = openFeedbackDialog(main, 3, 4);
        // Like and dislike exclude each other, and a second tap clears a mark. Option 1 ends
        // disliked after like then dislike. Option 2 ends unmarked after two dislikes.
        tap(list, 0, R.id.iv_like);
        tap(list, 1, R.id.iv_like);
        tap(list, 1, R.id.iv_dislike);
        tap(list, 2, R.id.iv_dislike);
        tap(list, 2, R.id.iv_dislike);
        assertTrue(holder(list, 0, R.id.iv_like).isSelected());
        assertFalse(holder(list, 1, R.id.iv_like).isSelected());
        assertTrue(holder(list, 1, R.id.iv_dislike).isSelected());
        assertFalse(holder(list, 2, R.id.iv_dislike).isSelected());

        closeAndExpectEditor(main, "确定", 4);
        // From the taps above, type 1 is a like, 2 a dislike and 0 no mark.
        assertEquals(Arrays.asList("价格:1", "户型:2", "位置:0", "配套:0"),
                Stream.of(detail(4).getCustomFeedbacks()).map(f -> f.getName() + ":" + f.getType()).toList());
        // Pulling to refresh reloads the list from the server, so the row's notify icon reflects
        // the stored seen state.
        load(main, () -> pull(main.findViewById(R.id.refresh_custom)));
        assertEquals(View.GONE, row(main, 3).findViewById(R.id.iv_notify).getVisibility());
        // not judged yet: no validity; being seen made a follow-up record
        CustomDetailActivity detail = openDetail(main, 0, 4).get();
        assertEquals("", text(loaded(detail).getView().findViewById(R.id.tv_custom_effectiveness)));
        assertTrue(records(detail, 2).endsWith(" 查看了新分配的客户"));
    }

    @Test
    public void cancelSavesNothingButMarksSeenAndOpensTheEditor() {
        MainActivity main = signInAndWaitForList();
        RecyclerView list = openFeedbackDialog(main, 4, 5);
        tap(list, 0, R.id.iv_like);

        closeAndExpectEditor(main, "取消", 5);
        // Cancelling stores no feedback list at all, not even one with every option unmarked.
        assertNull(detail(5).getCustomFeedbacks());
        load(main, () -> pull(main.findViewById(R.id.refresh_custom)));
        assertEquals(View.GONE, row(main, 4).findViewById(R.id.iv_notify).getVisibility());
    }

    /** Taps the not-yet-seen customer's row; the dialog lists estate 1's feedback options. */
    private static RecyclerView openFeedbackDialog(MainActivity main, int position, int customId) {
        // This checks that the seed order still puts customId at position before the row is
        // tapped.
        assertEquals(customId, (int) ids(main).get(position));
        View row = row(main, position);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_notify).getVisibility());
        click(row);
        // Both conditions are awaited because the dialog may exist before it is showing, and an
        // older dialog may still be the latest at first.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomFeedbackDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) find(dialog, RecyclerView.class::isInstance);
        // Four laid-out children means every feedback option has been bound before holders are
        // read.
        idleUntil(() -> list.getChildCount() == 4);
        // shown once, with all the answers
        assertEquals(1, Collections.frequency(ShadowDialog.getShownDialogs(), ShadowDialog.getLatestDialog()));
        List<String> texts = texts(dialog);
        assertEquals("客户反馈", texts.get(0));
        assertEquals(Arrays.asList("价格", "户型", "位置", "配套"), Stream.range(0, 4)
                .map(i -> ((TextView) holder(list, i, R.id.tv_name)).getText().toString()).toList());
        return list;
    }

    private static void closeAndExpectEditor(MainActivity main, String button, int customId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(),
                v -> v instanceof Button && ((Button) v).getText().toString().equals(button)));
        assertFalse(dialog.isShowing());
        // The editor starts only after the dialog's request ends. peek waits without consuming, so
        // getNextStartedActivity can still read the intent.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditCustomDatasActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(customId, edit.getIntExtra("customId", 0));
    }

    private static void tap(RecyclerView list, int position, int id) {
        click(holder(list, position, id));
        // Waiting for the layout pass to finish means the holders show the new selection state
        // before the next tap or assertion.
        idleUntil(() -> !list.isLayoutRequested());
    }

    private static View holder(RecyclerView list, int position, int id) {
        // The position must be laid out; otherwise there is no view holder to read.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The customer's detail as the server keeps it. */
    private static CustomDetail detail(int customId) {
        AtomicReference<CustomDetail> detail = new AtomicReference<>();
        HttpMethods.getCustomDetail(null, customId, new Observer<CustomDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request ends the test with its cause instead of leaving the wait below
                // to run without a value.
                throw new AssertionError(e);
            }

            @Override
            public void onNext(CustomDetail customDetail) {
                detail.set(customDetail);
            }
        });
        idleUntil(() -> detail.get() != null);
        return detail.get();
    }
}
