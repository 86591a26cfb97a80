// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): a presenter bound to its activity.
package com.baidaojuhe.library.baidaolibrary.presenter;

import android.support.annotation.NonNull;

public class BasePresenter<A> {
    private final A mActivity;

    public BasePresenter(@NonNull A activity) {
        mActivity = activity;
    }

    public A getActivity() {
        return mActivity;
    }
}
