/*
 * Lists Custom entries using the library ArrayAdapter, which holds the items; this class only
 * builds a CustomViewHolder for each row from the parent group.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.nortevio.acontrolforsales.adapter.viewholder.CustomViewHolder;
import com.nortevio.acontrolforsales.entity.Custom;
import com.baidaojuhe.library.baidaolibrary.adapter.ArrayAdapter;

public class CustomAdapter extends ArrayAdapter<Custom, CustomViewHolder> {

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomViewHolder(parent);
    }

}
