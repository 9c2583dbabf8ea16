/*
 * Shows new-house buildings around a coordinate on a Baidu map and lets the user narrow them by
 * opening time, fitment and price. onActivityCreated resolves the city (the intent's citybean
 * extra or the app's current city), sets mLat/mLon and calls doRequestBuildingList, which sends
 * the query to xf/lists.json; onRequestSuccess parses the entry array into list and hands it to
 * NewHouseMapUtils, whose popups and map-move callback read list and re-query at the new centre.
 * Filter labels load a SearchConditionBean through NewHouseActivity.requestDict, answered in
 * onRequestComplate. showDictSlectDialog fills two wheels in a sliding drawer, onChanged keeps the
 * second wheel in step with the first, and confirm writes the choice back and re-queries. The
 * location button re-centres on the device once reverse lookup succeeds.
 */
package com.ralsanex.platform.newhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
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
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.map.utils.MapBaseBean;
import com.ralsanex.platform.map.utils.MapBaseDrawable;
import com.ralsanex.platform.map.utils.MapUtils;
import com.ralsanex.platform.newhouse.bean.HouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseMapFragment extends NewHouseBaseFragment implements View.OnClickListener, NewHouseActivity.OnDiceRequestComplateListener, LejuLocationClient.OnLocationListener, OnWheelChangedListener {

    // 字典请求的类型
    private static final String mKeyFitment = "fitment";
    /**
     * Each key is both the dictionary type passed to requestDict and the query parameter name put
     * on confirm; onRequestComplate matches on it to decide which cached bean receives the result.
     */
    private static final String mKeyOpenTime = "opentime";
    private static final String mKeyPrice = "pricerange";

    /**
     * 地图
     */
    private MapView mMapView;

    /**
     * 筛选菜单
     */
    // 查询标签的默认显示文字
    private String dEFAULT_OPENTIME = "开盘时间", dEFAULT_FITMENT = "装修选择", dEFAULT_PRICE = "价格选择";
    // 各个标签View
    private TextView mOpenTime, mFitment, mPrice;
    // 抽屉式布局
    private WrapSlidingDrawer mSlidingDrawer;
    // 字典列表1
    private WheelView mLevel1Wheel;
    // 字典列表2
    private WheelView mLevel2Wheel;
    // 价格数据
    private SearchConditionBean mDataPrice;
    // 开盘时间数据
    private SearchConditionBean mDataOpenTime;
    // 装修数据
    private SearchConditionBean mDataFitment;
    // 字典列表1的数据
    private List<String> mLevel1Data;
    // 字典列表2的数据
    private List<String> mLevel2Data;
    // 字典列表1Adapter
    private WheelTextArrayAdapter mLevel1Adapter;
    // 字典列表2Adapter
    private WheelTextArrayAdapter mLevel2Adapter;
    // 字典列表1中选中的项的keyindex
    private int mLevel1Index;
    // 字典列表2中选中的项的keyindex
    private int mLevel2Index;
    // 字典列表中选中的bean
    private SearchConditionBean mLevel1Bean, mLevel2Bean;

    /**
     * 数据请求
     */
    private LocationManager mLocationManager;
    // 经度
    private double mLon = -1;
    // 纬度
    private double mLat = -1;
    // 城市
    private CityBean mCityBean;
    // 返回的信息list
    private ArrayList<HouseInfo> list;
    //地图帮助类
    private MapUtils mMapUtils;
    /**
     * Set in onCreateView; onActivityCreated looks up every view from it, so it must exist before
     * that runs.
     */
    private View mRoot;
    private LejuLocationClient mLocationClient;
    private int mPriceIndex, mOpenTimeIndex, mFitmentIndex;

    /**
     * 以当前定位为中心请求楼盘
     */
    private void doLocationRequest() {
        // CURRENT_Y is read as latitude and CURRENT_X as longitude; Double.valueOf throws on an
        // empty string, so startLocation calls this only after checking both are non-empty.
        mLat = Double.valueOf(AppContext.CURRENT_Y);
        mLon = Double.valueOf(AppContext.CURRENT_X);
        // GeoPoint takes microdegrees: a latitude of 39.915 becomes (int)(39.915 * 1E6) =
        // 39915000, the cast dropping anything below one microdegree. Zoom 15 here differs from
        // the 0 used for the initial city view.
        mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
        mMapUtils.setZoom(15);
        doRequestBuildingList();
    }

    /**
     * 请求楼盘列表
     */
    private void doRequestBuildingList() {

        // mLat and mLon start at -1, so no request is sent until a positive coordinate has been
        // assigned.
        if (mLat > 0 && mLon > 0) {
            // 清除地图上的楼盘标注
            mMapUtils.clearOverLay();

            showLoading("正在加载楼盘数据，请稍候...");

            // Parameters go through the base class put() and doAsyncRequestGet, with the reply
            // handled in onRequestSuccess; this asks for page 1 with 20 entries around coordx
            // (longitude) and coordy (latitude).
            put("city", mCityBean.getCity_en());
            put("page", "1");
            put("count", "20");
            put("coordx", String.valueOf(mLon));
            put("coordy", String.valueOf(mLat));
            // 搜索距离
            put("distance", "3");

            // gather_x and gather_y carry the device position from AppContext, which can differ
            // from coordx/coordy once the map has been moved.
            put("uuid", AppContext.IMEI);
            put("city_name", mCityBean.city_cn);
            put("gather_x", AppContext.CURRENT_X);
            put("gather_y", AppContext.CURRENT_Y);
            put("system", String.valueOf(Build.VERSION.RELEASE));
            put("source", AppContext.CHANNEL_ID);
            put("v", AppContext.APP_VERSION);
            doAsyncRequestGet("xf/lists.json");
        }
    }

    /**
     * 通过字典选择获取相应楼盘列表
     *
     * @param type // type对应的key
     * @param id   // 对应的value
     */
    private void doRequestBuildingListByDict(String type, String id) {
        // type is empty when confirm matched none of the three cached beans; then nothing is added
        // and no request is made. The id is the first-level key chosen on the wheel.
        if (!TextUtils.isEmpty(type)) {
            put(type, id);
            doRequestBuildingList();
        }
    }

    /**
     * 设置标签View的默认值
     *
     * @param dictlayout
     * @param tsID       对应的标签的id
     * @param text
     * @return
     */
    private TextView parseDictLayout(View dictlayout, int tsID, String text) {
        // The cast assumes tsID names a DictLayout; the returned label is kept so onClick can
        // later show the chosen value or restore this default text.
        DictLayout dict = (DictLayout) dictlayout.findViewById(tsID);
        dict.setOnClickListener(this);
        TextView label = dict.getLabel();
        label.setText(text);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(14);
        return label;
    }

    /**
     * 设置抽屉式布局显示
     *
     * @param bean 需要显示的bean
     */
    private void showDictSlectDialog(SearchConditionBean bean) {
        // Nothing opens for a null bean, a bean without keys, or while the fragment is hidden.
        // bean.index must be a valid position in keys, since it picks the second-level bean below.
        if (bean != null && bean.keys != null && bean.keys.size() > 0 && !isHidden()) {
            mLevel1Bean = null;
            mLevel2Bean = null;
            mLevel1Index = 0;
            mLevel2Index = 0;
            int level2Index = -1;
            // 保存level1bean
            mLevel1Bean = bean;

            // mLevel1Data backs mLevel1Adapter, so it is refilled in place and the adapter
            // notified rather than the list being replaced.
            mLevel1Data.clear();
            mLevel1Data.addAll(bean.values);
            mLevel1Adapter.notifyDataInvalidatedEvent();
            // Set directly from the stored selection because onChanged only updates mLevel1Index
            // when the wheel position actually changes.
            mLevel1Index = bean.index;

            // A non-empty mapArea means the dictionary has a second level keyed by the first-level
            // keys; without it the second wheel is hidden.
            if (bean.mapArea.size() > 0) {
                mLevel2Wheel.setVisibility(View.VISIBLE);
                // 将seconddata赋值给leveldatabean2
                mLevel2Bean = bean.mapArea.get(bean.keys.get(bean.index));

                mLevel2Data.clear();
                if (mLevel2Bean != null) {
                    mLevel2Data.addAll(mLevel2Bean.values);
                    level2Index = mLevel2Bean.index;
                }
                mLevel2Adapter.notifyDataInvalidatedEvent();
            } else {
                mLevel2Wheel.setVisibility(View.GONE);
            }

            mLevel1Wheel.setCurrentItem(bean.index);
            // level2Index stays -1 when there is no second level or no sub-bean for the selected
            // key, leaving mLevel2Index at 0.
            if (level2Index != -1) {
                mLevel2Wheel.setCurrentItem(level2Index);
                // Read from the saved value because the first wheel's change callback may have
                // reset the bean's index.
                mLevel2Index = level2Index;
            }

            mSlidingDrawer.open();
        }
    }

    /**
     * 获取定位
     */
    private void startLocation() {
        // Requires an attached activity and a visible fragment; the loading indicator is hidden at
        // the start of the callback whatever the outcome.
        if (getActivity() != null && !isHidden()) {
            showLoading(getString(R.string.str_reloading));
            // 请求定位
            ReverseLookupLoacation.getInstance(getActivity()).addCallBack(new ReverseLookupLoacation.LocationCallBack() {

                @Override
                public void onCallBack(int loactionState) {
                    hideLoading();
                    boolean isLoactionSuccess = false;
                    // Only state 2 is handled as a result; every other state falls through to the
                    // failure toast.
                    if (loactionState == 2) {
                        if (!isHidden()) {
                            // 判断城市是否匹配
                            if (AppContext.CURRENT_LOCATION_CITY_CN.equals(mCityBean.city_cn)) {
                                // A location in the fragment's own city still counts as failed
                                // when either coordinate string is empty, which also keeps
                                // Double.valueOf in doLocationRequest from throwing.
                                isLoactionSuccess = !TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y);
                                if (isLoactionSuccess) {
                                    doLocationRequest();
                                }
                            } else {
                                // 城市不匹配，只提示不匹配
                                isLoactionSuccess = true;
                                // Marking success suppresses the failure toast so only the
                                // mismatch dialog appears; the map is not moved.
                                showCityNotMatchTip();
                            }
                        }
                    }
                    // The toast is skipped if the fragment was detached or hidden while waiting
                    // for the callback.
                    if (!isLoactionSuccess && getActivity() != null && !isHidden()) {
                        Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
                    }
                }
            }, true);

        }
    }

    /**
     * 显示城市不匹配提示
     */
    private void showCityNotMatchTip() {
        if (getActivity() != null && !isHidden()) {
            // The positive button has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("非常抱歉，检测到您的当前位置是“" + AppContext.CURRENT_LOCATION_CITY_CN + "”，与应用城市不统一，请返回首页切换城市。")
                    .setPositiveButton("我知道了", null).show();
        }
    }

    /**
     * 字典请求完成
     */
    @Override
    public void onRequestComplate(SearchConditionBean data, String type) {
        // The result is cached even when null, so a later tap on that label calls requestDict
        // again; a non-null result is shown at once and reused by later taps without a request. An
        // unknown type caches nothing and shows the generic message.
        String tip = null;
        if (mKeyOpenTime.equals(type)) {
            mDataOpenTime = data;
            tip = "未获取到开盘信息！";
        } else if (mKeyPrice.equals(type)) {
            mDataPrice = data;
            tip = "未获取到价格信息！";
        } else if (mKeyFitment.equals(type)) {
            mDataFitment = data;
            tip = "未获取到装修信息！";
        }
        if (data == null) {
            if (getActivity() != null && !isHidden()) {
                Utils.showMsg(getActivity(), TextUtils.isEmpty(tip) ? "未获取到信息" : tip);
            }
        } else {
            showDictSlectDialog(data);
        }
    }

    /**
     * All wiring happens here because it needs getActivity() for the adapters, the intent,
     * resources and the map helper.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMapView = (MapView) mRoot.findViewById(R.id.bmapsView);

        mRoot.findViewById(R.id.location).setOnClickListener(this);

        // 初始化字典选择
        // 开盘时间
        mOpenTime = parseDictLayout(mRoot, R.id.dict_opentime, dEFAULT_OPENTIME);
        // 装修
        mFitment = parseDictLayout(mRoot, R.id.dict_fitment, dEFAULT_FITMENT);
        // 价格
        mPrice = parseDictLayout(mRoot, R.id.dict_price, dEFAULT_PRICE);

        mSlidingDrawer = (WrapSlidingDrawer) mRoot.findViewById(R.id.slidingdrawer);
        // The drawer starts closed; showDictSlectDialog opens it and cancel or confirm close it.
        mSlidingDrawer.close();

        // 地段对应的wheel
        mLevel1Wheel = (WheelView) mRoot.findViewById(R.id.level_1);
        // 地段对应的数据
        mLevel1Data = new ArrayList<>();
        // 地段的adapter
        mLevel1Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel1Data, 22);
        mLevel1Wheel.setViewAdapter(mLevel1Adapter);
        // Both wheels report to onChanged, which tells them apart by view id.
        mLevel1Wheel.addChangingListener(this);

        // 区域对应的wheel
        mLevel2Wheel = (WheelView) mRoot.findViewById(R.id.level_2);
        // 区域对应的数据
        mLevel2Data = new ArrayList<>();
        // 区域的adapter
        mLevel2Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel2Data, 22);
        mLevel2Wheel.setViewAdapter(mLevel2Adapter);
        mLevel2Wheel.addChangingListener(this);

        // 取消和确认按钮
        mRoot.findViewById(R.id.cancel).setOnClickListener(this);
        mRoot.findViewById(R.id.confim).setOnClickListener(this);

        // Every request path calls into mMapUtils, so it must exist before doRequestBuildingList
        // below.
        mMapUtils = new NewHouseMapUtils(getActivity(), AppContext.mBMapMan, mMapView, getActivity().getResources().getDrawable(
                R.drawable.assessment_activity_map_marker));

        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("citybean")) {
            mCityBean = (CityBean) intent.getSerializableExtra("citybean");
        }
        // 没有传入城市时使用应用当前城市
        if (mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())) {
            // The fallback also applies when the extra has no English city name, since that name
            // is the city parameter of every building query.
            mCityBean = new CityBean();
            mCityBean.city_cn = AppContext.cityCN;
            mCityBean.setCity_en(AppContext.cityEN);
            mCityBean.x = String.valueOf(AppContext.cityX);
            mCityBean.y = String.valueOf(AppContext.cityY);
            mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
        }

        // y is read as latitude and x as longitude; if either is not a number, both fall back to
        // the app's city coordinates, so the pair is never half-updated.
        try {
            mLat = Double.valueOf(mCityBean.y);
            mLon = Double.valueOf(mCityBean.x);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mLat = AppContext.cityY;
            mLon = AppContext.cityX;
        }
        doRequestBuildingList();

        // The centre is set only for positive coordinates, the same condition
        // doRequestBuildingList checks.
        if (mLat > 0 && mLon > 0) {
            mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
            mMapUtils.setZoom(0);
        }

    }

    /**
     * 滑动菜单滚动事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The level_1 branch reads mLevel1Bean, which showDictSlectDialog sets before the drawer
        // opens.
        switch (wheel.getId()) {
            case R.id.level_1:
                if (oldValue != newValue) {
                    // 保存level1的index
                    mLevel1Index = newValue;
                    // The sub-bean being left has its index reset to 0, so returning to that
                    // first-level entry starts its second wheel at the top; the range check skips
                    // an old value outside keys.
                    if (oldValue >= 0 && oldValue < mLevel1Bean.keys.size()) {
                        String lastLevel1Key = mLevel1Bean.keys.get(oldValue);
                        SearchConditionBean oldData = mLevel1Bean.mapArea.get(lastLevel1Key);
                        if (oldData != null) {
                            oldData.index = 0;
                        }
                    }
                    // Moving from position 1 to 2, for example, loads mapArea.get(keys.get(2))
                    // into the second wheel at position 0 and sets that sub-bean's stored index to
                    // 0.
                    if (mLevel1Bean.mapArea.size() > 0) {
                        if (newValue >= 0 && newValue < mLevel1Bean.keys.size()) {
                            String level1Key = mLevel1Bean.keys.get(newValue);
                            mLevel2Bean = mLevel1Bean.mapArea.get(level1Key);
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
                        mLevel2Wheel.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.level_2:
                // A second-wheel change is only recorded while a second-level bean exists;
                // otherwise mLevel2Index keeps its previous value.
                if (mLevel2Bean != null) {
                    mLevel2Index = newValue;
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 取消
            case R.id.cancel:
                // Cancel writes nothing back, though onChanged may already have reset sub-bean
                // indexes to 0 while the wheels moved.
                mSlidingDrawer.close();
                break;
            // 确认
            case R.id.confim:
                mSlidingDrawer.close();
                String key1 = "", key2 = "";
                String value1 = "", value2 = "";
                // Both indexes are bounds-checked against keys, so an out-of-range index leaves
                // that value empty instead of throwing; writing them into the beans lets the next
                // showDictSlectDialog restore the selection.
                if (mLevel1Bean != null && mLevel1Index >= 0 && mLevel1Index < mLevel1Bean.keys.size()) {
                    mLevel1Bean.index = mLevel1Index;
                    value1 = mLevel1Bean.values.get(mLevel1Index);
                    key1 = mLevel1Bean.keys.get(mLevel1Index);
                }
                if (mLevel2Bean != null && mLevel2Index >= 0 && mLevel2Index < mLevel2Bean.keys.size()) {
                    mLevel2Bean.index = mLevel2Index;
                    value2 = mLevel2Bean.values.get(mLevel2Index);
                    // The second-level text is appended unless it is the 不限 entry: A with B shows
                    // as A/B, while A with 不限 shows as A.
                    if (!"不限".equals(value2)) {
                        value1 = value1 + '/' + value2;
                    }
                    key2 = mLevel2Bean.keys.get(mLevel2Index);
                }

                // 显示并查找
                String type_str = "";
                // The drawer's bean is identified by reference, since mLevel1Bean is the same
                // object cached in onRequestComplate; a 不限 value puts the label back to its
                // default text.
                if (mLevel1Bean == mDataOpenTime) {
                    type_str = mKeyOpenTime;
                    mOpenTime.setText("不限".equals(value1) ? dEFAULT_OPENTIME : value1);
                } else if (mLevel1Bean == mDataPrice) {
                    type_str = mKeyPrice;
                    mPrice.setText("不限".equals(value1) ? dEFAULT_PRICE : value1);
                } else if (mLevel1Bean == mDataFitment) {
                    type_str = mKeyFitment;
                    mFitment.setText("不限".equals(value1) ? dEFAULT_FITMENT : value1);
                }

                // Sends the first-level key as the value of the chosen filter's parameter and
                // re-queries at the current centre.
                doRequestBuildingListByDict(type_str, key1);
                break;
            // 点击定位
            case R.id.location:
                startLocation();
                break;
            case R.id.dict_price:
                // The first tap fetches the dictionary through the host activity, cast to
                // NewHouseActivity, and onRequestComplate opens the drawer when it arrives; later
                // taps reuse the cached bean.
                if (mDataPrice == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(this, mKeyPrice);
                    }
                } else {
                    showDictSlectDialog(mDataPrice);
                }
                break;

            case R.id.dict_opentime:
                // Same fetch-or-show pattern as price, for opening time.
                if (mDataOpenTime == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(this, mKeyOpenTime);
                    }
                } else {
                    showDictSlectDialog(mDataOpenTime);
                }
                break;

            case R.id.dict_fitment:
                // Same fetch-or-show pattern as price, for fitment.
                if (mDataFitment == null) {
                    if (getActivity() != null) {
                        ((NewHouseActivity) getActivity()).requestDict(this, mKeyFitment);
                    }
                } else {
                    showDictSlectDialog(mDataFitment);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in mRoot for onActivityCreated.
        mRoot = inflater.inflate(R.layout.newhouse_activity_map, null);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the superclass call; onPause and onResume below likewise
        // forward to the map view first.
        mMapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // list stays null until a response's entry has been parsed, so showing the fragment again
        // reloads from the city coordinates only while nothing has loaded; afterwards the current
        // map is kept.
        if (!hidden && list == null) {
            try {
                mLat = Double.valueOf(mCityBean.y);
                mLon = Double.valueOf(mCityBean.x);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mLat = AppContext.cityY;
                mLon = AppContext.cityX;
            }
            doRequestBuildingList();
            if (mLat > 0 && mLon > 0) {
                mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
                mMapUtils.setZoom(0);
            }
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRequestSuccess(JSONObject json) {
        // 取出entry元素
        String entry = null;
        try {
            // A missing entry key is logged and leaves entry null, so the map stays as it was when
            // the request was sent, its overlays already cleared.
            entry = json.getString("entry");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (entry != null) {
            try {
                // list is replaced on each response and is the same object passed to setListData,
                // which the popup callbacks below index into by position.
                list = new Gson().fromJson(entry, new TypeToken<ArrayList<HouseInfo>>() {
                }.getType());
                // An empty result still reaches addMyLocation, which marks the device using
                // CURRENT_Y as latitude and CURRENT_X as longitude.
                if (list != null && list.size() > 0) {
                    mMapUtils.setListData(list);
                } else {
                    Utils.showMsg(getActivity(), "没有找到楼盘数据");
                }
                // 添加我的位置
                mMapUtils.addMyLocation(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
            } catch (Exception e) {
                // Any exception here, such as malformed entry data or a non-numeric current
                // coordinate, is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Left empty; positioning goes through ReverseLookupLoacation in startLocation.
     */
    @Override
    public void onGeoPoint(GeoPoint geoPoint, double x, double y) {

    }

    /**
     * map帮助类
     */
    class NewHouseMapUtils extends MapUtils {

        /**
         * One popup view is inflated and reused for every marker; setPopViewData rebinds its
         * fields for each position.
         */
        private View popView;//泡泡view
        private ImageView imageView;
        private TextView unitName;
        private TextView count;
        private TextView price;

        public NewHouseMapUtils(Context activity, BMapManager bMapMan, MapView mapView, Drawable defaultMark) {
            super(activity, bMapMan, mapView, defaultMark);
            // 初始化泡泡view
            popView = View.inflate(activity, R.layout.newhouse_map_item, null);
            imageView = (ImageView) popView.findViewById(R.id.map_image);
            unitName = (TextView) popView.findViewById(R.id.name);
            price = (TextView) popView.findViewById(R.id.price);
            setPopuView(popView);
            // Every marker gets the same drawable whatever the bean holds.
            setMapBaseDrawable(new MapBaseDrawable() {
                @Override
                public Drawable createMarker(MapBaseBean bean) {
                    return NewHouseMapFragment.this.getActivity().getResources().getDrawable(R.drawable.assessment_activity_map_marker);
                }
            });
        }

        @Override
        protected void handlePopViewOnClick(int index) {
            // index is the marker's position, used directly in list; the detail screen receives
            // hid, name and the current city.
            HouseInfo info = NewHouseMapFragment.this.list.get(index);
            if (info != null) {
                Intent intent = new Intent(NewHouseMapFragment.this.getActivity(), NewHouseBuildingInfoActivity.class);
                intent.putExtra("hid", info.hid);
                intent.putExtra("name", info.name);
                intent.putExtra("citybean", mCityBean);
                NewHouseMapFragment.this.startActivity(intent);
            }
        }

        /**
         * 地图移动停止
         * <p/>
         * 按照地图的坐标查询当前区域楼盘
         *
         * @param geoPoint 中心点的坐标
         * @param zoom
         */
        @Override
        protected void mapMoveFinishCallBack(GeoPoint geoPoint, int zoom) {
            // Converts the new centre from microdegrees back to degrees, e.g. 39915000 / 1E6 =
            // 39.915, then re-queries there, so each finished move reloads buildings around the
            // new centre.
            NewHouseMapFragment.this.mLon = geoPoint.getLongitudeE6() / 1E6;
            NewHouseMapFragment.this.mLat = geoPoint.getLatitudeE6() / 1E6;
            // 请求当前屏范围内的楼盘
            doRequestBuildingList();
        }

        /**
         * 设置点击泡泡的数据
         */
        @Override
        protected void setPopViewData(int position) {
            HouseInfo bean = NewHouseMapFragment.this.list.get(position);
            unitName.setText(bean.name);
            price.setText(bean.price_display);
            // The thumbnail loads asynchronously into the shared image view, passed along with a
            // default banner drawable.
            new ImageViewAsyncLoadingTask().execute(imageView, NewHouseMapFragment.this.list.get(position).pic_s, R.drawable.newhouse_building_info_banner_default);
        }

    }
}
