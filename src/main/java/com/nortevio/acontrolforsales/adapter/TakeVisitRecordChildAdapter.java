/*
 * Shows TakeVisitRecord entries as rows with a time, a description, optional remarks and optional
 * pictures. The library ArrayAdapter stores the items. The nested holder reads each item on bind
 * and hides the remarks block or the picture view when the matching string is empty. A recycled
 * row therefore never keeps those parts from an earlier item.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.widget.PicturesView;
import com.baidaojuhe.library.baidaolibrary.adapter.ArrayAdapter;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;

import net.box.app.library.adapter.IArrayAdapter;
import net.box.app.library.helper.IAppHelper;

public class TakeVisitRecordChildAdapter extends ArrayAdapter<TakeVisitRecord, TakeVisitRecordChildAdapter.PurchaseRecordChildViewHolder> {

    @Override
    @NonNull
    public PurchaseRecordChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PurchaseRecordChildViewHolder(parent);
    }



    class PurchaseRecordChildViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.pv_image)
        PicturesView mPvImage;
        @BindView(R.id.tv_remarks)
        TextView mTvRemarks;
        @BindView(R.id.btn_remarks)
        AppCompatButton mBtnRemarks;
        @BindView(R.id.layout_remarks)
        LinearLayout mLayoutRemarks;

        PurchaseRecordChildViewHolder(@NonNull ViewGroup parent) {
            super(R.layout.item_take_visit_record_content, parent);
        }

        @Override
        public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
            super.onBindDatas(adapter, position);

            // Every row except the first gets a top margin of sizeMarginNormal, which spaces rows
            // apart without a gap above the list. The cast needs the parent to supply
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            layoutParams.topMargin = position != 0 ? IAppHelper.getDimensionPixelSize(R.dimen.sizeMarginNormal) : 0;
            itemView.setLayoutParams(layoutParams);

            TakeVisitRecord item = TakeVisitRecordChildAdapter.this.getItem(position);
            mTvTime.setText(item.getTime());
            // The item's content field feeds the remarks block, and getNodeDescripion feeds the
            // main text.
            String remarks = item.getContent();
            String picturePaths = item.getImage();
            String content = item.getNodeDescripion();
            mTvContent.setText(content);

            // TextUtils.isEmpty treats null and "" alike, so either one hides the remarks block.
            if (TextUtils.isEmpty(remarks)) {
                mLayoutRemarks.setVisibility(View.GONE);
            } else {
                mLayoutRemarks.setVisibility(View.VISIBLE);
                mTvRemarks.setText(remarks);
                mBtnRemarks.setOnClickListener(v -> {
                });
            }

            // The picture view is hidden when the image string is empty, so a recycled row does
            // not show the previous item's pictures.
            if (TextUtils.isEmpty(picturePaths)) {
                mPvImage.setVisibility(View.GONE);
            } else {
                mPvImage.setVisibility(View.VISIBLE);
                mPvImage.setPicturePaths(picturePaths);
            }
        }

    }

}
