/*
 * Lists the take-visit records of one customer. The customer id comes from the arguments, and
 * onRefreshUI requests the list each time it runs, with this fragment as the observer. onNext
 * converts the records and replaces the adapter contents, and completion or error updates the load
 * prompt view. It uses the same layout and adapter as FollowUpRecordFragment and differs only in
 * the request it sends.
 */
package com.nortevio.acontrolforsales.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.adapter.TakeVisitRecordAdapter;
import com.nortevio.acontrolforsales.base.Layout;
import com.nortevio.acontrolforsales.common.Constants;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.compat.TakeVisitRecordCompat;
import com.nortevio.acontrolforsales.httprequest.HttpMethods;
import com.nortevio.acontrolforsales.widget.LoadPromptView;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

import java.util.List;

import rx.Observer;

/**
 * Description: 带看记录
 */
public class TakeVisitRecordFragment extends BaseFragment implements Observer<List<TakeVisitRecord>> {

  @BindView(R.id.rv_purchase_record)
  RecyclerView mRvPurchaseRecord;
  @BindView(R.id.load_prompt_view)
  LoadPromptView mLoadPromptView;

  private TakeVisitRecordAdapter mVisitRecordAdapter;

  /**
   * Taken from the arguments in onInitViews; it chooses whose take-visit records are requested.
   */
  private int mCustomId;

  /**
   * The id goes into the arguments because onInitViews reads it back only from there.
   */
  public static TakeVisitRecordFragment newInstance(int customId) {
    TakeVisitRecordFragment fragment = new TakeVisitRecordFragment();
    Bundle arguments = new Bundle();
    arguments.putInt(Constants.Key.KEY_CUSTOM_ID, customId);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    mCustomId = getArguments().getInt(Constants.Key.KEY_CUSTOM_ID);
    mVisitRecordAdapter = new TakeVisitRecordAdapter();
  }

  @Override
  public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
  }

  @Override
  public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    // Relies on onInitViews having created the adapter.
    mRvPurchaseRecord.setAdapter(mVisitRecordAdapter);
  }

  @Override
  public BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    return Layout.create(R.layout.fragment_take_visit_record);
  }

  @Override
  public void onRefreshUI() {
    super.onRefreshUI();
    // The list is fetched again on each UI refresh, not once per fragment.
    HttpMethods.getTakeVisitRecords(this, mCustomId, this);
  }

  @Override
  public void onCompleted() {
    // Success is shown once the stream completes, after the list has been filled.
    mLoadPromptView.setSuccess();
  }

  @Override
  public void onError(Throwable e) {
    mLoadPromptView.setError(e, true);
  }

  @Override
  public void onNext(List<TakeVisitRecord> takeVisitRecords) {
    // Each result replaces the whole list after conversion; it does not add to the old rows.
    mVisitRecordAdapter.set(TakeVisitRecordCompat.convert(takeVisitRecords));
  }
}
