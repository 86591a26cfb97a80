/*
 * Robolectric tests that drive the customer edit screen end to end. open() signs in, waits for the
 * selected estate, starts the edit screen through CustomHelper, and waits until the intention
 * labels and the feedback list have loaded. The tests then change views directly and read the
 * saved customer back from the server through detail(), which reuses the MainActivity that open()
 * stored in mMain, so open() must run before detail() in each test. row() and phone() read the
 * phone container's children as they stand at call time, so an index points at a different row
 * after a row is added or removed.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;

import com.nortevio.acontrolforsales.activity.AnswerActivity;
import com.nortevio.acontrolforsales.activity.EditCustomDatasActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.nortevio.acontrolforsales.helper.EstateHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.model.CustomDetail;
import com.nortevio.acontrolforsales.widget.ItemButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import rx.observers.Observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing a customer. Seed customer 7 is edited and saved; customer 6 only has its phone
 * rows worked on and is never saved.
 */
public class EditCustomerTest extends AppTestBase {

    /**
     * Set by open() and used by detail() as the context of the detail request; null until open()
     * has run in the current test.
     */
    private MainActivity mMain;

    @Test
    public void editsEveryFieldAndSavesIt() {
        // Checks that the form was filled from the stored customer before anything changes, so the
        // values read after the save can be compared with a known start.
        EditCustomDatasActivity edit = open(7);
        assertEquals("吴芳", value(edit, R.id.ib_custom_name));
        assertTrue(((Checkable) edit.findViewById(R.id.ctv_man)).isChecked());
        ViewGroup intents = edit.findViewById(R.id.layout_custom_intent);
        assertTrue(((Checkable) intents.getChildAt(1)).isChecked());

        ((ItemButton) edit.findViewById(R.id.ib_custom_name)).getEditText().setText("吴芳芳");
        // Plus on row 0 appends row 1, which must exist before phone(edit, 1) is read on the next
        // line.
        phone(edit, 0).setText("13912340077");
        click(row(edit, 0).findViewById(R.id.ib_plus));
        phone(edit, 1).setText("13912340777");
        // Choosing women must uncheck man, so the two act as one choice; the saved customer is
        // then expected to carry gender 2.
        click(edit.findViewById(R.id.ctv_women));
        assertFalse(((Checkable) edit.findViewById(R.id.ctv_man)).isChecked());
        // The intention labels are also a single choice: checking child 2 clears child 1, and the
        // save is expected to carry label id 13.
        click(intents.getChildAt(2));
        assertFalse(((Checkable) intents.getChildAt(1)).isChecked());

        // Concern factors through the picker, then once more to see the chosen ones checked.
        ListView answers = pickConcernFactors(edit, 1, 4);
        // The picker lists five options, and the field shows the two chosen answers joined by a
        // slash.
        assertEquals(5, answers.getCount());
        assertEquals("交通/物业", value(edit, R.id.ib_concern_factor));
        // Opening the picker again with no positions shows whether it restores the earlier choice
        // from what the edit screen passes it.
        answers = pickConcernFactors(edit);
        assertEquals(2, answers.getCheckedItemCount());
        assertTrue(answers.isItemChecked(1) && answers.isItemChecked(4));

        type(edit, R.id.et_remarks, "周末再来");
        RecyclerView feedback = edit.findViewById(R.id.rv_feedback);
        // The list is measured and laid out by hand at 1080 by 1920 so that its four item views
        // are bound before getChildAt is used.
        feedback.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feedback.layout(0, 0, 1080, 1920);
        assertEquals(4, feedback.getChildCount());
        // Liking the first feedback item is expected to save its type as 1, while the second item
        // stays at 0.
        click(feedback.getChildAt(0).findViewById(R.id.iv_like));

        click(edit.findViewById(R.id.bd_btn_submit));
        // The screen finishes once the save is done, so waiting for isFinishing puts the read-back
        // after the server has the change.
        idleUntil(edit::isFinishing);

        // Values are read back from the server, not from the form, so each check below covers what
        // submit sent.
        CustomDetail detail = detail(7);
        assertEquals("吴芳芳", detail.getCustomerName());
        assertEquals("13912340077", detail.getPhone1());
        assertEquals("13912340777", detail.getPhone2());
        assertEquals(2, (int) detail.getGender());
        assertEquals(13, detail.getBuildingLabelId());
        assertEquals("交通/物业", detail.getAttention());
        assertEquals("周末再来", detail.getRemark());
        CustomFeedback price = detail.getCustomFeedbacks().get(0);
        assertEquals("价格", price.getName());
        assertEquals(1, price.getType());
        assertEquals(0, detail.getCustomFeedbacks().get(1).getType());
    }

