/*
 * Robolectric tests of the personal information screen and logging out. Each test registers a new
 * staff member, signs in through openPersonal, and drives PersonalActivity and the screens it
 * starts for a result. A child screen is handled by peeking the started intent, building the child
 * with next(), clicking in it, and handing its result back with returnResult(); the intent is
 * peeked first so the same intent can be passed back with the result. Server state is read through
 * personal(), which calls the API with the stored staff id, and local state through SPUtil keys.
 */
package com.nortevio.acontrolforsales;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.nortevio.acontrolforsales.activity.ChangePhoneActivity;
import com.nortevio.acontrolforsales.activity.ChangeuserNameActivity;
import com.nortevio.acontrolforsales.activity.ClipImageActivity;
import com.nortevio.acontrolforsales.activity.LoginActivity;
import com.nortevio.acontrolforsales.activity.MainActivity;
import com.nortevio.acontrolforsales.activity.PersonalActivity;
import com.nortevio.acontrolforsales.bean.ShowPersonalResponse;
import com.nortevio.acontrolforsales.config.Config;
import com.nortevio.acontrolforsales.helper.AccountHelper;
import com.nortevio.acontrolforsales.utils.HttpApiServiceUtil;
import com.nortevio.acontrolforsales.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal information (PersonalActivity and the screens it opens) and logging out, each on a staff
 * member registered here.
 */
public class PersonalTest extends AppTestBase {

