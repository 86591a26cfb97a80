/*
 * Image helpers. compressImage re-encodes a picture as JPEG into the app cache and falls back to
 * the original file on any decode or write failure. enlargeImage shows a URL full screen in a
 * Dialog, loaded through Glide.
 */
package com.nortevio.acontrolforsales.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortevio.acontrolforsales.helper.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 压缩图片
     *
     * @param file    the picture, returned unchanged when it cannot be decoded or written
     * @param path    path of the picture to decode (the callers pass file's own path)
     * @param quality JPEG quality, 0 to 100
     * @return a new JPEG file in the cache folder; the original is left as it is
     */
    public static File compressImage(File file, String path, int quality) {
        // The picture is decoded at full size with no sampling, so the output keeps the original
        // pixel dimensions and only the JPEG quality shrinks it.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return file;
        }
        // The file goes to the cache folder, which the system may clear, and is named by the
        // current millisecond.
        File newFile = new File(AppHelper.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(newFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return newFile;
        } catch (IOException e) {
            return file;
        } finally {
            // Recycled in finally, so the decoded pixels are freed on both the success and the
            // failure path.
            bitmap.recycle();
        }
    }

    /**
     * 全屏查看大图, 点击关闭
     */
    public static void enlargeImage(Context context, String url) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Any tap on the image closes the dialog; the back key also dismisses it, since the dialog
        // stays cancelable.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads asynchronously, so the dialog can show empty until the image arrives.
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }
}
