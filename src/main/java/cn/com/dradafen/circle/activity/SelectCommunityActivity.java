/*
 * Lets the user type a community name, searches as they type, and returns the picked result to the
 * activity that started it. Each text change trims the keyword and stores it in currentKeyword. An
 * empty keyword clears the list; any other keyword starts an async search. A reply is shown only
 * if its keyword still equals currentKeyword, so a slow reply for an older keyword cannot
 * overwrite a newer list. A tap copies the result into a SearchRecordBean, sets it as the OK
 * result and finishes.
 */
package cn.com.dradafen.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.search.activity.SearchActivity;
import cn.com.dradafen.search.bean.SearchRecordBean;
import cn.com.dradafen.search.bean.SearchResultBean;
import cn.com.dradafen.views.ClearEditText;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区（发帖、提问时）：输入小区名搜索，点选后把小区作为 "SearchRecordBean" 返回
 */
public class SelectCommunityActivity extends TitleActivity {

    /**
     * Results shown in the list, index for index with the adapter's names; rebuilt on each
     * showCommunities call.
     */
    private final List<SearchResultBean> communities = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Latest trimmed keyword typed; search replies for any other keyword are dropped.
     */
    private String currentKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_select_community);
        setTitle("选择小区");
        ClearEditText searchEt = findViewById(R.id.select_community_et);
        ListView listView = findViewById(R.id.select_community_lv);
        // A fresh ArrayList is passed so that clear and addAll in showCommunities can change the
        // adapter's contents.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AnalyticsAgent.trackItemClick(parent, view, position);
            // The row position is valid for communities because showCommunities fills it and the
            // adapter's names in the same loop and the same order.
            select(communities.get(position));
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Set before the request starts, so the reply can be checked against the keyword
                // that is current when it arrives.
                currentKeyword = keyword;
                if (TextUtils.isEmpty(keyword)) {
                    // An empty or blank keyword clears the list without sending a request.
                    showCommunities(null);
                } else {
                    search(keyword);
                }
            }
        });
    }

    private void search(String keyword) {
        // Searches with SearchActivity.TAB_REGION_PRICE, turned into a string, as the tab
        // argument; the reply comes back through the callback below.
        ApiRequest.doAsyncRequest(this, ApiRequest.provideEsfService(this).getSearch(keyword, String.valueOf(SearchActivity.TAB_REGION_PRICE)),
                new ApiRequest.RequestCallBack<List<SearchResultBean>>() {
                    @Override
                    public void requestSuccess(List<SearchResultBean> data) {
                        // Example: typing "ab" and then "abc" starts two requests. If the "ab"
                        // reply arrives last, "ab" differs from currentKeyword "abc", so that
                        // reply is ignored.
                        if (!keyword.equals(currentKeyword)) {
                            return;
                        }
                        showCommunities(data);
                    }

                    @Override
                    public void requestFailure(String message, String code) {
                        // A failure only shows the message; the list keeps whatever it showed
                        // before.
                        showToast(message);
                    }
                });
    }

    /**
     * 只列出有小区 id 的结果（片区、商圈不可选）
     */
    void showCommunities(List<SearchResultBean> data) {
        // communities is cleared first and refilled alongside names so that both stay aligned;
        // null data leaves both empty.
        communities.clear();
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (SearchResultBean bean : data) {
                // Results with an empty sina_id are skipped, so the list can be shorter than data.
                if (!TextUtils.isEmpty(bean.getSina_id())) {
                    communities.add(bean);
                    names.add(bean.getCommunityname());
                }
            }
        }
        // The adapter's contents are replaced entirely rather than merged, matching the rebuilt
        // communities list.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the name, sina_id, Baidu coordinates, district and block into the returned bean. The
     * caller reads it from the "SearchRecordBean" extra when the result code is RESULT_OK.
     */
    private void select(SearchResultBean bean) {
        SearchRecordBean recordBean = new SearchRecordBean();
        recordBean.setRecordName(bean.getCommunityname());
        recordBean.setSina_id(bean.getSina_id());
        recordBean.setBaidu_x(bean.getBaidu_x());
        recordBean.setBaidu_y(bean.getBaidu_y());
        recordBean.setDistrictName(bean.getDistrictname());
        recordBean.setBlockName(bean.getBlockname());
        Intent intent = new Intent();
        intent.putExtra("SearchRecordBean", recordBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
