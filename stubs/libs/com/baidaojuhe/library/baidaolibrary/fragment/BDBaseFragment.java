// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): the fragment base.
package com.baidaojuhe.library.baidaolibrary.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidaojuhe.library.baidaolibrary.impl.IContext;
import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

public abstract class BDBaseFragment extends Fragment implements IContext {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BDLayout layout = getContainerLayout(getBundle(), savedInstanceState);
        View view = layout == null ? null : layout.createView(inflater, container);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getBundle();
        onInitViews(bundle, savedInstanceState);
        onInitDatas(bundle, savedInstanceState);
        onInitListeners(bundle, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onRefreshUI();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefreshUI();
        }
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Nullable
    public abstract BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    public abstract void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState);

    /** Called each time the fragment comes into view: resumed while shown, or shown again. */
    public void onRefreshUI() {
    }

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The arguments, never null. */
    @NonNull
    private Bundle getBundle() {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
    }
}
