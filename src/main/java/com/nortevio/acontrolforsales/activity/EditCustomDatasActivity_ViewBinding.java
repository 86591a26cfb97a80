/*
 * Finds the EditCustomDatasActivity form views under a source view, casts each one to its field
 * type and assigns it. It also attaches debounced click listeners: both gender views call
 * onGenderClicked with the view cast to CheckedTextView, while the concern-factor item and the
 * submit button both call onViewClicked, which tells them apart by id. The four clicked views are
 * kept in fields so that unbind can remove their listeners. unbind also sets all twelve bound
 * fields to null, and it throws if called a second time.
 */
package com.nortevio.acontrolforsales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.ItemButton;

public class EditCustomDatasActivity_ViewBinding implements Unbinder {
  private EditCustomDatasActivity target;

  /**
   * These four fields hold the views that got click listeners, and exist only so unbind can detach
   * them.
   */
  private View view2131296532;

  private View view2131296456;

  private View view2131296457;

  private View view2131296322;

  @UiThread
  public EditCustomDatasActivity_ViewBinding(EditCustomDatasActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomDatasActivity_ViewBinding(final EditCustomDatasActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the layout lacks the id, so a missing view fails at bind time,
    // not later as a null field.
    target.mIbCustomName = Utils.findRequiredViewAsType(source, R.id.ib_custom_name, "field 'mIbCustomName'", ItemButton.class);
    target.mLayoutCustomPhone = Utils.findRequiredViewAsType(source, R.id.layout_custom_phone, "field 'mLayoutCustomPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_man, "field 'mCtvMan' and method 'onGenderClicked'");
    target.mCtvMan = Utils.castView(view, R.id.ctv_man, "field 'mCtvMan'", AppCompatCheckedTextView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the CheckedTextView that onGenderClicked takes,
        // and fails with a message naming both methods if the view is another type.
        target.onGenderClicked(Utils.castParam(p0, "doClick", 0, "onGenderClicked", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_women, "field 'mCtvWomen' and method 'onGenderClicked'");
    target.mCtvWomen = Utils.castView(view, R.id.ctv_women, "field 'mCtvWomen'", AppCompatCheckedTextView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked(Utils.castParam(p0, "doClick", 0, "onGenderClicked", 0, CheckedTextView.class));
      }
    });
    target.mLayoutCustomIntent = Utils.findRequiredViewAsType(source, R.id.layout_custom_intent, "field 'mLayoutCustomIntent'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ib_concern_factor, "field 'mIbConcernFactor' and method 'onViewClicked'");
    target.mIbConcernFactor = Utils.castView(view, R.id.ib_concern_factor, "field 'mIbConcernFactor'", ItemButton.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIbFirstVisitTime = Utils.findRequiredViewAsType(source, R.id.ib_first_visit_time, "field 'mIbFirstVisitTime'", ItemButton.class);
    target.mIbCounselor = Utils.findRequiredViewAsType(source, R.id.ib_counselor, "field 'mIbCounselor'", ItemButton.class);
    target.mIbCustomLevel = Utils.findRequiredViewAsType(source, R.id.ib_custom_level, "field 'mIbCustomLevel'", ItemButton.class);
    target.mIbCustomEffectieness = Utils.findRequiredViewAsType(source, R.id.ib_custom_effectiveness, "field 'mIbCustomEffectieness'", ItemButton.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
    target.mRvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRvFeedback'", RecyclerView.class);
    // The submit button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.bd_btn_submit, "method 'onViewClicked'");
    view2131296322 = view;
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
    EditCustomDatasActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbCustomName = null;
    target.mLayoutCustomPhone = null;
    target.mCtvMan = null;
    target.mCtvWomen = null;
    target.mLayoutCustomIntent = null;
    target.mIbConcernFactor = null;
    target.mIbFirstVisitTime = null;
    target.mIbCounselor = null;
    target.mIbCustomLevel = null;
    target.mIbCustomEffectieness = null;
    target.mEtRemarks = null;
    target.mRvFeedback = null;

    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
