/*
 * Binds one dated group of visit records. The row shows the group's time node and fills a nested
 * RecyclerView with that group's visit records through a TakeVisitRecordChildAdapter.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.adapter.TakeVisitRecordChildAdapter;
import com.nortevio.acontrolforsales.bean.TakeVisitRecordDetail;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;

import net.box.app.library.adapter.IArrayAdapter;

public class TakeVisitRecordViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.rv_purchase_record) RecyclerView mRvPurchaseRecord;

    public TakeVisitRecordViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_take_visit_record, parent);
    }

    @Override
    public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
        // The adapter must hold a TakeVisitRecordDetail at this position for the cast to succeed.
        final TakeVisitRecordDetail item = (TakeVisitRecordDetail) adapter.getItem(position);
        mTvDate.setText(item.getTimeNode());
        // A new child adapter is built on every bind, so a recycled row never shows records from
        // the group it showed before.
        final TakeVisitRecordChildAdapter childAdapter = new TakeVisitRecordChildAdapter();
        childAdapter.set(item.getVisitRecords());
        mRvPurchaseRecord.setAdapter(childAdapter);
        // Turning off nested scrolling lets the inner list move with the outer list rather than
        // scroll by itself.
        mRvPurchaseRecord.setNestedScrollingEnabled(false);
    }
}
