/*
 * Binds CustomInfoFragment's views from its layout into the fragment's fields; none of them get
 * listeners. unbind clears the same fields and may run only once.
 */
package com.nortevio.acontrolforsales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class CustomInfoFragment_ViewBinding implements Unbinder {
  private CustomInfoFragment target;

  /**
   * Each lookup casts to the field's type and throws if the id is missing or the view has another
   * type.
   */
  @UiThread
  public CustomInfoFragment_ViewBinding(CustomInfoFragment target, View source) {
    this.target = target;

    target.mLayoutCustomPhone = Utils.findRequiredViewAsType(source, R.id.layout_custom_phone, "field 'mLayoutCustomPhone'", LinearLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCustomIntent = Utils.findRequiredViewAsType(source, R.id.tv_custom_intent, "field 'mTvCustomIntent'", TextView.class);
    target.mTvCustomEffectiveness = Utils.findRequiredViewAsType(source, R.id.tv_custom_effectiveness, "field 'mTvCustomEffectiveness'", TextView.class);
    target.mTvConcernFactor = Utils.findRequiredViewAsType(source, R.id.tv_concern_factor, "field 'mTvConcernFactor'", TextView.class);
    target.mTvFirstVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_first_visit_time, "field 'mTvFirstVisitTime'", TextView.class);
    target.mTvCounselor = Utils.findRequiredViewAsType(source, R.id.tv_counselor, "field 'mTvCounselor'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mRvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRvFeedback'", RecyclerView.class);
    // mLayoutCustomRemarks is declared as a plain View, so it needs no cast.
    target.mLayoutCustomRemarks = Utils.findRequiredView(source, R.id.layout_custom_remarks, "field 'mLayoutCustomRemarks'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomInfoFragment target = this.target;
    // target is nulled before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCustomPhone = null;
    target.mTvGender = null;
    target.mTvLevel = null;
    target.mTvCustomIntent = null;
    target.mTvCustomEffectiveness = null;
    target.mTvConcernFactor = null;
    target.mTvFirstVisitTime = null;
    target.mTvCounselor = null;
    target.mTvRemarks = null;
    target.mRvFeedback = null;
    target.mLayoutCustomRemarks = null;
  }
}
