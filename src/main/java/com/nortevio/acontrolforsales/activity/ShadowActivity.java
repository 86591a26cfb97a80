/*
 * Runs one camera capture for code that has no activity and reports the photo through a static
 * callback. Caller.call stores the callback and starts this activity from the application context.
 * onCreate makes sure camera and storage permissions are held, then openCamera creates a
 * timestamped .jpg in the external storage's image folder and starts the camera through AppCompat.
 * onActivityResult passes the file on success, or deletes it and passes null. Every path ends in
 * onResult, which finishes the activity and calls the callback.
 */
package com.nortevio.acontrolforsales.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.compat.AppCompat;
import com.nortevio.acontrolforsales.helper.AppHelper;

import java.io.File;

import rx.functions.Action1;

/**
 * 透明界面：用前置摄像头拍一张照片，把文件交给 Caller.call 的回调（取消时为 null）
 */
public class ShadowActivity extends Activity {

    /**
     * Only one capture runs at a time; a new call replaces a callback still waiting.
     */
    private static Action1<Object> sCallback;

    /**
     * Target file of the running capture; set in openCamera before the camera starts and read back
     * in onActivityResult.
     */
    private File mFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionsUtil.hasPermission(this, permissions)) {
            openCamera();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    openCamera();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // A denied permission reports null, the same as a cancel.
                    onResult(null);
                }
            }, permissions);
        }
    }

    private void openCamera() {
        File dir = new File(Environment.getExternalStorageDirectory(), "image");
        dir.mkdirs();
        mFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The type given to Caller.call, passed on as the camera's request code.
        int requestType = getIntent().getIntExtra(Constants.Key.KEY_REQUEST_TYPE, 0);
        AppCompat.openCamera(this, requestType, true, mFile);
        // Without a camera openCamera only shows a toast, and no result would ever come.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            onResult(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onResult(mFile);
        } else {
            // A cancelled capture leaves no empty file behind.
            mFile.delete();
            onResult(null);
        }
    }

    private void onResult(@Nullable File file) {
        // The callback is taken and cleared before it runs, so it fires at most once and a later
        // result finds nothing to call.
        Action1<Object> callback = sCallback;
        sCallback = null;
        finish();
        if (callback != null) {
            callback.call(file);
        }
    }

    public static class Caller {

        /**
         * Starts the capture from the application context, so no activity is needed.
         *
         * @param type     request code of the camera request
         * @param callback gets the photo File, or null when cancelled
         */
        public static void call(int type, Action1<Object> callback) {
            sCallback = callback;
            Intent intent = new Intent(AppHelper.getContext(), ShadowActivity.class);
            intent.putExtra(Constants.Key.KEY_REQUEST_TYPE, type);
            // NEW_TASK is needed to start an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHelper.getContext().startActivity(intent);
        }
    }
}
