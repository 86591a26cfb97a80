/*
 * A centred TextView that stays hidden until a first-page load fails. It then shows a no-data,
 * network-error or raw error message, and hides again on success or on a later page's error.
 */
package com.nortevio.acontrolforsales.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.nortevio.acontrolforsales.R;

import me.box.retrofit.exception.HttpException;

/**
 * 加载提示：第一页出错时显示错误或暂无数据，成功时隐藏
 */
public class LoadPromptView extends TextView {

    public LoadPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * Only a first-page error is shown; a later page's error leaves the loaded list visible.
     */
    public void setError(Throwable e, boolean isFirstPage) {
        if (!isFirstPage) {
            setVisibility(GONE);
            return;
        }
        if (HttpException.isNotData(e)) {
            setText(R.string.prompt_load_not_data);
        } else if (HttpException.isNetworkError(e)) {
            setText(R.string.prompt_load_network_error);
        } else {
            // Any other error shows its own message, which may be null and leaves the view blank.
            setText(e.getMessage());
        }
        setVisibility(VISIBLE);
    }

    public void setSuccess() {
        setVisibility(GONE);
    }
}
