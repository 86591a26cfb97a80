/*
 * Binds TakeVisitRecordFragment's record list and load prompt view into its fields. unbind clears
 * them and throws if called a second time.
 */
package com.nortevio.acontrolforsales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.LoadPromptView;

public class TakeVisitRecordFragment_ViewBinding implements Unbinder {
  private TakeVisitRecordFragment target;

  @UiThread
  public TakeVisitRecordFragment_ViewBinding(TakeVisitRecordFragment target, View source) {
    this.target = target;

    target.mRvPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.rv_purchase_record, "field 'mRvPurchaseRecord'", RecyclerView.class);
    target.mLoadPromptView = Utils.findRequiredViewAsType(source, R.id.load_prompt_view, "field 'mLoadPromptView'", LoadPromptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeVisitRecordFragment target = this.target;
    // Because target is nulled first, any repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPurchaseRecord = null;
    target.mLoadPromptView = null;
  }
}