    @Test
    public void phoneRowsFollowTheRules() {
        EditCustomDatasActivity edit = open(6);
        ViewGroup rows = edit.findViewById(R.id.layout_custom_phone);
        // The first phone is shown masked rather than in full.
        assertEquals("138****1006", phone(edit, 0).getText().toString());

        // Reduce never takes the last row; plus adds rows up to three.
        click(row(edit, 0).findViewById(R.id.ib_reduce));
        // Reduce on the only row leaves it in place.
        assertEquals(1, rows.getChildCount());
        click(row(edit, 0).findViewById(R.id.ib_plus));
        click(row(edit, 1).findViewById(R.id.ib_plus));
        assertEquals(3, rows.getChildCount());
        // The third row hides its plus button, and clicking it anyway adds nothing, so three rows
        // is the limit.
        assertEquals(View.GONE, row(edit, 2).findViewById(R.id.ib_plus).getVisibility());
        click(row(edit, 2).findViewById(R.id.ib_plus));
        assertEquals(3, rows.getChildCount());

        // A number already in another row is cleared.
        phone(edit, 1).setText("13900000061");
        phone(edit, 2).setText("13900000061");
        // A number already held by row 1 is cleared from row 2 as soon as it is typed and a toast
        // is shown; removing row 2 afterwards leaves row 1's number intact.
        assertEquals("", phone(edit, 2).getText().toString());
        assertEquals(edit.getString(R.string.prompt_phone_exists), ShadowToast.getTextOfLatestToast());
        click(row(edit, 2).findViewById(R.id.ib_reduce));
        assertEquals(2, rows.getChildCount());
        assertEquals("13900000061", phone(edit, 1).getText().toString());

        // A bad number stops the submit, naming its row, and nothing is sent.
        phone(edit, 1).setText("1390000");
        click(edit.findViewById(R.id.bd_btn_submit));
        // The message names row 2, the one-based position of row index 1.
        assertEquals(edit.getString(R.string.prompt_phone_format_error_, 2), ShadowToast.getTextOfLatestToast());
        // Nothing is sent, so there is no event to wait for; the test idles for half a second,
        // then checks that the screen stayed open and the server still has no second phone.
        long until = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > until);
        assertFalse(edit.isFinishing());
        assertNull(detail(6).getPhone2());
    }

    /** Signs in, opens the edit screen as CustomHelper starts it, and waits for the form. */
    private EditCustomDatasActivity open(int customId) {
        mMain = signIn(PHONE, PASSWORD);
        // Waits until the estate selected after sign-in is 1 before starting the edit screen.
        idleUntil(() -> EstateHelper.getSelectedEstateId() == 1);
        CustomHelper.editCustomDatas(mMain, customId, null);
        EditCustomDatasActivity edit = next(mMain, EditCustomDatasActivity.class);
        // Both the intention labels and the feedback adapter must have items, because the tests
        // index into both right after this returns.
        idleUntil(() -> ((ViewGroup) edit.findViewById(R.id.layout_custom_intent)).getChildCount() > 0
                && ((RecyclerView) edit.findViewById(R.id.rv_feedback)).getAdapter().getItemCount() > 0);
        return edit;
    }

    /** Opens the concern-factor picker, checks the given options, confirms and hands back the result. */
    private static ListView pickConcernFactors(EditCustomDatasActivity edit, int... positions) {
        click(edit.findViewById(R.id.ib_concern_factor));
        // The picker is started for a result, so the test builds AnswerActivity from that same
        // intent and later delivers its result back with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AnswerActivity.class.getName(), started.intent.getComponent().getClassName());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, started.intent).setup().get();
        ListView list = answer.findViewById(R.id.lv_answer);
        idleUntil(() -> list.getAdapter() != null);
        // performItemClick toggles each item through the list's choice mode; a null view is enough
        // for that.
        for (int position : positions) list.performItemClick(null, position, position);
        click(answer.findViewById(R.id.btn_confirm));
        assertTrue(answer.isFinishing());
        // Delivering the result to the edit screen is what updates the concern-factor field;
        // without it the field keeps its old text.
        shadowOf(edit).receiveResult(started.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        // Returns the finished picker's list so callers can check its item count and which items
        // are checked.
        return list;
    }

    private CustomDetail detail(int customId) {
        // The request is asynchronous: the AtomicReference carries the value from the observer's
        // onNext, and idleUntil keeps running until it has been set.
        AtomicReference<CustomDetail> detail = new AtomicReference<>();
        HttpMethods.getCustomDetail(mMain, customId, Observers.create(detail::set));
        idleUntil(() -> detail.get() != null);
        return detail.get();
    }

    private static String value(Activity activity, int id) {
        return ((ItemButton) activity.findViewById(id)).getEditText().getText().toString();
    }

    private static View row(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.layout_custom_phone)).getChildAt(index);
    }

    private static EditText phone(Activity activity, int index) {
        return row(activity, index).findViewById(R.id.et_phone);
    }
}
