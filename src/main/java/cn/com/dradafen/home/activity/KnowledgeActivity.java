/*
 * Shows a two-level category picker above a paged list of knowledge items. The category options
 * are fetched once, and each top-level button builds, or reuses from a cache, a row of
 * sub-category buttons. Checking a sub button loads page 1 of that sub-category's list.
 * Pull-to-refresh reloads page 1 and load-more appends the next page. All of these share `page`,
 * `cateid` and `knowledgeList`, and a list response is dropped when a newer page or another
 * category was requested after it.
 */
package cn.com.dradafen.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.home.adapter.KnowledgeAdapter;
import cn.com.dradafen.home.bean.KnowledgeBean;
import cn.com.dradafen.home.bean.KnowledgeOptionBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.StyleUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.LoadMoreListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KnowledgeActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener{

    private RadioGroup rg_group;
    private FrameLayout layout_tab;
    /**
     * Sub-tab group view cached per top-level category id, so choosing a top tab again reattaches
     * the same group with its checked sub button intact.
     */
    private final SparseArray<View> tabGroupList = new SparseArray<>();
    /**
     * Last chosen sub-category id per top-level category id, used to reload the list when a cached
     * group is reattached.
     */
    private final SparseArray<String> checkedIdList = new SparseArray<>();
    private SwipeRefreshLayout refresh;
    private LoadMoreListView listview;
    /**
     * The one list instance backing the adapter: cleared and refilled for page 1, appended for
     * later pages; onItemClick indexes it by row position.
     */
    private final List<KnowledgeBean> knowledgeList = new ArrayList<>();
    private KnowledgeAdapter adapter;
    /**
     * Page being requested, 1-based; onLoadMore raises it before the request, and refresh or any
     * tab change resets it to 1.
     */
    private int page = 1;
    /**
     * Page count from the latest accepted response; load-more stays enabled while page is below
     * it.
     */
    private int total_page;
    private List<KnowledgeOptionBean> option;
    /**
     * Sub-category id of the latest list request; refresh and load-more reuse it and stale
     * responses are compared against it.
     */
    private String cateid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_knowledge);
        setTitle("知识");
        initView();
    }

    private void initView() {
        rg_group = findViewById(R.id.rg_group);
        layout_tab = findViewById(R.id.layout_tab);
        refresh = findViewById(R.id.refresh);
        refresh.setColorSchemeColors(getResources().getColor(R.color.text_gray_dark));
        listview = findViewById(R.id.listview);
        listview.initLoadMore();

        refresh.setOnRefreshListener(this);
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(this);

        // The list is not requested here: it starts once the options arrive and checking the first
        // top tab cascades into checking its first sub tab.
        getKnowledgeOption();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 in the current sub-category, which makes the response
        // rebuild the list instead of appending.
        page = 1;
        getKnowledgeList(cateid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsAgent.trackItemClick(parent, view, position);
        MobclickAgent.onEvent(this, "Knowledge_news_tap");
        Intent intent = new Intent(this, KnowledgeDetailActivity.class);
        intent.putExtra("id", knowledgeList.get(position).getId());
        startActivity(intent);
    }

    private void getKnowledgeOption(){
        RequestParams params = new RequestParams();
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        String url = HttpConstant.getUrl("knowledge/option");
        httpRequestUtil.doAsyncRequestGet(url, params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
                showLoadDialog();
            }

            @Override
            public void requestSuccess(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    // The "cate" array becomes the top-level options; if it is missing or empty no
                    // tabs are built and no list is ever requested.
                    option = JSON.parseArray(object.optString("cate"), KnowledgeOptionBean.class);
                    if (option != null && option.size() > 0) {
                        initOption();
                    }
                } catch (Exception e){
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }

            @Override
            public void requestEnd() {
                closeLoadDialog();
            }
        });
    }

    private void getKnowledgeList(String cate){
        this.cateid = cate;
        // The page is captured at request time so the callbacks can tell whether the shared page
        // has moved on since.
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("cateid", cate);
        params.put("current_page", page);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        String url = HttpConstant.getUrl("knowledge/list");
        httpRequestUtil.doAsyncRequestGet(url, params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
            }

            @Override
            public void requestSuccess(String response) {
                // Stale responses are discarded: for example, page 2 is requested, then a refresh
                // sets page back to 1; the page-2 reply has 2 > 1 and is ignored. A reply for
                // another category is ignored the same way.
                if (requestPage > page || !TextUtils.equals(cate, cateid)) {
                    return;
                }
                try {
                    JSONObject object=new JSONObject(response);
                    total_page = object.optInt("total_page");
                    List<KnowledgeBean> tempList = JSON.parseArray(object.optString("list"), KnowledgeBean.class);
                    // Page 1 clears the list and sets a fresh adapter over the same list instance,
                    // which also returns the list view to its top.
                    if (page == 1) {
                        knowledgeList.clear();
                        adapter = new KnowledgeAdapter(KnowledgeActivity.this, knowledgeList);
                        listview.setAdapter(adapter);
                    }
                    knowledgeList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    // With total_page 3, load-more stays on after pages 1 and 2 and goes off after
                    // page 3; a missing total_page reads as 0 and turns it off.
                    listview.setLoadMoreEnable(page < total_page);
                } catch (Exception e){
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int statusCode, String error_msg) {
                // Only a load-more page that is still the current request steps back: page 3
                // fails, so page returns to 2 and the next load-more asks for 3 again. Page-1
                // failures leave page unchanged.
                if (requestPage > 1 && requestPage == page && TextUtils.equals(cate, cateid)) {
                    page--;
                }
                showToast(error_msg);
            }

            @Override
            public void requestEnd() {
                // The refresh spinner is stopped only when page is 1, which covers refreshes and
                // tab changes.
                if (page == 1) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    private void initOption(){
        // Each button's view id is its index in option, so the listener's checkedId indexes option
        // directly.
        for (int i = 0; i < option.size(); i++) {
            KnowledgeOptionBean cate = option.get(i);
            RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.esf_radio_button_knowledge_cate, null);
            // Each top-level button is one third of the display width.
            radioButton.setWidth(Utils.getDisplayWidth(this) / 3);
            StyleUtils.loadStyleImg(this, radioButton, cate.getPic(), cate.getPic_selected());
            radioButton.setText(cate.getName());
            radioButton.setId(i);
            rg_group.addView(radioButton);
        }
        // The listener is set before the first button is checked, so that initial check already
        // triggers initChildGroup.
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackCheckedChanged(group, checkedId);
                KnowledgeOptionBean cate = option.get(checkedId);
                initChildGroup(cate);
            }
        });
        ((RadioButton) rg_group.getChildAt(0)).setChecked(true);
    }

    private void initChildGroup(KnowledgeOptionBean cate){
        layout_tab.removeAllViews();
        // Groups are cached under the top-level category id, not the button index.
        View childGroup = tabGroupList.get(cate.getId(), null);
        if (childGroup != null) {
            layout_tab.addView(childGroup);
            // Reattaching a cached group fires no check change, so the remembered sub-category is
            // reloaded from page 1 here.
            page = 1;
            getKnowledgeList(checkedIdList.get(cate.getId()));
        } else {
            childGroup = View.inflate(this, R.layout.esf_layout_knowledge_tab_group, null);
            RadioGroup radioGroup = childGroup.findViewById(R.id.rg_sub_group);
            List<KnowledgeOptionBean.SubBean> subList = cate.getSub();
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    AnalyticsAgent.trackCheckedChanged(group, checkedId);
                    // Sub button ids restart at 0 in each group, so checkedId is an index into
                    // this group's own subList.
                    KnowledgeOptionBean.SubBean child = subList.get(checkedId);
                    String category_id = child.getId();
                    // Remembered so that returning to this top tab reloads the same sub-category.
                    checkedIdList.put(cate.getId(), category_id);
                    page = 1;
                    getKnowledgeList(category_id);
                }
            });
            // One LayoutParams instance with 7dp left and right margins is shared by every sub
            // button.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dp2px(this, 7), 0, Utils.dp2px(this, 7), 0);
            for (int i = 0; i < subList.size(); i++) {
                KnowledgeOptionBean.SubBean child = subList.get(i);
                RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.esf_radio_button_knowledge_tab, null);
                radioButton.setId(i);
                radioButton.setText(child.getName());
                radioGroup.addView(radioButton, layoutParams);
            }
            layout_tab.addView(childGroup);
            // The group is cached before its first sub button is checked; that check fires the
            // listener above, which records the id and loads page 1.
            tabGroupList.put(cate.getId(), childGroup);
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request; a failed load-more steps it back.
        page++;
        // Load-more continues in the sub-category of the latest request.
        getKnowledgeList(cateid);
    }
}
