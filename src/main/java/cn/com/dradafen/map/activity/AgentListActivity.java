/*
 * Shows a paged list of agents with a drop-down menu of filters and sort orders. onCreate inflates
 * the layout, then initView binds views, builds the menu and requests page one. getData sends the
 * current page, page size and menu query, and on success hands the parsed list to initData, which
 * creates, replaces or extends the adapter. Two fields are shared by all these paths: page and
 * menuCode. Scrolling to the end advances page, and a menu change resets it to one, both before
 * fetching again.
 */
package cn.com.dradafen.map.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleOrderMenu;
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu;
import cn.com.dradafen.map.adapter.AgentCallAdapter;
import cn.com.dradafen.map.bean.AgentDetailBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: AgentListActivity
 * @packageName: cn.com.dradafen.map.activity
 * @description: 置业专家列表
 */
public class AgentListActivity extends TitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page number. Load-more raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a shorter reply is taken as the last page.
     */
    private final int pagesize = 20;
    private RecyclerView recycler;
    private AgentCallAdapter adapter;
    private DropDownMenuBar menuBar;
    private FrameLayout menu_lay;
    /**
     * Query string from the menu. It starts null, so the first load from initView passes a null q.
     */
    private String menuCode;

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("currentpage", page);
        params.put("pagesize", pagesize);
        params.put("q", menuCode);
        HttpRequestUtil requestUtil = new HttpRequestUtil(this);
        // The last argument is true only for the first page.
        requestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/index"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String result) {
                List<AgentDetailBean> datas = JSON.parseArray(result, AgentDetailBean.class);
                initData(datas);
            }

            @Override
            public void requestFailure(int errorNo, String strMsg) {
                // On failure only a load-more is rolled back. A failed first page leaves the
                // adapter as it was, which may still be null.
                showToast(strMsg);
                if (page > 1) {
                    page -= 1;
                    adapter.loadMoreFail();
                }
            }
        }, page == 1);
    }

    private void initData(List<AgentDetailBean> datas) {
        // The adapter is built on the first successful reply, and the load-more listener is
        // attached only then.
        if (adapter == null) {
            adapter = new AgentCallAdapter(this, datas, "agentList");
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            // Page one replaces the rows and scrolls to the top, as after a menu change; later
            // pages append.
            if (page == 1) {
                adapter.setNewData(datas);
                recycler.scrollToPosition(0);
            } else {
                adapter.addData(datas);
            }
        }
        // For example, a reply of 20 rows keeps load-more enabled, while 7 rows marks the end so
        // no further page is requested.
        if (datas.size() < pagesize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void initMenu() {
        List<DropDownMenuBase> titles = new ArrayList<>();
        List<SimpleMenuItem> updatamuen = new ArrayList<>();
        // The two choices carry the codes "i1" and "i2", the same strings as MapType's SELL and
        // RENT codes.
        updatamuen.add(new SimpleMenuItem("买卖专家", "i1"));
        updatamuen.add(new SimpleMenuItem("租赁专家", "i2"));
        titles.add(new SingleSelectMenu("买卖专家", "deal", updatamuen));
        titles.add(new SimpleOrderMenu("关注", "k0", "排序", "l0", "l1"));
        titles.add(new SimpleOrderMenu("咨询", "k1", "排序", "l0", "l1"));
        menuBar.setDropDownMenu(titles, menu_lay);
        menuBar.setOnMenusChangedListener(new OnMenusChangedListener() {

            @Override
            public void onMenusChanged(List<SelectResult> result, SelectResult lastResult, String q) {
                // The query is cleared on every change. It is reloaded from page one only when
                // some selection remains, so an empty result clears the code without refetching.
                menuCode = "";
                if (result.size() > 0) {
                    menuCode = q;
                    page = 1;
                    getData();
                }
            }


        });
    }

    private void initView() {
        menuBar = (DropDownMenuBar) findViewById(R.id.agent_menu_bar);
        menu_lay = (FrameLayout) findViewById(R.id.agent_menu_lay);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // The back button records the click with both analytics calls before closing the screen.
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);

                MobclickAgent.onEvent(getApplicationContext(), "KPkpfs_back_tap");
                finish();
            }
        });

        // The menu is set up before the first fetch, but the first fetch does not wait for a
        // selection.
        initMenu();
        getData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into TitleActivity's content area via addView rather than
        // setContentView.
        addView(View.inflate(this, R.layout.esf_activity_agent_list, null));
        setTitle("置业专家");
        initView();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before fetching, and requestFailure undoes it if the request fails.
        page += 1;
        getData();
    }
}
