// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a RecyclerView adapter holding a list.
package com.baidaojuhe.library.baidaolibrary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;
import com.baidaojuhe.library.baidaolibrary.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.box.app.library.adapter.IArrayAdapter;

public abstract class ArrayAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH>
        implements IArrayAdapter<T, VH> {
    private List<T> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindDatas(this, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, adapterPosition, getItemId(adapterPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void set(Collection<? extends T> items) {
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void set(T... items) {
        set(Arrays.asList(items));
    }

    public void addAll(Collection<? extends T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
