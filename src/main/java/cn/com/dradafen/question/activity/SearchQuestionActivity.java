/*
 * Lets the user search questions by keyword, keeps recent keywords in shared preferences, and
 * shows results page by page. A search starts either from the editor's search action or from
 * tapping a stored record. Both reset page to 1 and call searchQuestion, whose callback passes the
 * parsed list to initData. initData builds the adapter on the first non-empty result; after that
 * it replaces or appends data depending on page, while onLoadMoreRequested and requestFailure move
 * page forward and back. The fields keyword, page and adapter are shared by these paths, so page
 * must be set before each request.
 */
package cn.com.dradafen.question.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.question.adapter.SearchListAdapter;
import cn.com.dradafen.question.bean.QuestionListBean;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class SearchQuestionActivity extends TitleActivity implements TextView.OnEditorActionListener,
        TextWatcher, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Context context;
    private View layout_record_title;
    private LinearLayout linear_record;
    private View iv_clear;
    private EditText et_search;
    private RecyclerView recycler;
    /**
     * Separator between stored keywords in the single preference string; newest keywords come
     * first.
     */
    private final String REGEX = "#&";

    private String keyword;
    private SearchListAdapter adapter;
    /**
     * Page being requested, starting at 1; searchQuestion and initData read it, and the search
     * triggers, load-more and failures change it.
     */
    private int page = 1;
    /**
     * Results per page; a page shorter than this tells initData there is nothing more to load.
     */
    private final int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.esf_activity_search_question);
        initView();
    }

    private void initView() {
        iv_clear = findViewById(R.id.iv_clear);
        et_search = findViewById(R.id.et_search);
        layout_record_title = findViewById(R.id.layout_record_title);
        linear_record = findViewById(R.id.linear_record);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL);
        // The 15dp divider margin is converted to pixels before it is applied.
        divider.setMargin(Utils.dp2px(this, 15));
        recycler.addItemDecoration(divider);

        et_search.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_search).setVisibility(View.GONE);

        iv_clear.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete_record).setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        et_search.addTextChangedListener(this);

        // Record tags are laid out once here from the stored string.
        initRecord();
    }

    /**
     * Reads the stored keywords and wraps them as tags into horizontal rows inside linear_record,
     * starting a new row when the running width passes the screen width minus 20dp.
     */
    private void initRecord() {
        String record = SharedPreferenceUtil.getString(this, "SearchQuestionRecord");
        if (TextUtils.isEmpty(record)) {
            layout_record_title.setVisibility(View.GONE);
            linear_record.setVisibility(View.GONE);
        } else {
            layout_record_title.setVisibility(View.VISIBLE);
            linear_record.setVisibility(View.VISIBLE);
            // A record stored as "b#&a" yields ["b", "a"], so tags appear newest first.
            String[] list = record.split(REGEX);
            int width = getWindowManager().getDefaultDisplay().getWidth();
            int nowWidth = 0;
            LinearLayout layout = null;
            for (final String str : list) {
                // The first tag creates the first row lazily.
                if (layout == null) {
                    layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    linear_record.addView(layout);
                }
                View view = View.inflate(this, R.layout.esf_item_question_record, null);
                final TextView textView = view.findViewById(R.id.textview);
                textView.setText(str);
                // Measuring with UNSPECIFIED specs gives the tag's natural width before it is
                // attached, which the wrapping check needs.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                nowWidth += view.getMeasuredWidth();
                // If the screen is 1080px and 20dp converts to 60px, the limit is 1020px; tags of
                // 400, 400 and 300px reach 1100 on the third, so the third opens a new row.
                if (nowWidth > width - Utils.dp2px(this, 20)) {
                    layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    linear_record.addView(layout);
                    // The running width restarts at the width of the tag that opened the new row.
                    nowWidth = view.getMeasuredWidth();
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        // Tapping a record works like a new search: page resets so initData
                        // replaces rather than appends, and the record string is not rewritten.
                        page = 1;
                        keyword = str;
                        et_search.setText(keyword);
                        // Puts the cursor after the inserted keyword.
                        et_search.setSelection(keyword.length());
                        searchQuestion();
                        Utils.hideInputMethod(et_search);
                    }
                });
                layout.addView(view);
            }
        }
    }

    private void searchQuestion() {
        RequestParams params = new RequestParams();
        // Page, page size and keyword are packed into the single q parameter; page 2 with keyword
        // "abc" gives "n2-m20-oabc".
        params.put("q", "n" + page + "-m" + pagesize + "-o" + keyword);
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_ask/index"),
                params, new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errorCode, String msg) {
                        showToast(msg);
                        // Only a load-more page is rolled back, so the next load-more asks for the
                        // same page again and loadMoreFail lets the list offer a retry.
                        if (page > 1 && adapter != null) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void requestSuccess(String result) {
                        // The response body is parsed as a JSON array of QuestionListBean.
                        List<QuestionListBean> datas = com.alibaba.fastjson.JSON.parseArray(result, QuestionListBean.class);
                        initData(datas);
                    }
                }, false);
    }

    private void initData(List<QuestionListBean> datas) {
        // An empty first page clears the list; an empty later page ends load-more.
        if (datas.size() > 0) {
            // Any result hides the record area and shows the list.
            layout_record_title.setVisibility(View.GONE);
            linear_record.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);

            // The adapter is created only on the first non-empty result, and load-more is attached
            // at that point.
            if (adapter == null) {
                adapter = new SearchListAdapter(keyword, datas);
                recycler.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
                adapter.setOnLoadMoreListener(this, recycler);
            } else {
                // The current keyword is passed on each time, since the adapter was built with an
                // earlier one.
                adapter.setKeyword(keyword);
                if (page == 1) {
                    // Page 1 replaces the old results and scrolls to the top, so a new search
                    // starts at its first item.
                    adapter.setNewData(datas);
                    recycler.scrollToPosition(0);
                } else
                    adapter.addData(datas);
            }

            // With pagesize 20, a page of 20 leaves load-more open, while a page of 12 ends it.
            if (datas.size() < pagesize)
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
        } else {
            // With no adapter yet, an empty search only shows the toast.
            if (adapter != null) {
                if (page == 1)
                    adapter.setNewData(datas);
                else
                    adapter.loadMoreEnd();
            }
            showToast("暂无数据");
        }
    }


    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_clear) {
            // Clearing the text hides the results and brings the record area back.
            et_search.setText("");
            layout_record_title.setVisibility(View.VISIBLE);
            linear_record.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else if (id == R.id.iv_delete_record) {
            alertUtils.showDialog_Cancel("清空搜索记录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsAgent.trackDialogClick(dialog, which);
                    // After confirmation the stored keywords and their tag rows are removed.
                    SharedPreferenceUtil.removeString(context, "SearchQuestionRecord");
                    linear_record.removeAllViews();
                }
            });
        }
    }

    /**
     * Handles the keyboard search action or an Enter key release: saves the keyword to the front
     * of the record and searches from page 1. Returns false for empty input so the event is not
     * consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            handled = true;
            keyword = et_search.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输出关键字");
                handled = false;
            } else {
                String record = SharedPreferenceUtil.getString(context, "SearchQuestionRecord");
                if (TextUtils.isEmpty(record)) {
                    SharedPreferenceUtil.saveString(context, "SearchQuestionRecord", keyword);
                } else {
                    // newest keyword goes first; with six stored, the oldest one is dropped
                    String[] list = record.split(REGEX);
                    // With six stored as "f#&e#&d#&c#&b#&a", cutting at the last separator leaves
                    // "f#&e#&d#&c#&b", and the new keyword is then put in front.
                    if (list.length == 6) {
                        int index = record.lastIndexOf(REGEX);
                        record = record.substring(0, index);
                    }
                    record = keyword + REGEX + record;
                    SharedPreferenceUtil.saveString(context, "SearchQuestionRecord", record);
                }
                page = 1;
                searchQuestion();
                // The keyboard is hidden once the request has been sent.
                Utils.hideInputMethod(et_search);
            }
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button shows only while the field has text; INVISIBLE keeps its space in the
        // layout.
        iv_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        // The id is read from the adapter passed to the callback, cast to QuestionListBean.
        intent.putExtra("id", ((QuestionListBean) adapter.getData().get(position)).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; a failed request steps the counter back.
        page++;
        searchQuestion();
    }
}
