/*
 * Shows a list of strings in a full-width popup and records which one the user picks, and also
 * exposes the adapter's items as a Collection<String>. Taps on a row come from the adapter into
 * onItemClick, which goes through select to store the position in both this window and the
 * adapter, notifies the optional listener, and then dismisses the popup. The Collection methods
 * that change items copy the adapter's current items into a new ArrayList, apply the change there,
 * and pass the whole list back through set.
 */
package com.nortevio.acontrolforsales.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.acontrolforsales.R;
import com.baidaojuhe.library.baidaolibrary.adapter.SimpleArrayAdapter;
import com.baidaojuhe.library.baidaolibrary.widget.HasBackgroundPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.box.app.library.adapter.IArrayAdapter;
import net.box.app.library.helper.IAppHelper;

public class ListPopupWindow extends HasBackgroundPopupWindow
        implements com.baidaojuhe.library.baidaolibrary.impl.OnItemClickListener, Collection<String> {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    private SimpleArrayAdapter mArrayAdapter;
    /**
     * RecyclerView.NO_POSITION (-1) means nothing is selected, and isSelectedItem tests against
     * exactly this value.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    private OnItemClickListener mItemClickListener;

    @SuppressLint("InflateParams")
    public ListPopupWindow(Context context) {
        super(context);
        View rootView = IAppHelper.inflate(R.layout.widget_popup_window_list, null);
        setContentView(rootView);
        // Binding has to come after setContentView, because it looks views up inside
        // getContentView(); otherwise mRvContent would still be null when the adapter is attached
        // below.
        ButterKnife.bind(this, getContentView());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so the popup gets a non-null but invisible background
        // alongside the outside-touch setting above.
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The adapter is created once here, and registering this window as its click listener
        // routes every row tap to onItemClick.
        mRvContent.setAdapter(mArrayAdapter = new SimpleArrayAdapter());
        mArrayAdapter.setOnItemClickListener(this);
    }

    public String[] getStringArray(@ArrayRes int arrayRes) {
        return IAppHelper.getStringArray(arrayRes);
    }

    public void set(Collection<String> strings) {
        mArrayAdapter.set(strings);
    }

    public void set(String... strings) {
        mArrayAdapter.set(strings);
    }

    public void set(@ArrayRes int arrayRes) {
        set(getStringArray(arrayRes));
    }

    @Nullable
    public String getItem(int position) {
        return mArrayAdapter.getItem(position);
    }

    /**
     * Reads the item at the stored position, so before any selection it asks getItem for
     * NO_POSITION.
     */
    public String getSelectedItem() {
        return getItem(mSelectedPosition);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public boolean isSelectedItem() {
        return mSelectedPosition != RecyclerView.NO_POSITION;
    }

    /**
     * Keeps this window's position and the adapter's highlighted position in step, without calling
     * the listener; select is the variant that notifies.
     */
    public void setSelectedItem(int position) {
        mSelectedPosition = position;
        mArrayAdapter.setSelectedPosition(position);
    }

    /**
     * For example, select(2) stores 2 and reports getItem(2) with position 2, while select(-1)
     * only clears the selection and reports nothing.
     */
    public void select(int position) {
        setSelectedItem(position);
        if (mItemClickListener != null && isSelectedItem()) {
            mItemClickListener.onItemClick(this, getSelectedItem(), position);
        }
    }

    @Override
    public void onItemClick(IArrayAdapter<?, ?> adapter, View view, int position, long id) {
        // Selecting before dismissing lets the listener run while the popup is still showing.
        select(position);
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * The count comes from getItemCount, whereas the other read-only methods ask getItems.
     */
    @Override
    public int size() {
        return mArrayAdapter.getItemCount();
    }

    @Override
    public boolean isEmpty() {
        return mArrayAdapter.getItems().isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return mArrayAdapter.getItems().contains(o);
    }

    @NonNull
    @Override
    public Iterator<String> iterator() {
        return mArrayAdapter.getItems().iterator();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return mArrayAdapter.getItems().toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] a) {
        return mArrayAdapter.getItems().toArray(a);
    }

    @Override
    public boolean add(String s) {
        // The adapter's list is copied so it is never changed in place, and set is called even
        // when add returns false, which hands the adapter a fresh list anyway.
        List<String> strings = new ArrayList<>(mArrayAdapter.getItems());
        boolean flag = strings.add(s);
        set(strings);
        return flag;
    }

    @Override
    public boolean remove(Object o) {
        List<String> strings = new ArrayList<>(mArrayAdapter.getItems());
        boolean flag = strings.remove(o);
        set(strings);
        return flag;
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return mArrayAdapter.getItems().containsAll(c);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends String> c) {
        List<String> strings = new ArrayList<>(mArrayAdapter.getItems());
        boolean flag = strings.addAll(c);
        set(strings);
        return flag;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        List<String> strings = new ArrayList<>(mArrayAdapter.getItems());
        boolean flag = strings.removeAll(c);
        set(strings);
        return flag;
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        List<String> strings = new ArrayList<>(mArrayAdapter.getItems());
        boolean flag = strings.retainAll(c);
        set(strings);
        return flag;
    }

    @Override
    public void clear() {
        // Unlike the other mutators, clear goes straight to the adapter without building a copy.
        mArrayAdapter.clear();
    }

    /**
     * Receives the popup itself, the chosen string and its position, for callers that share one
     * listener across several popups.
     */
    public interface OnItemClickListener {
        void onItemClick(ListPopupWindow popupWindow, String item, int position);
    }
}
