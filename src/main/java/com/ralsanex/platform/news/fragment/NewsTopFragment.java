/*
 * Shows the headline news list with the same pull-to-refresh and NewsDataSource setup as the other
 * news lists, but with its own parameter supplier, a single list adapter and its own item-click
 * handler. The view is inflated and wired once and then reused, and a first refresh starts as soon
 * as it is built.
 */
package com.ralsanex.platform.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.R;
import com.ralsanex.platform.news.adapter.NewsTopListAdapter;
import com.ralsanex.platform.news.bean.CustomLoadViewFactory;
import com.ralsanex.platform.news.bean.NewsDataSource;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.bean.NewsTopTitleUtile;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

public class NewsTopFragment extends BaseFragment {

    LinearLayout rootView;
    private PullToRefreshListView listView;
    private MVCHelper<NewsEntry> helper;
    /**
     * The "topic" default holds only without arguments; arguments that lack the key make getString
     * return null and overwrite it.
     */
    String subcolumn = "topic";

    @Override
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            subcolumn = arguments.getString(NewsTopTitleUtile.NEWS_TOP_TITLE_KEY);
        }
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The load-view factory is set statically before the helper is built, so this helper and
        // later ones pick it up.
        MVCPullrefshHelper.setLoadViewFractory(new CustomLoadViewFactory());
        helper = new MVCPullrefshHelper<>(listView);
        // The parameter supplier gets this fragment, so the query for each request is built from
        // it.
        NewsDataSource dataSource = new NewsDataSource(context, new NewsTopPrepareParameters(this));
        helper.setDataSource(dataSource);
        helper.setAdapter(new NewsTopListAdapter(getActivity()));
        helper.refresh();
    }


    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new NewsTopClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before initViews, and the kept root view means this setup runs once
        // per fragment instance.
        if (rootView == null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_listview, null);
            readArguments();
            initViews();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            // The helper lives as long as the cached view, so it is released in onDestroy.
            helper.destory();
        }
    }
}
