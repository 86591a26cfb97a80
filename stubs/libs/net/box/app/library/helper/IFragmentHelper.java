// Stand-in for net.box.app.library (no registry serves it): the fragments of a tab container, one shown at a time.
package net.box.app.library.helper;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IFragmentHelper {

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final List<Fragment> mFragments = new ArrayList<>();

    public IFragmentHelper(FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void setFragments(Fragment... fragments) {
        mFragments.clear();
        addFragments(fragments);
    }

    public void addFragments(Fragment... fragments) {
        Collections.addAll(mFragments, fragments);
    }

    /**
     * Adds the fragment at position to the container the first time, shows it and hides the others.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(mContainerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
