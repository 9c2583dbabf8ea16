/*
 * A card tab whose content is a CardPullRefreshFragment configured from the CardTab.
 * onActivityCreated calls loadContent, which inflates the tab layout and builds the child fragment
 * with its arguments. The base class then adds the child into fragment_container the first time
 * the tab is visible. Every later visible hint that finds a view triggers an automatic refresh.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.CardTab;

public class CardTabSubListFragment extends CardHolderTabFragment {
    private CardPullRefreshFragment refreshFragment;

    private void refreshContent() {
        if (refreshFragment != null && refreshFragment.getPullRefreshView() != null) {
            refreshFragment.getPullRefreshView().autoRefresh();
        }
    }

    @Override
    protected void createContentFragment() {
        // The child is built only once. It receives the tab's api, the fixed type "sub_category",
        // and the tab type both as the request argument and as the category.
        if (refreshFragment == null) {
            CardTab cardTab = initLoadingView();
            refreshFragment = new CardPullRefreshFragment();
            Bundle arg0 = new Bundle();

            arg0.putString("arg_api", cardTab.api);
            arg0.putString("arg_api_type", "sub_category");
            arg0.putString("arg_api_arg", cardTab.type);
            arg0.putString("arg_api_category", cardTab.type);

            refreshFragment.setLoadingStyle(R.id.fragment_card_tapped);
            refreshFragment.setArguments(arg0);
        }
    }

    @Override
    protected void addContentFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Depends on createContentFragment having already set refreshFragment, which
        // onActivityCreated arranges through loadContent.
        ft.add(R.id.fragment_container, refreshFragment);
        ft.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every visible hint with a view refreshes, including the first. refreshContent does
        // nothing until the child and its pull view exist.
        if (getUserVisibleHint() && getView() != null) {
            refreshContent();
        }
    }
}
