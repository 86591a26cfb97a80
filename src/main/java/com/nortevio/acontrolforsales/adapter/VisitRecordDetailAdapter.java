/*
 * Lists the detail entries of one visit date, each with a time, a text and an optional photo
 * loaded by Glide. VisitRecordAdapter builds one for each outer row through the package-private
 * constructor and passes that row's detail list directly. Tapping a shown photo passes its URL to
 * BitmapUtils.enlargeImage.
 */
package com.nortevio.acontrolforsales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.model.VisitRecordModel;
import com.nortevio.acontrolforsales.utils.BitmapUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class VisitRecordDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<VisitRecordModel.VisitDetailInfoModel> mList;

    VisitRecordDetailAdapter(Context context, List<VisitRecordModel.VisitDetailInfoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_visit_detail, parent, false);
        return new RecordDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecordDetailHolder recordHolder = (RecordDetailHolder)holder;
        VisitRecordModel.VisitDetailInfoModel detailInfoModel = mList.get(position);
        recordHolder.timeTv.setText(detailInfoModel.getTime());
        recordHolder.infoTv.setText(detailInfoModel.getDetailInfo());
        // The photo shows only when the URL is non-empty, and TextUtils.isEmpty counts both null
        // and "" as empty.
        if(!TextUtils.isEmpty(detailInfoModel.getPhotoUrl())) {
            recordHolder.photoIv.setVisibility(View.VISIBLE);
            // Glide ties the load to mContext and sets the image into photoIv once it has loaded.
            Glide.with(mContext)
                    .load(detailInfoModel.getPhotoUrl())
                    .into(recordHolder.photoIv);
            // The listener captures this row's model, so it enlarges the URL of the item bound
            // last to this row.
            recordHolder.photoIv.setOnClickListener(v -> BitmapUtils.enlargeImage(mContext, detailInfoModel.getPhotoUrl()));
        } else {
            // GONE makes the view take no space, and a recycled row stops showing the previous
            // photo.
            recordHolder.photoIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecordDetailHolder extends RecyclerView.ViewHolder {

        TextView timeTv, infoTv;
        ImageView photoIv;

        RecordDetailHolder(View view) {
            super(view);
            timeTv = view.findViewById(R.id.visit_time_tv);
            infoTv = view.findViewById(R.id.visit_detail_info_tv);
            photoIv = view.findViewById(R.id.photo_iv);
        }
    }
}
