/*
 * Shows one of two child screens in R.id.frame, a house search or a new-house list, choosing by
 * whether the static LejuApplication.findTabCount is even or odd. initData clears the frame and
 * opens a transaction that initView fills and commits, so the two must run in that order.
 * toggleTab bumps the counter and switches screens, creating each one only on first use and hiding
 * the other. Because the counter is static, a recreated fragment opens on the last chosen screen.
 * A receiver for "find_change" and "show_list" is registered with the view and unregistered in
 * onDestroy.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;

public class FindFragment extends BaseFragment {

    private View rootView;
    private SearchHouseFragment searchFragment;
    private NewHouseListFragment newHouseFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private BroadcastReceiver changeReceiver = new ChangeReceiver(this);

    @Override
    protected void initData() {
        super.initData();
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Removes anything already placed in R.id.frame so that the add in initView does not stack
        // a second screen on it.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.frame) {
                transaction.remove(restored);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("find_change");
        filter.addAction("show_list");
        context.registerReceiver(changeReceiver, filter);
    }

    @Override
    protected void initView() {
        super.initView();
        // An even count shows the search screen, an odd count the new-house list.
        if (LejuApplication.findTabCount % 2 == 0) {
            searchFragment = new SearchHouseFragment();
            transaction.add(R.id.frame, searchFragment);
        } else {
            newHouseFragment = new NewHouseListFragment();
            transaction.add(R.id.frame, newHouseFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Example: a count of 0 becomes 1, so the list is shown (created if needed) and the search
     * screen is hidden. Each call uses a fresh transaction, because a committed one cannot be
     * reused.
     */
    public void toggleTab() {
        ++LejuApplication.findTabCount;
        transaction = fragmentManager.beginTransaction();
        if (LejuApplication.findTabCount % 2 == 0) {
            if (searchFragment == null) {
                searchFragment = new SearchHouseFragment();
                transaction.add(R.id.frame, searchFragment);
                if (newHouseFragment != null)
                    transaction.hide(newHouseFragment);
            } else {
                transaction.show(searchFragment);
                if (newHouseFragment != null)

                    transaction.hide(newHouseFragment);
            }
        } else {
            if (newHouseFragment == null) {
                newHouseFragment = new NewHouseListFragment();
                transaction.add(R.id.frame, newHouseFragment);
                if (searchFragment != null)
                    transaction.hide(searchFragment);
            } else {
                transaction.show(newHouseFragment);
                if (searchFragment != null)
                    transaction.hide(searchFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration happens only here, through initData, when the view is first built.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, null);
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    protected String getPageName() {
        return "新房";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when rootView exists, matching the single registration made while
        // building it.
        if (rootView != null) {
            context.unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }

}
