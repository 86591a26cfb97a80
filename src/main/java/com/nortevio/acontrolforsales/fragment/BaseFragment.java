/*
 * Common base for the app's fragments, adding nothing to BDBaseFragment.
 */
package com.nortevio.acontrolforsales.fragment;

import com.baidaojuhe.library.baidaolibrary.fragment.BDBaseFragment;

public abstract class BaseFragment extends BDBaseFragment {
}
