/*
 * Starts the system camera or the image picker for a result, after checking that the device can
 * serve the request; when it can't, a short toast is shown and nothing is started. openCamera
 * gives the camera app a target file to write the photo into, and openPicture asks for one image
 * from external storage. In both cases the answer comes back through the activity's
 * onActivityResult under the given request code.
 */
package com.nortevio.acontrolforsales.compat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.FileProvider;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.utils.SdCardUtils;
import com.nortevio.acontrolforsales.utils.ToastUtils;

import java.io.File;

/**
 * 系统兼容包
 */

public class AppCompat {

    /**
     * The caller must hold camera and storage permission. With EXTRA_OUTPUT set, the photo is
     * written to file rather than returned in the result data, so the caller keeps file in order
     * to read the picture afterwards.
     */
    @RequiresPermission(allOf = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public static void openCamera(Activity activity, final int requestCode, boolean frontCamera, File file) {
        PackageManager packageManager = activity.getPackageManager();
        // 部分手机没有摄像头，不检查是会崩溃的。
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.box_toast_no_camera));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.nortevio.acontrolforsales.fileprovider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // 部分手机没有前置摄像头
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            // The facing extra is a hint that some camera apps read: 1 asks for the front camera
            // and 0 for the back. Without a front camera the hint is left out and a toast says so,
            // but the camera still opens.
            intent.putExtra("android.intent.extras.CAMERA_FACING", frontCamera ? 1 : 0);
        } else if (frontCamera) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.box_toast_no_facing_camera));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开图片
     */
    @RequiresPermission(allOf = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static void openPicture(Activity activity, final int requestCode) {
        if (!SdCardUtils.isExistSD()) {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.box_lable_no_sdcard));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }


}
