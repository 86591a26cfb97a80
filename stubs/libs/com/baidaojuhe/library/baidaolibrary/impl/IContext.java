// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): an activity or a fragment.
package com.baidaojuhe.library.baidaolibrary.impl;

import android.content.Context;

import me.box.retrofit.impl.RetrofitContext;

public interface IContext extends RetrofitContext {

    @Override
    Context getContext();

    void finish();
}
