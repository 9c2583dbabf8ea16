/*
 * Fragment that shows a paged, searchable list of housing estates for the city held in
 * AssessmentActivity, with four filters (estate type, area and district, price, sort order) picked
 * in a two-wheel popup. onActivityCreated builds the list's header and footer views, then either
 * opens city selection or sends the first page request. doReuqestHouseList adds one to mCurPage
 * and puts the query into the base class's shared request parameters. onRequestSuccess appends
 * each page to mDataList, which the adapter displays. Scrolling to the end loads the next page.
 * Filter dictionaries are fetched by requestDict and cached per city code, and each selection is
 * kept in OptionItem.index until a confirm or a city change resets the parameters and restarts at
 * page 1.
 */
package com.ralsanex.platform.assessment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.adapter.AssessmentListAdapter;
import com.ralsanex.platform.assessment.adapter.DictWheelAdapter;
import com.ralsanex.platform.assessment.bean.AssessmentListItemBean;
import com.ralsanex.platform.assessment.view.DictLayout;
import com.ralsanex.platform.assessment.view.PinnedHeaderListView;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, item-click, scroll and wheel-change listener. Every header
 * layout, dictionary layout, region block, popup button and wheel is therefore handled by the
 * view-id switches in onClick and onChanged.
 */
@SuppressWarnings("deprecation")
public class AssessmentFragmentList extends AssessmentBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        AbsListView.OnScrollListener, OnWheelChangedListener {
    /**
     * Each field name is used twice: as the JSON key in the options response, and as the request
     * parameter name that updateDictLabel maps to its two labels. The district key is only used to
     * read an area's district list, whose choices are still sent under the local field.
     */
    private static final String DICT_FIELD_CATEGORY = "category";
    private static final String DICT_FIELD_PRICE = "price";
    private static final String DICT_FIELD_DISTRICT = "district";
    private static final String DICT_FIELD_LOCAT = "local";
    private static final String DICT_FIELD_SORT = "sort";

    private View mRoot;
    private PinnedHeaderListView mListView;
    private View mHeaderOther;
    private View mHeaderDict;
    private View mLoadingFooter;
    private AssessmentListAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so it is only ever changed in place (clear,
     * addAll) and then followed by notifyDataSetChanged.
     */
    private List<AssessmentListItemBean> mDataList = new ArrayList<AssessmentListItemBean>();
    private AutoAlphaTextView mTips;
    private EditText mContent;
    private String mKeyword;

    /**
     * Dictionaries for the current city. The onClick and onCityChange paths reload this from
     * AssessmentActivity.mOptionCache, and requestDict replaces it after a fetch.
     */
    private Option mOptions;
    private TextView mCity;
    private TextView mCityPrice;
    private TextView mHeaderBuilding;
    private TextView mHeaderLocation;
    private TextView mHeaderPrice;
    private TextView mHeaderOrder;
    private ImageView mRegionDownUp;
    private TextView mRegionDownUpText;
    private LinearLayout mRegionShowLayout;
    private LinearLayout mRegionHideLayout;

    /**
     * Last page requested. It is raised before each request, so the value 0 set by resetCurPage
     * makes the next request ask for page 1.
     */
    private int mCurPage = 0;
    /**
     * Total result count from the server. onScroll loads more only while fewer items than this are
     * in mDataList.
     */
    private int mTotalCount = 0;

    /**
     * Created once by setupLevelPopuWin on first use and then reused. The wheels' data lists are
     * refilled on every show.
     */
    private PopupWindow mPopuWin;
    private WheelView mLevel1Wheel;
    private List<DictWheelAdapter.Dict> mLevel1Data;
    private DictWheelAdapter mLevel1Adapter;
    private WheelView mLevel2Wheel;
    private List<DictWheelAdapter.Dict> mLevel2Data;
    private DictWheelAdapter mLevel2Adapter;

    private ProgressDialog mDictLoadingDialog;
    private Future mDictLoadingFuture;
    /**
     * Set to false when a dictionary request starts. It becomes true when the dialog is cancelled
     * or when the first callback runs, so only the first of cancel, failure or success takes
     * effect.
     */
    private boolean mDictLoadingCancel;

    /**
     * Copies of the dictionary labels in a floating bar outside the list. onScroll shows the bar
     * when the adapter reports pinned state 1, and updateDictLabel keeps it in step with the
     * in-list header.
     */
    private TextView mFlowHeaderBuilding;
    private TextView mFlowHeaderLocation;
    private TextView mFlowHeaderPrice;
    private TextView mFlowHeaderOrder;
    private View mFlowHeaderDict;

    /**
     * Region names from the first response after a city change. Null means not yet loaded, so
     * setUpRegions runs once per city.
     */
    private String[] mRegions;
    private View mNoData;
    private TextView mNoDatatext;
    private RelativeLayout mNoDataPhone;

    /**
     * The dictionary currently shown in the popup. Wheel changes write their positions into it,
     * and confirm reads them back.
     */
    private OptionItem mCurOptionItem;

