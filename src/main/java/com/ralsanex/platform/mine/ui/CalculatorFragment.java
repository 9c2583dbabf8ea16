package com.ralsanex.platform.mine.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsanex.platform.R;

/**
 * A calculator page of CalculatorActivity: its tabs swap one sub-page at a time into the
 * layout's sub_fragment_container.
 */
public abstract class CalculatorFragment extends LazyLoadFragment {

    protected abstract void loadData();

    @Override
    protected void lazyLoad2() {
        loadData();
    }

    protected void attachFragment(Fragment fragment, String tag) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.sub_fragment_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }
}
