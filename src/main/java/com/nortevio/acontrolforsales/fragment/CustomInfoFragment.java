/*
 * Shows one customer's details and lists that customer's feedback entries. The customer id comes
 * from the fragment arguments. The detail is fetched again on every onResume, and this class
 * observes the result itself. onInitDatas first clears every field and hides the phone section.
 * onNext then fills the text views, rebuilds one row per phone number, picks the intent label
 * whose id matches the detail's building label id, and shows or hides the feedback section. Each
 * detail is kept for getCustomDetail and then handed to the optional callback.
 */
package com.nortevio.acontrolforsales.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.adapter.ShowCustomFeedbackAdapter;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.entity.CustomFeedback;
import com.nortevio.acontrolforsales.enums.CustomType;
import com.nortevio.acontrolforsales.helper.ConfigHelper;
import com.nortevio.acontrolforsales.helper.CustomHelper;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.model.CustomDetail;
import com.baidaojuhe.library.baidaolibrary.compat.DateFormatCompat;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

import java.util.List;

import net.box.app.library.util.IClickFilter;

import rx.Observer;
import rx.functions.Action1;

/**
 * Description: 客户信息详情页
 */
public class CustomInfoFragment extends BaseFragment implements Observer<CustomDetail> {

  /**
   * Holds one inflated row per phone number; addCustomPhones empties and refills it on each
   * detail.
   */
  @BindView(R.id.layout_custom_phone)
  LinearLayout mLayoutCustomPhone;
  @BindView(R.id.tv_gender)
  TextView mTvGender;
  @BindView(R.id.tv_level)
  TextView mTvLevel;
  @BindView(R.id.tv_custom_intent)
  TextView mTvCustomIntent;
  @BindView(R.id.tv_custom_effectiveness)
  TextView mTvCustomEffectiveness;
  @BindView(R.id.tv_concern_factor)
  TextView mTvConcernFactor;
  @BindView(R.id.tv_first_visit_time)
  TextView mTvFirstVisitTime;
  @BindView(R.id.tv_counselor)
  TextView mTvCounselor;
  @BindView(R.id.tv_remarks)
  TextView mTvRemarks;
  @BindView(R.id.rv_feedback)
  RecyclerView mRvFeedback;
  /**
   * Container of the feedback list, visible only when the last detail had at least one feedback
   * entry.
   */
  @BindView(R.id.layout_custom_remarks)
  View mLayoutCustomRemarks;

  /**
   * Kept in the arguments by newInstance, so a fragment the system recreates has it too. It picks
   * which customer's detail is requested.
   */
  private int mCustomId;
  /**
   * The last detail received; null until the first onNext, and replaced on every later one.
   */
  private CustomDetail mCustomDetail;
  private ShowCustomFeedbackAdapter mCustomFeedbackAdapter;

  /**
   * Set only through newInstance and not put in the arguments. It is null when null was passed or
   * the fragment was made another way, and then onNext skips it.
   */
  @Nullable
  private Action1<CustomDetail> mAction1;

  /**
   * The id goes into the arguments and the callback into the field, so onInitViews can read the id
   * back with getArguments.
   */
  public static CustomInfoFragment newInstance(int customId, Action1<CustomDetail> action1) {
    CustomInfoFragment fragment = new CustomInfoFragment();
    Bundle arguments = new Bundle();
    arguments.putInt(Constants.Key.KEY_CUSTOM_ID, customId);
    fragment.setArguments(arguments);
    fragment.mAction1 = action1;
    return fragment;
  }

