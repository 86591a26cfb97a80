/*
 * Crops a picture to its centred square and returns it as a cached JPEG. onCreate decodes the Uri
 * from getIntent().getData() at reduced size into mBitmap and shows it. Cancel finishes without a
 * result, and confirm runs clip(). clip cuts the largest centred square, writes it at quality 90
 * to a new file in the cache directory, and returns that file's Uri as the result data.
 */
package com.nortevio.acontrolforsales.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.nortevio.acontrolforsales.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片：显示 getIntent().getData() 的图片，确定后裁出中间的正方形，存成 JPEG，
 * 以 file:// Uri 返回
 */
public class ClipImageActivity extends AppCompatActivity {

    /**
     * Longest side the picture is decoded to, so a camera photo does not fill the memory.
     */
    private static final int MAX_SIZE = 1080;

    /**
     * Decoded picture; clip reads it without a null check, which holds because onCreate finishes
     * before wiring the buttons when decoding fails.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        mBitmap = decode(getIntent().getData());
        // An unreadable picture ends the screen as cancelled.
        if (mBitmap == null) {
            finish();
            return;
        }
        ImageView ivPicture = findViewById(R.id.iv_picture);
        ivPicture.setImageBitmap(mBitmap);

        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> clip());
    }

    @Nullable
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions into outWidth and outHeight, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size while halving once more still leaves the longest side at
            // least MAX_SIZE. For a 4000x3000 photo, 4000/2=2000≥1080 gives 2, then
            // 4000/4=1000<1080 stops, so it decodes at 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
                sampleSize *= 2;
            }
            // A fresh Options clears inJustDecodeBounds so this pass decodes pixels; the stream is
            // reopened because the first one was consumed.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A Uri that cannot be opened yields null, which onCreate treats as unreadable.
            return null;
        }
    }

    private void clip() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int size = Math.min(width, height);
        // The offsets centre the square: 2000x1500 gives size 1500 taken from (250, 0).
        Bitmap square = Bitmap.createBitmap(mBitmap, (width - size) / 2, (height - size) / 2, size, size);
        // The timestamp in the name makes each crop a new file.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failed write finishes without setting a result, so the caller sees it as
            // cancelled.
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
