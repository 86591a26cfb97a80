/*
 * Binds the nine views of ChangePhoneActivity by resource id into its fields and nulls them again
 * on unbind. The activity's content view has to be set before construction, because each lookup is
 * required. Once unbind has run, the binder holds no target, and calling unbind again throws.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards means the fields were already cleared.
   */
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The decor view is the search root, so any view in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another class; the quoted text names the field in
    // that error.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.ivLeftSelf = Utils.findRequiredViewAsType(source, R.id.iv_left_self, "field 'ivLeftSelf'", ImageView.class);
    target.ivRightSelf = Utils.findRequiredViewAsType(source, R.id.iv_right_self, "field 'ivRightSelf'", ImageView.class);
    target.rightimagL = Utils.findRequiredViewAsType(source, R.id.rightimagL, "field 'rightimagL'", LinearLayout.class);
    target.rlTitleSelf = Utils.findRequiredViewAsType(source, R.id.rl_title_self, "field 'rlTitleSelf'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.btnCertain = Utils.findRequiredViewAsType(source, R.id.btn_certain, "field 'btnCertain'", TextView.class);
    target.gongjijin = Utils.findRequiredViewAsType(source, R.id.gongjijin, "field 'gongjijin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is null from here on, so listeners that still touch these views must not
    // fire after unbind.
    target.tvTitleMain = null;
    target.ivLeftSelf = null;
    target.ivRightSelf = null;
    target.rightimagL = null;
    target.rlTitleSelf = null;
    target.username = null;
    target.deleteImg = null;
    target.btnCertain = null;
    target.gongjijin = null;
  }
}
