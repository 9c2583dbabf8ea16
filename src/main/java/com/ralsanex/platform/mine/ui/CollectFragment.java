/*
 * Hosts a pull-to-refresh list inside a load layout that uses a collect-specific empty view, and
 * reports its lifecycle and refresh events to the hosting activity through CollectFragmentHost.
 * Attach, visibility changes, view creation, detach and pull-up refresh each call the matching
 * host method when the activity is of the checked type. The fragment itself fetches no data, so
 * the host has to fill and finish the list.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.R;
import com.ralsanex.platform.view.LoadLayout;

public class CollectFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private PullToRefreshListView pullListView;
    private View rootView = null;
    private LoadLayout loadLayout;
    private String contentDescription = null;

    /**
     * Callbacks an activity provides so that it can track this fragment and handle its refreshes.
     */
    public interface CollectFragmentHost {
        void onFragmentRefresh(PullToRefreshBase<ListView> refresh);

        void onFragmentVisibility(int pvPosition, CollectFragment fragment);

        void attachFragment(CollectFragment fragment);

        void bindFragment(CollectFragment fragment);

        void detachFragment(CollectFragment fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof CollectActivity) {
            ((CollectFragmentHost) getActivity()).attachFragment(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes always report position 0, whether the fragment became visible or
        // hidden.
        if (getActivity() instanceof CollectFragmentHost) {
            ((CollectFragmentHost) this.getActivity()).onFragmentVisibility(0, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.collect_list_layout, container, false);
        if (contentDescription != null) {
            rootView.setContentDescription(contentDescription);
        }
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pulllsit);
        pullListView.setOnRefreshListener(this);
        pullListView.setShowViewWhileRefreshing(true);
        // Only pulling from the end is enabled, and the list stays visible while a refresh runs.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        loadLayout = (LoadLayout) rootView.findViewById(R.id.load_layout);
        // The collect-specific empty layout is what the load layout shows when it has no content.
        loadLayout.setEmptyViewLayout(inflater.inflate(R.layout.empty_collect, null));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof CollectFragmentHost) {
            ((CollectFragmentHost) getActivity()).bindFragment(CollectFragment.this);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof CollectFragmentHost) {
            ((CollectFragmentHost) getActivity()).detachFragment(this);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The host receives this fragment's own list view rather than the refreshView argument.
        if (getActivity() instanceof CollectFragmentHost) {
            ((CollectFragmentHost) getActivity()).onFragmentRefresh(pullListView);
        }
    }

}
