/*
 * Links TakeVisitRecordViewHolder's date text and nested record list to views found by id in the
 * row view. unbind clears the holder reference and both fields, and is allowed once.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class TakeVisitRecordViewHolder_ViewBinding implements Unbinder {
  private TakeVisitRecordViewHolder target;

  @UiThread
  public TakeVisitRecordViewHolder_ViewBinding(TakeVisitRecordViewHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The lookup requires rv_purchase_record to be a RecyclerView, since the holder sets an
    // adapter on it.
    target.mRvPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.rv_purchase_record, "field 'mRvPurchaseRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeVisitRecordViewHolder target = this.target;
    // Repeat calls throw because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mRvPurchaseRecord = null;
  }
}
