/*
 * Lists one customer's follow-up records. The customer id is read from the arguments, and the list
 * is requested on every onRefreshUI call with this fragment as the observer. Each onNext converts
 * the records and replaces the adapter contents. Completion and errors are shown on the load
 * prompt view.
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
 * FollowUpRecord
 */
public class FollowUpRecordFragment extends BaseFragment implements Observer<List<TakeVisitRecord>> {

  @BindView(R.id.rv_purchase_record)
  RecyclerView mRvPurchaseRecord;
  @BindView(R.id.load_prompt_view)
  LoadPromptView mLoadPromptView;

  private TakeVisitRecordAdapter mVisitRecordAdapter;

  /**
   * Read back from the arguments in onInitViews; it chooses whose follow-up records are requested.
   */
  private int mCustomId;

  /**
   * The id is stored in the arguments, since onInitViews reads it back from there.
   */
  public static FollowUpRecordFragment newInstance(int customId) {
    FollowUpRecordFragment fragment = new FollowUpRecordFragment();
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
    // The adapter comes from onInitViews and must exist before this call.
    mRvPurchaseRecord.setAdapter(mVisitRecordAdapter);
  }

  @Override
  public BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
    return Layout.create(R.layout.fragment_take_visit_record);
  }

  @Override
  public void onRefreshUI() {
    super.onRefreshUI();
    // The request is sent again on each call, so every UI refresh reloads the list from the
    // server.
    HttpMethods.getFollowUpRecords(this, mCustomId, this);
  }

  @Override
  public void onCompleted() {
    // The prompt shows success only once the stream completes, after onNext has filled the list.
    mLoadPromptView.setSuccess();
  }

  @Override
  public void onError(Throwable e) {
    mLoadPromptView.setError(e, true);
  }

  @Override
  public void onNext(List<TakeVisitRecord> takeVisitRecords) {
    // set replaces the adapter contents with the converted list instead of appending to it.
    mVisitRecordAdapter.set(TakeVisitRecordCompat.convert(takeVisitRecords));
  }
}
