// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): one-line text rows, the selected one highlighted.
package com.baidaojuhe.library.baidaolibrary.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;

import net.box.app.library.adapter.IArrayAdapter;

public class SimpleArrayAdapter extends ArrayAdapter<String, SimpleArrayAdapter.ViewHolder> {
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /** Null outside the list (e.g. -1, no selection). */
    @Override
    public String getItem(int position) {
        return position < 0 || position >= getItemCount() ? null : super.getItem(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public static class ViewHolder extends BaseViewHolder {
        private final TextView mTextView;

        ViewHolder(@NonNull ViewGroup parent) {
            super(new TextView(parent.getContext()));
            mTextView = (TextView) itemView;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            mTextView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTextView.setPadding(padding, padding, padding, padding);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTextView.setSingleLine();
            mTextView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
            super.onBindDatas(adapter, position);
            boolean selected = position == ((SimpleArrayAdapter) adapter).getSelectedPosition();
            mTextView.setText((String) adapter.getItem(position));
            mTextView.setSelected(selected);
            mTextView.setTextColor(selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.rgb(0x33, 0x33, 0x33));
        }
    }
}
