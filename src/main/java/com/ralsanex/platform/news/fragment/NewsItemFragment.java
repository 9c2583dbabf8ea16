/*
 * Shows one news subcolumn as a pull-to-refresh list backed by a NewsDataSource, with the
 * subcolumn read from the fragment's arguments. The view is inflated and wired once, then reused
 * whenever onCreateView runs again. Building the view sets up the helper, data source and adapter
 * and starts a first refresh.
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
import com.ralsanex.platform.news.adapter.NewsListAdapter;
import com.ralsanex.platform.news.bean.CustomLoadViewFactory;
import com.ralsanex.platform.news.bean.NewsDataSource;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.bean.NewsTopTitleUtile;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;

public class NewsItemFragment extends BaseFragment {

    LinearLayout rootView;
    private PullToRefreshListView listView;
    private MVCHelper<NewsEntry> helper;
    /**
     * Stays empty when no arguments were passed; if the arguments lack the key, getString returns
     * null instead.
     */
    String subcolumn = "";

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
        NewsDataSource dataSource = new NewsDataSource(context, new NewsItemPrepareParameters(this));
        helper.setDataSource(dataSource);
        // The "dianping" and "hgzc" subcolumns get the adapter built with false; every other
        // subcolumn uses the default one.
        if ("dianping".equals(subcolumn)||"hgzc".equals(subcolumn)) {
            helper.setAdapter(new NewsListAdapter(getActivity(),false));
        } else {
            helper.setAdapter(new NewsListAdapter(getActivity()));
        }
        // Starts loading page 1 as soon as the list is built.
        helper.refresh();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before initViews so that subcolumn is set when the adapter is
        // chosen; because the root view is kept, this setup runs once per fragment instance.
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
            // The helper lives as long as the cached view, so it is released in onDestroy rather
            // than when the view is detached.
            helper.destory();
        }
    }


}
