/*
 * Shows a paged list of new-house listings with three filters (area, price, order), which appear
 * both as a list header and as a floating copy at the top of the screen. Tapping a filter uses
 * cached condition data, or asks the hosting NewHouseActivity for it; the answer comes back
 * through onRequestComplate. The filter opens a sliding drawer with two linked wheels, and
 * confirming there calls doRequestHouseListByDict, which sends "nearby" choices through a location
 * check first. Every fetch goes through doReuqestHouseList, which advances mCurPage before calling
 * doAsyncRequestGet. onRequestSuccess appends rows, onRequestFailure steps the page back, and
 * scrolling to the end loads the next page while fewer than mTotalCount rows are held. onStart
 * reads the one-shot "map" or "price" extras and sets resetParam, so the next filter choice clears
 * those parameters first.
 */
package com.ralsanex.platform.newhouse;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.view.DictLayout;
import com.ralsanex.platform.assessment.view.WrapSlidingDrawer;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.newhouse.adapter.HouseInfoAdapter;
import com.ralsanex.platform.newhouse.bean.HouseInfo;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.preferential.HousePreferentialAct;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONObject;

/**
 * 列表
 * 
 */
public class NewHouseListFragment extends NewHouseBaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
        NewHouseActivity.OnDiceRequestComplateListener, OnWheelChangedListener {

    /**
     * Filter labels inside the list header; every label change is mirrored on the matching field
     * in mFlowArea/mFlowPrice/mFlowOrder.
     */
    private TextView mArea, mPrice, mOrder;
    private TextView mFlowArea, mFlowPrice, mFlowOrder;

    /**
     * Each key is used three ways: as the tag passed to requestDict, as the tag matched in
     * onRequestComplate, and as the request parameter name sent on confirm.
     */
    private static final String mKeyArea = "district",
            mKeyPrice = "pricerange", mKeyOrder = "order";
    /**
     * Cached condition data for each filter. The value stays null until onRequestComplate delivers
     * it, so a tap on that filter asks the activity again.
     */
    private SearchConditionBean mDataArea, mDataPrice, mDataOrder;

    /**
     * Label shown while the filter has no value, after resetDictLabel, or when the confirmed
     * choice is 不限.
     */
    private static final String DEFAULT_AREA = "区域选择";
    private static final String DEFAULT_PRICE = "全部价格";
    private static final String DEFAULT_ORDER = "默认排序";

    /**
     * Drawer state: mLevel1Bean is the condition being edited and mLevel2Bean is its sub-condition
     * for the selected level-1 key. The two index fields follow the wheels and are written back to
     * bean.index only on confirm.
     */
    private WheelView mLevel1Wheel, mLevel2Wheel;
    private SearchConditionBean mLevel1Bean, mLevel2Bean;
    private List<String> mLevel1Data, mLevel2Data;
    private WheelTextArrayAdapter mLevel1Adapter, mLevel2Adapter;
    private int mLevel1Index, mLevel2Index;

    private ListView mListView;
    private View mLoadingFooter;
    private WrapSlidingDrawer mSlidingDrawer;

    private HouseInfoAdapter mAdapter;
    private List<HouseInfo> mDataList = new ArrayList<HouseInfo>();
    /**
     * mCurPage is the page last requested. It is incremented before each request, so 0 means
     * nothing has been requested yet.
     */
    private int mCurPage = 0;
    private int mTotalCount = 0;
    /**
     * Set after onStart applies intent extras; the next filter request consumes it and calls
     * resetRequestParam first.
     */
    private boolean resetParam = false;

    /**
     * mHeaderFlowDict sits in the fragment layout rather than in the list. It is shown by onScroll
     * once the list headers move away.
     */
    private View mHeaderDict, mHeaderFlowDict,mHeaderOther;
    private RelativeLayout goToPreferential,goToLookHouse;
    
    /**
     * Non-touchable popup that briefly shows the result count below the filter header after page 1
     * loads.
     */
    private PopupWindow mTipsWin;
    private AutoAlphaTextView mTips;
    private CityBean mCityBean;
    private View mRoot;

    /**
     * The click listener is registered on the DictLayout container, not the label, so onClick
     * receives dict_area/dict_price/dict_order ids from both the list header and the floating bar.
     * The method returns the label TextView so callers can change its text later.
     */
    private TextView parseDictLayout(View parent, int resId, String label) {
        DictLayout root = (DictLayout) parent.findViewById(resId);
        root.setOnClickListener(this);
        TextView mLabel = root.getLabel();
        mLabel.setText(label);
        mLabel.setTextColor(Color.parseColor("#666666"));
        mLabel.setTextSize(14f);
        return mLabel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept invisible until the first successful response makes it visible in onRequestSuccess.
        mRoot.findViewById(R.id.data_layout).setVisibility(View.INVISIBLE);
        mListView = (ListView) mRoot.findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        // footer
        mLoadingFooter = LayoutInflater.from(getActivity()).inflate(
                R.layout.loading_item, null);
        // Header and footer views are added before setAdapter, which older ListView versions
        // require. The footer is then hidden until paging needs it.
        mListView.addFooterView(mLoadingFooter);
        mLoadingFooter.setVisibility(View.GONE);
        mLoadingFooter.setBackgroundColor(getResources().getColor(R.color.white));

        mSlidingDrawer = (WrapSlidingDrawer) mRoot.findViewById(R.id.slidingdrawer);
        // Starts closed; showDictSlectDialog opens the drawer and cancel/confim close it.
        mSlidingDrawer.close();

        // 第1层级
        mLevel1Wheel = (WheelView) mRoot.findViewById(R.id.level_1);
        mLevel1Data = new ArrayList<String>();
        // The adapter reads the same list object that mLevel1Data holds. Later code clears and
        // refills that list and then calls notifyDataInvalidatedEvent, instead of building a new
        // adapter.
        mLevel1Adapter = new WheelTextArrayAdapter(getActivity()
                .getApplicationContext(), mLevel1Data, 22);
        mLevel1Wheel.setViewAdapter(mLevel1Adapter);
        // Both wheels report to onChanged, which tells them apart by view id.
        mLevel1Wheel.addChangingListener(this);

        // 第2级
        mLevel2Wheel = (WheelView) mRoot.findViewById(R.id.level_2);
        mLevel2Data = new ArrayList<String>();
        mLevel2Adapter = new WheelTextArrayAdapter(getActivity()
                .getApplicationContext(), mLevel2Data, 22);
        mLevel2Wheel.setViewAdapter(mLevel2Adapter);
        mLevel2Wheel.addChangingListener(this);

        mRoot.findViewById(R.id.cancel).setOnClickListener(this);
        mRoot.findViewById(R.id.confim).setOnClickListener(this);

        // list header dict
        mHeaderDict = LayoutInflater.from(getActivity()).inflate(
                R.layout.newhouse_activity_header_dict, null);
        mArea = parseDictLayout(mHeaderDict, R.id.dict_area, DEFAULT_AREA);
        mPrice = parseDictLayout(mHeaderDict, R.id.dict_price, DEFAULT_PRICE);
        mOrder = parseDictLayout(mHeaderDict, R.id.dict_order, DEFAULT_ORDER);

        // list header other
        mHeaderOther = LayoutInflater.from(getActivity()).inflate(
                R.layout.newhouse_activity_header_other, null);
        // 购房特惠
        goToPreferential = (RelativeLayout) mHeaderOther
				.findViewById(R.id.newhouse_preferential_relative);
        // 看房团
        goToLookHouse = (RelativeLayout) mHeaderOther
				.findViewById(R.id.newhouse_lookhouse);
        
        goToPreferential.setOnClickListener(this);
        goToLookHouse.setOnClickListener(this);

        
        // mHeaderOther is added first, so it is list position 0 and the filter header is position
        // 1. Listing rows start at position 2.
        mListView.addHeaderView(mHeaderOther);
        mListView.addHeaderView(mHeaderDict);

        // list
        mAdapter = new HouseInfoAdapter(getActivity(), mDataList);
        mListView.setAdapter(mAdapter);

        // flow dict
        mHeaderFlowDict = mRoot
                .findViewById(R.id.newhouse_flow_dict);
        // The floating bar reuses the same ids as the header, so onClick treats a tap on either
        // copy the same way.
        mFlowArea = parseDictLayout(mHeaderFlowDict, R.id.dict_area,
                DEFAULT_AREA);
        mFlowPrice = parseDictLayout(mHeaderFlowDict, R.id.dict_price,
                DEFAULT_PRICE);
        mFlowOrder = parseDictLayout(mHeaderFlowDict, R.id.dict_order,
                DEFAULT_ORDER);

        // tips view
        mTips = new AutoAlphaTextView(getActivity());
        mTips.setBackgroundColor(Color.parseColor("#A9000000"));
        mTips.setTextColor(Color.parseColor("#FFFFFF"));
        mTips.setTextSize(14f);
        mTips.setPadding(15, 15, 15, 15);
        mTipsWin = new PopupWindow(mTips);
        // Full width and content height; the popup neither takes touches nor closes on outside
        // touches.
        mTipsWin.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTipsWin.setOutsideTouchable(false);
        mTipsWin.setTouchable(false);

        // 首次进入
        Intent intent = getActivity().getIntent();
        // With a "map" or "price" extra present, onStart builds and sends the request instead, so
        // only the plain entry loads the default list here.
        if (!intent.hasExtra("map") && !intent.hasExtra("price")) {
            doReuqestHouseList();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The level-2 wheel only records its position. The position is ignored while no
        // sub-condition is loaded.
        if (wheel.getId() == R.id.level_2) {
            if (mLevel2Bean != null) {
                mLevel2Index = newValue;
            }
            return;
        }

        // 第1列
        if (oldValue == newValue) {
            return;
        }

        // 恢复上一级区域的默认值
        mLevel1Index = newValue;
        if (oldValue >= 0 && oldValue < mLevel1Bean.keys.size()) {
            String key = mLevel1Bean.keys.get(oldValue);
            SearchConditionBean data = mLevel1Bean.mapArea.get(key);
            if (data != null) {
                data.index = 0;
            }
        }

        // 变更区域
        if (mLevel1Bean.mapArea.size() > 0) {
            if (newValue >= 0 && newValue < mLevel1Bean.keys.size()) {
                String key = mLevel1Bean.keys.get(newValue);
                mLevel2Bean = mLevel1Bean.mapArea.get(key);
                // The level-2 list is cleared even when the new key has no sub-condition, leaving
                // an empty but visible level-2 wheel.
                mLevel2Data.clear();
                if (mLevel2Bean != null) {
                    mLevel2Bean.index = 0;
                    mLevel2Data.addAll(mLevel2Bean.values);
                    mLevel2Wheel.setCurrentItem(0);
                }
                mLevel2Adapter.notifyDataInvalidatedEvent();

                mLevel2Wheel.setVisibility(View.VISIBLE);
            }

        } else {
            // Conditions without a mapArea hide the second wheel.
            mLevel2Wheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            mSlidingDrawer.close();

        } else if (viewId == R.id.confim) {
            // Confirm writes the wheel positions back into the beans, so reopening the drawer
            // restores them. The label is built as "level1/level2" unless level 2 is 不限; for
            // example, values "A" and "B" give "A/B", and "A" with 不限 gives "A". key holds the
            // level-1 key and data holds the level-2 key.
            mSlidingDrawer.close();
            String value = "", key = "", data = "";
            // 第1级
            if (mLevel1Bean != null && mLevel1Index >= 0
                    && mLevel1Index < mLevel1Bean.keys.size()) {
                mLevel1Bean.index = mLevel1Index;
                value = mLevel1Bean.values.get(mLevel1Index);
                key = mLevel1Bean.keys.get(mLevel1Index);
            }
            // 第2级
            if (mLevel2Bean != null && mLevel2Index >= 0
                    && mLevel2Index < mLevel2Bean.keys.size()) {
                mLevel2Bean.index = mLevel2Index;
                String value2 = mLevel2Bean.values.get(mLevel2Index);
                if (!"不限".equals(value2)) {
                    value = value + "/" + value2;
                }
                data = mLevel2Bean.keys.get(mLevel2Index);
            }
            // 生成字典
            String paramKey = "";
            // Reference identity against the cached beans decides which filter the drawer is
            // editing. If none matches, paramKey stays empty.
            if (mLevel1Bean == mDataArea) {
                mArea.setText("不限".equals(value) ? DEFAULT_AREA : value);
                mFlowArea.setText("不限".equals(value) ? DEFAULT_AREA : value);
                // For area, the pending reset runs here, before "area" is put. Then the resetParam
                // check in doRequestHouseListByDict is already false and does not run after the
                // sub-area value is set.
                if (resetParam) {
                    resetParam = false;
                    resetRequestParam();
                }
                put("area", data);
                paramKey = mKeyArea;

            } else if (mLevel1Bean == mDataPrice) {
                mPrice.setText("不限".equals(value) ? DEFAULT_PRICE : value);
                mFlowPrice.setText("不限".equals(value) ? DEFAULT_PRICE : value);
                paramKey = mKeyPrice;

            } else if (mLevel1Bean == mDataOrder) {
                mOrder.setText("不限".equals(value) ? DEFAULT_ORDER : value);
                mFlowOrder.setText("不限".equals(value) ? DEFAULT_ORDER : value);
                paramKey = mKeyOrder;
            }

            doRequestHouseListByDict(paramKey, key);

        } else if (viewId == R.id.dict_area) {
            // Condition data is fetched on first use. NewHouseActivity replies through
            // onRequestComplate with the same key as tag, and the reply opens the drawer.
            if (mDataArea == null) {
                if (getActivity() != null) {
                    ((NewHouseActivity) getActivity()).requestDict(
                            NewHouseListFragment.this, mKeyArea);
                }
            } else {
                showDictSlectDialog(mDataArea);
            }

        } else if (viewId == R.id.dict_price) {
            if (mDataPrice == null) {
                if (getActivity() != null) {
                    ((NewHouseActivity) getActivity()).requestDict(
                            NewHouseListFragment.this, mKeyPrice);
                }
            } else {
                showDictSlectDialog(mDataPrice);
            }

        } else if (viewId == R.id.dict_order) {
            if (mDataOrder == null) {
                if (getActivity() != null) {
                    ((NewHouseActivity) getActivity()).requestDict(
                            NewHouseListFragment.this, mKeyOrder);
                }
            } else {
                showDictSlectDialog(mDataOrder);
            }
        } else if (viewId == R.id.newhouse_preferential_relative) {
        	// The two entries in the upper header open the offers and house-tour screens.
        	Intent intent = new Intent(getActivity(), HousePreferentialAct.class);
            startActivity(intent);
		} else if (viewId == R.id.newhouse_lookhouse) {
        	Intent intent = new Intent(getActivity(), NewLookHouseActivity.class);
            startActivity(intent);
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        mRoot = inflater.inflate(R.layout.newhouse_activity_list, null);
        return mRoot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only rows whose tag is a ViewHolder carrying info open a detail screen; other clicks are
        // ignored.
        final HouseInfoAdapter.ViewHolder tag = (HouseInfoAdapter.ViewHolder) view
                .getTag();
        if (tag != null && tag.info != null) {
        	
        	//数据统计-新房列表页-置顶楼盘点击量
			if("1".equals(tag.info.is_top)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("table", "loupan_list_top");//页面键，用英文标识
				params.put("city", mCityBean.getCity_en());//城市缩写
				// position is the ListView position, so it counts the two header views as well as
				// listing rows.
				params.put("loupan_order", String.valueOf(position+1));//楼盘序号
				params.put("loupan_name", tag.info.name);//楼盘名称
				DataCollectionUtil.sendLejuData(getActivity(),params);
			}
			
            // The detail screen receives the house id, its name and the resolved city bean.
            Intent intent = new Intent(getActivity(),
                    NewHouseBuildingInfoActivity.class);
            intent.putExtra("hid", tag.info.hid);
            intent.putExtra("name", tag.info.name);
            intent.putExtra("citybean", mCityBean);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestComplate(SearchConditionBean data, String tag) {
        // The result is stored even when it is null, so a failed fetch is retried on the next tap.
        // An unknown tag leaves msg null, and the generic message is shown.
        String msg = null;
        if (mKeyArea.equals(tag)) {
            mDataArea = data;
            msg = "未获取到区域信息！";

        } else if (mKeyPrice.equals(tag)) {
            mDataPrice = data;
            msg = "未获取到价格信息！";

        } else if (mKeyOrder.equals(tag)) {
            mDataOrder = data;
            msg = "未获取到排序信息！";
        }

        // The error message appears only while the fragment is attached and not hidden.
        if (data == null) {
            if (getActivity() != null && !isHidden()) {
                Utils.showMsg(getActivity(), TextUtils.isEmpty(msg) ? "未获取到信息" : msg );
            }
            return;
        }
        showDictSlectDialog(data);
    }

    @Override
    protected void onRequestFailure(int code, String msg) {
        super.onRequestFailure(code, msg);
        // Stepping back lets the next scroll-to-end ask for the same page again. The check keeps
        // the counter from going below 0.
        if (mCurPage > 0) {
            mCurPage--;
        }
        updateListFooterView(false);
    }

    @Override
    protected void onRequestSuccess(JSONObject json) {
        // Shows the list area on the first response received.
        mRoot.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);

        String temp = null;
        try {
            temp = json.getString("entry"); // 列表
            // total is 0 when absent or null. If reading "entry" throws, temp stays null and no
            // rows are appended.
            mTotalCount = 0;
            if (!json.isNull("total")) {
                mTotalCount = Integer.valueOf(json.getInt("total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (temp != null) {
            try {
                List<HouseInfo> list = new Gson().fromJson(temp,
                        new TypeToken<ArrayList<HouseInfo>>() {
                        }.getType());
                // Non-empty pages are appended to the shared list that mAdapter displays.
                if (list.size() > 0) {
                    mDataList.addAll(list);
                    mAdapter.notifyDataSetChanged();

                    // 第1页
                    if (mCurPage <= 1 && isVisible()) {
                        // optInt gives 0 for a missing field, and 0 drops the bracketed count from
                        // the text.
                        int bookCount = json.optInt("lookhouse_count");
                        int coupnCount = json.optInt("equan_count");
                        ((TextView) mHeaderOther.findViewById(R.id.lookhouse_count))
                                .setText("看房团 "
                                        + (bookCount > 0 ? "（共"+bookCount+"条线路）" : ""));
                        ((TextView) mHeaderOther.findViewById(R.id.equan_count))
                                .setText("购房特惠 "
                                        + (coupnCount > 0 ? "（共"+coupnCount+"个特惠）" : ""));
                        // This handler is created on the calling thread's looper and dismisses the
                        // tip 500 ms after it is shown.
                        Handler h = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                mTipsWin.dismiss();
                            }
                        };

                        // The window Y of the filter header plus its height places the tip
                        // directly under it.
                        int[] location = new int[2];
                        mHeaderDict.getLocationInWindow(location);
                        mTips.setText("找到" + mTotalCount + "条楼盘数据");
                        mTipsWin.setAnimationStyle(R.style.AlphaExitPopupAnimation);
                        mTipsWin.showAtLocation(mHeaderDict, Gravity.TOP
                                | Gravity.LEFT, 0, location[1]
                                + mHeaderDict.getHeight());
                        mTipsWin.update();
                        h.sendEmptyMessageDelayed(0, 500);
                    }

                } else {
                    // An empty first load shows a message. An empty later page just ends paging
                    // without one.
                    if (mDataList.size() <= 0) {
                        Utils.showMsg(getActivity(), "没有找到相关楼盘数据");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The loading footer is hidden in every outcome, which re-arms the next load in
        // updateListFooterView.
        updateListFooterView(false);
    }

    @Override
    public void onResume() {
        // Redraws rows when returning to the screen; the adapter is null before onActivityCreated.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (mHeaderFlowDict != null) {
            // Position 0 is mHeaderOther, so the floating filter bar appears as soon as that
            // header has scrolled off.
            if (firstVisibleItem >= 1) {
                mHeaderFlowDict.setVisibility(View.VISIBLE);
            } else {
                mHeaderFlowDict.setVisibility(View.INVISIBLE);
            }
        }

        // When the last item (the footer, if present) is visible and the server reported more
        // rows, the next page loads. Example: with 10 of 25 rows held, page 2 is requested.
        // Repeated onScroll calls are absorbed by the visibility check in updateListFooterView.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if (mDataList.size() < mTotalCount) {
                updateListFooterView(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // A hidden fragment does not consume the intent extras.
        if (isHidden()) {
            return;
        }

        Intent intent = getActivity().getIntent();
        // The city comes from the "citybean" extra. A missing bean, or one without city_en, is
        // replaced by one built from the AppContext city fields.
        if(intent.hasExtra("citybean")){
            mCityBean = (CityBean) intent
                    .getSerializableExtra("citybean");
        }
        if(mCityBean==null || TextUtils.isEmpty(mCityBean.getCity_en())){
            mCityBean = new CityBean();
            mCityBean.city_cn = AppContext.cityCN;
            mCityBean.setCity_en(AppContext.cityEN);
            mCityBean.x = String.valueOf(AppContext.cityX);
            mCityBean.y = String.valueOf(AppContext.cityY);
            mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
        }
        

        // Search results arrive as a map from parameter name to condition. The extras are removed
        // so a later onStart does not apply them twice.
        if (intent.hasExtra("map")) {
            @SuppressWarnings("unchecked")
            HashMap<String, SearchConditionBean> result = (HashMap<String, SearchConditionBean>) intent
                    .getSerializableExtra("map");
            if (result != null) {
                String keyword = intent.getStringExtra("keyword");
                // 清理缓存
                intent.removeExtra("map");
                intent.removeExtra("keyword");

                // Old parameters and list rows are cleared before the search conditions are
                // applied.
                resetRequestParam();
                reset();

                String byDistrict = null;
                for (Map.Entry<String, SearchConditionBean> entry : result
                        .entrySet()) {
                    String key = entry.getKey();
                    SearchConditionBean value = entry.getValue();
                    String name = null;
                    // An index of 0 is treated as no choice and skipped. Otherwise the key at that
                    // index is put under the map's own key.
                    if (value.index > 0 && value.keys != null
                            && value.keys.size() > value.index) {
                        name = value.keys.get(value.index);
                        put(key, name);
                    }

                    if (name == null) {
                        continue;
                    }

                    // 按区域(优先级最高，不能在意数据提交顺序)
                    if ("nearby".equals(name)) {
                        byDistrict = "nearby";

                        // 按子级区域
                    } else {
                        // For a chosen district with sub-areas, a non-zero sub-area index adds an
                        // "area" parameter as well.
                        if (value.mapArea != null && value.mapArea.size() > 0) {
                            SearchConditionBean subarea = value.mapArea
                                    .get(name);
                            if (subarea != null && subarea.index > 0
                                    && subarea.keys != null
                                    && subarea.keys.size() > subarea.index) {
                                put("area", subarea.keys.get(subarea.index));
                            }
                        }
                    }
                }

                // The labels and drawer indices go back to their defaults, even though the search
                // filters stay active.
                resetDictLabel();

                if (!TextUtils.isEmpty(keyword)) {
                    put("keyword", keyword);
                }

                put("source_mark", "SearchAct");
                if (!TextUtils.isEmpty(byDistrict)) {
                    doRequestHouseListByDict("district", byDistrict);
                } else {
                    doReuqestHouseList();
                }

                // The next filter selection will drop these search-derived parameters before
                // applying its own.
                resetParam = true;
            }

        } else if (intent.hasExtra("price")) {
            // A price handed over by the caller replaces all other filters, and the extra is
            // consumed the same way as "map".
            String price = intent.getStringExtra("price");
            intent.removeExtra("price");

            resetRequestParam();
            reset();

            if (!TextUtils.isEmpty(price)) {
                put("price", price);
            }
            putCity();
            doReuqestHouseList();

            resetParam = true;
        }
    }

    /**
     * Consumes a pending resetParam, then handles "nearby", compared without case. "nearby" is
     * sent only when the located city equals the app city and coordinates exist. It starts a
     * location lookup when either is missing, and shows the mismatch dialog when the cities
     * differ.
     */
    private void doRequestHouseListByDict(String paramKey, String paramValue) {
        if (resetParam) {
            resetParam = false;
            resetRequestParam();
        }

        boolean canRequest = true;
        if ("nearby".equalsIgnoreCase(paramValue)) {
            if (!TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_CN)) {
                if (AppContext.CURRENT_LOCATION_CITY_CN
                        .equals(mCityBean.city_cn)) {
                    if (!TextUtils.isEmpty(AppContext.CURRENT_X)
                            && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
                        put("coordx", AppContext.CURRENT_X);
                        put("coordy", AppContext.CURRENT_Y);
                    } else {
                        canRequest = false;
                        startLocation(paramKey, paramValue);
                    }
                } else {
                    canRequest = false;
                    showCityNotMatchTip();
                }
            } else {
                canRequest = false;
                startLocation(paramKey, paramValue);
            }
        }

        // reset sets mCurPage to 0, so the request that follows asks for page 1 with the new
        // filter value.
        if (canRequest) {
            reset();
            put(paramKey, paramValue);
            doReuqestHouseList();
        }
    }

    /**
     * Runs only while attached and visible, with a loading indicator. On status 2, with a matching
     * city and coordinates now present, the callback calls doRequestHouseListByDict again, and
     * that call sends the request.
     */
    private void startLocation(final String paramKey, final String paramValue) {
        if (getActivity() != null && !isHidden()) {
            showLoading(getString(R.string.str_reloading));
            ReverseLookupLoacation.getInstance(getActivity()).addCallBack(
                    new ReverseLookupLoacation.LocationCallBack() {
                        @Override
                        public void onCallBack(int status) {
                            hideLoading();
                            boolean complate = false;
                            if (status == 2 && !isHidden()) {
                                if (AppContext.CURRENT_LOCATION_CITY_CN
                                        .equals(mCityBean.city_cn)) {
                                    if (!TextUtils.isEmpty(AppContext.CURRENT_X)
                                            && !TextUtils
                                                    .isEmpty(AppContext.CURRENT_Y)) {
                                        complate = true;
                                        doRequestHouseListByDict(paramKey,
                                                paramValue);
                                    }
                                } else {
                                    showCityNotMatchTip();
                                }
                            }
                            // Every other outcome shows the network message, including a city
                            // mismatch, where it follows the dialog.
                            if (!complate && getActivity() != null
                                    && !isHidden()) {
                                Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
                            }
                        }
                    }, true);
        }
    }

    /**
     * 提示：当前城市与App城市不同
     */
    private void showCityNotMatchTip() {
        // The dialog quotes the located city name and offers only a dismiss button.
        if (getActivity() != null && !isHidden()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(
                            "非常抱歉，检测到您的当前位置是“"
                                    + AppContext.CURRENT_LOCATION_CITY_CN
                                    + "”，与应用城市不统一，请返回首页切换城市。")
                    .setPositiveButton("我知道了", null).show();
        }
    }

    /**
     * 更新加载视图
     */
    private void updateListFooterView(boolean isLoading) {
        // The visibility check makes this method start at most one page load until the footer is
        // hidden again. The footer is removed and re-added so it is the last list item, and the
        // list scrolls to it before the next page is requested.
        if (isLoading) {
            if (mLoadingFooter.getVisibility() != View.VISIBLE) {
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
     * Empties the rows and zeroes the page and total, so the next doReuqestHouseList asks for page
     * 1.
     */
    private void reset() {
        mDataList.clear();
        mCurPage = 0;
        mTotalCount = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns both label sets to defaults and zeroes the stored index of the beans last shown in
     * the drawer, so the drawer reopens on the first entry.
     */
    private void resetDictLabel() {
        mArea.setText(DEFAULT_AREA);
        mPrice.setText(DEFAULT_PRICE);
        mOrder.setText(DEFAULT_ORDER);

        mFlowArea.setText(DEFAULT_AREA);
        mFlowPrice.setText(DEFAULT_PRICE);
        mFlowOrder.setText(DEFAULT_ORDER);

        if (mLevel1Bean != null) {
            mLevel1Bean.index = 0;
        }
        if (mLevel2Bean != null) {
            mLevel2Bean.index = 0;
        }
    }

    private void doReuqestHouseList() {
        // The full loading indicator appears only when no rows are shown; later pages use the list
        // footer instead.
        if (mDataList.size() == 0) {
            showLoading();
        }
        // The page is advanced before it is put, and onRequestFailure steps it back if the request
        // fails.
        mCurPage++;
        // Prefers the resolved city bean's English code and falls back to putCity when none is
        // set.
        if (mCityBean != null && !TextUtils.isEmpty(mCityBean.getCity_en())) {
            put("city", mCityBean.getCity_en());
        } else {
            putCity();
        }
        put("page", String.valueOf(mCurPage));
	    // Ten rows per page; mTotalCount divided by this gives the number of pages.
	    put("count", "10");  //每页返回数量
	    put("uuid", AppContext.IMEI);
	    put("city_name", mCityBean==null ? AppContext.cityCN : mCityBean.city_cn);
	    put("gather_x", AppContext.CURRENT_X);
        put("gather_y", AppContext.CURRENT_Y);
	    put("system", String.valueOf(Build.VERSION.RELEASE));
	    put("source",AppContext.CHANNEL_ID);
	    put("v", AppContext.APP_VERSION);
        doAsyncRequestGet("xf/lists.json");
    }

    private void showDictSlectDialog(SearchConditionBean data) {
        // Empty condition data is ignored, and so is a call while the fragment is hidden.
        if (data == null || data.keys == null || data.keys.size() <= 0) {
            return;
        }
        if (isHidden()) {
            return;
        }
        mLevel1Bean = null;
        mLevel2Bean = null;
        mLevel1Index = 0;
        mLevel2Index = 0;
        // The wheels are filled from the condition's values, while keys at the same index supply
        // the request values on confirm.
        mLevel1Bean = data;
        mLevel1Data.clear();
        mLevel1Data.addAll(data.values);
        mLevel1Adapter.notifyDataInvalidatedEvent();

        // The saved level-2 position is read into a local before the level-1 wheel moves. The
        // level-2 wheel is set after it, so a call to onChanged that zeroes the sub-condition
        // index does not lose that position.
        int level2 = -1;
        mLevel1Index = data.index;
        if (data.mapArea.size() > 0) {
            mLevel2Wheel.setVisibility(View.VISIBLE);
            mLevel2Bean = data.mapArea.get(data.keys.get(data.index));
            mLevel2Data.clear();
            if (mLevel2Bean != null) {
                mLevel2Data.addAll(mLevel2Bean.values);
                level2 = mLevel2Bean.index;
            }
            mLevel2Adapter.notifyDataInvalidatedEvent();
        } else {
            mLevel2Wheel.setVisibility(View.GONE);
        }

        mLevel1Wheel.setCurrentItem(data.index);
        if (level2 != -1) {
            mLevel2Wheel.setCurrentItem(level2);
            mLevel2Index = level2;
        }

        // The drawer stays open until the cancel or confim button closes it.
        mSlidingDrawer.open();
    }
}