    /**
     * Reads entry.list, entry.count.total and, once per city, entry.region. For example, a count
     * of {"total":37} sets mTotalCount to 37. The list is then parsed by Gson and appended.
     */
    @Override
    protected void onRequestSuccess(JSONObject jsonObj) {
        List<AssessmentListItemBean> dataList = null;
        String listStr = null;
        String regionStr = null;
        String countStr = null;

        JSONObject object;
        try {
            // A JSONException stops the reading of later keys. If "list" is missing, count and
            // region are skipped, listStr stays null and nothing is appended, but the footer is
            // still hidden below.
            object = jsonObj.getJSONObject("entry");
            if (object != null) {
                listStr = object.getString("list");
            }
            if (!object.isNull("count")) {
                countStr = object.getJSONObject("count").getInt("total") + "";
                mTotalCount = Integer.parseInt(countStr);
            }
            // Regions are parsed only while mRegions is null, so later pages of the same city do
            // not rebuild the region blocks.
            if (mRegions == null && !object.isNull("region")) {
                regionStr = object.getString("region");
                Gson gson = new Gson();
                mRegions = gson.fromJson(regionStr, String[].class);
                setUpRegions();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final TypeToken<ArrayList<AssessmentListItemBean>> token = new TypeToken<ArrayList<AssessmentListItemBean>>() {
        };
        if (listStr != null) {
            Gson gson = new Gson();
            dataList = gson.fromJson(listStr, token.getType());
            if (dataList.size() > 0) {
                mDataList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
            } else {
                // The no-data view is added as a header only when the whole accumulated list is
                // empty, which means an empty first page, and only if the city supports it. The
                // next doReuqestHouseList removes it again.
                if (mDataList.size() <= 0) {
                    if (AssessmentActivity.City.isSupportLjd()) {
                        mListView.addHeaderView(mNoData);
                    }
                }
            }
        }
        // The footer is hidden after every response. This lets the next scroll to the end show it
        // again and request another page.
        updateListFooterView(false);
    }

    @Override
    protected void onRequestFailure(int statusCode, String errorResponse) {
        super.onRequestFailure(statusCode, errorResponse);
        // A failed request also hides the footer, so a later scroll to the end can show it and
        // request again.
        updateListFooterView(false);
    }

    /**
     * Labels and parameters are cleared using the old options before mOptions is replaced with the
     * new city's cache entry. That entry may be null, in which case the dictionaries are fetched
     * on the next filter tap. Resetting the old object's indices also affects its cached copy, so
     * returning to that city starts every wheel at 0.
     */
    private void onCityChange() {
        updateCityLabel();
        // Clearing the regions makes the next response rebuild the region blocks for the new city.
        mRegions = null;
        if (mOptions!=null) {
            mOptions.reset();
            resetDict(mOptions.category);
            resetDict(mOptions.local);
            resetDict(mOptions.price);
            resetDict(mOptions.sort);
        }
        mOptions = AssessmentActivity.mOptionCache.get(AssessmentActivity.mCityEN);
        mCurOptionItem = null;
        mRegionShowLayout.removeAllViews();
        mRegionHideLayout.removeAllViews();
        resetRequestParams();
        doReuqestHouseList();
    }

    /**
     * Builds an OptionItem from jobj[categoryStr] as a Dict list, tagged with the request field
     * and default label. The JSON key and the field differ for district lists (key "district",
     * field "local"). Any exception, such as a missing key, returns null, and requestDict relies
     * on that null for areas that have no district list.
     */
    private OptionItem paresLevel(JSONObject jobj, String categoryStr, String field, String defaultLabel) {
        OptionItem item = null;
        try {
            item = new OptionItem();
            item.field = field;
            item.defaultLabel = defaultLabel;
            Gson gson = new Gson();
            item.dicts = gson.fromJson(jobj.getString(categoryStr), new TypeToken<ArrayList<DictWheelAdapter.Dict>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * The full-screen loading view appears only for an empty list, meaning the first page; later
     * pages show the list footer instead. Parameters go into the base class's shared request map,
     * so dictionary filters and the keyword stay in place across pages. Example: mCurPage 0 sends
     * page=1&pagesize=10, and after one scroll-triggered load it sends page=2.
     */
    private void doReuqestHouseList() {
        if (mDataList.size() == 0)
            showLoading();

        if (mListView != null)
            mListView.removeHeaderView(mNoData);
        mCurPage++;
        putCity();
        put("keyword", mKeyword);
        put("page", String.valueOf(mCurPage));
        put("pagesize", "10");
        // The device id is sent only while the fragment is attached to an activity.
        if (getActivity() != null)
            put("uuid", AppContext.IMEI);
        put("gather_x", AppContext.CURRENT_X);
        put("gather_y", AppContext.CURRENT_Y);
        doAsyncRequestGet("cricxf/search.json");
    }

    /**
     * The four dictionaries of one city. They are cached per city code in
     * AssessmentActivity.mOptionCache, so a city's selections outlive this fragment's reloads.
     */
    class Option implements Serializable {
        private static final long serialVersionUID = 5228691860067306136L;
        public OptionItem category;// 楼盘
        public OptionItem local;// 区县
        public OptionItem price;// 价格
        public OptionItem sort;// 排序

        /**
         * Only the selected positions go back to 0. This covers each top-level index and every
         * area's district index, while the dictionary contents stay as they are.
         */
        public void reset() {
            if (category != null)
                category.index = 0;
            if (local!= null) {
                local.index = 0;
                if (local.dicts2!=null&&local.dicts2.size()>0) {
                    for (OptionItem item : local.dicts2) {
                        item.index = 0;
                    }
                }
            }
            if (price != null)
                price.index = 0;
            if (sort != null)
                sort.index = 0;
        }
    }

    /**
     * One filter dictionary. field is the request parameter and dicts fills the first wheel.
     * dicts2 is set only for the area dictionary: it holds one item per area, in the same order as
     * dicts, and that item's index is the district chosen on the second wheel. index is the first
     * wheel's position, and defaultLabel is shown when an "all" or 不限 entry is chosen.
     */
    class OptionItem implements Serializable {
        private static final long serialVersionUID = 2724540331962237970L;

        public String field;
        public List<DictWheelAdapter.Dict> dicts;
        public List<OptionItem> dicts2;
        public int index;
        public String defaultLabel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. Its child views are looked up in
        // onActivityCreated, once mRoot exists.
        mRoot = inflater.inflate(R.layout.assessment_activity_list, null);
        return mRoot;
    }

    /**
     * When the fragment becomes visible again, its city label is compared with the activity's city
     * name. A mismatch means the city changed while the fragment was hidden, so the list and
     * filters are rebuilt.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String cityName = mCity.getText().toString();
            if (!AssessmentActivity.mCityCN.equals(cityName)) {
                onCityChange();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two header views (the ad and region block, then the dictionary bar) and the loading
        // footer are added before setAdapter. The header order decides the list positions the
        // adapter treats as headers.
        mListView = (PinnedHeaderListView) mRoot.findViewById(R.id.listView1);
        mListView.setOnScrollListener(this);
        mCity = (TextView) mRoot.findViewById(R.id.city_select);
        mCity.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mHeaderOther = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_header_other, null);
        mCityPrice = (TextView) mHeaderOther.findViewById(R.id.city_price);
        mHeaderOther.findViewById(R.id.ad).setOnClickListener(this);
        mHeaderOther.findViewById(R.id.city_price_analyse).setOnClickListener(this);
        mHeaderOther.findViewById(R.id.block_more_layout).setOnClickListener(this);
        mRegionShowLayout = (LinearLayout) mHeaderOther.findViewById(R.id.block_show);
        mRegionHideLayout = (LinearLayout) mHeaderOther.findViewById(R.id.block_hide);
        mRegionDownUp = (ImageView) mHeaderOther.findViewById(R.id.block_down_up);
        mRegionDownUpText = (TextView) mHeaderOther.findViewById(R.id.block_down_up_text);
        ImageView ad = (ImageView) mHeaderOther.findViewById(R.id.ad);
        ViewGroup.LayoutParams lp = ad.getLayoutParams();
        lp.width = AppContext.screenWidth;
        
        // The ad keeps a 4.7:1 ratio at full screen width. For example, 1080 px wide gives 1080 /
        // 4.7 = 229.78, which the cast truncates to 229 px high.
        lp.height = (int) (lp.width / 4.7);
        mHeaderDict = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_header_dict, null);

        // Each filter has two label views, this in-list one and a floating copy set up below.
        // updateDictLabel always writes both.
        mHeaderPrice = parseDictLayout(mHeaderDict, R.id.price_layout, "全部价格");
        mHeaderBuilding = parseDictLayout(mHeaderDict, R.id.building_layout, "全部楼盘");
        mHeaderLocation = parseDictLayout(mHeaderDict, R.id.location_layout, "全部区域");
        mHeaderOrder = parseDictLayout(mHeaderDict, R.id.order_layout, "默认排序");

        mLoadingFooter = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
        mListView.addHeaderView(mHeaderOther);
        mListView.addHeaderView(mHeaderDict);
        mListView.addFooterView(mLoadingFooter);
        // The footer stays attached but hidden. updateListFooterView removes it and adds it again
        // when it must be shown.
        mLoadingFooter.setVisibility(View.GONE);

        mFlowHeaderDict = mRoot.findViewById(R.id.flow_layout);
        // The floating filter bar stays hidden until onScroll reports that the in-list bar has
        // scrolled under the top.
        mFlowHeaderDict.setVisibility(View.GONE);

        mFlowHeaderBuilding = parseDictLayout(mFlowHeaderDict, R.id.flow_building_layout, "全部楼盘");
        mFlowHeaderLocation = parseDictLayout(mFlowHeaderDict, R.id.flow_location_layout, "全部区域");
        mFlowHeaderPrice = parseDictLayout(mFlowHeaderDict, R.id.flow_price_layout, "全部价格");
        mFlowHeaderOrder = parseDictLayout(mFlowHeaderDict, R.id.flow_order_layout, "默认排序");

        mNoData = LayoutInflater.from(getActivity()).inflate(R.layout.assessment_activity_list_no_data, null);
        mNoDatatext = (TextView) mNoData.findViewById(R.id.assessment_no_data_text);
        mNoDataPhone = (RelativeLayout) mNoData.findViewById(R.id.assessment_no_data_phone);
        mNoDataPhone.setOnClickListener(this);
        // The no-data message shows the phone number in colour through Html.fromHtml. Tapping the
        // phone row opens AlertDialogPhone with the same number.
        Spanned spanned = Html.fromHtml("抱歉, 未找到您要评估的小区, 若需上门评估请致电 <Font color='#4a7cc0'>4000000000</Font>");
        mNoDatatext.setText(spanned);

        mAdapter = new AssessmentListAdapter(getActivity(), mDataList);
        mAdapter.setFlowPosition(1);
        mListView.setAdapter(mAdapter);

        mTips = (AutoAlphaTextView) mRoot.findViewById(R.id.tips);
        mRoot.findViewById(R.id.submit).setOnClickListener(this);
        mContent = (EditText) mRoot.findViewById(R.id.content);
        mContent.clearFocus();
        // Keeps the soft keyboard from opening over the list when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Without a city code, city selection opens with code 110 and the first request waits
        // until onActivityResult leads to onCityChange. With a code, page 1 is requested right
        // away.
        if (TextUtils.isEmpty(AssessmentActivity.mCityEN)) {
            Intent intent = new Intent(getActivity(), CitySelectActivity.class);
            startActivityForResult(intent, 110);
        } else {
            resetRequestParams();
            doReuqestHouseList();
        }
        updateCityLabel();
    }

    /**
     * Clears all shared request parameters, empties the list and page counter, then sets category
     * to an empty string so the first request always carries that key.
     */
    private void resetRequestParams() {
        resetRequestParam();
        resetCurPage();
        put("category", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A city reload runs only when the result code is 110 and the returned intent carries
        // city_change set to true.
        if (resultCode == 110 && data != null && data.getBooleanExtra("city_change", false)) {
            onCityChange();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes a DictLayout report taps to onClick, then gives its label the starting text and style.
     * The label is returned so updateDictLabel can change it later.
     */
    private TextView parseDictLayout(View view, int id, String text) {
        DictLayout layout = (DictLayout) view.findViewById(id);
        layout.setOnClickListener(this);
        TextView tv = layout.getLabel();
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(14);
        return tv;
    }

    private void updateCityLabel() {
        if (mCity != null)
            mCity.setText(AssessmentActivity.mCityCN);
        if (mCityPrice != null)
            mCityPrice.setText("解读" + AssessmentActivity.mCityCN + "房价");
    }

    /**
     * A null option means that dictionary was never loaded, so nothing is reset. Otherwise the
     * default label comes back and the parameter is removed from the request.
     */
    private void resetDict(OptionItem option) {
        if (option != null) {
            updateDictLabel(option.field, option.defaultLabel);
            remove(option.field);
        }
    }

    /**
     * Clears the shared list in place and sets the page counter to 0, so the next
     * doReuqestHouseList asks for page 1. The adapter is notified straight away so old rows
     * disappear before the response arrives.
     */
    private void resetCurPage() {
        mDataList.clear();
        mCurPage = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An empty value removes the field, so the server gets no filter for it. This method does not
     * reset paging, so the caller must call resetCurPage first.
     */
    private void doRequestHouseListByDict(String field, String value) {
        if (!TextUtils.isEmpty(value))
            put(field, value);
        else
            remove(field);
        doReuqestHouseList();
    }

    @Override
    public void onClick(View v) {
        String field = null;
        switch (v.getId()) {
        // The ad opens the sample report screen in its "new" mode.
        case R.id.ad:
            Intent intent = new Intent(getActivity(), HouseEvaluationReportDemoActivity.class);
            intent.putExtra("new", true);
            startActivity(intent);
            break;
        // Sends an analytics event, then opens city selection with the same request and result
        // code 110 that onActivityResult checks.
        case R.id.city_select: {
            if (getActivity() != null)
                DataCollectionUtil.sendUMengData(getActivity(), "fangjia_list_citychange", "房价列表页城市切换");
            Intent intent2 = new Intent(getActivity(), CitySelectActivity.class);
            startActivityForResult(intent2, 110);
        }
            break;
        case R.id.flow_building_layout:
        case R.id.flow_location_layout:
        case R.id.flow_price_layout:
        case R.id.flow_order_layout:
        case R.id.building_layout:
        case R.id.location_layout:
        case R.id.price_layout:
        case R.id.order_layout:
            // The cache is read again on every tap, because it may have been filled by this
            // fragment or elsewhere. A missing local dictionary counts as not loaded: requestDict
            // sets it only when the area array is non-empty, so a city without areas is fetched
            // again on each tap.
            mOptions = AssessmentActivity.mOptionCache.get(AssessmentActivity.mCityEN);
            if (mOptions == null || mOptions.local == null) {
                requestDict(v.getId());
            } else {
                showLevelPop(v.getId());
            }
            break;
        // Hides the keyboard, takes the keyword (which may be empty) and restarts paging.
        // Dictionary parameters are not cleared, so the search runs within the current filters.
        // The search is also logged with the city and keyword.
        case R.id.submit:
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
            mKeyword = mContent.getText().toString();
            resetCurPage();
            doReuqestHouseList();
            if (getActivity() != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("table", "evaluate_search");
                params.put("mode", "list");
                params.put("pg_city", AssessmentActivity.mCityEN);
                params.put("pg_searchword", mKeyword);
                DataCollectionUtil.sendLejuData(getActivity(), params);
            }
            break;
        case R.id.city_price_analyse: {
            Intent intent3 = new Intent(getActivity(), HousePriceAnalyseActivity.class);
            intent3.putExtra("city", AssessmentActivity.mCityEN);
            startActivity(intent3);
        }
            break;
        // Shows or hides the rows of regions beyond the first six. Expanding happens only if
        // setUpRegions put rows into the hidden layout.
        case R.id.block_more_layout:
            if (mRegionHideLayout.getVisibility() == View.VISIBLE) {
                mRegionHideLayout.setVisibility(View.GONE);
                mRegionDownUp.setImageResource(R.drawable.assessment_activity_list_block_down);
                mRegionDownUpText.setText("点击查看更多区域");
            } else {
                if (mRegionHideLayout.getChildCount() > 0) {
                    mRegionHideLayout.setVisibility(View.VISIBLE);
                    mRegionDownUp.setImageResource(R.drawable.assessment_activity_list_block_up);
                    mRegionDownUpText.setText("点击收起更多区域");
                }
            }
            break;
        // The region name comes from the tag set by setUpRegions and is passed to the price
        // analysis screen.
        case R.id.block_1_layout:
        case R.id.block_2_layout:
        case R.id.block_3_layout: {
            String region = (String) v.getTag();
            Intent intent3 = new Intent(getActivity(), HousePriceAnalyseActivity.class);
            intent3.putExtra("city", AssessmentActivity.mCityEN);
            intent3.putExtra("region", region);
            startActivity(intent3);
        }
            break;
        case R.id.assessment_no_data_phone:
            new AlertDialogPhone(getActivity(), "4000000000", "4000000000").show();
            break;
        case R.id.cancel:
            if (mPopuWin.isShowing()) {
                mPopuWin.dismiss();
            }
            break;
        // Reads the first-wheel choice. An "all" value or a 不限 label is shown as the default
        // label. For the area dictionary, the district chosen under that area then replaces the
        // field and value, so the request filters by district. A district of "all" shows the
        // area's label instead. Because "all" is a non-empty value, it is still sent as the
        // parameter.
        case R.id.confim:
            if (mPopuWin.isShowing()) {
                mPopuWin.dismiss();
            }
            String value = "";
            if (mCurOptionItem != null) {
                String label = null;
                if (mCurOptionItem.index >= 0 && mCurOptionItem.index< mCurOptionItem.dicts.size()) {
                    label = mCurOptionItem.dicts.get(mCurOptionItem.index).name;
                    value = mCurOptionItem.dicts.get(mCurOptionItem.index).value;
                    field = mCurOptionItem.field;
                    if ("all".equalsIgnoreCase(value) || "不限".equalsIgnoreCase(label)) {
                        label = mCurOptionItem.defaultLabel;
                    }
                }
                updateDictLabel(mCurOptionItem.field, label);
                if (mCurOptionItem.dicts2 != null && mCurOptionItem.dicts2.size() > 0 && mCurOptionItem.index >= 0
                        && mCurOptionItem.index< mCurOptionItem.dicts2.size()) {
                    OptionItem item2 = mCurOptionItem.dicts2.get(mCurOptionItem.index);
                    String label2 = item2.dicts.get(item2.index).name;
                    value = item2.dicts.get(item2.index).value;
                    field = item2.field;
                    if ("all".equalsIgnoreCase(value) || "不限".equals(label2)) {
                        label2 = label;
                    }
                    updateDictLabel(field, label2);
                }
                // Nothing is requested unless both a field and a value were found, as happens for
                // example when the stored index is outside the dictionary.
                if (!TextUtils.isEmpty(field)&&!TextUtils.isEmpty(value)) {
                    resetCurPage();
                    doRequestHouseListByDict(field, value);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Fetches the four dictionaries for the current city. The progress dialog is created once and
     * cannot be dismissed by touching outside it. Cancelling it sets the flag and cancels the
     * running request, and the flag check in the callbacks makes any late result a no-op.
     */
    private void requestDict(int viewId) {
        RequestParams params = new RequestParams();
        params.put("city", AssessmentActivity.mCityEN);
        params.put("appkey", "YOUR_APP_KEY");
        if (mDictLoadingDialog == null) {
            mDictLoadingDialog = new ProgressDialog(getActivity());
            mDictLoadingDialog.setCanceledOnTouchOutside(false);
            mDictLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    mDictLoadingCancel = true;
                    if (mDictLoadingFuture != null && !mDictLoadingFuture.isCancelled() && !mDictLoadingFuture.isDone()) {
                        mDictLoadingFuture.cancel(true);
                        mDictLoadingFuture = null;
                    }

                }
            });
            mDictLoadingDialog.setMessage("加载中，请稍候...");
        }
        if (!mDictLoadingDialog.isShowing()) {
            mDictLoadingDialog.show();
        }
        mDictLoadingCancel = false;
        final int finalViewId = viewId;

        // finalViewId lets the success callback open the popup for whichever filter was tapped.
        mDictLoadingFuture = HttpUtils.get(HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.ASSESSMENT) + "cricxf/options.json", params,
                new JsonHttpResponseHandler() {

                    @Override
                    protected void handleFailureMessage(Throwable e, String responseBody) {
                        // The first callback to run closes the dialog and shows a network error
                        // message. Once the flag is set, later callbacks do nothing.
                        if (!mDictLoadingCancel) {
                            mDictLoadingCancel = true;
                            if (mDictLoadingDialog != null && mDictLoadingDialog.isShowing()) {
                                mDictLoadingDialog.dismiss();
                            }
                            Utils.showMsg(getActivity(), "加载数据失败，请检查您的网络!");
                        }
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onSuccess(JSONObject object) {
                        // category, price and sort each become null if their key is missing. The
                        // area dictionary is built by hand because each area entry carries its own
                        // district list.
                        if (!mDictLoadingCancel) {
                            mDictLoadingCancel = true;
                            if (mDictLoadingDialog != null && mDictLoadingDialog.isShowing()) {
                                mDictLoadingDialog.dismiss();
                            }
                            try {
                                final String entry = "entry";
                                if (object.has(entry)) {
                                    if (!object.isNull(entry)) {
                                        JSONObject jobj = object.getJSONObject(entry);
                                        mOptions = new Option();
                                        mOptions.category = paresLevel(jobj, DICT_FIELD_CATEGORY, DICT_FIELD_CATEGORY, "全部楼盘");
                                        mOptions.price = paresLevel(jobj, DICT_FIELD_PRICE, DICT_FIELD_PRICE, "全部价格");
                                        mOptions.sort = paresLevel(jobj, DICT_FIELD_SORT, DICT_FIELD_SORT, "默认排序");
                                        // getJSONArray throws if "local" is absent. Control then
                                        // jumps to the catch, which shows the error message, and
                                        // nothing is cached.
                                        JSONArray array = jobj.getJSONArray(DICT_FIELD_LOCAT);
                                        if (array != null && array.length() > 0) {
                                            OptionItem opItem = new OptionItem();
                                            opItem.field = DICT_FIELD_LOCAT;
                                            opItem.defaultLabel = "全部区域";
                                            opItem.dicts = new ArrayList<DictWheelAdapter.Dict>();
                                            opItem.dicts2 = new ArrayList<OptionItem>();
                                            // Each area adds its name as both label and value to
                                            // the first wheel, plus its district list as a
                                            // second-level item under the "local" field. An area
                                            // without a district list gets its own name as its only
                                            // district, so both wheels stay aligned.
                                            for (int i = 0; i < array.length(); i++) {
                                                jobj = array.getJSONObject(i);
                                                OptionItem opItem2 = paresLevel(jobj, DICT_FIELD_DISTRICT, DICT_FIELD_LOCAT, "全部区域");
                                                if (opItem2 == null) {
                                                    opItem2 = new OptionItem();
                                                    opItem2.field = DICT_FIELD_LOCAT;
                                                    opItem2.dicts = new ArrayList<DictWheelAdapter.Dict>();
                                                    opItem2.dicts.add(new DictWheelAdapter.Dict(jobj.getString("name"), jobj.getString("name")));
                                                }
                                                opItem.dicts2.add(opItem2);
                                                String label = jobj.getString("name");
                                                opItem.dicts.add(new DictWheelAdapter.Dict(label, label));
                                            }
                                            mOptions.local = opItem;
                                        }
                                        // Caches the options under the city code even when local
                                        // was not set, then opens the popup for the tapped view.
                                        AssessmentActivity.mOptionCache.put(AssessmentActivity.mCityEN, mOptions);
                                        showLevelPop(finalViewId);
                                    }
                                } else {
                                    if (object.has("error_code")) {
                                        object.getInt("error_code");
                                    }
                                    // A response without entry shows the server's error text, if
                                    // it has one, and does not open the popup.
                                    if (!object.isNull("error")) {
                                        Utils.showMsg(getActivity(), object.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showMsg(getActivity(), "加载数据失败，请检查您的网络!");
                            }
                        }
                    }
                });
    }

    /**
     * Picks the dictionary for the tapped view, treating in-list and floating ids the same. It
     * then fills the first wheel at the stored index. The second wheel is shown only for
     * dictionaries with dicts2 (the area one), and is filled with the chosen area's districts at
     * that area's stored index. A null dictionary leaves the popup closed.
     */
    private void showLevelPop(int viewId) {
        switch (viewId) {
        case R.id.flow_building_layout:
        case R.id.building_layout:
            mCurOptionItem = mOptions.category;
            break;
        case R.id.flow_location_layout:
        case R.id.location_layout:
            mCurOptionItem = mOptions.local;
            break;
        case R.id.flow_price_layout:
        case R.id.price_layout:
            mCurOptionItem = mOptions.price;
            break;
        case R.id.flow_order_layout:
        case R.id.order_layout:
            mCurOptionItem = mOptions.sort;
            break;
        default:
            break;
        }
        if (mPopuWin == null) {
            setupLevelPopuWin();
        }
        if (mCurOptionItem != null) {
            mLevel1Data.clear();
            mLevel1Data.addAll(mCurOptionItem.dicts);
            mLevel1Adapter.notifyDataInvalidatedEvent();
            mLevel1Wheel.setCurrentItem(mCurOptionItem.index, true);
            if (mLevel2Data != null) {
                mLevel2Data.clear();
            }
            if (mCurOptionItem.dicts2 != null) {
                mLevel2Wheel.setVisibility(View.VISIBLE);
                mLevel2Data.clear();
                mLevel2Data.addAll(mCurOptionItem.dicts2.get(mCurOptionItem.index).dicts);
                mLevel2Adapter.notifyDataInvalidatedEvent();
                mLevel2Wheel.setCurrentItem(mCurOptionItem.dicts2.get(mCurOptionItem.index).index, true);
            } else {
                mLevel2Wheel.setVisibility(View.GONE);
            }
            if (!mPopuWin.isShowing()) {
                // The popup is anchored to the bottom-left of the window using the list view's
                // window, and is not opened a second time while already showing.
                mPopuWin.showAtLocation(mListView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            }
        }
    }

    /**
     * Both wheels report to onChanged through this fragment, and their adapters keep the data
     * lists that showLevelPop refills in place. The popup takes focus and ignores outside touches,
     * so it closes only through cancel or confirm. A transparent background drawable is set.
     */
    private void setupLevelPopuWin() {
        View v = View.inflate(getActivity(), R.layout.assessment_activity_two_level_dict, null);
        mLevel1Wheel = (WheelView) v.findViewById(R.id.level_1);
        mLevel1Data = new ArrayList<DictWheelAdapter.Dict>();
        mLevel1Adapter = new DictWheelAdapter(getActivity(), mLevel1Data);
        mLevel1Wheel.setViewAdapter(mLevel1Adapter);
        mLevel1Wheel.addChangingListener(this);
        mLevel2Wheel = (WheelView) v.findViewById(R.id.level_2);
        mLevel2Data = new ArrayList<DictWheelAdapter.Dict>();
        mLevel2Adapter = new DictWheelAdapter(getActivity(), mLevel2Data);
        mLevel2Wheel.setViewAdapter(mLevel2Adapter);
        mLevel2Wheel.addChangingListener(this);
        v.findViewById(R.id.confim).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        mPopuWin = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopuWin.setClippingEnabled(false);
        mPopuWin.setFocusable(true);
        mPopuWin.setOutsideTouchable(false);
        mPopuWin.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
    }

    /**
     * Writes the label to both the in-list and the floating copy of the matching filter. An
     * unknown field is ignored.
     */
    private void updateDictLabel(String field, String label) {
        if (DICT_FIELD_CATEGORY.equals(field)) {
            mHeaderBuilding.setText(label);
            mFlowHeaderBuilding.setText(label);
        } else if (DICT_FIELD_LOCAT.equals(field)) {
            mHeaderLocation.setText(label);
            mFlowHeaderLocation.setText(label);
        } else if (DICT_FIELD_PRICE.equals(field)) {
            mHeaderPrice.setText(label);
            mFlowHeaderPrice.setText(label);
        } else if (DICT_FIELD_SORT.equals(field)) {
            mHeaderOrder.setText(label);
            mFlowHeaderOrder.setText(label);
        }
    }

    /**
     * Header and footer rows have no ViewHolder tag, so taps on them are ignored. Category "1"
     * opens the new-building report and anything else opens the second-hand report. Nothing opens
     * without a unit id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AssessmentListAdapter.ViewHolder vh = (AssessmentListAdapter.ViewHolder) view.getTag();
        if (vh == null || vh.info == null) {
            return;
        }
        Intent it;
        if ("1".equals(vh.info.category)) {
            it = new Intent(getActivity(), NewBuildingReportActivity.class);
        } else {
            it = new Intent(getActivity(), SecondHandBuildingReportActivity.class);
        }
        if (!TextUtils.isEmpty(vh.info.unit_id)) {
            it.putExtra("id", vh.info.unit_id);
            startActivity(it);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAdapter != null)
            // 0: pinned header hidden, 1: pinned header shown
            switch (mAdapter.getPinnedHeaderState(firstVisibleItem)) {
            case 0:
                mFlowHeaderDict.setVisibility(View.GONE);
                break;
            case 1:
                mFlowHeaderDict.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        // Loads more only at the last row and while fewer items than the server total are loaded.
        // For example, with a total of 37, 30 loaded triggers another page and 37 loaded stops.
        // Repeated scroll events are filtered out by updateListFooterView, because the footer
        // stays visible until the response arrives.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && mDataList.size() < mTotalCount) {
            updateListFooterView(true);
        }
    }

    /**
     * First wheel: stores the new position and refills the second wheel with that area's
     * districts, starting at 0. Second wheel: stores the district position in the chosen area's
     * item, but only when the area index is between 1 and dicts2.size() - 1.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
        case R.id.level_1:
            if (oldValue != newValue && mCurOptionItem != null) {
                mCurOptionItem.index = newValue;
                if (mCurOptionItem.dicts2 != null) {
                    mLevel2Data.clear();
                    mLevel2Data.addAll(mCurOptionItem.dicts2.get(newValue).dicts);
                    mLevel2Wheel.setCurrentItem(0, true);
                    mLevel2Adapter.notifyDataInvalidatedEvent();
                }
            }
            break;
        case R.id.level_2:
            if (mCurOptionItem != null && mCurOptionItem.dicts2 != null) {
                if (mCurOptionItem.index <= 0 || mCurOptionItem.index >= mCurOptionItem.dicts2.size()) {
                    break;
                }
                mCurOptionItem.dicts2.get(mCurOptionItem.index).index = newValue;
            }
            break;
        }
    }

    /**
     * The footer's visibility doubles as the page-in-flight flag. Showing it requires a non-empty
     * list and a hidden footer. The footer is removed and added again so it stays last, the list
     * scrolls to it, and the next page is requested. Hiding it removes it from the list.
     */
    private void updateListFooterView(boolean show) {
        if (show) {
            if (mLoadingFooter.getVisibility() != View.VISIBLE && mDataList.size() > 0) {
                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mLoadingFooter);
                }
                mLoadingFooter.setVisibility(View.VISIBLE);
                mListView.addFooterView(mLoadingFooter);
                mListView.setSelection(mListView.getCount() - 1);
                doReuqestHouseList();
            }
        } else {
            if (mLoadingFooter.getVisibility() != View.GONE) {
                mLoadingFooter.setVisibility(View.GONE);
                mListView.removeFooterView(mLoadingFooter);
            }
        }
    }

    /**
     * Lays out regions three per row. Rows holding regions 0 to 5 go into the visible layout and
     * the rest into the expandable one. For example, 8 regions make rows at i=0 and i=3 visible,
     * plus a hidden row at i=6 holding regions 6 and 7, whose third block keeps its layout
     * default.
     */
    private void setUpRegions() {
        if (mRegions == null) {
            return;
        }
        mRegionShowLayout.removeAllViews();
        mRegionHideLayout.removeAllViews();
        View lineLayout = null;
        int layoutId = R.id.block_1_layout;
        int blockId = R.id.block_1;
        for (int i = 0; i < mRegions.length; i++) {
            if (i % 3 == 0) {
                lineLayout = View.inflate(getActivity(), R.layout.assessment_activity_list_header_other_block_item, null);
                // A row is inflated only when i % 3 == 0, so i > 5 first holds at i = 6, the start
                // of the third row.
                if (i > 5) {
                    mRegionHideLayout.addView(lineLayout);
                } else {
                    mRegionShowLayout.addView(lineLayout);
                }
            }
            switch (i % 3) {
            case 0:
                layoutId = R.id.block_1_layout;
                blockId = R.id.block_1;
                break;
            case 1:
                blockId = R.id.block_2;
                layoutId = R.id.block_2_layout;
                break;
            case 2:
                blockId = R.id.block_3;
                layoutId = R.id.block_3_layout;
                break;
            default:
                break;
            }
            View layout = lineLayout.findViewById(layoutId);
            layout.setVisibility(View.VISIBLE);
            layout.setTag(mRegions[i]);
            layout.setOnClickListener(this);
            TextView tv = (TextView) lineLayout.findViewById(blockId);
            tv.setText(mRegions[i]);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Refreshes the rows on return, because the list contents may have changed while the fragment
     * was paused.
     */
    @Override
    public void onResume() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }
}
