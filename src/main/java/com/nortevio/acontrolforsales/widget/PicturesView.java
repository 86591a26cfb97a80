/*
 * A vertical view with an optional title and a row of 80dp picture cells, rebuilt from the path
 * list whenever that list or a callback changes. refreshPictures draws one cell per path, with a
 * remove button when a remove callback is set. It then adds an add cell while a file callback is
 * set and fewer than MAX_COUNT pictures are shown. Tapping add attaches a headless PickFragment to
 * the host FragmentActivity and starts the system picker from it. Its onActivityResult turns the
 * Uri into a File through FileUtil and hands it to onPicked, which asks the callback before adding
 * the path.
 */
package com.nortevio.acontrolforsales.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片栏：标题、图片和添加格。添加格在设置了 OnFileCallback 且图片未满时显示，点击后选择一张图片，
 * 取得其文件（FileUtil）后交给 OnFileCallback；删除按钮在设置了 OnFileRemoveCallback 时显示。
 */
public class PicturesView extends LinearLayout {

    /**
     * Only android:text is read, and it becomes the title.
     */
    private static final int[] ATTRS = {android.R.attr.text};
    /**
     * With one picture allowed, the add cell disappears as soon as one path is present.
     */
    private static final int MAX_COUNT = 1;
    /**
     * Tag for the headless fragment; each pick adds a new fragment under it.
     */
    private static final String TAG_PICK = "PicturesView.PickFragment";

    private final TextView mTvTitle;
    private final LinearLayout mLayoutPictures;
    /**
     * The source of what is shown: every change to it is followed by refreshPictures.
     */
    private final List<String> mPicturePaths = new ArrayList<>();
    private OnFileCallback mOnFileCallback;
    private OnFileRemoveCallback mOnFileRemoveCallback;

    public PicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTvTitle = new TextView(context);
        addView(mTvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mLayoutPictures = new LinearLayout(context);
        mLayoutPictures.setOrientation(HORIZONTAL);
        LayoutParams picturesParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        picturesParams.topMargin = dp(8);
        addView(mLayoutPictures, picturesParams);

        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        setTitle(ta.getText(0));
        ta.recycle();

        // Builds the row at once; with no paths or callbacks yet, only the title appears.
        refreshPictures();
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        // An empty or missing title hides the TextView so it takes no space.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setLinkTextColor(int color) {
        mTvTitle.setLinkTextColor(color);
    }

    public void setHighlightColor(int color) {
        mTvTitle.setHighlightColor(color);
    }

    /**
     * Together with the link and highlight colors above, this lets the title hold clickable spans.
     */
    public void setMovementMethod(MovementMethod movement) {
        mTvTitle.setMovementMethod(movement);
    }

    /**
     * @param picturePaths local paths or URLs, separated by commas
     */
    public void setPicturePaths(String picturePaths) {
        mPicturePaths.clear();
        // The list is replaced, not appended to. For example, " a.jpg,,b.png " gives "a.jpg" and
        // "b.png": blank parts are dropped and the rest are trimmed.
        for (String path : picturePaths.split(",")) {
            if (!TextUtils.isEmpty(path.trim())) {
                mPicturePaths.add(path.trim());
            }
        }
        refreshPictures();
    }

    public void setOnFileCallback(OnFileCallback onFileCallback) {
        mOnFileCallback = onFileCallback;
        // Redraws so the add cell appears or disappears with the callback.
        refreshPictures();
    }

    public void setOnFileRemoveCallback(OnFileRemoveCallback onFileRemoveCallback) {
        mOnFileRemoveCallback = onFileRemoveCallback;
        refreshPictures();
    }

    private void refreshPictures() {
        // Every cell is rebuilt from scratch each time, so the listeners capture current
        // positions.
        mLayoutPictures.removeAllViews();
        int size = dp(80);
        for (int i = 0; i < mPicturePaths.size(); i++) {
            // The remove listener captures index and path. Since each removal triggers a full
            // rebuild, the captured index still matches the list when it is clicked.
            final int index = i;
            final String path = mPicturePaths.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
            // Glide accepts both local paths and URLs as the load source.
            Glide.with(getContext()).load(path).centerCrop().into(imageView);
            if (mOnFileRemoveCallback != null) {
                TextView remove = new TextView(getContext());
                remove.setText("×");
                remove.setTextColor(Color.WHITE);
                remove.setBackgroundColor(0x99000000);
                remove.setGravity(Gravity.CENTER);
                remove.setOnClickListener(v -> {
                    // The callback hears of the removal before the path leaves the list.
                    mOnFileRemoveCallback.onRemove(path, index);
                    mPicturePaths.remove(index);
                    refreshPictures();
                });
                cell.addView(remove, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.END | Gravity.TOP));
            }
            mLayoutPictures.addView(cell, newCellParams(size));
        }
        // For example, with MAX_COUNT 1, zero paths show the add cell and one path hides it.
        if (mOnFileCallback != null && mPicturePaths.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xffeeeeee);
            add.setOnClickListener(v -> pickPicture());
            mLayoutPictures.addView(add, newCellParams(size));
        }
    }

    private LinearLayout.LayoutParams newCellParams(int size) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Every cell, including the last, gets an 8dp right margin.
        params.rightMargin = dp(8);
        return params;
    }

    /**
     * The picker result comes back to a headless fragment added to the host activity.
     */
    private void pickPicture() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until the Activity is reached; the cast that follows
        // requires a FragmentActivity host.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.mPicturesView = this;
        // Committed at once so the fragment is attached before startActivityForResult, which needs
        // an attached fragment. The state-loss variant lets this run even after
        // onSaveInstanceState.
        fragmentManager.beginTransaction().add(fragment, TAG_PICK).commitNowAllowingStateLoss();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, Constants.RequestCode.REQUEST_CODE_PICTURE);
    }

    private void onPicked(@Nullable File file) {
        // The callback decides whether the picture is kept; only when it returns true is the path
        // added and the row redrawn.
        if (mOnFileCallback.onFile(file)) {
            mPicturePaths.add(file.getPath());
            refreshPictures();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnFileCallback {
        /**
         * @param file the picked picture's file (see FileUtil.GetPathFromUriOpt), null when it could not be read
         * @return true to show the picture
         */
        boolean onFile(@Nullable File file);
    }

    /**
     * Called from a remove button with the removed path and its position, before the list changes.
     */
    public interface OnFileRemoveCallback {
        boolean onRemove(String filePath, int index);
    }

    /**
     * Public and static with a no-argument constructor, so the FragmentManager can create it.
     */
    public static class PickFragment extends Fragment {
        PicturesView mPicturesView;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The fragment removes itself before handling the result, whether or not a picture was
            // chosen, so each pick leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A cancelled or failed pick ends here, with no callback.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // When the Uri cannot be resolved or copied, the null path reaches onPicked as a null
            // File.
            String path = FileUtil.GetPathFromUriOpt.getPath(getContext(), data.getData());
            mPicturesView.onPicked(path == null ? null : new File(path));
        }
    }
}
