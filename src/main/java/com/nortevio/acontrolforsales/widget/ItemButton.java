/*
 * Builds, in code, a horizontal row of a label TextView and a right-aligned EditText, reading
 * text, hint and inputType from the layout attributes. Whether inputType is present decides the
 * mode. With it, the value is editable. Without it, the EditText is made unfocusable and
 * unclickable, so touches fall through to the row's own listener. setValueText, setFilters and
 * getEditText all act on that one EditText.
 */
package com.nortevio.acontrolforsales.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左边标签、右边内容的条目。内容是一个 EditText，只有布局给了 android:inputType 时才可输入，
 * 否则它不接收焦点和点击，点击交给 ItemButton 自己的 OnClickListener。
 */
public class ItemButton extends LinearLayout {

    /**
     * obtainStyledAttributes needs the ids in ascending order: text < hint < inputType.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};

    private final TextView mTvLabel;
    private final EditText mEtValue;

    public ItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp converts with the display density; for example, 16dp is 32px at density 2.
        int padding = dp(16);
        // The layout's own padding wins; without one the row gets the usual 16dp sides.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, 0, padding, 0);
        }
        setMinimumHeight(dp(48));

        mTvLabel = new TextView(context);
        mTvLabel.setPadding(0, 0, padding, 0);
        addView(mTvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEtValue = new EditText(context);
        mEtValue.setBackground(null);
        mEtValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Copies the label's default size so both halves of the row match; the unit is PX because
        // getTextSize already returns pixels.
        mEtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvLabel.getTextSize());
        // Width 0 with weight 1 lets the value take all the space left after the label.
        addView(mEtValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Indexes 0, 1 and 2 below follow the order of ATTRS.
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        mTvLabel.setText(ta.getText(0));
        mEtValue.setHint(ta.getText(1));
        if (ta.hasValue(2)) {
            mEtValue.setInputType(ta.getInt(2, InputType.TYPE_CLASS_TEXT));
        } else {
            // Without these calls the EditText would take the touch and open the keyboard, instead
            // of letting the row's click listener fire.
            mEtValue.setFocusable(false);
            mEtValue.setFocusableInTouchMode(false);
            mEtValue.setClickable(false);
            mEtValue.setLongClickable(false);
        }
        // recycle returns the TypedArray to the shared pool, so it must come after the last read.
        ta.recycle();
    }

    public void setValueText(CharSequence text) {
        mEtValue.setText(text);
    }

    public void setValueText(@StringRes int resId) {
        mEtValue.setText(resId);
    }

    public void setFilters(InputFilter[] filters) {
        mEtValue.setFilters(filters);
    }

    public EditText getEditText() {
        return mEtValue;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
