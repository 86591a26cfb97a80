/*
 * Binds FollowUpRecordFragment's record list and load prompt view into its fields. unbind clears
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

public class FollowUpRecordFragment_ViewBinding implements Unbinder {
  private FollowUpRecordFragment target;

  @UiThread
  public FollowUpRecordFragment_ViewBinding(FollowUpRecordFragment target, View source) {
    this.target = target;

    target.mRvPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.rv_purchase_record, "field 'mRvPurchaseRecord'", RecyclerView.class);
    target.mLoadPromptView = Utils.findRequiredViewAsType(source, R.id.load_prompt_view, "field 'mLoadPromptView'", LoadPromptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpRecordFragment target = this.target;
    // Nulling target first is what makes a repeated unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPurchaseRecord = null;
    target.mLoadPromptView = null;
  }
}
