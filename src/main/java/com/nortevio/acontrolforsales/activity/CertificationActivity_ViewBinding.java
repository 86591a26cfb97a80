/*
 * Finds the eight views of CertificationActivity by resource id and stores them in the activity's
 * fields, then clears them again in unbind. Every lookup is required, so the activity's layout
 * must already be in place when this object is built. unbind works once: it drops its own target
 * and throws on a second call.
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

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null after it; unbind uses null as its sign that
   * the bindings are already cleared.
   */
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches from the window's decor view, so the content layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if no view has this id or the view is not the given class; the
    // quoted text names the field in that error.
    target.mIbRecordFace = Utils.findRequiredViewAsType(source, R.id.ib_record_face, "field 'mIbRecordFace'", ItemButton.class);
    target.mPvPositive = Utils.findRequiredViewAsType(source, R.id.pv_positive, "field 'mPvPositive'", PicturesView.class);
    target.mIbRealName = Utils.findRequiredViewAsType(source, R.id.ib_real_name, "field 'mIbRealName'", ItemButton.class);
    target.mIbIdNo = Utils.findRequiredViewAsType(source, R.id.ib_id_no, "field 'mIbIdNo'", ItemButton.class);
    target.mIbIdAddress = Utils.findRequiredViewAsType(source, R.id.ib_id_address, "field 'mIbIdAddress'", ItemButton.class);
    target.mPvOpposite = Utils.findRequiredViewAsType(source, R.id.pv_opposite, "field 'mPvOpposite'", PicturesView.class);
    target.mPvHandle = Utils.findRequiredViewAsType(source, R.id.pv_handle, "field 'mPvHandle'", PicturesView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind finds target null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field reads null, so any code still using these views must not run
    // after unbind.
    target.mIbRecordFace = null;
    target.mPvPositive = null;
    target.mIbRealName = null;
    target.mIbIdNo = null;
    target.mIbIdAddress = null;
    target.mPvOpposite = null;
    target.mPvHandle = null;
    target.mBtnConfirm = null;
  }
}
