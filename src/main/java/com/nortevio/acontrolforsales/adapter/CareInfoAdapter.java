/*
 * Shows a list of CareInfoModel items as rows with a text and a checkbox, and writes each checkbox
 * change straight back into the model it was bound for. The list passed in is stored by reference,
 * so the caller's list and the one getCareInfo returns are the same object holding the user's
 * checks.
 */
package com.nortevio.acontrolforsales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.model.CareInfoModel;

import java.util.List;

public class CareInfoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CareInfoModel> mList;

    public CareInfoAdapter(Context context, List<CareInfoModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_care_info, parent, false);
        return new CareInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CareInfoHolder careHolder = (CareInfoHolder)holder;
        CareInfoModel careInfoModel = mList.get(position);
        careHolder.careTv.setText(careInfoModel.getCareInfo());
        // The recycled row's listener belongs to its earlier item, so it goes before the box is set.
        careHolder.careCb.setOnCheckedChangeListener(null);
        careHolder.careCb.setChecked(careInfoModel.isCheck());
        // The lambda captures this position's model, so a later tap updates only that item.
        careHolder.careCb.setOnCheckedChangeListener((buttonView, isChecked) -> careInfoModel.setCheck(isChecked));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CareInfoHolder extends RecyclerView.ViewHolder {

        CheckBox careCb;
        TextView careTv;

        CareInfoHolder(View view) {
            super(view);
            careCb = view.findViewById(R.id.care_cb);
            careTv = view.findViewById(R.id.care_tv);
        }
    }

    /**
     * Returns the live list used for binding, so reading it after user input gives each item's
     * current check state.
     */
    public List<CareInfoModel> getCareInfo() {
        return mList;
    }
}
