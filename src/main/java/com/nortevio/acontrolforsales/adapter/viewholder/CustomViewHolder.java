/*
 * Binds one customer row. onBindDatas reads a Custom from the adapter and fills the @BindView
 * fields, which CustomViewHolder_ViewBinding must have set before any bind runs. It also decides
 * which status icons and buttons show, and hands taps on the two buttons to CustomHelper.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.entity.Custom;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.baidaojuhe.library.baidaolibrary.adapter.viewholder.BaseViewHolder;
import com.baidaojuhe.library.baidaolibrary.compat.DateFormatCompat;
import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.baidaojuhe.library.baidaolibrary.util.AvatarUtils;

import net.box.app.library.IAppCompatActivity;
import net.box.app.library.adapter.IArrayAdapter;
import net.box.app.library.util.IClickFilter;

public class CustomViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.iv_notify) ImageView mIvNotify;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.iv_invalid) ImageView mIvInvalid;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.ib_call_phone) ImageButton mIbCallPhone;
    @BindView(R.id.tv_first_time) TextView mTvFirstTime;
    @BindView(R.id.tv_lately_time) TextView mTvLatelyTime;
    @BindView(R.id.ib_add_visit_record) ImageButton mIbAddVisitRecord;

    public CustomViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_custom, parent);
    }

    @Override
    public void onBindDatas(@NonNull IArrayAdapter adapter, int position) {
        super.onBindDatas(adapter, position);
        // The adapter must hold a Custom at this position, or the cast throws ClassCastException.
        final Custom item = (Custom) adapter.getItem(position);
        final String phone = item.getPhone1();
        // Kept as a nullable Integer, so each check below tests null first; short-circuiting stops
        // valid == 0 from unboxing a null.
        Integer valid = item.getValid();
        // One listener serves both buttons and picks the action by view id. It captures this row's
        // item and phone, so a tap acts on the data of the last bind. The host context must
        // implement IContext for the visit-record button and IAppCompatActivity for the call
        // button, or the cast fails on click.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.ib_add_visit_record:
                    CustomHelper.addVisitRecord((IContext) getContext(), item.getId());
                    break;
                case R.id.ib_call_phone:
                    CustomHelper.callPhone((IAppCompatActivity) getContext(), phone);
                    break;
            }
        };
        mIbCallPhone.setOnClickListener(onClickListener);
        mIbAddVisitRecord.setOnClickListener(onClickListener);
        AvatarUtils.setCircleAvatar(item.getPhoto(), mIvAvatar);
        mTvName.setText(item.getCustomerName());
        mTvPhone.setText(phone);
        mTvFirstTime.setText(DateFormatCompat.formatYMD(item.getFirstAccessTime()));
        mTvLatelyTime.setText(DateFormatCompat.formatYMD(item.getLastAccessTime()));
        // The call button shows only for a non-empty phone without a '*' character. A null or
        // empty phone, or any number containing an asterisk, hides it.
        mIbCallPhone.setVisibility(TextUtils.isEmpty(phone) || phone.contains("*") ? View.GONE : View.VISIBLE);
        // The notify marker shows while isLook() is false and hides once it is true.
        mIvNotify.setVisibility(item.isLook() ? View.GONE : View.VISIBLE);
        mIvInvalid.setVisibility(valid == null || valid == 0 ? View.GONE : View.VISIBLE);
        // A valid value of null or 0 hides the icon. 1 shows icon_valid, and any other non-zero
        // value, such as 2, shows icon_unvalid.
        if (valid == null || valid == 0) {
            mIvInvalid.setVisibility(View.GONE);
        } else {
            mIvInvalid.setImageResource(valid == 1 ? R.mipmap.icon_valid : R.mipmap.icon_unvalid);
        }
        IClickFilter.filterBackground(mIbCallPhone);
        IClickFilter.filterBackground(mIbAddVisitRecord);
    }
}
