// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a ChooseListDialog of strings.
package com.baidaojuhe.library.baidaolibrary.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidaojuhe.library.baidaolibrary.adapter.SimpleArrayAdapter;

import java.util.List;

public class SimpleChooseListDialog extends ChooseListDialog {
    private final SimpleArrayAdapter mAdapter = new SimpleArrayAdapter();
    private OnItemClickListener mOnItemClickListener;

    public SimpleChooseListDialog(@NonNull Context context) {
        super(context);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position, id) -> {
            select(position);
            dismiss();
        });
    }

    public void addAll(List<String> items) {
        mAdapter.addAll(items);
    }

    /** Marks the item at position as chosen and tells the listener, as a tap on it does. */
    public void select(int position) {
        mAdapter.setSelectedPosition(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, mAdapter.getItem(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SimpleChooseListDialog dialog, String item, int position);
    }
}
