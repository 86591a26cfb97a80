/*
 * Builds one IFragmentHelper lazily over the support fragment manager and the subclass's container
 * id, and passes each selected tab's position to it, so tab positions index the helper's
 * fragments.
 */
package com.nortevio.acontrolforsales.base;

import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;

import net.box.app.library.helper.IFragmentHelper;

/**
 * An activity whose tabs each show one fragment in the getContainerId() container. Selecting a
 * tab shows the fragment at the tab's position and hides the others.
 */
public abstract class BaseTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Null until getFragmentHelper is first called.
     */
    private IFragmentHelper mFragmentHelper;

    @IdRes
    public abstract int getContainerId();

    /**
     * Made on first use, so getContainerId() is asked only once the subclass is set up.
     */
    public IFragmentHelper getFragmentHelper() {
        if (mFragmentHelper == null) {
            mFragmentHelper = new IFragmentHelper(getSupportFragmentManager(), getContainerId());
        }
        return mFragmentHelper;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        getFragmentHelper().showFragment(tab.getPosition());
    }

    /**
     * Nothing to do: showing the newly selected tab's fragment already hides this one.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
