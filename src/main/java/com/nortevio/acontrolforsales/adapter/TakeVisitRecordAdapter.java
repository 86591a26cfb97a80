/*
 * Holds TakeVisitRecordDetail items in the library ArrayAdapter and builds a
 * TakeVisitRecordViewHolder for each row from the parent group; this class adds nothing else.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.nortevio.acontrolforsales.adapter.viewholder.TakeVisitRecordViewHolder;
import com.nortevio.acontrolforsales.bean.TakeVisitRecordDetail;
import com.baidaojuhe.library.baidaolibrary.adapter.ArrayAdapter;

public class TakeVisitRecordAdapter extends ArrayAdapter<TakeVisitRecordDetail, TakeVisitRecordViewHolder> {

    @Override
    @NonNull
    public TakeVisitRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TakeVisitRecordViewHolder(parent);
    }

}
