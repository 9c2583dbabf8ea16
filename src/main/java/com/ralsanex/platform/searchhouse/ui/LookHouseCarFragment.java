/*
 * Drives a screen for booking a car to visit a housing project: the user picks a start point, a
 * project, one of its sales offices and a departure time, then submits an enrollment. The screen
 * runs in two modes, chosen by hasIntentHouse. In one, the project id and name come from the
 * launching Intent; in the other, the project is found by typing into houseEdit. The text
 * watchers, the picker callbacks and the submit methods all share the same fields: the picked
 * KeyWordBean objects, the fetched CarTimeBean and the date, hour and minute lists. onCreateView
 * must run initData, initViews and initListeners in that order before initLoadingView starts the
 * network loads.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.HotHouseAdapter;
import com.ralsanex.platform.searchhouse.bean.CarSearchHouseEntry;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.searchhouse.parser.CarTimeParser;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.LocationHelper.LocationListener;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.SuccessListener;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.AddressPicker;
import com.ralsanex.platform.view.CarTimePicker;
import com.ralsanex.platform.view.LoadLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看房直通车页面
 *
 */
public class LookHouseCarFragment extends BaseFragment implements View.OnClickListener,
        ConciseLoginFragment.LoginSuccessListener,WordsListView.OnShowListener, LocationListener, SuccessListener,
        CarTimePicker.OnTimeSelectedListener, AddressPicker.OnAddressSelectedListener {
    /**
     * Request code given to the login dialog through setTargetFragment; onActivityResult re-runs
     * the enrollment check only when the returned code matches it.
     */
    private int requestCode = 0x65;
    private String intentHouseName;//从楼盘详情页收到的楼盘名
    private String intentHid;//从楼盘详情页收到的楼盘id
    /**
     * Set true in initLoadingView only when both the hid and houseName extras are non-empty. The
     * click and submit handlers branch on it to choose the Intent-project flow or the
     * searched-project flow.
     */
    private boolean hasIntentHouse = false;//是否从楼盘详情页收到的楼盘信息
    /**
     * Text of the last location chosen from the suggestion list. locationWatcher compares new text
     * against it, so writing a chosen item into the box does not restart a search or clear
     * selectedLocation.
     */
    private String lastLocationText;//用以判断是否需要重新搜索

    private View rootView;
    private Context context;
    private EditText locationEdit;//地址输入框
    private EditText houseEdit;//楼盘输入框
    private TextView houseNameText;//楼盘名称
    private ImageView deleteHouseButton;//删除楼盘
    private ImageView deleteLocButton;//删除地址
    private ImageView arrowImage;//地址选择
    private TextView saleAddrText;//售楼处位置
    private View selectTimeLayout;//选择出发时间布局
    private TextView timeText;//时间显示
    private View callButton;//叫车按钮
    private View bottomContentLayout;//底部查找结果的父布局
    private WordsListView wordsListView;//自定义关键字View
    private View bottomPerchView;
    private GridView hotHouseGrid;//热销楼盘列表
    private View hotHouseLayout;//热销楼盘区域
    private View hotHouseEmptyView;//热销楼盘无内容区域

    private ArrayList<String> dateList = new ArrayList<>();// 用于保存可预约的年月日--用户回显和上传
    /**
     * Starts as a copy of dateList. populateTimes replaces the first three entries with day words
     * and drops the first one when today can no longer be booked. The list can then be one shorter
     * than dateList, which the time picker listener detects.
     */
    private ArrayList<String> dayLabels = new ArrayList<>();// 用于显示日期下方的标签:今天,明天,后天等
    private ArrayList<String> hourList = new ArrayList<>(); // 用于保存可预约的整点
    /**
     * Hold today's remaining slots when today is still bookable, or copies of the full lists when
     * it is not; the time picker listener reads them for the first date.
     */
    private ArrayList<String> availableHours = new ArrayList<>(); // 用于保存今天可预约的整点
    private ArrayList<String> minuteList = new ArrayList<>(); // 用于保存可预约的整点的分
    private ArrayList<String> availableMinutes = new ArrayList<>(); // 用于保存今天可预约的分

    /**
     * Holds CarTimeBean results keyed by a house id string. loadTimeForHouse writes an entry after
     * a successful request, and onSelectTimeForHouse checks it before issuing one.
     */
    private Map<String, CarTimeBean> timeCache = new HashMap<>();

    /**
     * Preference key for the guide image. initLoadingView reads it with a default of true and
     * showTipDialog sets it to false, so later loads skip the image while the stored flag stays
     * false.
     */
    private String tipShownKey = "isShowTipImageKey";//是否显示过提示图片
    /**
     * Display strings handed to addressPicker. The picked index is used to read addr_info of the
     * same source, so entries must be appended in addr_info order.
     */
    private ArrayList<String> addressList = new ArrayList<>(); // 售楼处地址列表
    /**
     * Latest hot-house response, set in loadHotHouses and read by showHotHouses.
     */
    private CarSearchHouseEntry houseListEntry;
    private HotHouseAdapter hotHouseAdapter;
    /**
     * Index into addr_info chosen in addressPicker; -1 means no explicit pick, and houseWatcher
     * restores it when the project text changes.
     */
    private int selectedAddrIndex = -1;//记录选择了哪个售楼处
    /**
     * Start location picked from the address suggestions; null means none picked. When
     * locationEdit is empty, the code uses the application's last located street and coordinates
     * instead.
     */
    private KeyWordBean selectedLocation;
    /**
     * Project picked from the house suggestions in the searched-project flow; selectedHouseAddr is
     * its chosen sales office, whose latitude and longitude become the trip destination in
     * submitLocationOrder.
     */
    private KeyWordBean selectedHouse;
    private KeyWordBean.AddInfoEntity selectedHouseAddr;
    /**
     * Bookable dates, hours and sales offices for the current project. Non-null means the time
     * picker can open without a request; houseWatcher sets it to null whenever the project text
     * changes.
     */
    private CarTimeBean carTimeBean;
    /**
     * Sales office used as the destination in the Intent-project flow, set from loadSaleAddresses
     * or addressPicker and read by submitHouseOrder.
     */
    private CarTimeBean.AddInfoEntity selectedCarAddr;

    /**
     * Project search text, set by houseWatcher and by the enter key, and sent as the keyword
     * parameter by searchKeywords and loadHotHouses.
     */
    private String keyword;
    /**
     * Name of the picked project. houseWatcher compares the edit text with it, so writing the
     * picked name into houseEdit keeps the selection.
     */
    private String houseName;
    private CarTimePicker carTimePicker;
    /**
     * Computed by updateConfirmButton and used here only to choose the call button colour.
     */
    private boolean confirmEnabled = false;
    private View totalLayout;
    private View jumpToTeamView;

    private LocationHelper locationHelper;

    private TextView selectTextView;
    private View timeEmptyLayout;
    private AddressPicker addressPicker;

    private LoadLayout loadLayout;
    private ImageView adImage;

    /**
     * Handler created on the thread that builds the fragment, and the hot-house callback posts to
     * it. what 2 shows the loaded list; what 0 shows the empty placeholder and hides the banner
     * and the grid. Other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    loadLayout.showContent();
                    showHotHouses();
                    break;
                case 0:
                    loadLayout.showContent();
                    adImage.setVisibility(View.GONE);
                    hotHouseLayout.setVisibility(View.GONE);
                    hotHouseEmptyView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Set at the start of initLoadingView, so onCreateView and setUserVisibleHint start the loads
     * at most once per fragment instance.
     */
    private boolean dataLoaded = false;

    /**
     * Mirrors setUserVisibleHint; loadSaleAddresses opens the time picker on its own only while
     * this is true.
     */
    private boolean visibleToUser = false;
    /**
     * Shows the no-time placeholder while carTimeBean is null and hides it once times are loaded;
     * loadSaleAddresses calls it after each of its outcomes.
     */
    private void updateTimeEmptyView() {
        if (null != carTimeBean) {
            timeEmptyLayout.setVisibility(View.GONE);
        } else {
            timeEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化时间,添加到列表
     */
    private void populateTimes(CarTimeBean carTimeBean2) {
        // 清空缓存的数据
        dateList.clear();
        // Every list is cleared first, so each call rebuilds the picker data from carTimeBean2
        // alone and earlier values do not carry over.
        hourList.clear();
        minuteList.clear();
        dayLabels.clear();
        availableHours.clear();
        availableMinutes.clear();
        // 遍历所有可预约日期
        Set<String> keys = carTimeBean2.date_range.keySet();
        if (null != keys) {
            for (String key : keys) {// 遍历可预约日期
                dateList.add(key);
            }
        }
        // 排序
        Collections.sort(dateList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        // Copy of the sorted dates, so labels and dateList stay index-aligned until today is
        // possibly removed.
        dayLabels.addAll(dateList);// 下面将dayLabels进行修正.

        CarTimeBean.DateEntity dateEntity = carTimeBean2.date_range.get(dateList.get(0));// 获取第一天的信息

        if (dayLabels.size() == 0) {// 无可约时间
            return;
        } else {
            // 更新日期下方的标签:今天,明天,后天等
            if (dayLabels.size() == 1) {
                dayLabels.set(0,"今天");
            } else if (dayLabels.size() == 2) {
                dayLabels.set(0,"今天");
                dayLabels.set(1,"明天");
            } else if (dayLabels.size() >= 3) {
                dayLabels.set(0,"今天");
                dayLabels.set(1,"明天");
                dayLabels.set(2,"后天");
            }
            // 根据第一天的结束时间,得到所有可预约的整点值,用作全量数据
            for (int i = dateEntity.start; i <= dateEntity.end; i++) {
                hourList.add("" + String.valueOf(i));
            }
            // 根据分钟步值,设置所有可预约的分数值,此处换算
            float mins = 10;
            int count = Math.round(60 / mins);
            for (int i = 1; i < count; i++) {
                minuteList.add("" + String.valueOf((int) (i * mins)));
            }
            minuteList.add(0, "00");
            // 根据第一天的日期和下班时间,判断出第一天是否还可预约-大于当前时间表示还可约
            String dateTemp = dateList.get(0) + " " + dateEntity.end + ":00";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:ss");
            long time = 0;
            try {
                time = dateFormat.parse(dateTemp).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When the closing moment is past, or parsing failed and left time at 0, today is
            // dropped from the labels. Today's lists then become the full lists, so the labels
            // start with the next day.
            if (System.currentTimeMillis() > time) {// 如果不可预约第一天,移除标签中第一项内容
                dayLabels.remove(0);
                // 第一天不可约,今天的列表使用全量数据
                availableHours.clear();
                availableHours.addAll(hourList);
                availableMinutes.clear();
                availableMinutes.addAll(minuteList);
            } else {// 第一天可约,根据第一天的下班时间和最早可约时间,计算今天的可约列表
                // Today stays only if now plus the lead time c_hours_earlier, read as hours, falls
                // before the end hour; the rounding below can still drop it.
                int currentHour = TimeUtils.getHour(new Date());
                int workEndTime = dateEntity.end;
                if (currentHour + Float.valueOf(carTimeBean2.c_hours_earlier) < workEndTime) {
                    float earlierHour = Float.valueOf(carTimeBean2.c_hours_earlier);
                    // Splits the lead time into whole hours and leftover minutes; 1.5 gives 1 hour
                    // and 30 minutes.
                    int earlierStartTime = currentHour + (int) (earlierHour * 60 / 60);// 最早可预约时间的整点
                    int earlierStartMinute = (int) (earlierHour * 60 % 60);// 最早可预约的分值也判断是否达到下一个阶段的要求
                    int currentMinutes = TimeUtils.getMinute(new Date());
                    earlierStartMinute += currentMinutes;
                    // Rounds up to the next 10-minute step, and an exact multiple also moves on a
                    // step. At 14:23 with a lead of 1.5, the minute is 30 + 23 = 53, rounded to
                    // 60, and the hour starts at 15.
                    earlierStartMinute = (earlierStartMinute / 10 + 1) * 10;
                    // Minutes past 60 carry into the next hour. At 14:45 with a lead of 0.5, the
                    // minute becomes 80, so the first slot is 15:20.
                    if (earlierStartMinute > 60) {
                        earlierStartTime += 1;
                        earlierStartMinute = earlierStartMinute - 60;
                    }
                    // Exactly 60 also carries. In the 14:23 example the first hour becomes 16 and
                    // every minute step is offered, provided 16 is still before the end hour;
                    // otherwise today is dropped as above.
                    if (earlierStartMinute == 60) {
                        earlierStartTime += 1;
                        if (earlierStartTime < workEndTime) {// 进位后仍早于结束时间
                            for (int i = earlierStartTime; i <= dateEntity.end; i++) {
                                availableHours.add("" + String.valueOf(i));
                            }
                            for (int i = 1; i < 6; i++) {
                                availableMinutes.add("" + String.valueOf((int) (i * 10)));
                            }
                            availableMinutes.add(0, "00");
                        } else {
                            dayLabels.remove(0);// 移除第一天
                            availableHours.clear();
                            availableHours.addAll(hourList);
                            availableMinutes.clear();
                            availableMinutes.addAll(minuteList);
                        }
                    } else {
                        // Normal case: hours run from the first slot hour to the end hour, and
                        // minutes from the rounded minute up to 50. At 14:05 with a lead of 1.0,
                        // this gives hours 15 onward and minutes 10 to 50.
                        for (int i = earlierStartTime; i <= dateEntity.end; i++) {
                            availableHours.add("" + String.valueOf(i));
                        }
                        for (int i = earlierStartMinute; i < 60; i += 10) {
                            availableMinutes.add("" + i);
                        }
                    }

                } else {// 第一天不可约
                    dayLabels.remove(0);
                    availableHours.clear();
                    availableHours.addAll(hourList);
                    availableMinutes.clear();
                    availableMinutes.addAll(minuteList);
                }
            }
            // The picker keeps the full lists for later days and shows today's lists first, with
            // all three wheels at index 0; it is anchored to the view that currently has focus.
            carTimePicker.setAllData(dateList, hourList, minuteList);// 日期列表及全量的时间列表-->全量数据
            carTimePicker.setCurrentData(dayLabels, 0, availableHours, 0, availableMinutes, 0);// 利用今天可约时间列表更新显示效果
            carTimePicker.showAt(getActivity().getCurrentFocus());
        }
    }

    /**
     * 设置底部显示的内容
     */
    private void setResultVisible(boolean isVisible) {
        // True shows the suggestion list and its spacer in place of the bottom content. False
        // hides them and redraws the hot houses, which posts the empty state if none were loaded.
        if (isVisible) {
            wordsListView.setVisibility(View.VISIBLE);
            bottomPerchView.setVisibility(View.VISIBLE);
            bottomContentLayout.setVisibility(View.GONE);
        } else {
            wordsListView.setVisibility(View.GONE);
            bottomPerchView.setVisibility(View.GONE);
            bottomContentLayout.setVisibility(View.VISIBLE);

            showHotHouses();
        }
    }
    /**
     * 搜索地址关键字
     * @param keyword
     */
    private void searchAddress(String keyword) {
        // Suggestions come back in entry as a JSON array. An empty array only shows a toast; a
        // non-empty one fills wordsListView tagged car_my_location, which wordsItemListener uses
        // to tell location picks from project picks.
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                try {
                    String result = responseObj.optString("entry");
                    if (!TextUtils.isEmpty(result)) {
                        if ("[]".equals(result)) {
                            showToast("没有搜索到相关内容，请重试");
                        } else {
                            // This local list shadows the addressList field, which stays
                            // untouched.
                            List<KeyWordBean> addressList =
                                    new Gson().fromJson(result, new TypeToken<ArrayList<KeyWordBean>>() {
}.getType());
                            wordsListView.setData(addressList, "car_my_location");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public boolean onFailure(String errorType, String errorMessage) {
                dismissLoading();
                return true;
            }

            @Override public void onComplete() {
            }
        });
        // The search is limited to the application's current city name.
        request.addParam("keyword", keyword);
        request.addParam("city", LejuApplication.cityName);
        request.execute("lookhouse/addr_complete.json");
    }

    /**
     * 弹出填写报名手机号的登录对话框
     * @param requestCode
     */
    private void showLoginDialog(int requestCode) {
        // Asks for a mobile number through ConciseLoginFragment. setTargetFragment ties the dialog
        // back to this fragment with the given code, and the result re-enters submitEnrollLocation
        // or submitEnrollHouse through onActivityResult or onSuccess.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ConciseLoginFragment conciseLoginFragment = new ConciseLoginFragment();
        Bundle bd = new Bundle();
        bd.putString("arg_title", "请输入报名手机号，方便司机与您联系");
        bd.putString("arg_button_name", "提交");
        bd.putBoolean("dialog_cancel", true);
        bd.putString("arg_data_gather", "tag_from_car");
        conciseLoginFragment.setArguments(bd);
        conciseLoginFragment.setTargetFragment(this, requestCode);
        conciseLoginFragment.show(fm, "tag_concise_login");
    }
    private void initLoadingView() {
        // Set before any request, so a second trigger cannot start the loads again.
        dataLoaded = true;

        // Shows the located street as the location hint, so an empty location box visibly stands
        // for the current position.
        if(!TextUtils.isEmpty( LejuApplication.currentStreet)){
            locationEdit.setHint("我的位置-"+LejuApplication.currentStreet);
        }
        //点击专车图片引导
        if(context instanceof LookFindHouseActivity ){
           // The guide image is shown only when the host activity is LookFindHouseActivity in mode
           // 0 and the stored flag has not been cleared.
           int mode  =((LookFindHouseActivity)context).mode;
            if(mode ==0){
                if(PrefUtil.getBoolean(tipShownKey, true)){
                    showTipDialog();
                }
            }
        }
        //初始化热销楼盘
        loadHotHouses();
        //判读进入的场景是地图还是从楼盘主页进入
        intentHouseName = getActivity().getIntent().getStringExtra("houseName");
        intentHid = getActivity().getIntent().getStringExtra("hid");
        if (!TextUtils.isEmpty(intentHid) && !TextUtils.isEmpty(intentHouseName)) {
            hasIntentHouse = true;
        }
        resetLoading();
        // Intent-project flow: the name is fixed in a label instead of the search box, and sales
        // offices and times load immediately for the given hid.
        if (hasIntentHouse) {//从楼盘详情进入
            houseEdit.setVisibility(View.GONE);
            houseNameText.setVisibility(View.VISIBLE);

            houseNameText.setText(intentHouseName);

            loadSaleAddresses();
        } else {
            houseEdit.setVisibility(View.VISIBLE);
            houseNameText.setVisibility(View.GONE);

            houseNameText.setText("");

        }

    }

    private void showTipDialog() {
        // Full-screen dialog with the guide image; tapping anywhere on it closes it. The flag is
        // cleared as soon as the dialog is shown, not when it is closed.
        final Dialog dialog = new Dialog(context, R.style.AlertViewDialog);
        dialog.getWindow().setGravity(Gravity.FILL);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_car_tip_layout,null);
        final ImageView tipImage = (ImageView) view.findViewById(R.id.iv_car_tip);
        ImageLoader.getInstance().displayImage("drawable://2130837614",tipImage);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        PrefUtil.putBoolean(tipShownKey,false);
    }

    /**
     * 更新确认按钮的背景显示
     */
    private void updateConfirmButton() {
        // First gate. With an empty location box, the located street and both coordinates must
        // exist; if not, the location listener is registered again so a new fix can arrive. With
        // typed text, a suggestion must have been picked.
        if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {// 当位置编辑框为空
            if (TextUtils.isEmpty(LejuApplication.currentStreet) || TextUtils.isEmpty(LejuApplication.currentLng) || TextUtils.isEmpty(LejuApplication.currentLat)) {// 判断是否定位成功---否:重新定位
                locationHelper.setListener(this);
                confirmEnabled = false;
                callButton.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        } else {
            if (selectedLocation == null) {
                confirmEnabled = false;
                callButton.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        }

        // 地点和坐标信息的完整性验证
        if (selectedHouse != null) {// 选择了楼盘
            if (TextUtils.isEmpty(locationEdit.getText().toString())) {// 当前没有任何位置信息,默认自动定位
                if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                    confirmEnabled = true;
                } else {
                    confirmEnabled = false;
                }
            } else {
                if (selectedLocation != null) {// 已经选择了位置
                    if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                        confirmEnabled = true;
                    } else {
                        confirmEnabled = false;
                    }
                } else {// 输入了位置,但未选中搜索结果
                    confirmEnabled = false;
                }
            }
        } else {// 未选择楼盘
            // Intent-project flow: no time check is made here; a non-empty project label is
            // enough.
            if (!TextUtils.isEmpty(houseNameText.getText().toString())) { // 从楼盘详情进入,需要判断楼盘名称框是否空-当前状态下可能不空
                confirmEnabled = true;
            } else {
                confirmEnabled =false;
            }
        }


        if (confirmEnabled) {
            callButton.setBackgroundColor(Color.parseColor("#445eff"));
        } else {
            callButton.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
    }
    /**
     * 加载热销楼盘
     */

    private void loadHotHouses(){
        // Both the success branch and any failure go through handler, so the grid and placeholder
        // are updated the same way whatever the outcome; a parse exception counts as empty.
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                try {
                    String result = responseObj.optString("entry");
                    if (!TextUtils.isEmpty(result)) {
                         houseListEntry =
                                new Gson().fromJson(result, new TypeToken<CarSearchHouseEntry>() {
}.getType());
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }

            @Override public boolean onFailure(String errorType, String errorMessage) {
                dismissLoading();
                handler.sendEmptyMessage(0);
                return true;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("keyword", keyword);
        request.addParam("city", LejuApplication.cityName);
        request.addParam("v", LejuApplication.versionName);
        request.execute("lookhouse/che_gethouselist.json");
    }

    /**
     * With no entry or an empty list, it posts what 0, which shows the placeholder without calling
     * back into this method.
     */
    private void showHotHouses(){
        if(houseListEntry!=null&&houseListEntry.getList()!=null&&houseListEntry.getList().size()>0){
            final List<CarSearchHouseEntry.CarSearchHouse> houses = houseListEntry.getList();
            if(houses!=null&&houses.size()>0){
                // The adapter is built from the first list it sees; later calls only notify it and
                // do not pass it the new list.
                if(hotHouseAdapter==null){
                    hotHouseAdapter = new HotHouseAdapter(context,houses);
                    hotHouseGrid.setAdapter(hotHouseAdapter);
                }else{
                    hotHouseAdapter.notifyDataSetChanged();
                }
                hotHouseLayout.setVisibility(View.VISIBLE);
                hotHouseEmptyView.setVisibility(View.GONE);
            }else{
                hotHouseLayout.setVisibility(View.GONE);
                hotHouseEmptyView.setVisibility(View.VISIBLE);
            }
            // The banner image uses the default drawable while loading and on error; a click opens
            // banner_url only when it is non-empty.
            if(houseListEntry.getBanner()!=null){
                final CarSearchHouseEntry.BannerBean banner = houseListEntry.getBanner();

                ImageLoader2.displayImage(adImage, banner.getBanner_image(), R.mipmap.look_house_car_ad_default_bg,R.mipmap.look_house_car_ad_default_bg);
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!TextUtils.isEmpty(banner.getBanner_url())) {
                            UrlOpenUtil.openUrl(getActivity(), banner.getBanner_url(), true);
                        }
                    }
                });
                adImage.setVisibility(View.VISIBLE);
            }else{
                adImage.setVisibility(View.GONE);
            }
        }else{
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 按楼盘关键字联想搜索
     */
    private void searchKeywords() {
        // Here entry is an object whose list field holds the suggestions, and results are tagged
        // car_house; any JSON error is only printed.
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                try {
                    String result = responseObj.optString("entry");
                    JSONObject object = new JSONObject(result);
                    String str_list = object.optString("list");
                    object.optString("count");
                    if (!TextUtils.isEmpty(str_list)) {
                        if ("[]".equals(str_list)) {
                            showToast("没有搜索到相关内容，请重试");
                        } else {
                            List<KeyWordBean> addressList =
                                    new Gson().fromJson(str_list, new TypeToken<ArrayList<KeyWordBean>>() {
}.getType());
                            wordsListView.setData(addressList, "car_house");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public boolean onFailure(String errorType, String errorMessage) {
                dismissLoading();
                return true;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("keyword", keyword);
        request.addParam("city", LejuApplication.cityName);
        request.execute("lookhouse/che_keyword_complete.json");
    }

    /**
     * 从楼盘详情进入时选择出发时间
     */
    private void onSelectTimeForLocation() {
        // Intent-project flow. With an empty location box or a picked location, times already in
        // carTimeBean open the picker directly; otherwise loadSaleAddresses fetches them again.
        // Typed text without a pick does nothing.
        if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {
            if (carTimeBean == null) {
                resetLoading();
                loadSaleAddresses();
            } else {
                populateTimes(carTimeBean);
            }
        } else {
            if (selectedLocation != null) {// 已选择位置
                if (carTimeBean == null) {
                    resetLoading();
                    loadSaleAddresses();
                } else {
                    populateTimes(carTimeBean);
                }
            }
        }
    }

    /**
     * Searched-project flow. The location rules match onSelectTimeForLocation, but a project must
     * be picked first, and times come from carTimeBean, then timeCache, then loadTimeForHouse.
     */
    private void onSelectTimeForHouse() {
        if (selectedHouse != null) {
            if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {
                if (carTimeBean == null) {
                    if (timeCache.get(selectedHouse.hid) != null) {// 优先使用缓存的可约时间
                        carTimeBean = timeCache.get(selectedHouse.hid);
                        populateTimes(carTimeBean);
                    } else {
                        loadTimeForHouse();
                    }
                } else {
                    populateTimes(carTimeBean);
                }
            } else {
                if (selectedLocation != null) {// 已选择位置

                    if (carTimeBean == null) {
                        if (timeCache.get(selectedHouse.hid) != null) {
                            carTimeBean = timeCache.get(selectedHouse.hid);
                            populateTimes(carTimeBean);
                        } else {
                            loadTimeForHouse();
                        }
                    } else {
                        populateTimes(carTimeBean);
                    }

                }
            }
        } else {
            showToast("请先选择您要去的楼盘");
        }
    }

    /**
     * 处理从楼盘详情进入时的提交事件
     */
    private void submitEnrollLocation() {
        // 首先根据位置编辑框判断
        if (TextUtils.isEmpty(locationEdit.getText().toString())) {// 空-则默认使用自动定位的位置信息
            // Checks run in order: start point, departure time, login, stored mobile, then city. A
            // missing login or mobile opens the login dialog, whose success calls this method
            // again. With an empty location box, the order goes out only when the current city
            // equals homeCity.
            if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                if (!UserBean.getInstance().isLogin()) {// 需要验证登录--
                    showLoginDialog(requestCode);
                } else {
                    if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                        showLoginDialog(requestCode);
                    } else {
                        if (!LejuApplication.cityName.equals(LejuApplication.homeCity)) {
                            showToast("暂未开通跨城市约车服务");
                        } else {
                            //提交报名专车服务
                            submitHouseOrder();
                        }
                    }
                }
            } else {// 当前没有选择时间
                showToast("请选择出发时间");
            }
        } else {// 有输入,需要判断是否选择了位置
            // With a picked location, passing the login and mobile checks leads to
            // submitHouseOrder.
            if (selectedLocation != null) {// 已经选择了位置
                if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                    if (!UserBean.getInstance().isLogin()) {// 需要验证登录--
                        showLoginDialog(requestCode);
                    } else {
                        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                            showLoginDialog(requestCode);
                        } else {
                            submitHouseOrder();
                        }
                    }

                }
            } else {// 输入了位置,但未选中搜索结果
                showToast("请选择出发时间");
            }
        }
    }

    private void submitEnrollHouse() {
        // Searched-project flow, ending in submitLocationOrder. A project must be picked, then the
        // same start, time, login and mobile checks apply. For the located start, the city check
        // compares cityName with homeCity; for a picked location, it compares currentCity with
        // that location's city.
        if (selectedHouse != null) {// 是否已选择楼盘
            if (TextUtils.isEmpty(locationEdit.getText().toString())) {// 当前没有任何位置信息,默认自动定位
                if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                    if (!UserBean.getInstance().isLogin()) {// 验证登录
                        showLoginDialog(requestCode);
                    } else {
                        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                            showLoginDialog(requestCode);
                        } else {
                            if (!LejuApplication.cityName.equals(LejuApplication.homeCity)) {
                                showToast("暂未开通跨城市约车服务");
                            } else {

                                submitLocationOrder();
                            }
                        }
                    }
                } else {// 当前没有选择时间
                    showToast("请选择出发时间");
                }
            } else {// 有输入--可能是选择位置进入的
                if (selectedLocation != null) {// 已经选择了位置
                    if (!"请选择出发时间".equals(timeText.getText().toString())) {// 已经选择了预约时间
                        if (!UserBean.getInstance().isLogin()) {// 验证是否已经登录
                            showLoginDialog(requestCode);
                        } else {
                            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                showLoginDialog(requestCode);
                            } else {

                                if (!LejuApplication.currentCity.equals(selectedLocation.city)) {
                                    showToast("暂未开通跨城市约车服务");
                                } else {
                                    submitLocationOrder();
                                }

                            }
                        }

                    } else {// 当前没有选择时间
                        showToast("请选择出发时间");
                    }
                }
            }
        } else {
            showToast("请先选择您要去的楼盘");
        }
    }




    // 通过楼盘查询结果设置-日期:粒度-天,时间:粒度10分钟
    private void loadTimeForHouse() {
        // Captured before the request, so the cache key belongs to the project chosen when the
        // request started.
        final String serialId = selectedHouse.getSerial_id();
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                // The whole response goes to CarTimeParser. A null bean or an empty date_range
                // only shows a toast; otherwise the picker opens and the bean is cached.
                carTimeBean = CarTimeParser.parse(responseObj.toString());
                if (carTimeBean == null || carTimeBean.date_range == null || carTimeBean.date_range.size() <= 0) {
                    showToast("当前无可约时间");
                } else {
                    populateTimes(carTimeBean);
                    timeCache.put(serialId, carTimeBean);
                }
            }

            @Override public boolean onFailure(String errorType, String errorMessage) {
                dismissLoading();
                showToast("当前无可约时间");
                return true;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("city", LejuApplication.cityName);
        // The hid parameter carries the serial id.
        request.addParam("hid", selectedHouse.getSerial_id());
        request.execute(StringConstants.CAR_TIME_URL);
    }

    // 提交所选楼盘的专车报名
    private void submitLocationOrder() {
        // A sales office is required because its coordinates are the destination.
        if (selectedHouseAddr == null) {
            showToast("请选择售楼处");
            return;
        }
        String timeStr = timeText.getText().toString().trim();
        // timeText holds the date, hour and minute written by the time picker listener. start_time
        // is sent in seconds since the epoch, and a failed parse leaves it at 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            time = dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                try {
                    String entry = responseObj.optString("entry");
                    JSONObject jsonObject = new JSONObject(entry);

                    // The success screen takes the project name from the selection and every other
                    // field from the response entry.
                    Intent intent = new Intent(context, EnrollCarSuccessActivity.class);
                    intent.putExtra("title", selectedHouse.c_name + "");
                    intent.putExtra("name", jsonObject.optString("username") + "");
                    intent.putExtra("phone", jsonObject.optString("mobile") + "");
                    intent.putExtra("time", jsonObject.optString("time") + "");
                    intent.putExtra("location", jsonObject.optString("start_name") + "");
                    startActivity(intent);//报名专车成功
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public boolean onFailure(String errorType, String data) {
                dismissLoading();
                return false;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("city", LejuApplication.cityName);
        request.addParam("hid", selectedHouse.serial_id + "");
        request.addParam("mobile", UserBean.getInstance().getMobile() + "");
        request.addParam("username", UserBean.getInstance().getUserName() + "");

        request.addParam("start_time", time / 1000 + "");
        request.addParam("uid", UserBean.getInstance().getUid());
        // An empty location box makes the located street and coordinates the start; otherwise the
        // picked suggestion is. Appending an empty string turns a null value into the text null.
        if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {
            request.addParam("start_name", LejuApplication.currentStreet + "");
            request.addParam("flat", LejuApplication.currentLat + "");
            request.addParam("flng", LejuApplication.currentLng + "");
        } else {
            request.addParam("start_name", selectedLocation.displayname + "");
            request.addParam("flat", selectedLocation.lat + "");
            request.addParam("flng", selectedLocation.lng + "");

        }

        request.addParam("end_name", houseName + "");
        request.addParam("tlat", selectedHouseAddr.latitude + "");
        request.addParam("tlng", selectedHouseAddr.longitude + "");

        request.execute(StringConstants.CAR_ENROLL_URL);
        // resetLoading follows execute and is paired with dismissLoading in the callbacks.
        resetLoading();

        EventTracker.trackCarEnroll(context, houseName, selectedHouse.serial_id);
    }
    /**
     * Intent-project counterpart of submitLocationOrder with the same time and start handling, but
     * the project comes from the Intent extras and the destination from selectedCarAddr.
     */
    private void submitHouseOrder() {
        String timeStr = timeText.getText().toString().trim();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            time = dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequest(baseContext, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                try {
                    String entry = responseObj.optString("entry");
                    JSONObject jsonObject = new JSONObject(entry);

                    Intent intent = new Intent(baseContext, EnrollCarSuccessActivity.class);
                    intent.putExtra("title", intentHouseName + "");
                    intent.putExtra("name", jsonObject.optString("username") + "");
                    intent.putExtra("phone", jsonObject.optString("mobile") + "");
                    intent.putExtra("time", jsonObject.optString("time") + "");
                    intent.putExtra("location", jsonObject.optString("start_name") + "");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public boolean onFailure(String errorType, String data) {
                dismissLoading();
                return false;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("city", LejuApplication.cityName);
        request.addParam("hid", intentHid + "");
        request.addParam("mobile", UserBean.getInstance().getMobile() + "");
        request.addParam("username", UserBean.getInstance().getUserName() + "");

        request.addParam("start_time", time / 1000 + "");
        request.addParam("uid", UserBean.getInstance().getUid());
        if (TextUtils.isEmpty(locationEdit.getText().toString().trim())) {
            request.addParam("start_name", LejuApplication.currentStreet + "");
            request.addParam("flat", LejuApplication.currentLat + "");
            request.addParam("flng", LejuApplication.currentLng + "");
        } else {
            request.addParam("start_name", selectedLocation.displayname + "");
            request.addParam("flat", selectedLocation.lat + "");
            request.addParam("flng", selectedLocation.lng + "");

        }

        request.addParam("end_name", intentHouseName + "");
        request.addParam("tlat", selectedCarAddr.latitude + "");
        request.addParam("tlng", selectedCarAddr.longitude + "");

        request.execute(StringConstants.CAR_ENROLL_URL);
        resetLoading();

        EventTracker.trackCarEnroll(baseContext, intentHouseName, intentHid);
    }

    // 从楼盘详情进入时加载售楼处和可约时间
    private void loadSaleAddresses() {
        HttpRequest request = new HttpRequest(baseContext, new HttpCallback() {
            @Override public void onSuccess(JSONObject responseObj) {
                dismissLoading();
                carTimeBean = CarTimeParser.parse(responseObj.toString());
                // As in loadTimeForHouse, an empty date_range is rejected here, so populateTimes
                // always gets at least one date.
                if (carTimeBean == null || carTimeBean.addr_info == null || carTimeBean.date_range == null || carTimeBean.date_range.size() <= 0) {
                    showToast("当前无可约时间");
                    updateTimeEmptyView();
                } else {
                    // Picks the default sales office: any entry with a non-empty is_default is
                    // taken, and later ones replace earlier ones, so with values empty, 1, 0 the
                    // third wins. Every address is appended to addressList in order.
                    for (CarTimeBean.AddInfoEntity info : carTimeBean.addr_info) {
                        if ("1".equals(info.is_default)) {
                            selectedCarAddr = info;
                            saleAddrText.setText("售楼处：" + info.address);
                        } else {
                            if (!TextUtils.isEmpty(info.is_default)) {
                                selectedCarAddr = info;
                                saleAddrText.setText("售楼处：" + info.address);
                            }
                        }
                        addressList.add(info.address);
                    }
                    // The picker pops up only if the tab is visible; otherwise the times wait in
                    // carTimeBean for the next tap on the time row.
                    if (visibleToUser) {
                        populateTimes(carTimeBean);
                    }

                    updateTimeEmptyView();
                }

            }

            @Override public boolean onFailure(String errorType, String errorMessage) {
                dismissLoading();
                showToast("当前无可约时间");
                updateTimeEmptyView();
                return true;
            }

            @Override public void onComplete() {
            }
        });
        request.addParam("city", LejuApplication.cityName);
        request.addParam("hid", intentHid + "");
        request.execute(StringConstants.CAR_TIME_URL);
    }

    @Override
    protected void initData() {
        // The pickers are created here because initListeners attaches listeners to them; the
        // location listener is registered so onLocationChanged can fill in the located position.
        carTimePicker = new CarTimePicker(context);
        addressPicker = new AddressPicker(context);

        locationHelper = LocationHelper.create(context);
        locationHelper.setListener(this);
        //判读进入的场景是地图还是从楼盘主页进入
        intentHouseName = getActivity().getIntent().getStringExtra("houseName");
        intentHid = getActivity().getIntent().getStringExtra("hid");

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stores the fix as strings in the application fields read by updateConfirmButton and the
        // submit methods, and also in preferences; the street text joins street and number with
        // two spaces.
        LejuApplication.currentLng = aMapLocation.getLongitude() + "";
        LejuApplication.currentLat = aMapLocation.getLatitude() + "";
        PrefUtil.putString("cur_Longitude", aMapLocation.getLongitude() + "");
        PrefUtil.putString("cur_Latitude", aMapLocation.getLatitude() + "");
        LejuApplication.currentStreet = aMapLocation.getStreet() + "" + "  " + aMapLocation.getStreetNum();
    }

    @Override
    public void onDataChanged(Object arg0, int arg1, int arg2, String arg3) {
    }
    @Override
    protected void initViews() {
        // Every view comes from rootView, so this must run after inflation in onCreateView and
        // before initListeners.
        locationEdit = (EditText) rootView.findViewById(R.id.activity_my_car_et_location);
        houseEdit = (EditText) rootView.findViewById(R.id.activity_my_car_et_name);
        houseNameText = (TextView) rootView.findViewById(R.id.fg_my_car_tv_name);
        deleteHouseButton = (ImageView) rootView.findViewById(R.id.activity_my_car_img_delete_house);
        deleteLocButton = (ImageView) rootView.findViewById(R.id.activity_my_car_img_delete_loc);
        arrowImage = (ImageView) rootView.findViewById(R.id.activity_my_car_img_arrow);
        saleAddrText = (TextView) rootView.findViewById(R.id.activity_my_car_tv_sale);
        selectTimeLayout = rootView.findViewById(R.id.activity_my_car_ll_select_time);
        callButton = rootView.findViewById(R.id.activity_my_car_ll_call);
        bottomContentLayout = rootView.findViewById(R.id.bottom_content_layout);
        timeText = (TextView) rootView.findViewById(R.id.activity_my_car_tv_time);
        wordsListView = (WordsListView) rootView.findViewById(R.id.activity_my_car_wordslist);
        bottomPerchView = rootView.findViewById(R.id.bottom_content_perch);
        hotHouseGrid = (GridView) rootView.findViewById(R.id.car_hot_house_gridview);
        hotHouseLayout = rootView.findViewById(R.id.car_house_hot_layout);
        hotHouseEmptyView = rootView.findViewById(R.id.car_house_hot_layout_perch);
        adImage = (ImageView) rootView.findViewById(R.id.look_house_car_ad);
        totalLayout = rootView.findViewById(R.id.look_house_car_total);
        jumpToTeamView = rootView.findViewById(R.id.look_house_car_jump_to_team);
        selectTextView = (TextView) rootView.findViewById(R.id.car_select_View);
        timeEmptyLayout = rootView.findViewById(R.id.car_time_empty_layout);
        loadLayout =(LoadLayout) rootView.findViewById(R.id.load_layout);
    }

    @Override
    protected void initListeners() {
        totalLayout.setOnClickListener(this);
        jumpToTeamView.setOnClickListener(this);
        selectTextView.setOnClickListener(this);
        wordsListView.setItemClickCallBack(wordsItemListener);
        wordsListView.setOnShowListenner(this);
        selectTimeLayout.setOnClickListener(this);
        deleteLocButton.setOnClickListener(this);
        deleteHouseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        arrowImage.setOnClickListener(this);

        locationEdit.addTextChangedListener(locationWatcher);//位置输入变化时联想搜索
        houseEdit.addTextChangedListener(houseWatcher);

        // Focusing the project box hides the office line, searches with its current text and shows
        // the suggestions; leaving the box hides them again.
        houseEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                switch (view.getId()) {
                    case R.id.activity_my_car_et_name:
                        if (b) {// 获得焦点
                            String home = houseEdit.getText().toString().trim();
                            saleAddrText.setVisibility(View.INVISIBLE);
                            arrowImage.setVisibility(View.INVISIBLE);
                            wordsListView.search(home, "car_house");
                            setResultVisible(true);
                        } else {
                            setResultVisible(false);
                        }
                        break;
                }
            }
        });
        houseEdit.setOnKeyListener(new View.OnKeyListener() {// 键盘事件
            @Override
            public boolean onKey(View view, int code, KeyEvent keyEvent) {
                switch (code) {
                    // Enter hides the keyboard and, for non-empty trimmed text, searches project
                    // suggestions; the key is consumed even when the text is empty, and other keys
                    // are passed on.
                    case KeyEvent.KEYCODE_ENTER:
                        // 关闭输入法
                        ((InputMethodManager) houseEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // 搜索关键字，联想提示
                        keyword = houseEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            resetLoading();
                            searchKeywords();
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        locationEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int code, KeyEvent keyEvent) {
                switch (code) {
                    // Enter in the location box searches addresses directly, with a toast for
                    // empty input.
                    case KeyEvent.KEYCODE_ENTER:
                        // 关闭输入法
                        ((InputMethodManager) locationEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // 搜索地址,联想提示
                        String query = locationEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(query)) {
                            showToast("请输入搜索内容");
                        } else {
                            searchAddress(query);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        carTimePicker.setOnTimeSelectedListener(new CarTimePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int date, int hour, int minutes) {
                // Maps wheel indices back to values. When today was dropped, dayLabels is one
                // shorter than dateList, so date index 0 means dateList[1]; with three dates and
                // today dropped, index 1 gives dateList[2].
                String d = null;
                String h = null;
                String m = null;
                if (dayLabels.size() == dateList.size() - 1) {// 今天不可用
                    // Guards the last index so the offset cannot run past the end of dateList.
                    if (date + 1 >= dateList.size()) {
                        d = dateList.get(date);
                    } else {
                        d = dateList.get(date + 1);
                    }
                    h = hourList.get(hour);
                    // The end hour offers only 00, so its minute is forced.
                    if (hour == hourList.size() - 1) {
                        m = "00";
                    } else {
                        m = minuteList.get(minutes);
                    }
                } else {
                    d = dateList.get(date);
                    // For today, the hour wheel shows availableHours, and only its first hour uses
                    // availableMinutes; later hours allow every step. With availableHours 16 to
                    // 18, index 0 is 16 with today's minutes and index 2 gives 18:00.
                    if (date == 0) {// 选择的是第一天
                        h = availableHours.get(hour);
                        if (hour == 0) {
                            if (hour == availableHours.size() - 1) {
                                m = "00";
                            } else {
                                m = availableMinutes.get(minutes);
                            }
                        } else {
                            if (hour == availableHours.size() - 1) {
                                m = "00";
                            } else {
                                m = minuteList.get(minutes);
                            }
                        }
                    } else {
                        h = hourList.get(hour);
                        if (hour == hourList.size() - 1) {
                            m = "00";
                        } else {
                            m = minuteList.get(minutes);
                        }
                    }
                }
                // The hour is unpadded, so half past nine is written 9:30 after the date; the
                // submit methods parse this text back into a time.
                timeText.setText(d + " " + h + ":" + m);
                updateConfirmButton();
            }
        });

        addressPicker.setOnAddressSelectedListener(new AddressPicker.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(int i) {
                // The index refers to carTimeBean's addr_info in the Intent-project flow and to
                // selectedHouse's addr_info otherwise, matching the order in which addressList was
                // built.
                if (hasIntentHouse) {// 从楼盘详情进入
                    selectedAddrIndex = i;
                    selectedCarAddr = carTimeBean.addr_info.get(selectedAddrIndex);
                    saleAddrText.setText("售楼处：" + carTimeBean.addr_info.get(selectedAddrIndex).address);
                } else {// 搜索楼盘进入
                    selectedAddrIndex = i;
                    selectedHouseAddr = selectedHouse.addr_info.get(selectedAddrIndex);
                    saleAddrText.setText("售楼处：" + selectedHouse.addr_info.get(selectedAddrIndex).address);
                }
            }
        });

        hotHouseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only CarSearchHouse items open the detail page, and the hid is passed under both
                // extra keys.
                Object object = adapterView.getAdapter().getItem(i);
                if(object instanceof CarSearchHouseEntry.CarSearchHouse){
                    CarSearchHouseEntry.CarSearchHouse house = (CarSearchHouseEntry.CarSearchHouse)object;
                    Intent intent = new Intent(context, HousesDetailActivity.class);
                    intent.putExtra("hid_intent_housesdetailactivity_tag", house.getHid());
                    intent.putExtra("jumpsource_intent_housesdetailactivity_tag", house.getHid());
                    context.startActivity(intent);
                    EventTracker.trackHotHouseClick(baseContext,LejuApplication.cityName,house.getName(),house.getHid(),"专车首页");
                }
            }
        });
    }

    TextWatcher locationWatcher = new TextWatcher() {// 位置输入搜索变化监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text that differs from the last picked item drops the pick and starts a
            // fresh suggestion search. Writing a picked item into the box matches lastLocationText
            // and keeps the pick.
            if (!TextUtils.isEmpty(s)) {
                deleteLocButton.setVisibility(View.VISIBLE);
                if (!s.toString().equals(lastLocationText)) {//防止多次的网络请求
                    selectedLocation = null;
                    lastLocationText = "";
                    wordsListView.clear();
                    wordsListView.search(s.toString(), "car_my_location");
                    setResultVisible(true);
                }

            } else {
                // Cleared text makes the located position the start again, so the pick is dropped
                // and the suggestions hidden.
                deleteLocButton.setVisibility(View.GONE);
                selectedLocation = null;
                lastLocationText = "";
                setResultVisible(false);
            }
            // Runs on every change so the call button colour follows the current state.
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher houseWatcher = new TextWatcher() {// 楼盘输入搜索变化监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                deleteHouseButton.setVisibility(View.VISIBLE);
                keyword = s.toString();
                // Any text other than the picked name resets the office, time, selection and
                // loaded times before searching, because times and offices belong to the old
                // project.
                if (!keyword.equals(houseName)) {
                    saleAddrText.setText("售楼处：");
                    timeText.setText("请选择出发时间");

                    selectedHouse = null;
                    selectedHouseAddr = null;
                    houseName = "";
                    selectedAddrIndex = -1;
                    carTimeBean = null;

                    saleAddrText.setVisibility(View.INVISIBLE);
                    arrowImage.setVisibility(View.INVISIBLE);


                    wordsListView.search(s.toString(), "car_house");
                    setResultVisible(true);
                }
            } else {
                // Clearing the box also empties every picker list, a fuller reset than the branch
                // above.
                deleteHouseButton.setVisibility(View.GONE);

                saleAddrText.setText("售楼处：");
                timeText.setText("请选择出发时间");

                selectedHouse = null;
                selectedHouseAddr = null;
                houseName = "";
                selectedAddrIndex = -1;

                dateList.clear();
                hourList.clear();
                minuteList.clear();
                dayLabels.clear();
                availableHours.clear();
                availableMinutes.clear();

                carTimeBean = null;

                saleAddrText.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(View.INVISIBLE);
                setResultVisible(false);
            }
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    WordsListView.ItemClickCallBack wordsItemListener = new WordsListView.ItemClickCallBack() {
        @Override
        public void onItemClick(KeyWordBean word, String type) {
            KeyboardUtil.hideKeyboard(context,houseEdit);
            // The address list is cleared only when a house is picked, so choosing a start
            // location keeps the sale-office choices.
            if (type.equals("car_my_location")) {
                // lastLocationText is set before setText, so locationWatcher sees matching text
                // and keeps selectedLocation.
                lastLocationText = word.displayname;
                selectedLocation = word;
                locationEdit.setText(word.displayname);
            } else if (type.equals("car_house")) {
                // houseName is set before setText for the same reason: houseWatcher then sees the
                // picked name and skips its reset.
                houseName = word.getC_name();
                selectedHouse = word;
                houseEdit.setText(word.getC_name());

                saleAddrText.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.VISIBLE);

                // The old project's offices are removed before this project's are added; the
                // default is chosen as in loadSaleAddresses, with the last non-empty is_default
                // winning.
                addressList.clear();
                for (KeyWordBean.AddInfoEntity info : word.getAddr_info()) {
                    if ("1".equals(info.getIs_default())) {
                        selectedHouseAddr = info;
                        saleAddrText.setText("售楼处：" + info.getAddress());
                    } else {
                        if (!TextUtils.isEmpty(info.getIs_default())) {
                            selectedHouseAddr = info;
                            saleAddrText.setText("售楼处：" + info.getAddress());

                        }
                    }

                    addressList.add(info.getAddress());// 所有售楼处地址
                }
            }

            // Closing the suggestions redraws the bottom area and recomputes the call button for
            // the new pick.
            wordsListView.clear();// 清空搜索结果
            setResultVisible(false);
            updateConfirmButton();
        }
    };

    @Override
    public void onShowStart(int i) {

    }

    @Override
    public void onShowEnd() {

    }

    /**
     * The picker is given the anonymous listener in initListeners; this override is empty.
     */
    @Override
    public void onTimeSelected(int date, int hour, int minutes) {

    }

    @Override
    public void onAddressSelected(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying the login code re-runs the submit check for the current flow.
        if (requestCode == this.requestCode) {
            if (hasIntentHouse) {
                submitEnrollLocation();
            } else {
                submitEnrollHouse();
            }
        }
    }

    @Override
    public void onSuccess(int code) {
        // Login success re-runs the same submit check, so a user who has just entered a mobile
        // number continues without pressing call again.
        if (hasIntentHouse) {
            submitEnrollLocation();
        } else {
            submitEnrollHouse();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_my_car_img_arrow:
            // The office picker opens at index 0 whichever office is currently chosen.
            addressPicker.show(addressList, 0);
            addressPicker.showAt(getActivity().getCurrentFocus());
            break;
        case R.id.activity_my_car_img_delete_house:
            KeyboardUtil.hideKeyboard(context, houseEdit);
            // Emptying the box fires houseWatcher, which does the actual reset; the location
            // delete below works the same way through locationWatcher.
            houseEdit.setText("");
            break;
        case R.id.activity_my_car_img_delete_loc:
            KeyboardUtil.hideKeyboard(context, locationEdit);
            locationEdit.setText("");
            break;
        case R.id.activity_my_car_ll_select_time:
            if (hasIntentHouse) {
                onSelectTimeForLocation();
            } else {
                onSelectTimeForHouse();
            }
            break;
        case R.id.activity_my_car_ll_call:
            if (hasIntentHouse) {
                submitEnrollLocation();
            } else {
                submitEnrollHouse();
            }
            break;
        case R.id.car_select_View:
        case R.id.look_house_car_total:
            // Both views open the search result list filtered by the car service condition.
            ConditionData data = new ConditionData();
            data.setTransferKey("service");
            data.setTransferValue("car");
            data.setDisplayName("专车");

            startActivity(new Intent(getActivity(), SearchHouseResultActivity.class)
                    .putExtra("condition_car", data));
            break;
        case R.id.look_house_car_jump_to_team:
            // Switches the host activity to tab 1 when it is a LookFindHouseActivity.
            if(context instanceof LookFindHouseActivity){
                ((LookFindHouseActivity)context).switchTab(1);
            }
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused on later calls, keeping the fields' state; only the
        // first build runs the setup chain and the loads.
        if(rootView==null){
            context = getActivity();
            rootView = inflater.inflate(R.layout.look_house_car_fragment_layout,null);
            initData();
            initViews();
            initListeners();
            if(!dataLoaded){
                initLoadingView();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Starts the loads on becoming visible if the view exists and nothing has been loaded yet.
        if(isVisibleToUser&&!dataLoaded&&rootView!=null){
            initLoadingView();
        }
    }
}
