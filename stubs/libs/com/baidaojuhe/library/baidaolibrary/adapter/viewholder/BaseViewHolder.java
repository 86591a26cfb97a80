// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a RecyclerView row bound by ButterKnife.
package com.baidaojuhe.library.baidaolibrary.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import net.box.app.library.adapter.IArrayAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@LayoutRes int layoutRes, @NonNull ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
