/*
 * Row view holder for customer feedback that only inflates item_custom_feedback into the given
 * parent and binds no data of its own.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.nortevio.acontrolforsales.R;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;

/**
 * 客户反馈
 */
public class CustomFeedbackViewHolder extends BaseViewHolder {

    public CustomFeedbackViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_custom_feedback, parent);
    }

}
