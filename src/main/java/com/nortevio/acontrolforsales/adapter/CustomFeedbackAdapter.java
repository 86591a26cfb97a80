/*
 * Builds feedback items from questionnaire answers fetched over HTTP and shows each as a row with
 * a name and like and dislike icons. createCustomFeedbacks turns each answer into a CustomFeedback
 * of type 0 and hands the list to the caller's action; it adds nothing to this adapter itself. The
 * holder then reads and changes the type of the bound item in place. Type 1 selects the like icon,
 * type 2 selects the dislike icon, and type 0 selects neither.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.baidaojuhe.library.baidaolibrary.adapter.ArrayAdapter;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.box.app.library.adapter.IArrayAdapter;
import net.box.app.library.helper.IAppHelper;

import rx.functions.Action1;

public class CustomFeedbackAdapter extends ArrayAdapter<CustomFeedback, CustomFeedbackAdapter.CustomFeedbackViewHolder> {

    private IContext mContext;

    public CustomFeedbackAdapter(IContext context) {
        mContext = context;
    }

    /**
     * action is called only from the request's response callback and may be null, in which case
     * the built list is dropped.
     */
    public void createCustomFeedbacks(@Nullable Action1<List<CustomFeedback>> action) {
        HttpMethods.getQuestionnaires(mContext, IAppHelper.getString(R.string.label_custom_feedback), answers -> {
            // An empty answer list still reaches action, as an immutable empty list, so callers
            // can handle no results the same way as results.
            if (answers.isEmpty()) {
                if (action != null) {
                    action.call(Collections.emptyList());
                }
                return;
            }

            List<CustomFeedback> list = new ArrayList<>();
            Stream.of(answers).forEach(answer -> {
                CustomFeedback customFeedback = new CustomFeedback();
                customFeedback.setName(answer.getContent());
                // Every new item starts at type 0, so neither icon is selected until the user taps
                // one.
                customFeedback.setType(0);
                list.add(customFeedback);
            });
            if (action != null) {
                action.call(list);
            }
        });
    }


    @Override
    @NonNull
    public CustomFeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomFeedbackViewHolder(parent);
    }

    class CustomFeedbackViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.iv_dislike)
        ImageView mIvDislike;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;

        CustomFeedbackViewHolder(@NonNull ViewGroup parent) {
            super(R.layout.item_custom_feedback, parent);
        }

        @Override
        public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
            super.onBindDatas(adapter, position);

            CustomFeedback item = CustomFeedbackAdapter.this.getItem(position);
            // The cast needs the divider's parent to supply MarginLayoutParams; any other kind
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDividerBottom.getLayoutParams();
            // The last row's divider starts at the left edge, and every other divider is inset by
            // sizeMarginNormal; with 3 items, position 2 gets 0 and positions 0 and 1 get the
            // inset.
            layoutParams.leftMargin = position == (adapter.getItemCount() - 1) ? 0 : IAppHelper.getDimensionPixelSize(R.dimen.sizeMarginNormal);
            mDividerBottom.setLayoutParams(layoutParams);

            mTvName.setText(item.getName());
            int type = item.getType();
            mIvLike.setSelected(type == 1);
            mIvDislike.setSelected(type == 2);

            // type is read at bind time, so a tap toggles from the shown value. Tapping like when
            // type is 1 sets 0, and otherwise sets 1. Dislike works the same way with 2.
            View.OnClickListener listener = v -> {
                switch (v.getId()) {
                    case R.id.iv_like:
                        item.setType(type == 1 ? 0 : 1);
                        break;
                    case R.id.iv_dislike:
                        item.setType(type == 2 ? 0 : 2);
                        break;
                }
                // A full refresh rebinds every row, so both icons and the captured type match the
                // changed item before the next tap.
                adapter.notifyDataSetChanged();
            };
            mIvLike.setOnClickListener(listener);
            mIvDislike.setOnClickListener(listener);
        }

    }

}
