/*
 * Links CustomViewHolder's nine @BindView fields to views in a row view, and clears them again.
 * The constructor looks up each view by id and type, storing it on the holder. unbind drops the
 * holder reference and nulls every field, and may run only once per instance.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class CustomViewHolder_ViewBinding implements Unbinder {
  private CustomViewHolder target;

  @UiThread
  public CustomViewHolder_ViewBinding(CustomViewHolder target, View source) {
    this.target = target;

    // Lookups throw if an id is missing from the layout or the view has another type, so layout
    // and field types must match.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvInvalid = Utils.findRequiredViewAsType(source, R.id.iv_invalid, "field 'mIvInvalid'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIbCallPhone = Utils.findRequiredViewAsType(source, R.id.ib_call_phone, "field 'mIbCallPhone'", ImageButton.class);
    target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
    target.mTvLatelyTime = Utils.findRequiredViewAsType(source, R.id.tv_lately_time, "field 'mTvLatelyTime'", TextView.class);
    target.mIbAddVisitRecord = Utils.findRequiredViewAsType(source, R.id.ib_add_visit_record, "field 'mIbAddVisitRecord'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvNotify = null;
    target.mTvName = null;
    target.mIvInvalid = null;
    target.mTvPhone = null;
    target.mIbCallPhone = null;
    target.mTvFirstTime = null;
    target.mTvLatelyTime = null;
    target.mIbAddVisitRecord = null;
  }
}
