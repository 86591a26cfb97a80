/*
 * Shows one feedback entry as a name plus a like or dislike marker. onBindDatas reads a
 * CustomFeedback, and its integer type decides which of the two icons is selected and visible. It
 * uses the fields set by ShowCustomFeedbackViewHolder_ViewBinding.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;

import net.box.app.library.adapter.IArrayAdapter;

/**
 * 展示客户反馈
 */
public class ShowCustomFeedbackViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.iv_like) ImageView mIvLike;
    @BindView(R.id.iv_dislike) ImageView mIvDislike;

    public ShowCustomFeedbackViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_show_custom_feedback, parent);
    }

    @Override
    public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
        super.onBindDatas(adapter, position);
        final CustomFeedback item = (CustomFeedback) adapter.getItem(position);
        mTvName.setText(item.getName());
        // Type 1 shows only the selected like icon, and type 2 shows only the selected dislike
        // icon. Any other value, such as 0, hides both icons and leaves only the name.
        final int type = item.getType();
        mIvLike.setSelected(type == 1);
        mIvDislike.setSelected(type == 2);
        mIvLike.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mIvDislike.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }
}
