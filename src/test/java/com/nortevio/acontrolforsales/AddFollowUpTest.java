/*
 * Adds a follow-up record with a picture from the customer detail's more menu, borrowing
 * CustomDetailTest's helpers to open the detail and read its follow-up tab. The test records the
 * tab's text first, then drives AddFollowUpActivity through its refusal of an empty text and
 * through a picker result. Finally it resumes the detail and checks that the new record leads the
 * list, and that its picture was uploaded and is served back compressed.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortevio.acontrolforsales.activity.AddFollowUpActivity;
import com.nortevio.acontrolforsales.activity.CustomDetailActivity;
import com.nortevio.acontrolforsales.adapter.TakeVisitRecordAdapter;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.config.Config;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;

import static com.nortevio.acontrolforsales.CustomDetailTest.clickText;
import static com.nortevio.acontrolforsales.CustomDetailTest.loaded;
import static com.nortevio.acontrolforsales.CustomDetailTest.openDetail;
import static com.nortevio.acontrolforsales.CustomDetailTest.records;
import static com.nortevio.acontrolforsales.CustomDetailTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a follow-up record with a picture, from the detail's more menu. Adds a record
 * to seed customer 3.
 */
public class AddFollowUpTest extends AppTestBase {
    /**
     * Base64 bytes written to a cache file and returned as the picker's chosen picture.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGOw2RJFEmIY1TCqYfhqAABSp0oQg96U2AAAAABJRU5ErkJggg==";

    @Test
    public void addRecordWithPicture() throws Exception {
        ActivityController<CustomDetailActivity> controller = openDetail(signIn(PHONE, PASSWORD), 0, 3);
        CustomDetailActivity detail = controller.get();
        // The follow-up tab's text before adding. At the end the new entry must precede it, or
        // replace the empty-list text 暂无数据.
        String before = records(detail, 2);
        loaded(detail);
        shadowOf(detail).clickMenuItem(R.id.menu_more);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加跟进记录");
        // Pauses the detail as the platform would while the add screen is in front. Resuming it
        // later is what brings the detail back to life.
        controller.pause();
        AddFollowUpActivity add = next(detail, AddFollowUpActivity.class);
        EditText content = (EditText) find(add.getWindow().getDecorView(), v -> v instanceof EditText);
        Button confirm = (Button) find(add.getWindow().getDecorView(), v -> v instanceof Button && "确定".equals(text(v)));

        // no text: asked for it, nothing sent
        click(confirm);
        assertEquals("请输入跟进记录", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // a text and a picture from the picker
        content.setText("到访后电话回访");
        // The add-picture cell is found by its content description, because it has no id to look
        // up here.
        View addPicture = find(add.getWindow().getDecorView(), v -> "添加图片".equals(String.valueOf(v.getContentDescription())));
        click(addPicture);
        // The picker is started for a result, so the test answers it itself with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(add.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked picture adds a cell beside the add cell, so their parent now holds two
        // children.
        assertEquals(2, ((ViewGroup) addPicture.getParent()).getChildCount());
        click(confirm);
        idleUntil(add::isFinishing);

        // back on the detail the follow-up tab shows it first, with the uploaded, compressed picture
        controller.resume();
        RecyclerView days = tab(detail, 2).findViewById(R.id.rv_purchase_record);
        TakeVisitRecordAdapter adapter = (TakeVisitRecordAdapter) days.getAdapter();
        // Waits until the reloaded adapter's first day begins with the new text. Before that, the
        // list may still show the earlier data.
        idleUntil(() -> adapter.getItemCount() > 0
                && "到访后电话回访".equals(adapter.getItem(0).getVisitRecords().get(0).getNodeDescripion()));
        TakeVisitRecord record = adapter.getItem(0).getVisitRecords().get(0);
        // Each line is the creation time to the minute, the text, and 图 when a picture is
        // attached. A record created at 09:05 gives its date, then 09:05, then the text and 图.
        String added = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(record.getCreateDate()) + " 到访后电话回访 图";
        assertEquals(before.equals("暂无数据") ? added : added + " " + before, records(detail, 2));

        // A server /files/ URL, rather than a local path, shows the picture was uploaded.
        assertTrue(record.getImage(), record.getImage().startsWith(Config.baseurl + "/files/"));
        try (InputStream in = new URL(record.getImage()).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker. The picked PNG must therefore have been
            // re-encoded before upload.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
