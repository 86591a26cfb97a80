/*
 * Gives BaseActivity's init hooks empty bodies and supplies no container layout, so a subclass
 * overrides only the hooks it needs.
 */
package com.nortevio.acontrolforsales.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.baidaojuhe.library.baidaolibrary.util.BDLayout;

public abstract class LazyBaseActivity extends BaseActivity {

    @Override
    public void onInitViews(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitListeners(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onInitDatas(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Returns null; a subclass that needs a container layout must override this.
     */
    @Nullable
    @Override
    public BDLayout getContainerLayout(@NonNull Bundle bundle, @Nullable Bundle savedInstanceState) {
        return null;
    }

}
