/*
 * Binds the views of CustomFragment's layout to the fragment's fields and routes clicks to its
 * onViewClicked. The constructor looks up each view in source and stores it in the fragment. It
 * attaches debounced listeners to three clickable views and keeps those views in its own fields.
 * unbind later uses them to detach the listeners and clears every bound field.
 */
package com.nortevio.acontrolforsales.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.widget.LoadPromptView;
import com.baidaojuhe.library.baidaolibrary.widget.ItemButton;
import com.baidaojuhe.library.baidaolibrary.widget.SwipeRecyclerView;

public class CustomFragment_ViewBinding implements Unbinder {
  private CustomFragment target;

  /**
   * The three fields below hold the clickable views, so that unbind can remove their listeners
   * after the fragment's fields are cleared.
   */
  private View view2131296537;

  private View view2131296586;

  private View view2131296585;

  /**
   * Each required lookup fails with an exception naming the field when the layout lacks that id,
   * so a layout change shows up as soon as the fragment binds.
   */
  @UiThread
  public CustomFragment_ViewBinding(final CustomFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusbar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusbar'");
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", SearchView.class);
    target.mRvCustom = Utils.findRequiredViewAsType(source, R.id.rv_custom, "field 'mRvCustom'", SwipeRecyclerView.class);
    target.mRefreshCustom = Utils.findRequiredViewAsType(source, R.id.refresh_custom, "field 'mRefreshCustom'", SwipeRefreshLayout.class);
    target.mLoadPromptView = Utils.findRequiredViewAsType(source, R.id.load_prompt_view, "field 'mLoadPromptView'", LoadPromptView.class);
    // ib_estate is both stored as a field and wired to onViewClicked, so it is looked up untyped
    // once and then cast to ItemButton.
    view = Utils.findRequiredView(source, R.id.ib_estate, "field 'mIbEstate' and method 'onViewClicked'");
    target.mIbEstate = Utils.castView(view, R.id.ib_estate, "field 'mIbEstate'", ItemButton.class);
    view2131296537 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the pending click is handled.
    // All three listeners pass the tapped view, so onViewClicked tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'mTvValid'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    // layout_valid and layout_sort are only click targets, so they are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_valid, "method 'onViewClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sort, "method 'onViewClicked'");
    view2131296585 = view;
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
    CustomFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching a detached
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbar = null;
    target.mSearchView = null;
    target.mRvCustom = null;
    target.mRefreshCustom = null;
    target.mLoadPromptView = null;
    target.mIbEstate = null;
    target.mTvValid = null;
    target.mTvSort = null;

    // The listeners hold the fragment through their closures; removing them drops that reference.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
