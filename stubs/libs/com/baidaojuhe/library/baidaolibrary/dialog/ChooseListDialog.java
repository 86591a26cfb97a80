// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a dialog with a title, a list and 确定/取消.
package com.baidaojuhe.library.baidaolibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChooseListDialog extends Dialog {
    private final TextView mTvTitle;
    private final RecyclerView mRecyclerView;
    private final Button mBtnCancel;
    private final Button mBtnConfirm;

    public ChooseListDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        mTvTitle = new TextView(context);
        mTvTitle.setPadding(padding, padding, padding, padding);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        rootView.addView(mTvTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The weight lets a long list shrink so that the buttons stay on screen.
        rootView.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnCancel = new Button(context);
        mBtnCancel.setText("取消");
        mBtnCancel.setOnClickListener(this::onCancel);
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBtnConfirm = new Button(context);
        mBtnConfirm.setText("确定");
        mBtnConfirm.setOnClickListener(this::onConfirm);
        buttons.addView(mBtnConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootView.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setConfirmVisiable(View.GONE);
        setCancelVisiable(View.GONE);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setConfirmVisiable(int visibility) {
        mBtnConfirm.setVisibility(visibility);
    }

    public void setCancelVisiable(int visibility) {
        mBtnCancel.setVisibility(visibility);
    }

    public void onConfirm(View v) {
        dismiss();
    }

    public void onCancel(View v) {
        dismiss();
    }
}
