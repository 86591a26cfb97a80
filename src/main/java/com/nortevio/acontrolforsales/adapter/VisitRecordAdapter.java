/*
 * Shows visit records grouped by date. Each outer row displays a date and holds a nested vertical
 * list of that date's detail entries. Every bind creates a new LinearLayoutManager and a new
 * VisitRecordDetailAdapter for the inner RecyclerView, so the inner rows are rebuilt from the
 * model's detail list each time.
 */
package com.nortevio.acontrolforsales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.model.VisitRecordModel;

import java.util.List;

public class VisitRecordAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held directly, and refreshData empties and refills that same object.
     */
    private List<VisitRecordModel> mList;
    private Context mContext;

    public VisitRecordAdapter(Context context, List<VisitRecordModel> list) {
        mList = list;
        mContext = context;
    }

    /**
     * The held list is cleared and refilled in place rather than replaced, so the list the caller
     * passed to the constructor changes too; a full refresh follows.
     */
    public void refreshData(List<VisitRecordModel> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_visit_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordHolder recordHolder = (RecordHolder)holder;
        VisitRecordModel visitRecordModel = mList.get(position);
        recordHolder.dateTv.setText(visitRecordModel.getDate());
        // A fresh manager and adapter on each bind mean a recycled row shows only this date's
        // details, never the previous item's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recordHolder.detailInfoRv.setLayoutManager(layoutManager);

        VisitRecordDetailAdapter detailAdapter = new VisitRecordDetailAdapter(mContext, visitRecordModel.getDetailInfos());
        recordHolder.detailInfoRv.setAdapter(detailAdapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecordHolder extends RecyclerView.ViewHolder {

        TextView dateTv;
        RecyclerView detailInfoRv;

        public RecordHolder(View view) {
            super(view);
            dateTv = view.findViewById(R.id.visit_date_tv);
            detailInfoRv = view.findViewById(R.id.visit_detail_rv);
        }
    }
}
