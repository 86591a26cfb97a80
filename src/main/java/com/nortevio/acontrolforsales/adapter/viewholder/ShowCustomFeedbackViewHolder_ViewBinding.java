/*
 * Links ShowCustomFeedbackViewHolder's name, like and dislike fields to views found by id in the
 * row view. unbind drops the holder reference and nulls those three fields, and may be called only
 * once.
 */
package com.nortevio.acontrolforsales.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class ShowCustomFeedbackViewHolder_ViewBinding implements Unbinder {
  private ShowCustomFeedbackViewHolder target;

  @UiThread
  public ShowCustomFeedbackViewHolder_ViewBinding(ShowCustomFeedbackViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails fast if the layout lacks the id or the view is not of the requested class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'mIvDislike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCustomFeedbackViewHolder target = this.target;
    // target becomes null after the first unbind, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvLike = null;
    target.mIvDislike = null;
  }
}
