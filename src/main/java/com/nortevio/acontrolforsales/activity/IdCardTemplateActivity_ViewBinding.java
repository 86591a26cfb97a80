/*
 * Binds IdCardTemplateActivity's image and container fields and routes clicks on btn_kwon to
 * onViewClicked. The button view is kept in a field so unbind can remove its listener. unbind also
 * nulls the two activity fields and throws if called twice.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class IdCardTemplateActivity_ViewBinding implements Unbinder {
  private IdCardTemplateActivity target;

  /**
   * Holds the btn_kwon view only so unbind can detach its listener; the activity has no field for
   * this button.
   */
  private View view2131296410;

  @UiThread
  public IdCardTemplateActivity_ViewBinding(IdCardTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardTemplateActivity_ViewBinding(final IdCardTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_kwon, "method 'onViewClicked'");
    view2131296410 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvContent = null;
    target.mLayoutContainer = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
