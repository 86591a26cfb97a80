/*
 * Drives real-name certification through the account tab's certification row. Newly registered
 * staff fill CertificationActivity, pick card pictures and record a face, while seed staff 2 and 3
 * are only opened to view or restart their certification. Helpers act out each outside step: row
 * opens the screen the row starts, and upload answers the picture picker with a temporary PNG and
 * waits for the server's URL. recordFace grants camera permissions, confirms the explain screen
 * and writes the camera's output file. Form values are read and written through each ItemButton's
 * inner EditText, and prompts are compared with string resources rather than literal text.
 */
package com.nortevio.acontrolforsales;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.acontrolforsales.activity.CertificationActivity;
import com.nortevio.acontrolforsales.activity.FaceMatchExplainActivity;
import com.nortevio.acontrolforsales.activity.IdCardTemplateActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.activity.ShadowActivity;
import com.nortevio.acontrolforsales.activity.ViewCertificationActivity;
import com.nortevio.acontrolforsales.widget.ItemButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;


import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certification: staff registered here certify; seed staff 2 and 3 are only read. */
public class CertificationTest extends AppTestBase {
    /**
     * Base64 picture bytes used both as an uploaded card picture and as a face. Because the same
     * bytes are kept for seed staff 2, recording them as a face meets the already-taken answer in
     * faceMatchAnswers.
     */
    private static final String STAFF_2_FACE /* kept in seed.json */ = "iVBORw0KGgoAAAANSUhEUgAAAAwAAAAMCAIAAADZF8uwAAAAE0lEQVR4nGN4ZmNDEDGMKhqMigAlocThX/05iAAAAABJRU5ErkJggg==";

