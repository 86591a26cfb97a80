/*
 * Binds the views of a certification screen into fields of a ViewCertificationActivity and later
 * clears them. The one-argument constructor uses the window's decor view as the search root and
 * hands off to the two-argument one. Each lookup goes through ButterKnife's Utils, which fails on
 * a missing id or a view of another class instead of leaving a null field. unbind may run once
 * after binding, because it nulls the stored target before clearing the fields.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.ItemButton;
import com.nortevio.acontrolforsales.widget.PicturesView;

public class ViewCertificationActivity_ViewBinding implements Unbinder {
  private ViewCertificationActivity target;

  @UiThread
  public ViewCertificationActivity_ViewBinding(ViewCertificationActivity target) {
    // The decor view is the window's root, so the activity's content view must already be set for
    // the ids below to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCertificationActivity_ViewBinding(ViewCertificationActivity target, View source) {
    this.target = target;

    target.mIbRealName = Utils.findRequiredViewAsType(source, R.id.ib_real_name, "field 'mIbRealName'", ItemButton.class);
    target.mIbIdNo = Utils.findRequiredViewAsType(source, R.id.ib_id_no, "field 'mIbIdNo'", ItemButton.class);
    target.mIbIdAddress = Utils.findRequiredViewAsType(source, R.id.ib_id_address, "field 'mIbIdAddress'", ItemButton.class);
    target.mPvPositive = Utils.findRequiredViewAsType(source, R.id.pv_positive, "field 'mPvPositive'", PicturesView.class);
    target.mPvOpposite = Utils.findRequiredViewAsType(source, R.id.pv_opposite, "field 'mPvOpposite'", PicturesView.class);
    target.mPvHandle = Utils.findRequiredViewAsType(source, R.id.pv_handle, "field 'mPvHandle'", PicturesView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCertificationActivity target = this.target;
    // A second call finds target already null and throws, so each binding pairs with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view from this
    // layout; a new bound view needs both a lookup and a clearing line.
    target.mIbRealName = null;
    target.mIbIdNo = null;
    target.mIbIdAddress = null;
    target.mPvPositive = null;
    target.mPvOpposite = null;
    target.mPvHandle = null;
    target.mBtnConfirm = null;
  }
}
