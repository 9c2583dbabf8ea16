/*
 * Chooses which child fragment fills fragment_container, based on the stored boolean
 * "is_platform_user". onCreateView inflates the layout once and then runs initData, which calls
 * initViews to pick the first child. The two public show methods swap between MineFragment and
 * PlatformUserFragment and can be called again later to switch. Both child instances are kept in
 * fields and reused, so each swap removes the other child and adds the chosen one only if it is
 * not already attached.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.ui.PlatformUserFragment;
import com.ralsanex.platform.util.PrefUtil;

//我的页面的包装类
public class UserManageFragment extends BaseFragment {

    /**
     * Cached so that a recreated view returns the same inflated tree and initialisation is not
     * repeated.
     */
    private View rootView;
    private Activity activity;
    private Context appContext;
    private PlatformUserFragment platformUserFragment;
    private MineFragment mineFragment;

    @Override
    protected void initData() {
        super.initData();
        initViews();
        setupViews();
        setupListeners();
    }

    private void setupListeners() {
    }

    private void setupViews() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The preference defaults to false, so a missing key shows MineFragment.
        if (PrefUtil.getBoolean("is_platform_user", false)) {
            showPlatformUserFragment();
        } else {
            initLoadingView();
        }
    }

    /**
     * Removes the platform child if it exists, then adds MineFragment; the isAdded check keeps a
     * repeated call from adding the same instance twice.
     */
    public void initLoadingView() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (platformUserFragment != null) {
            transaction.remove(platformUserFragment);
        }

        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.fragment_container, mineFragment);
        }
        // Each swap pushes a back stack entry, so pressing back undoes the swap;
        // commitAllowingStateLoss lets this run after state is saved, at the cost of the change
        // not being restored.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Mirror of initLoadingView, with the two children swapped.
     */
    public void showPlatformUserFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (mineFragment != null) {
            transaction.remove(mineFragment);
        }

        if (platformUserFragment == null) {
            platformUserFragment = new PlatformUserFragment();
        }
        if (!platformUserFragment.isAdded()) {
            transaction.add(R.id.fragment_container, platformUserFragment);
        }

        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initialises; later calls return the cached view.
        // Inflation with a null parent means the container's layout params are not applied to the
        // root.
        if (rootView == null) {
            appContext = getActivity().getApplicationContext();
            activity = getActivity();
            rootView = LayoutInflater.from(appContext).inflate(R.layout.fragment_user_manage, null);
            initData();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