    @Test
    public void certify() throws Exception {
        MainActivity main = signIn(register("赵六", PASSWORD), PASSWORD);
        CertificationActivity activity = row(main, CertificationActivity.class);
        // The handheld picture's title links to the ID card template, whose button closes it.
        TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.pv_handle)).getChildAt(0);
        ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0].onClick(title);
        IdCardTemplateActivity template = next(activity, IdCardTemplateActivity.class);
        click(template.findViewById(R.id.btn_kwon));
        assertTrue(template.isFinishing());
        // A name typed before the front picture is cleared once that picture is uploaded. The card
        // fields are therefore filled only after the front upload.
        value(activity, R.id.ib_real_name, "旧");
        upload(activity, R.id.pv_positive);
        assertEquals("", value(activity, R.id.ib_real_name));
        value(activity, R.id.ib_real_name, "赵六");
        value(activity, R.id.ib_id_no, "11010119900101888X");
        value(activity, R.id.ib_id_address, "北京路8号");
        upload(activity, R.id.pv_opposite);
        upload(activity, R.id.pv_handle);
        // recorded true makes recordFace wait until the face row reads the recorded label.
        recordFace(activity, "nobody 13916000001".getBytes(UTF_8), true);
        click(activity.findViewById(R.id.btn_confirm));
        // The submitted dialog appears only after the server answers, so the test waits for it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(text(R.string.prompt_certification_info_submited), message());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        // Now AUTHING: the row opens the submitted certification, without the modify button.
        ViewCertificationActivity view = row(main, ViewCertificationActivity.class);
        assertEquals(text(R.string.label_authing), ((TextView) main.findViewById(R.id.tv_status_authentication)).getText().toString());
        // The view screen loads its fields asynchronously, and card joins name, number and address
        // with a vertical bar.
        idleUntil(() -> card(view).equals("赵六|11010119900101888X|北京路8号"));
        assertEquals(1, pictures(view, R.id.pv_handle).getChildCount());
        // The modify button's parent row is hidden while the certification is pending.
        assertEquals(View.GONE, ((View) view.findViewById(R.id.btn_confirm).getParent()).getVisibility());
    }

    @Test
    public void submitChecksInOrder() throws Exception {
        CertificationActivity activity = row(signIn(register("赵六", PASSWORD), PASSWORD), CertificationActivity.class);
        // Each refused call expects the prompt for the first missing item. Filling that item must
        // move on to the next, which pins the order: face, front picture, name, number, address,
        // back picture, handheld picture.
        refused(activity, R.string.prompt_match_face);
        recordFace(activity, "nobody 13916000002".getBytes(UTF_8), true);
        refused(activity, R.string.prompt_upload_card_front);
        upload(activity, R.id.pv_positive);
        refused(activity, R.string.prompt_input_certification_name);
        value(activity, R.id.ib_real_name, "赵六");
        refused(activity, R.string.prompt_input_certification_number);
        value(activity, R.id.ib_id_no, "11010119900101888X99");
        // A 20-character number is cut to its first 18 characters by the field.
        assertEquals("11010119900101888X", value(activity, R.id.ib_id_no));
        refused(activity, R.string.prompt_input_certification_address);
        value(activity, R.id.ib_id_address, "北京路8号");
        refused(activity, R.string.prompt_upload_card_back);
        upload(activity, R.id.pv_opposite);
        refused(activity, R.string.prompt_upload_card_face);
        upload(activity, R.id.pv_handle);
        // The second child of the back picture's first cell is its delete control. Removing the
        // picture brings the back-picture prompt back.
        click(((ViewGroup) pictures(activity, R.id.pv_opposite).getChildAt(0)).getChildAt(1));
        refused(activity, R.string.prompt_upload_card_back);
    }

    @Test
    public void faceMatchAnswers() throws Exception {
        CertificationActivity activity = row(signIn(register("赵六", PASSWORD), PASSWORD), CertificationActivity.class);
        // Empty bytes contain no face, so the server's refusal arrives as a toast and the row is
        // not marked recorded.
        recordFace(activity, new byte[0], false);
        idleUntil(() -> text(R.string.prompt_no_face_match_failure).equals(ShadowToast.getTextOfLatestToast()));

        // Bytes matching seed staff 2 bring a dialog instead, and the row keeps its recognition
        // label.
        recordFace(activity, Base64.getDecoder().decode(STAFF_2_FACE), false);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(text(R.string.prompt_has_face_error), message());
        assertEquals(text(R.string.label_recognition), value(activity, R.id.ib_record_face));

        // After both failures, a new face is still accepted.
        recordFace(activity, "nobody 13916000003".getBytes(UTF_8), true);
    }

    @Test
    public void viewAndModify() {
        // Seed staff 2 has a certification under way, and its view shows the modify row.
        ViewCertificationActivity view = row(signIn("13800000002", PASSWORD), ViewCertificationActivity.class);
        idleUntil(() -> "李四".equals(value(view, R.id.ib_real_name)));
        assertEquals(View.VISIBLE, ((View) view.findViewById(R.id.btn_confirm).getParent()).getVisibility());
        click(view.findViewById(R.id.btn_confirm));
        assertEquals(text(R.string.label_you_confirm_modify_certification), message());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(view.isFinishing());
        // Confirming the modify dialog closes the view and opens the form filled with the existing
        // certification, face included.
        CertificationActivity modify = next(view, CertificationActivity.class);
        assertEquals("李四|110101199001011234|北京市东城区东华门街道1号", card(modify));
        assertEquals(text(R.string.label_recorded), value(modify, R.id.ib_record_face));

        // Refused: the certification screen starts from the refused certification.
        CertificationActivity again = row(signIn("13800000003", PASSWORD), CertificationActivity.class);
        idleUntil(() -> card(again).equals("王五|310101198505052345|上海市黄浦区南京东路2号"));
        assertEquals(text(R.string.label_recorded), value(again, R.id.ib_record_face));
    }

    /** The account tab's certification row, and the screen it opens. */
    private static <T extends Activity> T row(MainActivity main, Class<T> screen) {
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        click(main.findViewById(R.id.authencation_lay));
        // The row first asks the server for the status before starting a screen, so the wait lasts
        // until an intent is queued.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, screen);
    }

    /** Picks a new picture in the add cell; waits until the server's URL replaces the local one. */
    private static void upload(Activity activity, int id) throws Exception {
        // A new temporary file for each call, so repeated uploads never reuse a path.
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(STAFF_2_FACE)); // any small PNG
        ViewGroup cells = pictures(activity, id);
        // The last cell of the picture list is the add cell, which starts the picker.
        click(cells.getChildAt(cells.getChildCount() - 1));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        View local = cells.getChildAt(0); // the picked file, until the upload's answer replaces it
        // Identity comparison: the first cell is a new view once the upload's answer replaces the
        // local picture.
        idleUntil(() -> cells.getChildAt(0) != local);
    }

    /** ib_record_face → explain screen confirmed → camera (ShadowActivity) hands back picture. */
    private static void recordFace(Activity activity, byte[] picture, boolean recorded) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and storage permissions and declaring a camera lets the form go on to
        // the camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(activity.findViewById(R.id.ib_record_face));
        FaceMatchExplainActivity explain = next(activity, FaceMatchExplainActivity.class);
        click(explain.findViewById(R.id.btn_confirm));
        // Feeds the explain screen's result code back to the form as its activity result.
        shadowOf(activity).receiveResult(explain.getIntent(), shadowOf(explain).getResultCode(), null);
        // ShadowActivity here is the app's own activity class, which starts the capture intent.
        ShadowActivity camera = next(activity, ShadowActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        String name = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // The picture bytes are written under external storage at image/ plus the last segment of
        // the capture's EXTRA_OUTPUT URI, before the camera reports success.
        Files.write(new File(Environment.getExternalStorageDirectory(), "image/" + name).toPath(), picture);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        if (recorded) idleUntil(() -> text(R.string.label_recorded).equals(value(activity, R.id.ib_record_face)));
    }

    /** Submitting stops at this check: its prompt shows and no submitted dialog follows. */
    private static void refused(Activity activity, int prompt) {
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals(text(prompt), ShadowToast.getTextOfLatestToast());
        // A null latest dialog means no dialog has been shown yet in this test, so any earlier
        // dialog in the same test would break this check.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static ViewGroup pictures(Activity activity, int id) {
        // The picture view's second child holds the picture cells.
        return (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(1);
    }

    private static String card(Activity activity) {
        return value(activity, R.id.ib_real_name) + "|" + value(activity, R.id.ib_id_no) + "|" + value(activity, R.id.ib_id_address);
    }

    private static String value(Activity activity, int id) {
        // Reads the value from the ItemButton's inner EditText, the same field RxItemButton
        // observes.
        return ((ItemButton) activity.findViewById(id)).getEditText().getText().toString();
    }

    private static void value(Activity activity, int id, String text) {
        ((ItemButton) activity.findViewById(id)).getEditText().setText(text);
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
