/*
 * Finds the four views of a feedback row inside source, stores them in the holder's fields, and
 * clears them once on unbind. The divider is looked up as a plain View with no type check. The
 * other three views are checked as TextView or ImageView and fail on a mismatch.
 */
package com.nortevio.acontrolforsales.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class CustomFeedbackAdapter$CustomFeedbackViewHolder_ViewBinding implements Unbinder {
  private CustomFeedbackAdapter.CustomFeedbackViewHolder target;

  @UiThread
  public CustomFeedbackAdapter$CustomFeedbackViewHolder_ViewBinding(CustomFeedbackAdapter.CustomFeedbackViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'mIvDislike'", ImageView.class);
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFeedbackAdapter.CustomFeedbackViewHolder target = this.target;
    // Throws on a second call because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvLike = null;
    target.mIvDislike = null;
    target.mDividerBottom = null;
  }
}
