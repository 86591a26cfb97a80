/*
 * Keeps a list of up to Constants.Size.SIZE_CUSTOM_PHONE phone rows and draws one input row per
 * entry into a ViewGroup. Blank rows are stored as the shared NULL_MOBILE sentinel, which
 * getPhones strips out. Adding or removing a row through the buttons rebuilds the whole container,
 * because each row's listeners capture their list index. Typing writes straight into mPhones at
 * that index, and a number already in the list is rejected with a prompt.
 */
package com.nortevio.acontrolforsales.present;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.base.BaseActivity;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.entity.Phone;
import com.nortevio.acontrolforsales.listener.TextWatcherListener;
import com.baidaojuhe.library.baidaolibrary.presenter.BasePresenter;
import com.baidaojuhe.library.baidaolibrary.util.BDUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.box.app.library.util.IClickFilter;

public class CustomPhonePresenter extends BasePresenter<BaseActivity> {

    /**
     * Placeholder entry for a blank row; the same instance may appear several times, and rows are
     * tested against it with equals.
     */
    private static final Phone NULL_MOBILE = new Phone("NULL_MOBILE");

    private List<Phone> mPhones = new ArrayList<>(Constants.Size.SIZE_CUSTOM_PHONE);

    public CustomPhonePresenter(@NonNull BaseActivity activity) {
        super(activity);

        // Seeds one blank row so the first render shows a single empty field.
        plusPhone();
    }

    public void refreshPhones(ViewGroup container) {
        refreshCustomPhoneToContainer(container);
    }

    /**
     * Replaces the list without re-rendering and without applying the size cap. Null or empty
     * input leaves zero rows, so nothing is drawn until a row is added.
     */
    public void setPhones(List<Phone> phones) {
        mPhones.clear();
        if (phones == null) {
            return;
        }
        mPhones.addAll(phones);
    }

    public void plusPhone(ViewGroup container) {
        plusPhone();

        refreshPhones(container);
    }

    public void setPhones(List<Phone> phones, ViewGroup container) {
        setPhones(phones);

        refreshCustomPhoneToContainer(container);
    }

    /**
     * Works on a copy, drops every blank sentinel and returns a read-only list, so callers cannot
     * alter mPhones; for example, [A, NULL_MOBILE] yields [A].
     */
    public List<Phone> getPhones() {
        return Collections.unmodifiableList(Stream.of(new ArrayList<>(mPhones))
                .filter(phone -> !NULL_MOBILE.equals(phone))
                .collect(Collectors.toList()));
    }

    private void plusPhone() {
        if (mPhones.size() >= Constants.Size.SIZE_CUSTOM_PHONE) {
            return;
        }

        mPhones.add(NULL_MOBILE);
    }

    private void reducePhone(ViewGroup container, int position) {
        // Keeps at least one row, matching the reduce button being hidden when only one row
        // exists.
        if (mPhones.size() <= 1) {
            return;
        }

        mPhones.remove(position);

        refreshCustomPhoneToContainer(container);
    }

    /**
     * Clears and rebuilds every row so that each view's captured position matches its new index
     * after an insert or a removal.
     */
    private void refreshCustomPhoneToContainer(ViewGroup container) {
        container.removeAllViews();

        for (int index = 0; index < mPhones.size(); index++) {
            container.addView(createPhoneView(container, index));
        }
    }

    private View createPhoneView(ViewGroup container, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_custom_phone, container, false);

        TextView tvName = view.findViewById(R.id.tv_name);
        EditText etPhone = view.findViewById(R.id.et_phone);
        ImageButton ibPlus = view.findViewById(R.id.ib_plus);
        ImageButton ibReduce = view.findViewById(R.id.ib_reduce);

        IClickFilter.filterBackground(ibPlus);
        IClickFilter.filterBackground(ibReduce);

        Phone phone = mPhones.get(position);
        String phoneNo = phone.getPhone();
        boolean isValid = phone.isValid();

        // Rows are numbered from 1, so position 0 is labelled with 1.
        tvName.setText(getActivity().getString(R.string.label__phone___, (position + 1)));
        etPhone.setText(NULL_MOBILE.equals(phone) ? null : phoneNo);
        // A phone whose isValid is true is shown read-only, and the watcher below never overwrites
        // its list entry.
        etPhone.setEnabled(!isValid);
        etPhone.setFilters(BDUtils.getPhoneFilters());

        ibPlus.setOnClickListener(v -> plusPhone(container));
        ibReduce.setOnClickListener(v -> reducePhone(container, position));

        refreshPlusReduceButtonStatus(ibPlus, ibReduce, position, isValid);

        etPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();

                Phone newPhone;
                if (TextUtils.isEmpty(phoneNo)) {
                    newPhone = NULL_MOBILE;
                } else {
                    newPhone = new Phone(phoneNo);
                }

                // Clearing the field here re-enters this watcher with empty text, which stores
                // NULL_MOBILE at this position. For example, typing into row 2 a number that row 1
                // already holds empties row 2 and shows the prompt.
                if (!NULL_MOBILE.equals(newPhone) && mPhones.contains(newPhone)) {
                    newPhone = NULL_MOBILE;
                    etPhone.getText().clear();

                    getActivity().showText(R.string.prompt_phone_exists);
                }

                if (isValid) {
                    return;
                }
                mPhones.set(position, newPhone);
            }
        });

        return view;
    }

    /**
     * Sets plus/reduce visibility by row count. With 1 row only plus shows; with 2 rows the first
     * row shows reduce and the second shows both; with 3 rows every row shows only reduce. Reduce
     * is disabled on valid phones, and any other count leaves the layout defaults.
     */
    private void refreshPlusReduceButtonStatus(View plusView, View reduceView, int position, boolean isValid) {
        switch (mPhones.size()) {
            case 1:
                plusView.setVisibility(View.VISIBLE);
                reduceView.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                if (position == 0) {
                    plusView.setVisibility(View.GONE);
                    reduceView.setVisibility(View.VISIBLE);
                    reduceView.setEnabled(!isValid);
                } else {

                    if (mPhones.size() == 2) {
                        plusView.setVisibility(View.VISIBLE);
                        reduceView.setVisibility(View.VISIBLE);
                        reduceView.setEnabled(!isValid);
                    } else {
                        plusView.setVisibility(View.GONE);
                        reduceView.setVisibility(View.VISIBLE);
                        reduceView.setEnabled(!isValid);
                    }
                }
                break;
        }
    }


}
