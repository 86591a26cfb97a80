// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a screen with a text, picked pictures and a confirm button.
package com.baidaojuhe.library.baidaolibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidaojuhe.library.baidaolibrary.util.BDLayout;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.box.app.library.IAppCompatActivity;

public abstract class BDImageTextEditActivity extends IAppCompatActivity {
    private static final int REQUEST_CODE_PICK_IMAGE = 0x1B0;

    private final ArrayList<String> mImages = new ArrayList<>();
    private EditText mEtContent;
    private LinearLayout mLayoutImages;
    private TextView mTvAddImage;
    private Button mBtnConfirm;

    public abstract void onClickConfirm(View v);

    @Override
    public BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        int padding = dp(16);
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(padding, padding, padding, padding);

        mEtContent = new EditText(this);
        mEtContent.setId(View.generateViewId());
        mEtContent.setHint("请输入内容");
        mEtContent.setGravity(Gravity.TOP | Gravity.START);
        mEtContent.setMinLines(5);
        rootView.addView(mEtContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        mLayoutImages = new LinearLayout(this);
        mLayoutImages.setOrientation(LinearLayout.HORIZONTAL);
        mTvAddImage = new TextView(this);
        mTvAddImage.setId(View.generateViewId());
        mTvAddImage.setText("+");
        mTvAddImage.setContentDescription("添加图片");
        mTvAddImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        mTvAddImage.setTextColor(Color.GRAY);
        mTvAddImage.setGravity(Gravity.CENTER);
        mTvAddImage.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        mLayoutImages.addView(mTvAddImage, newImageLayoutParams());
        scrollView.addView(mLayoutImages);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = padding;
        rootView.addView(scrollView, scrollParams);

        mBtnConfirm = new Button(this);
        mBtnConfirm.setId(View.generateViewId());
        mBtnConfirm.setText("确定");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        rootView.addView(mBtnConfirm, buttonParams);

        return new BDLayout(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) {
        };
    }

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        mTvAddImage.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        });
        mBtnConfirm.setOnClickListener(this::onClickConfirm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            addImage(copyToCache(data.getData()));
        } catch (IOException e) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** The text typed in. */
    public String getContent() {
        return mEtContent.getText().toString();
    }

    /** Local path of the picture picked, alone in the list. */
    public ArrayList<String> getImages() {
        return mImages;
    }

    private void addImage(File file) {
        mImages.add(file.getPath());
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(file).into(imageView);
        // One picture a record: the add cell goes once it is picked.
        mLayoutImages.addView(imageView, mLayoutImages.getChildCount() - 1, newImageLayoutParams());
        mTvAddImage.setVisibility(View.GONE);
    }

    /** Copies the picked content into a file of the cache directory. */
    private File copyToCache(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (TextUtils.isEmpty(extension)) extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (TextUtils.isEmpty(extension)) extension = "jpg";
        File file = File.createTempFile("image_", "." + extension, getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        return file;
    }

    private LinearLayout.LayoutParams newImageLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(80), dp(80));
        params.rightMargin = dp(8);
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
