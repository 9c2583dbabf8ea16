/*
 * Shows a paged, pull-to-refresh list of scene entries and opens an entry's share link when it is
 * tapped. init sets up the title bar, adapter and refresh listeners, then asks LuckScenePresenter
 * for the current page. The presenter answers through updateLayout on success or showError on
 * failure. The page field is shared state: refresh resets it to 1, each successful response
 * advances it, and load-more requests whatever page it holds. datas is the adapter's backing list,
 * so it is changed in place and followed by notifyDataSetChanged.
 */
package com.ralsanex.platform.sunhouse;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LuckSceneActivity extends BaseActivity<LuckSceneActivity, LuckScenePresenter> implements LuckSceneView {


    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.pull_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    /**
     * Next page to request, starting at 1. Only updateLayout advances it, so a failed load leaves
     * it unchanged and the next load-more retries the same page.
     */
    private int page = 1;
    SunHouseAdapter adapter;


    /**
     * Backing list handed to the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    List<SunHouseTypeBean> datas = new ArrayList<>();


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_luck_scenes;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        load_layout.showLoading();
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("摇号现场");
        titleLayout.setBackClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            finish();
        });

        getPresenter().loadData(page);


        adapter = new SunHouseAdapter(datas, this);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {//刷新
            page = 1;
            getPresenter().loadData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//加载更多
            // There is no increment here: after the first page arrives, page is already 2, so this
            // requests page 2.
            getPresenter().loadData(page);
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AnalyticsAgent.trackItemClick(parent, view, position);
            UrlRouter.routeLink(LuckSceneActivity.this, datas.get(position).getShare_url());
        });


    }

    @Override
    protected LuckScenePresenter initPresenter() {
        return new LuckScenePresenter();
    }

    @Override
    public void showError(String message) {
        load_layout.hide();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        refreshLayout.finishRefresh();
        // Both indicators are stopped because the failed call may have come from either a refresh
        // or a load-more.
        refreshLayout.finishLoadMore();
    }

    //摇号现场
    private List<SunHouseTypeBean> getShakingScene(LuckSceneBean videoListBean) {

        List<SunHouseTypeBean> list = new ArrayList<>();
        // A null entry list gives an empty result instead of failing. Name and compere name both
        // take the entry's compere name.
        for (int i = 0; videoListBean.getEntry() != null && i < videoListBean.getEntry().size(); i++) {
            SunHouseTypeBean sunHouseTypeBean = new SunHouseTypeBean();
            sunHouseTypeBean.setType(SunHouseAdapter.Type.SHAKING_NUM_SCENE);
            sunHouseTypeBean.setHouse_name(videoListBean.getEntry().get(i).getHouse_name());
            sunHouseTypeBean.setName(videoListBean.getEntry().get(i).getCompere_name());
            sunHouseTypeBean.setTitle(videoListBean.getEntry().get(i).getTitle());
            sunHouseTypeBean.setCompere_header(videoListBean.getEntry().get(i).getCompere_header());
            sunHouseTypeBean.setCompere_name(videoListBean.getEntry().get(i).getCompere_name());
            sunHouseTypeBean.setClick_count(videoListBean.getEntry().get(i).getClick_count());
            sunHouseTypeBean.setHeader(videoListBean.getEntry().get(i).getHeader());
            sunHouseTypeBean.setShare_url(videoListBean.getEntry().get(i).getShare_url());
            list.add(sunHouseTypeBean);


        }

        return list;
    }

    public void updateLayout(LuckSceneBean videoListBean) {
        load_layout.hide();
        // Page 1 means a first load or a refresh, so the old rows are dropped. For example,
        // refresh sets page to 1, the response clears datas and adds the new rows, and page moves
        // to 2.
        if (page == 1) {
            datas.clear();
        }
        page++;
        datas.addAll(getShakingScene(videoListBean));
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }



}