    @Test
    public void showsInfoAndChangesName() {
        // register returns the phone it signed up with, and that phone is used to sign in.
        String phone = register("周九", "abc123");
        PersonalActivity personal = openPersonal(phone, "周九");
        assertEquals(phone, text(personal.findViewById(R.id.tv_telephone)));
        assertEquals("女", text(personal.findViewById(R.id.tv_gender)));

        click(personal.findViewById(R.id.ll_name));
        // Peeked, not taken, so next() can still start the child from it and the same intent can
        // be handed back with the result.
        Intent request = shadowOf(personal).peekNextStartedActivity();
        ChangeuserNameActivity change = next(personal, ChangeuserNameActivity.class);
        // The current name shows as the hint; an empty submit is refused with a toast and the
        // screen stays open.
        assertEquals("周九", ((EditText) change.findViewById(R.id.username)).getHint().toString());
        click(change.findViewById(R.id.btn_certain));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // Spaces around the name are expected to be trimmed, as the wait for the trimmed name
        // below shows.
        type(change, R.id.username, " 周十 ");
        click(change.findViewById(R.id.btn_certain));
        returnResult(personal, request, change);
        idleUntil(() -> "周十".equals(text(personal.findViewById(R.id.username))));
        // The new name is also cached locally under user_name.
        assertEquals("周十", new SPUtil(personal).getString("user_name", null));

        click(personal.findViewById(R.id.ll_name));
        request = shadowOf(personal).peekNextStartedActivity();
        change = next(personal, ChangeuserNameActivity.class);
        // Leaving by the back arrow still finishes with a result, and the personal screen answers
        // it with a cancel toast.
        click(change.findViewById(R.id.iv_left_self));
        returnResult(personal, request, change);
        assertEquals("您已取消修改昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesPhoneAndGender() {
        String phone = register("吴十", "abc123");
        PersonalActivity personal = openPersonal(phone, "吴十");
        click(personal.findViewById(R.id.ll_phonenumber));
        Intent request = shadowOf(personal).peekNextStartedActivity();
        ChangePhoneActivity change = next(personal, ChangePhoneActivity.class);
        assertEquals(phone, ((EditText) change.findViewById(R.id.username)).getHint().toString());
        // A ten-digit number is refused for its format before anything is sent.
        type(change, R.id.username, "1380000000");
        click(change.findViewById(R.id.btn_certain));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // The new number keeps the digits of the registered phone after the first three and puts
        // 139 in front.
        String newPhone = "139" + phone.substring(3);
        type(change, R.id.username, newPhone);
        click(change.findViewById(R.id.btn_certain));
        returnResult(personal, request, change);
        idleUntil(() -> newPhone.equals(text(personal.findViewById(R.id.tv_telephone))));
        assertEquals(newPhone, new SPUtil(personal).getString("phone", null));

        click(personal.findViewById(R.id.ll_gender));
        // The gender choice is a popup window rather than a new screen, so it is found through the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // line2 shows the same text as the registered gender on the screen; clicking line1 is
        // expected to store gender 1 both locally and on the server.
        assertEquals("女", ((TextView) popup.getContentView().findViewById(R.id.line2)).getText().toString());
        TextView man = popup.getContentView().findViewById(R.id.line1);
        assertEquals("男", man.getText().toString());
        click(man);
        idleUntil(() -> "1".equals(new SPUtil(personal).getString("gender", null)));
        assertEquals(1, personal().getGender());
        assertEquals("男", text(personal.findViewById(R.id.tv_gender)));
    }

    @Test
    public void avatarFromCamera() throws IOException {
        String phone = register("郑一", "abc123");
        // With both permissions granted, choosing line1 starts the capture intent directly instead
        // of the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        PersonalActivity personal = openPersonal(phone, "郑一");
        Intent capture = choose(personal, R.id.line1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.nortevio.acontrolforsales.fileprovider", output.getAuthority());
        // the camera writes the photo to the file the URI names (file_paths: external-path "image/")
        photo(new File(Environment.getExternalStorageDirectory(), output.getPath()));
        // A RESULT_OK with no result intent means the picture is read from the output URI, after
        // which the crop screen starts.
        shadowOf(personal).receiveResult(capture, Activity.RESULT_OK, null);
        Intent request = shadowOf(personal).peekNextStartedActivity();
        ClipImageActivity clip = next(personal, ClipImageActivity.class);
        click(clip.findViewById(R.id.btn_confirm));
        returnResult(personal, request, clip);
        // The crop's result path is what gets cached as user_Image, and the uploaded photo's URL
        // on the server is expected under Config.baseurl's upload path.
        String clipped = shadowOf(clip).getResultIntent().getData().getPath();
        assertEquals(clipped, new SPUtil(personal).getString("user_Image", null));
        idleUntil(() -> personal().getPhoto() != null);
        assertTrue(personal().getPhoto().startsWith(Config.baseurl + "/files/upload"));
        ImageView avatar = personal.findViewById(R.id.myinfo_iv_avatar);
        // The avatar holds a rounded drawable only once the image has loaded, so the test waits
        // for that type.
        idleUntil(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);
    }

    /** The camera's picture still reaches the crop screen when the system recreated this one meanwhile. */
    @Test
    public void avatarFromCameraAfterRecreation() {
        signIn(register("郑二", "abc123"), "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        click(controller.get().findViewById(R.id.ll_avatar));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.line1));
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreation swaps in a new activity instance between the camera start and its result; the
        // matching last path segment checked below shows the new instance still uses the same
        // output file.
        controller.recreate();
        // The result is given to the new instance by request code, because that instance started
        // nothing itself.
        shadowOf(controller.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        Intent clip = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(output.getLastPathSegment(), clip.getData().getLastPathSegment());
    }

    @Test
    public void avatarRefusedOrCancelled() throws IOException {
        String phone = register("王二", "abc123");
        PersonalActivity personal = openPersonal(phone, "王二");
        Intent ask = choose(personal, R.id.line1);
        // Without the permissions, line1 starts the permission library's activity, and the test
        // answers its request with both permissions denied.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        int denied = PackageManager.PERMISSION_DENIED;
        permission.onRequestPermissionsResult(64, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, new int[]{denied, denied});
        // The negative button of the dialog that follows gives up, which produces the refusal
        // toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("您拒绝授权使用摄像头，将无法拍照修改头像", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA,
                WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // With the permissions granted, a cancelled capture result gives its own cancel toast.
        shadowOf(personal).receiveResult(choose(personal, R.id.line1), Activity.RESULT_CANCELED, null);
        assertEquals("您取消了拍照上传头像", ShadowToast.getTextOfLatestToast());
        // the album gives a picture; the crop is cancelled
        Intent album = choose(personal, R.id.line2);
        // The album returns a file URI as data, and the crop screen must receive exactly that URI.
        File picture = photo(new File(personal.getCacheDir(), "album.jpg"));
        shadowOf(personal).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent request = shadowOf(personal).peekNextStartedActivity();
        ClipImageActivity clip = next(personal, ClipImageActivity.class);
        assertEquals(Uri.fromFile(picture), clip.getIntent().getData());
        click(clip.findViewById(R.id.btn_cancel));
        returnResult(personal, request, clip);
        assertEquals("您取消了修改头像操作", ShadowToast.getTextOfLatestToast());
        // Cancelling the crop leaves the server without a photo.
        assertNull(personal().getPhoto());
    }

    @Test
    public void logout() {
        String phone = register("冯二", "abc123");
        PersonalActivity personal = openPersonal(phone, "冯二");
        // Kept so that after logout the test can check the server no longer accepts it.
        String token = AccountHelper.getToken();
        click(personal.findViewById(R.id.btn_logout));
        idleUntil(() -> AccountHelper.getToken() == null);
        // Logout clears the token, the staff id and the cached name, and starts LoginActivity.
        assertEquals(0, AccountHelper.getStaffId());
        assertNull(new SPUtil(personal).getString("user_name", null));
        AccountTest.assertStarted(personal, LoginActivity.class);
        // Putting the old token back locally and getting 401 shows the session ended on the server
        // too, not only in the app.
        new SPUtil(personal).put("token", token);
        assertEquals(401, HttpApiServiceUtil.getHttpApiService().gePersonalData(1).toBlocking().first().getCode());
    }

    /** Leaving the screen while logging out takes the progress dialog away. */
    @Test
    public void leavingDuringLogoutClosesItsProgress() {
        signIn(register("冯三", "abc123"), "abc123");
        assertLeavingClosesProgress(Robolectric.buildActivity(PersonalActivity.class).setup(), R.id.btn_logout);
    }

    /** Signs in, and opens the personal information from the account tab's avatar row. */
    private static PersonalActivity openPersonal(String phone, String name) {
        // The name is waited for because the screen fills its fields after it opens.
        MainActivity main = signIn(phone, "abc123");
        click(AccountTest.accountTab(main).findViewById(R.id.myinfo_layout_avatar));
        PersonalActivity personal = next(main, PersonalActivity.class);
        idleUntil(() -> name.equals(text(personal.findViewById(R.id.username))));
        return personal;
    }

    /** Opens the avatar popup, clicks one of its lines and returns the intent that started. */
    private static Intent choose(PersonalActivity personal, int line) {
        click(personal.findViewById(R.id.ll_avatar));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(line));
        // getNextStartedActivity takes the intent off the queue, unlike the peek used before
        // next().
        return shadowOf(personal).getNextStartedActivity();
    }

    private static void returnResult(Activity from, Intent request, Activity finished) {
        // The child must have finished before its result code and intent are delivered to the
        // parent.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idleUntil(() -> true);
    }

    /** The staff's information as the server keeps it. */
    private static ShowPersonalResponse.DataBean personal() {
        // A blocking call with the stored staff id, so it reads what the server holds at that
        // moment.
        return HttpApiServiceUtil.getHttpApiService().gePersonalData(AccountHelper.getStaffId()).toBlocking().first().getData();
    }

    private static File photo(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes an 80 by 60 JPEG at quality 90 so there is a real, decodable image at the
            // path for the crop screen to load.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
