/*
 * Searches circles as the user types and shows the matches in a paged list. Every text change
 * resets the page to 1 and calls getData. getData cancels the previous request and sends a "q"
 * string built from the text, page and page size. initData replaces or extends the shared data
 * list, and the adapter shows that list. The adapter's load-more callback requests the next page
 * while full pages keep arriving. Tapping a result opens its detail screen, and the cancel button
 * hides the keyboard and closes the screen.
 */
package cn.com.dradafen.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.circle.adapter.CircleAdapter;
import cn.com.dradafen.circle.bean.CircleListBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.ClearEditText;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchActivity extends TitleActivity {

    private ClearEditText circle_promotion_et;
    private TextView circle_cancel_tv;
    private RecyclerView circle_search_rv;
    private LinearLayout empty_view;

    HttpRequestUtil httpRequestUtil;
    private int currentpage = 1;
    private final int pagesize = 10;

    private CircleAdapter adapter;
    /**
     * data backs the adapter and is only changed in place; list holds the latest page, whose size
     * drives load-more.
     */
    private final List<CircleListBean> data = new ArrayList<>();

    private List<CircleListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_circle_search);
        hideHeader();
        initView();
        setListener();
        getData();
    }



    private void getData() {
        // The previous helper's request is cancelled before a new one starts, so an earlier
        // query's request is stopped when newer text arrives.
        if (httpRequestUtil != null) {
            httpRequestUtil.cancelRequest();
        }

        httpRequestUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        // With text the query gains an "o" prefix. Example: "tea" on page 2 gives "otea-n2-m10";
        // empty text on page 1 gives "n1-m10".
        if (!TextUtils.isEmpty(circle_promotion_et.getText().toString())) {
            params.put("q", "o" + circle_promotion_et.getText().toString() + "-n" + currentpage + "-m" + pagesize);
        } else {
            params.put("q", "n"+ currentpage + "-m" + pagesize);
        }


        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/list"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {

            }

            @Override
            public void requestEnd() {
                // The adapter's loading state is cleared each time a request ends.
                adapter.loadMoreComplete();
            }

            @Override
            public void requestFailure(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void requestSuccess(String content) {
                initData(content);
            }
        });
    }

    private void initData(String content) {
        list.clear();
        // list is reassigned to the parse result; a null result is replaced by an empty list, so
        // the load-more listener can read list.size() safely.
        list = JSON.parseArray(content, CircleListBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Page 1 replaces the results; later pages append.
        if (currentpage == 1) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The empty view and the list are swapped, so exactly one of them is visible.
        if (data == null || data.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
            circle_search_rv.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            circle_search_rv.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        circle_promotion_et = (ClearEditText) findViewById(R.id.circle_promotion_et);
        circle_cancel_tv = (TextView) findViewById(R.id.circle_cancel_tv);
        circle_search_rv = (RecyclerView) findViewById(R.id.circle_search_rv);
        empty_view = (LinearLayout) findViewById(R.id.empty_view);
        // The adapter wraps data itself, so in-place changes followed by notifyDataSetChanged are
        // enough to update the list.
        adapter = new CircleAdapter(this, data);
        circle_search_rv.setAdapter(adapter);
        circle_search_rv.setLayoutManager(new LinearLayoutManager(this));
        circle_search_rv.addItemDecoration(new DividerItemDecoration(this, 1));

    }

    private void setListener() {
        // The cancel button is handled by this activity's onClick.
        circle_cancel_tv.setOnClickListener(this);
        circle_promotion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the field, restarts the search from page 1.
                currentpage = 1;
                getData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores negative positions before indexing data.
                if (position >= 0) {
                    Intent intent = new Intent(CircleSearchActivity.this, CircleDetailActivity.class);
                    intent.putExtra("gid", data.get(position).getGid());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than pagesize ends paging.
                if (list.size() < pagesize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    // The page advances only after a full page. Example: 10 results with pagesize
                    // 10 load page 2, while fewer than 10 end paging.
                    currentpage++;
                    getData();
                }
            }
        }, circle_search_rv);


    }


    @Override
    public void onClick(View v) {
        com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(v);
        // The base class handles the click first, and then the cancel button hides the keyboard
        // and closes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.circle_cancel_tv:
                Utils.hideInputMethod(circle_promotion_et);
                finish();
                break;
        }
    }
}
