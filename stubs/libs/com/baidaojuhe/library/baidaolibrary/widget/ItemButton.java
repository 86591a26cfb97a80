// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a clickable row, label left, prompt right.
package com.baidaojuhe.library.baidaolibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemButton extends LinearLayout {
    private final TextView mTvPrompt;

    public ItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = typedArray.getText(0);
        typedArray.recycle();

        TextView tvLabel = new TextView(context);
        tvLabel.setText(label);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLabel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(tvLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvPrompt = new TextView(context);
        mTvPrompt.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mTvPrompt.setSingleLine();
        mTvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvPrompt.setTextColor(Color.GRAY);
        addView(mTvPrompt, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPromptText(CharSequence text) {
        mTvPrompt.setText(text);
    }
}
