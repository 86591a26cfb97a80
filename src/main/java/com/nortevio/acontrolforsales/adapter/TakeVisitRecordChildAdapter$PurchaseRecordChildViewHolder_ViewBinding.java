/*
 * Finds the six views of a visit record row in source and stores them in the holder's fields;
 * unbind later nulls them. Each lookup goes through Utils.findRequiredViewAsType, so a missing id
 * or a view of another class makes binding fail instead of leaving a null field. The holder must
 * not read these fields after unbind.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.PicturesView;

public class TakeVisitRecordChildAdapter$PurchaseRecordChildViewHolder_ViewBinding implements Unbinder {
  private TakeVisitRecordChildAdapter.PurchaseRecordChildViewHolder target;

  @UiThread
  public TakeVisitRecordChildAdapter$PurchaseRecordChildViewHolder_ViewBinding(
      TakeVisitRecordChildAdapter.PurchaseRecordChildViewHolder target, View source) {
    // target is kept so unbind can reach the same holder, and its being null marks the binding as
    // already cleared.
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mPvImage = Utils.findRequiredViewAsType(source, R.id.pv_image, "field 'mPvImage'", PicturesView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mBtnRemarks = Utils.findRequiredViewAsType(source, R.id.btn_remarks, "field 'mBtnRemarks'", AppCompatButton.class);
    target.mLayoutRemarks = Utils.findRequiredViewAsType(source, R.id.layout_remarks, "field 'mLayoutRemarks'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeVisitRecordChildAdapter.PurchaseRecordChildViewHolder target = this.target;
    // A second unbind throws rather than doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; adding a bound view means adding both a
    // lookup and a clearing line.
    target.mTvTime = null;
    target.mTvContent = null;
    target.mPvImage = null;
    target.mTvRemarks = null;
    target.mBtnRemarks = null;
    target.mLayoutRemarks = null;
  }
}
