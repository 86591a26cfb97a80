/*
 * Connects each view field of PersonalActivity to the view with the matching id under a root view,
 * and clears those fields again in unbind. The single-argument constructor uses the window's decor
 * view as the root.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so it is null once the bindings are released.
   */
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name identifies the field in that error.
    target.mTitleMainTv = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'mTitleMainTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_left_self, "field 'mBackIv'", ImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.myinfo_iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mAvatarLl = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'mAvatarLl'", LinearLayout.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameTv'", TextView.class);
    target.mNameLl = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mNameLl'", LinearLayout.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mMobileTv'", TextView.class);
    target.mMobileLl = Utils.findRequiredViewAsType(source, R.id.ll_phonenumber, "field 'mMobileLl'", LinearLayout.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGenderTv'", TextView.class);
    target.mGenderLl = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'mGenderLl'", LinearLayout.class);
    target.mLogoutBtn = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mLogoutBtn'", AppCompatButton.class);
    target.mContainerSv = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerSv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTitleMainTv = null;
    target.mBackIv = null;
    target.mAvatarIv = null;
    target.mAvatarLl = null;
    target.mUserNameTv = null;
    target.mNameLl = null;
    target.mMobileTv = null;
    target.mMobileLl = null;
    target.mGenderTv = null;
    target.mGenderLl = null;
    target.mLogoutBtn = null;
    target.mContainerSv = null;
  }
}