  @Override
  public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    // getArguments is non-null only when the fragment came from newInstance or had arguments set.
    mCustomId = getArguments().getInt(Constants.Key.KEY_CUSTOM_ID);
    mCustomFeedbackAdapter = new ShowCustomFeedbackAdapter();
  }

  @Override
  public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    // Every field starts empty, so nothing shows until a detail arrives. This relies on
    // onInitViews having already created the adapter attached below. The counselor's parent row is
    // hidden whenever ConfigHelper says the counselor is hidden.
    mTvGender.setText(null);
    mTvLevel.setText(null);
    mTvCustomIntent.setText(null);
    mTvConcernFactor.setText(null);
    mTvFirstVisitTime.setText(null);
    mTvRemarks.setText(null);
    mTvCounselor.setText(null);
    mTvCustomEffectiveness.setText(null);
    mLayoutCustomPhone.setVisibility(View.GONE);
    mRvFeedback.setAdapter(mCustomFeedbackAdapter);
    ((View) mTvCounselor.getParent()).setVisibility(ConfigHelper.isHidenCounselor() ? View.GONE : View.VISIBLE);
  }

  @Override
  public BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    return Layout.create(R.layout.fragment_custom_info);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, not once, so coming back to the screen loads the detail again and
    // onNext redraws all fields.
    HttpMethods.getCustomDetail(this, mCustomId, this);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onNext(CustomDetail customDetail) {
    mCustomDetail = customDetail;
    // These values are boxed and may be null; each null below clears its field rather than showing
    // a default.
    Boolean isValid = customDetail.isValid();
    Integer gender = customDetail.getGender();
    CustomType customType = customDetail.getCustomType();

    // Gender 2 shows the women label and any other non-null value shows the man label. For
    // example, 1 gives man, 2 gives women and null gives empty.
    if (gender != null) mTvGender.setText(gender == 2 ? R.string.label_women : R.string.label_man);
    else mTvGender.setText(null);

    mTvConcernFactor.setText(customDetail.getAttention());
    mTvFirstVisitTime.setText(DateFormatCompat.formatYMD(customDetail.getFirstAccessTime()));
    mTvCounselor.setText(customDetail.getStaffName());
    mTvRemarks.setText(customDetail.getRemark());
    mTvLevel.setText(customType == null ? null : customType.name);
    addCustomPhones(customDetail.getPhones());
    addCustomIntent(customDetail, customDetail.getBuildingLabelId());
    // true gives the validity label, false the invalid label, and null clears the text.
    mTvCustomEffectiveness.setText(isValid != null ? getString(isValid ? R.string.label_validity : R.string.label_invalid) : null);
    List<CustomFeedback> customFeedbacks = customDetail.getCustomFeedbacks();
    // A null list and an empty list both hide the section; the adapter then keeps whatever entries
    // it held before.
    if (customFeedbacks != null && !customFeedbacks.isEmpty()) {
      mLayoutCustomRemarks.setVisibility(View.VISIBLE);
      mCustomFeedbackAdapter.set(customFeedbacks);
    } else {
      mLayoutCustomRemarks.setVisibility(View.GONE);
    }

    // The callback runs only after every view is filled, and gets the same object that
    // getCustomDetail now returns.
    if (mAction1 != null) {
      mAction1.call(mCustomDetail);
    }
  }


  public CustomDetail getCustomDetail() {
    return mCustomDetail;
  }

  /**
   * Removing the old rows first stops repeated onResume loads from stacking duplicates. The phones
   * list is read directly, including its isEmpty check at the end.
   */
  private void addCustomPhones(List<String> phones) {
    mLayoutCustomPhone.removeAllViews();
    final LayoutInflater inflater = LayoutInflater.from(getActivity());
    Stream.of(phones).forEach(phone -> {
      // Inflating with attachToRoot false gives the row the container's layout params, and addView
      // attaches it once.
      View view = inflater.inflate(R.layout.layout_custom_info_phone, mLayoutCustomPhone, false);
      mLayoutCustomPhone.addView(view);
      TextView tvPhone = view.findViewById(R.id.tv_phone);
      TextView tvIndex = view.findViewById(R.id.tv_index);
      ImageButton ibCallPhone = view.findViewById(R.id.ib_call_phone);
      tvPhone.setText(phone);
      // The index is the first position of that number plus one. With ["a","b"], "b" shows index
      // 2; a number listed twice shows the first index on both rows.
      tvIndex.setText(getString(R.string.label_phone_, phones.indexOf(phone) + 1));
      ibCallPhone.setOnClickListener(v -> CustomHelper.call(getActivity(), phone));
      // A number containing an asterisk gets no call button; any other number can be dialed
      // through CustomHelper.call.
      ibCallPhone.setVisibility(phone.contains("*") ? View.GONE : View.VISIBLE);
      IClickFilter.filterBackground(ibCallPhone);
    });
    mLayoutCustomPhone.setVisibility(phones.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Sets the intent text to the name of each label whose id equals key, so if several match the
   * last one wins. If none match, the text keeps its earlier value, which is empty after
   * onInitDatas.
   */
  private void addCustomIntent(CustomDetail customDetail, int key) {
    Stream.of(customDetail.getLabelsDbms()).forEach(labelsDbm -> {
      if (key == labelsDbm.getLableId()) {
        mTvCustomIntent.setText(labelsDbm.getLableName());
      }
    });
  }


}
