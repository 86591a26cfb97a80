/*
 * Binds the FaceMatchExplainActivity confirm button to its field and sends debounced clicks on it
 * to onViewClicked. When no source view is given, the constructor searches the window's decor
 * view. The button is kept in a field so unbind can remove its listener.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class FaceMatchExplainActivity_ViewBinding implements Unbinder {
  private FaceMatchExplainActivity target;

  private View view2131296409;

  @UiThread
  public FaceMatchExplainActivity_ViewBinding(FaceMatchExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceMatchExplainActivity_ViewBinding(final FaceMatchExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296409 = view;
    // Debouncing drops clicks that arrive close together, so a quick double tap does not call
    // setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceMatchExplainActivity target = this.target;
    // unbind may run once; afterwards target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
