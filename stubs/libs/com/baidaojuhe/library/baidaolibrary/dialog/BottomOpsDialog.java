// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a bottom sheet of operations.
package com.baidaojuhe.library.baidaolibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomOpsDialog extends BottomSheetDialog {
    private final LinearLayout mContainer;
    private OnItemClickListener mOnItemClickListener;

    public BottomOpsDialog(@NonNull Context context) {
        super(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        setContentView(mContainer);
    }

    /** Adds one row per entry of the string array. */
    public void addAll(@ArrayRes int arrayRes) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        for (String item : getContext().getResources().getStringArray(arrayRes)) {
            final int position = mContainer.getChildCount();
            TextView textView = new TextView(getContext());
            textView.setText(item);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
                dismiss();
            });
            mContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DialogInterface dialog, View v, int position);
    }
}
