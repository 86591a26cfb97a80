/*
 * Binds each annotated field of ModifyPasswordActivity to the view with the matching id and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set; the two-argument form searches any given root. A field's entry is
 * written only here and nulled only in unbind, and unbind may run just once.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings as already cleared.
   */
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name identifies which binding failed in the error.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.ivLeftSelf = Utils.findRequiredViewAsType(source, R.id.iv_left_self, "field 'ivLeftSelf'", ImageView.class);
    target.ivRightSelf = Utils.findRequiredViewAsType(source, R.id.iv_right_self, "field 'ivRightSelf'", ImageView.class);
    target.rightimagL = Utils.findRequiredViewAsType(source, R.id.rightimagL, "field 'rightimagL'", LinearLayout.class);
    target.rlTitleSelf = Utils.findRequiredViewAsType(source, R.id.rl_title_self, "field 'rlTitleSelf'", RelativeLayout.class);
    target.etCheckNumber = Utils.findRequiredViewAsType(source, R.id.et_check_number, "field 'etCheckNumber'", EditText.class);
    target.getCheckNumber = Utils.findRequiredViewAsType(source, R.id.get_check_number, "field 'getCheckNumber'", TextView.class);
    target.countdownNum = Utils.findRequiredViewAsType(source, R.id.countdown_num, "field 'countdownNum'", TextView.class);
    // Although named like a linear layout, this view is looked up and cast as a RelativeLayout,
    // matching the field's declared type.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", RelativeLayout.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    target.nianxianchoose = Utils.findRequiredViewAsType(source, R.id.nianxianchoose, "field 'nianxianchoose'", LinearLayout.class);
    target.etInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_again, "field 'etInputPwdAgain'", EditText.class);
    target.lilvchoose = Utils.findRequiredViewAsType(source, R.id.lilvchoose, "field 'lilvchoose'", LinearLayout.class);
    target.btnCertain = Utils.findRequiredViewAsType(source, R.id.btn_certain, "field 'btnCertain'", TextView.class);
    target.gongjijin = Utils.findRequiredViewAsType(source, R.id.gongjijin, "field 'gongjijin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binder stops holding the activity even while the
    // fields are being cleared.
    this.target = null;

    // Nulling every view field releases the activity's references to its views; any field used
    // after this point is null.
    target.tvTitleMain = null;
    target.ivLeftSelf = null;
    target.ivRightSelf = null;
    target.rightimagL = null;
    target.rlTitleSelf = null;
    target.etCheckNumber = null;
    target.getCheckNumber = null;
    target.countdownNum = null;
    target.mLinearLayout = null;
    target.etInputPwd = null;
    target.nianxianchoose = null;
    target.etInputPwdAgain = null;
    target.lilvchoose = null;
    target.btnCertain = null;
    target.gongjijin = null;
  }
}
