/*
 * Binds AccountFragment's ten view fields to views found by id under the given root, and clears
 * them again on unbind. Each findRequiredViewAsType lookup uses the field description in the error
 * it raises when a view is missing or of another type. unbind nulls the target first, so a second
 * call throws IllegalStateException. Afterwards the fragment's view fields are null, which is why
 * its refresh callbacks check mRefresh before use.
 */
package com.nortevio.acontrolforsales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout; a missing one fails here at bind time instead of
    // later when the field is used.
    target.myinfoIvAvatar = Utils.findRequiredViewAsType(source, R.id.myinfo_iv_avatar, "field 'myinfoIvAvatar'", ImageView.class);
    target.myinfoLayoutAvatar = Utils.findRequiredViewAsType(source, R.id.myinfo_layout_avatar, "field 'myinfoLayoutAvatar'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.changePwdLay = Utils.findRequiredViewAsType(source, R.id.change_pwd_lay, "field 'changePwdLay'", RelativeLayout.class);
    target.tvStatusAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_status_authentication, "field 'tvStatusAuthentication'", TextView.class);
    target.authencationLay = Utils.findRequiredViewAsType(source, R.id.authencation_lay, "field 'authencationLay'", RelativeLayout.class);
    target.tvRefusalReason = Utils.findRequiredViewAsType(source, R.id.tv_refusal_reason, "field 'tvRefusalReason'", TextView.class);
    target.myinfoLayoutMyqrcode1 = Utils.findRequiredViewAsType(source, R.id.myinfo_layout_myqrcode1, "field 'myinfoLayoutMyqrcode1'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the view fields can still be reset after
    // the guard.
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myinfoIvAvatar = null;
    target.myinfoLayoutAvatar = null;
    target.username = null;
    target.changePwdLay = null;
    target.tvStatusAuthentication = null;
    target.authencationLay = null;
    target.tvRefusalReason = null;
    target.myinfoLayoutMyqrcode1 = null;
    target.swipeTarget = null;
    target.mRefresh = null;
  }
}
