/*
 * Drives a search screen: every change to the text box runs loadTabData, which either hides the
 * start page and asks EsfService for matches to the trimmed keyword, or shows condition tags and
 * the stored history. Condition tags arrive through AppDataManager and are picked by a tab type
 * derived from houseType, which onCreate reads from the arguments. Picking a result, a history tag
 * or a condition tag, or submitting the box, may store a SearchRecordBean in SharedPreferences
 * under a per-city key, then opens either the house list through EsfHelper or
 * CommunityDetailActivity. searchResultBeans holds the last accepted response and decides what a
 * submit does.
 */
package cn.com.dradafen.search.fragment;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.search.adapter.NewSearchResultAdapter;
import cn.com.dradafen.search.bean.SearchConditionBean;
import cn.com.dradafen.search.bean.SearchRecordBean;
import cn.com.dradafen.search.bean.SearchResultBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.Logger;
import cn.com.dradafen.utils.SearchParams;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.views.ClearEditText;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Views are bound in onCreateView, so the public methods search and onFragmentResume rely on
 * onCreateView having run; onFragmentResume checks for that itself.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Reassigned from SharedPreferences by both getRecord and saveSearchRecord, so its contents
     * only hold right after one of those reads.
     */
    private List<SearchRecordBean> esf_his_list;
    /**
     * Stays 0 when no arguments are given and becomes 1 when arguments lack "house_type"; 2 and 3
     * pick other condition tabs, and 3 also changes the condition label and sends community picks
     * to the detail page.
     */
    private int houseType;
    private ImageView search_back_iv;
    private ClearEditText search_editText;
    private TextView search_tv;
    private LinearLayout search_condition;
    private WrapLayout search_condition_ll;
    private LinearLayout search_record;
    private WrapLayout search_record_ll;
    private TextView search_record_delete;
    /**
     * Starts empty so fillConditionSearchTags hides the condition block until getSearchCondition
     * swaps in a bean's tag list.
     */
    private List<SearchConditionBean.TagBean> search_esf_condition = new ArrayList<>();
    private TextView search_condition_tv;
    private RecyclerView search_result_listView;
    private NestedScrollView search_sl;

    private NewSearchResultAdapter newSearchResultAdapter;
    /**
     * Given to the adapter at creation, replaced by the response list on each accepted search and
     * cleared when the box is emptied; clickSearchEvent decides by its size.
     */
    private List<SearchResultBean> searchResultBeans = new ArrayList<>();
    /**
     * Cleared and refilled on every getRecord call, and the history tag listeners look up their
     * record in it by index.
     */
    private final ArrayList<SearchRecordBean> historyList = new ArrayList<>();

    private String currKeyWord = "";

    public void search(String search_keywords) {
        // Setting the text fires afterTextChanged, which runs a new lookup. Skipping it when the
        // keyword equals the text already in the box avoids a repeat request and a reset of the list.
        if (!search_editText.getText().toString().equals(search_keywords)) {
            search_editText.setText(search_keywords);
        }
    }

    /**
     * initView must come before initData and setListeners, and the adapter made in initData must
     * exist before setListeners attaches its item listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_new_search, container, false);
        initView(view);
        initData();
        setListeners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so houseType is already known when getSearchCondition
        // and the first search read it.
        if (getArguments() != null) {
            houseType = getArguments().getInt("house_type", 1);
        }
    }

    private void initView(View view) {
        search_back_iv = view.findViewById(R.id.search_back_iv);
        search_editText = view.findViewById(R.id.search_editText);
        search_tv = view.findViewById(R.id.search_tv);
        search_condition = view.findViewById(R.id.search_condition);
        search_condition_ll = view.findViewById(R.id.search_condition_ll);
        search_record_ll = view.findViewById(R.id.search_record_ll);
        search_record = view.findViewById(R.id.search_record);
        search_record_delete = view.findViewById(R.id.search_record_delete);
        search_condition_tv = view.findViewById(R.id.search_condition_tv);
        search_result_listView = view.findViewById(R.id.search_result_listView);
        search_sl = view.findViewById(R.id.search_sl);
    }

    private void initData() {
        // Starts loading condition tags before the adapter exists; the callback only reaches the
        // adapter through searchByKeyWords, which needs text in the box.
        getSearchCondition();
        newSearchResultAdapter = new NewSearchResultAdapter(getActivity(), searchResultBeans);
        search_result_listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // An orientation of 1 is the vertical constant, giving a divider between stacked rows.
        search_result_listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        search_result_listView.setNestedScrollingEnabled(false);
        search_result_listView.setAdapter(newSearchResultAdapter);
    }

    private void setListeners() {
        search_back_iv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        search_record_delete.setOnClickListener(this);
        search_editText.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the keyboard's search action and a hardware Enter release; returning
            // false leaves the editor's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                clickSearchEvent();
            }
            return false;
        });
        search_editText.setClearTextWatcher(new ClearEditText.ClearTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText in search and clearing the box, first switches
                // between results and start page, then rebuilds the condition tags from the
                // current list.
                loadTabData();
                fillConditionSearchTags(search_esf_condition);
            }
        });
        newSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> onSearchListItemClick(position));
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        int idnum = view.getId();
        if (idnum == R.id.search_back_iv) {
            getActivity().finish();
        } else if (idnum == R.id.search_tv) {
            clickSearchEvent();
        } else if (idnum == R.id.search_record_delete) {
            // Deletes only the current city's history; getRecord then reads null and hides the
            // history block.
            SharedPreferenceUtil.removeString(getActivity(), "search_history_esf" + AppDataManager.getCityCode(getActivity()));
            search_record_ll.removeAllViews();
            getRecord();
        }
    }

    /**
     * An empty box opens the list page with no code and no keyword and stores nothing; otherwise
     * the keyword is first reported through saveKeyWords.
     */
    private void clickSearchEvent() {
        String editContent = search_editText.getText().toString();
        if (editContent.equals("")) {
            skip2ListPage("", editContent, "", "");
        } else {
            saveKeyWords(editContent);
            // 唯一结果且名称完全匹配时按该结果项处理
            if (searchResultBeans != null && searchResultBeans.size() == 1) {
                // Example: the box holds "abc" and the only result has communityname "abc", so it
                // opens like a tapped row and onSearchListItemClick stores its own detailed
                // record.
                if (editContent.equals(searchResultBeans.get(0).getBlockname()) || editContent.equals(searchResultBeans.get(0).getCommunityname())) {
                    onSearchListItemClick(0);
                } else {
                    skip2ListPage("", editContent, "", "");
                    saveSearchRecord(editContent, false, false, "", "", "", "", "", "", "");
                }
            }
            // Exclusive with the check above because size 1 is left out; zero or several results
            // open the list by plain keyword and store a record with no code or coordinates.
            if (searchResultBeans != null && (searchResultBeans.size() == 0 || searchResultBeans.size() > 1)) {
                skip2ListPage("", editContent, "", "");
                saveSearchRecord(editContent, false, false, "", "", "", "", "", "", "");
            }
        }
    }

    /**
     * True when the given name is exactly the untrimmed box text; the stored record flag only
     * means the picked name equaled what was typed.
     */
    private boolean isKeyWordsInvalid(String editContent) {
        return search_editText.getText().toString().equals(editContent);
    }

    public void onFragmentResume() {
        if (search_record_ll != null && getActivity() != null) {
            search_record_ll.removeAllViews();
            getRecord();
        }
    }

    /**
     * Parses code through SearchParams; when it yields any block, district, subway or station
     * value, the keyword is dropped so the list page filters by code alone.
     */
    protected void skip2ListPage(String code, String keyWord, String baiduX, String baiduY) {
        SearchParams searchParams = SearchParams.builder(code);
        if (!searchParams.block.isEmpty() || !searchParams.district.isEmpty() || !searchParams.subway.isEmpty() || !searchParams.subwayStation.isEmpty()) {
            keyWord = "";
        }

        Bundle bundle = new Bundle();
        bundle.putInt("house_type", houseType);
        bundle.putString("from", "search");
        bundle.putString("q", code);
        bundle.putString("keyword", keyWord);
        bundle.putString("baidu_x", baiduX);
        bundle.putString("baidu_y", baiduY);

        EsfHelper.startSearchHousePage(getActivity(), bundle);
    }

    private void getRecord() {
        historyList.clear();

        // History is stored per city by appending the city code to the key, and it is not filtered
        // by houseType here.
        esf_his_list = (ArrayList<SearchRecordBean>) SharedPreferenceUtil.getSerializable(getActivity(), "search_history_esf" + AppDataManager.getCityCode(getActivity()));
        if (esf_his_list == null) {
            search_record.setVisibility(View.GONE);

            return;
        }
        //历史记录，最大显示10个
        if (esf_his_list.size() >= 10) {
            // Takes the first ten entries in stored order, then sorts them by SearchRecordBean's
            // own ordering.
            for (int i = 0; i < 10; i++) {
                historyList.add(esf_his_list.get(i));
            }
        } else {
            historyList.addAll(esf_his_list);
        }
        Collections.sort(historyList);

        if (historyList.size() == 0) {
            search_record.setVisibility(View.GONE);
        } else {
            search_record.setVisibility(View.VISIBLE);
        }

        // fillHistorySearchTags only appends, so every caller clears search_record_ll first to
        // avoid duplicate tags.
        fillHistorySearchTags(historyList);
    }

    private void fillConditionSearchTags(List<SearchConditionBean.TagBean> tag_bean) {
        if (tag_bean.size() == 0) {
            search_condition.setVisibility(View.GONE);
            return;
        } else {
            search_condition.setVisibility(View.VISIBLE);
        }
        // The block label depends only on whether houseType is 3.
        search_condition_tv.setText(houseType == 3 ? "小区均价" : "按条件");
        // Clears old tags because this runs after every text change as well as after the
        // conditions load.
        search_condition_ll.removeAllViews();
        final String[] mVals = new String[tag_bean.size()];
        for (int i = 0; i < tag_bean.size(); i++) {
            mVals[i] = tag_bean.get(i).getName();
        }
        for (int i = 0; i < mVals.length; i++) {
            final int index = i;
            View cv = View.inflate(getActivity(), R.layout.esf_item_search_gv, null);
            TextView textView = (TextView) cv.findViewById(R.id.tv_name);
            textView.setText(mVals[i]);
            search_condition_ll.addView(cv);
            // Each tag's listener keeps its own index, and a tap passes the tag value as the code
            // with an empty keyword.
            textView.setOnClickListener(view -> {
                AnalyticsAgent.onViewClick(view);
                // 跳列表页进行搜索
                skip2ListPage(tag_bean.get(index).getValue(), "", "", "");
            });
        }
    }

    private void fillHistorySearchTags(List<SearchRecordBean> tag_bean) {
        for (int i = 0; i < tag_bean.size(); i++) {
            final int index = i;
            View cv = View.inflate(getActivity(), R.layout.esf_item_search_gv, null);
            TextView textView = (TextView) cv.findViewById(R.id.tv_name);
            textView.setText(tag_bean.get(i).getRecordName());
            search_record_ll.addView(cv);
            textView.setOnClickListener(v -> {
                AnalyticsAgent.onViewClick(v);

                SearchRecordBean searchRecordBean = tag_bean.get(index);
                boolean isInvalid = searchRecordBean.isInvalid();
                // Reuses the current fragment's houseType, not the record's stored type; only a
                // non-block record whose name equaled the typed text goes to the detail page when
                // houseType is 3.
                if (isInvalid && !searchRecordBean.isBlock() && houseType == 3) {
                    skip2DetailActivity(searchRecordBean.getSina_id());
                } else {
                    // Every other record reopens the list with its stored code, name and
                    // coordinates.
                    skip2ListPage(searchRecordBean.getCode(), searchRecordBean.getRecordName(), searchRecordBean.getBaidu_x(), searchRecordBean.getBaidu_y());
                }
            });
        }
    }

    private void skip2DetailActivity(String sina_id) {
        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
        intent.putExtra("sina_id", sina_id);
        startActivity(intent);
    }

    /**
     * Maps houseType 2 to "rent", 3 to "xqfj" and anything else to "esf", and takes the tags of
     * the first bean with that tab type; if none matches, the previous list stays.
     */
    public void getSearchCondition() {
        AppDataManager.getSearchConditionInfo(getActivity(), searchConditionBeans -> {
            // With no beans nothing is redrawn, so the condition block keeps whatever state the
            // text watcher last gave it.
            if (searchConditionBeans == null || searchConditionBeans.size() <= 0) {
                return;
            }
            String tabStr = houseType == 2 ? "rent" : (houseType == 3 ? "xqfj" : "esf");
            for (int i = 0; i < searchConditionBeans.size(); i++) {
                if (tabStr.equals(searchConditionBeans.get(i).getTabtype())) {
                    search_esf_condition = searchConditionBeans.get(i).getTag();
                    break;
                }
            }
            // Redraws the same way the text watcher does, so tags that arrive late still appear.
            loadTabData();
            fillConditionSearchTags(search_esf_condition);
        });
    }

    private void loadTabData() {
        String editContent = search_editText.getText().toString();
        // Checks the untrimmed text, so a box of only spaces still shows the result list and
        // searches for the trimmed, empty keyword.
        if (!TextUtils.isEmpty(editContent)) {
            search_result_listView.setVisibility(View.VISIBLE);

            search_sl.setVisibility(View.GONE);
            search_condition.setVisibility(View.GONE);
            search_record.setVisibility(View.GONE);

            searchByKeyWords(editContent.trim());
        } else {
            // Dropping stale results here means a later submit with a fresh keyword cannot reuse
            // rows from an earlier search.
            searchResultBeans.clear();

            search_result_listView.setVisibility(View.GONE);

            search_sl.setVisibility(View.VISIBLE);
            search_condition.setVisibility(View.VISIBLE);
            search_record.setVisibility(View.VISIBLE);
            search_record_ll.removeAllViews();
            getRecord();
        }
    }

    private void onSearchListItemClick(int position) {
        // Reads the adapter's data, not searchResultBeans, and ignores clicks while that data is
        // empty.
        if (newSearchResultAdapter == null || newSearchResultAdapter.getData().isEmpty()) {
            return;
        }

        SearchResultBean searchResultBean = newSearchResultAdapter.getData().get(position);
        // Compares the community name, or the block name when the community name is empty, with
        // the box text.
        boolean isInvalid = isKeyWordsInvalid(TextUtils.isEmpty(searchResultBean.getCommunityname()) ? searchResultBean.getBlockname() : searchResultBean.getCommunityname());
        // A block-type row is named by its block, or its district when the block name is empty;
        // any other row by its community name.
        String editContent = isBlock(searchResultBean) ? (TextUtils.isEmpty(searchResultBean.getBlockname()) ? searchResultBean.getDistrictname() : searchResultBean.getBlockname()) : searchResultBean.getCommunityname();
        // The record is saved before navigating, so it is already stored when the next page opens.
        saveSearchRecord(editContent, isBlock(searchResultBean), isInvalid, searchResultBean.getCode(), searchResultBean.getBlockname(), searchResultBean.getDistrictname(), searchResultBean.getBlockid(), searchResultBean.getSina_id(), searchResultBean.getBaidu_x(), searchResultBean.getBaidu_y());
        // For houseType 3, block rows and rows of type "district" open the list and other rows
        // open the community detail by sina_id; for every other type all rows open the list.
        if (houseType == 3) {
            if (isBlock(searchResultBean)) {
                skip2ListPage(searchResultBean.getCode(), editContent, searchResultBean.getBaidu_x(), searchResultBean.getBaidu_y());
            } else {
                if (searchResultBean.getType().equals("district")) {
                    skip2ListPage(searchResultBean.getCode(), editContent, searchResultBean.getBaidu_x(), searchResultBean.getBaidu_y());
                } else {
                    skip2DetailActivity(searchResultBean.getSina_id());
                }
            }
        } else {
            skip2ListPage(searchResultBean.getCode(), editContent, searchResultBean.getBaidu_x(), searchResultBean.getBaidu_y());
        }
    }

    private void saveKeyWords(String editContent) {
        // Sends the keyword and houseType as a string to getSearchState; both callbacks are empty,
        // so the reply and any failure are ignored.
        EsfService apiService = ApiRequest.provideEsfService(getActivity());
        ApiRequest.doAsyncRequest(getActivity(), apiService.getSearchState(editContent, houseType + ""), new ApiRequest.RequestCallBack<List<SearchResultBean>>() {
            @Override
            public void requestSuccess(List<SearchResultBean> data) {

            }

            @Override
            public void requestFailure(String error_code, String error_message) {

            }
        });
    }

    /**
     * Builds a record stamped with the current time and city code, then rewrites the whole stored
     * list for that city.
     */
    private void saveSearchRecord(String editContent, boolean isBlock, boolean isInvalid, String code, String blockname, String districtname, String block_id, String sina_id, String baidu_x, String baidu_y) {
        SearchRecordBean searchRecordBean = new SearchRecordBean();
        searchRecordBean.setRecordType(houseType);
        searchRecordBean.setBlock(isBlock);
        searchRecordBean.setRecordName(editContent);
        searchRecordBean.setInvalid(isInvalid);
        searchRecordBean.setCode(code);
        searchRecordBean.setBlockName(blockname);
        searchRecordBean.setDistrictName(districtname);
        searchRecordBean.setSearchTime(System.currentTimeMillis());
        searchRecordBean.setBlock_id(block_id);
        searchRecordBean.setSina_id(sina_id);
        searchRecordBean.setCityCode(AppDataManager.getCityCode(getActivity()));
        searchRecordBean.setBaidu_x(baidu_x);
        searchRecordBean.setBaidu_y(baidu_y);

        esf_his_list = (ArrayList<SearchRecordBean>) SharedPreferenceUtil.getSerializable(getActivity(), "search_history_esf" + AppDataManager.getCityCode(getActivity()));

        if (esf_his_list == null) {
            esf_his_list = new ArrayList<>();
        }
        // Drops the first earlier record with the same name so a repeated search moves to the end;
        // the break stops iterating right after the removal, which an enhanced for loop over an
        // ArrayList would otherwise reject.
        for (SearchRecordBean temp : esf_his_list) {
            if (temp.getRecordName().equals(editContent)) {
                esf_his_list.remove(temp);
                break;
            }
        }
        // New records go at the end, so the oldest sit at the front.
        esf_his_list.add(searchRecordBean);
        int total = esf_his_list.size();
        // Example: a stored list of ten plus this record gives eleven, so the loop runs once and
        // removes index 0, the oldest entry.
        if (esf_his_list.size() > 10) {
            for (int i = 0; i < total - 10; i++) {
                esf_his_list.remove(i);
            }
        }
        SharedPreferenceUtil.saveSerializable(getActivity(), "search_history_esf" + AppDataManager.getCityCode(getActivity()), (Serializable) esf_his_list);
    }

    private void searchByKeyWords(String keyWords) {
        EsfService apiService = ApiRequest.provideEsfService(getActivity());
        // houseType is sent as a string, the same way saveKeyWords sends it.
        ApiRequest.doAsyncRequest(getActivity(), apiService.getSearch(keyWords, houseType + ""), new ApiRequest.RequestCallBack<List<SearchResultBean>>() {
            @Override
            public void requestSuccess(List<SearchResultBean> data) {
                // Skips the update once the fragment is detached, so a late reply cannot touch its
                // views.
                if (isDetached()) {
                    return;
                }
                // A response for a keyword that no longer matches the box is dropped.
                if (!keyWords.equals(search_editText.getText().toString().trim())) {
                    return;
                }
                // currKeyWord changes only on success, so it holds the last keyword that
                // actually returned data.
                currKeyWord = keyWords;
                searchResultBeans = data;

                newSearchResultAdapter.setNewData(searchResultBeans);
            }

            @Override
            public void requestFailure(String error_code, String error_message) {
                // On failure the previous results stay in the list and only the error code is
                // logged.
                Logger.e("根据关键字搜索失败=" + error_code);
            }
        });
    }

    /**
     * A row counts as a block when it has no community name but has a block or district name; for
     * example an empty community with block "X" is a block, and a row with all three empty is not.
     */
    private boolean isBlock(SearchResultBean searchResultBean) {
        return TextUtils.isEmpty(searchResultBean.getCommunityname()) && (!TextUtils.isEmpty(searchResultBean.getBlockname()) || !TextUtils.isEmpty(searchResultBean.getDistrictname()));
    }

    /**
     * This and the following lifecycle hooks keep the base behaviour and forward each event to the
     * analytics agent, so views and visibility are tracked for this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden);
    }

    /**
     * Forwards the visibility hint that a pager or parent sets, alongside the hidden-state changes
     * above.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onFragmentResumed(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
