/*
 * Runs a booking screen for a car ride to view a housing development. The user fills a start
 * address, which is left empty to use the device location, and a destination development picked
 * from server suggestions. The user also chooses a sales-office address and a departure time, then
 * submits. Shared fields carry this state: startPlace, destPlace, selectedAddr and timeInfo.
 * fillTimePicker fills the label lists and onPickerSelect reads them back, so the two must stay in
 * step. updateSubmitButton recomputes whether the order can be sent, and onClick repeats those
 * checks before submitCarOrder sends the request.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.adapter.MyCarHistoryAdapter;
import com.ralsanex.platform.searchhouse.bean.CarEnrollHistoryBean;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.LocationHelper.LocationCallback;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.ListViewItemListener;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.AddressPicker;
import com.ralsanex.platform.view.DateTimePicker;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.view.OnPickerCancelListener;
import com.ralsanex.platform.view.OnPickerSelectListener;
import com.ralsanex.socket.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarActivity extends BaseActivity implements AdapterView.OnItemClickListener, ConciseLoginFragment.LoginSuccessListener,
        WordsListView.OnShowListener, LocationCallback, ListViewItemListener, OnPickerSelectListener, OnPickerCancelListener {

    /**
     * Supplies the analytics page tag for this screen.
     */
    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_CAR.tagName;
    }

    Intent intent;
    TextView saleOfficeView, timeView;
    EditText startAddrEdit, destEdit;
    private LinearLayout timeSelectLayout, submitLayout;
    ImageView addrArrowIcon, startClearIcon, destClearIcon;
    private ListView historyListViewTop;
    WordsListView wordsListView;
    ScrollView scrollView;
    private LinearLayout historyLayout;
    private MyFullListView startHistoryListView;
    MyFullListView destHistoryListView;
    RelativeLayout resultLayout;
    TextView tipTextView;
    /**
     * Sent as the keyword parameter of the house-list request.
     */
    String keyword;
    /**
     * Display name of the chosen development, sent as end_name and passed to the order statistics.
     */
    String endName;
    String pendingText;

    private DateTimePicker timePicker;
    private AddressPicker addressPicker;
    /**
     * Start place taken from a history row; when the start field has text, the time picker and
     * submit both require it to be set.
     */
    KeyWordBean startPlace;
    /**
     * Chosen destination development; its hid keys timeCache and its serial id is sent with time
     * and order requests.
     */
    KeyWordBean destPlace;
    /**
     * Sales-office address whose latitude and longitude are sent as tlat and tlng, so an order
     * cannot be built without it.
     */
    KeyWordBean.AddInfoEntity selectedAddr;
    /**
     * Time ranges for the current destination, reused on later time-layout clicks instead of being
     * looked up again.
     */
    CarTimeBean timeInfo;
    List<KeyWordBean> keyWordList = new ArrayList<KeyWordBean>();
    /**
     * Replaced by the chosen development's addr_info list, whose order matches addrNames.
     */
    List<KeyWordBean.AddInfoEntity> addrInfoList = new ArrayList<KeyWordBean.AddInfoEntity>();
    /**
     * Address names shown by the address picker; a picked index is read back against
     * destPlace.addr_info in the same order.
     */
    ArrayList<String> addrNames = new ArrayList<String>();
    /**
     * Sorted date keys from date_range, always the full set, even when the picker hides today.
     */
    ArrayList<String> dateKeys = new ArrayList<String>();
    /**
     * Display labels for the day column; its first entry is removed when today can no longer be
     * booked, leaving it one shorter than dateKeys.
     */
    ArrayList<String> dayLabels = new ArrayList<String>();
    /**
     * Every hour from the first date's start to end, inclusive.
     */
    ArrayList<String> hourLabels = new ArrayList<String>();
    /**
     * Hours still bookable on the first shown day.
     */
    ArrayList<String> todayHours = new ArrayList<String>();
    ArrayList<String> minuteLabels = new ArrayList<String>();
    /**
     * Minutes offered for the first hour of today; later hours use minuteLabels.
     */
    ArrayList<String> todayMinutes = new ArrayList<String>();
    private List<CarEnrollHistoryBean> enrollHistory = new ArrayList<CarEnrollHistoryBean>();
    /**
     * Time data per development hid, so switching back to a development can skip the network
     * request.
     */
    Map<String, CarTimeBean> timeCache = new HashMap<String, CarTimeBean>();
    /**
     * Stays -1 until the address picker reports a choice.
     */
    int selectedAddrIndex = -1;
    private LocationHelper locationHelper;
    private MyCarHistoryAdapter historyAdapter;
    CarEnrollHistoryBean selectedHistory;
    /**
     * Result of the last updateSubmitButton run; it only drives the button color here.
     */
    private boolean submittable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewRes(R.layout.car_activity);
        initView();
    }

    @Override
    protected void init() {
        setTitleMsg("专车看房");

        // Both pickers report back to this activity through the picker listener interfaces it
        // implements.
        timePicker = new DateTimePicker(this);
        timePicker.setOnSelectListener(this);

        addressPicker = new AddressPicker(this);
        addressPicker.setOnSelectListener(this);

        // Registers for location updates; onLocationSuccess stores the fix in LocationConfig,
        // which the empty-start-field path depends on.
        locationHelper = LocationHelper.getInstance(getApplicationContext());
        locationHelper.addListener((LocationCallback) this);

        // Loads every saved enrollment row, and enrollHistory becomes the list the adapter shows
        // and the delete handler edits.
        enrollHistory = ContentDB.getInstance().findAll(CarEnrollHistoryBean.class);

        if (enrollHistory != null && enrollHistory.size() > 0 && enrollHistory.size() > 5) {
            List<CarEnrollHistoryBean> alreadyEnroll = new ArrayList<CarEnrollHistoryBean>();
            for (int i = 1; i <= 5; i++) {
                alreadyEnroll.add(enrollHistory.get(enrollHistory.size() - i));
            }
        }

        // The adapter shares the enrollHistory list, so removals in doPassActionListener show up
        // after notifyDataSetChanged.
        historyAdapter = new MyCarHistoryAdapter(this, enrollHistory);
        historyAdapter.setListener(this);

        LogUtil.e("" + enrollHistory.size());

    }

    @Override
    protected void initView() {
        ((View) _baseTitle.getParent()).setBackgroundColor(getResources().getColor(R.color.car_title_bg));
        saleOfficeView = (TextView) findViewById(R.id.tv_car_address);
        timeView = (TextView) findViewById(R.id.et_car_time);
        destEdit = (EditText) findViewById(R.id.et_car_dest);
        startAddrEdit = (EditText) findViewById(R.id.et_car_start_addr);
        timeSelectLayout = (LinearLayout) findViewById(R.id.ll_car_time_layout);
        submitLayout = (LinearLayout) findViewById(R.id.ll_car_submit_layout);
        addrArrowIcon = (ImageView) findViewById(R.id.iv_car_tip_addr);
        startClearIcon = (ImageView) findViewById(R.id.iv_car_start_clear);
        destClearIcon = (ImageView) findViewById(R.id.iv_car_dest_clear);
        historyListViewTop = (ListView) findViewById(R.id.lstv_car_history_top);
        wordsListView = (WordsListView) findViewById(R.id.lstv_car_reminder);
        scrollView = (ScrollView) findViewById(R.id.sv_car_history);
        historyLayout = (LinearLayout) findViewById(R.id.lay_car_history_bottom);
        resultLayout = (RelativeLayout) findViewById(R.id.lay_car_result);
        startHistoryListView = (MyFullListView) findViewById(R.id.lstv_car_start_history);
        destHistoryListView = (MyFullListView) findViewById(R.id.lstv_car_dest_history);
        tipTextView = (TextView) findViewById(R.id.tv_car_tip);

        // Taps on a suggestion go to wordsItemCallback, and the suggestion count goes to
        // onCountChanged.
        wordsListView.setItemClickCallBack(wordsItemCallback);
        wordsListView.setOnShowListenner(this);

        historyListViewTop.setAdapter(historyAdapter);
        historyListViewTop.setOnItemClickListener(this);

        // Both history lists and the top list share one onItemClick, which tells them apart by
        // view id.
        startHistoryListView.setOnItemClickListener(this);
        destHistoryListView.setOnItemClickListener(this);

        // All clickable views go through this activity's onClick, which switches on the view id.
        _baseBack.setOnClickListener(this);
        timeSelectLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        addrArrowIcon.setOnClickListener(this);
        startClearIcon.setOnClickListener(this);
        destClearIcon.setOnClickListener(this);

        // The watcher and listener fields are created with the activity object, so they already
        // exist when initView runs.
        destEdit.addTextChangedListener(destWatcher);
        startAddrEdit.addTextChangedListener(startWatcher);
        destEdit.setOnFocusChangeListener(destFocusListener);

        destEdit.setOnKeyListener(new DestKeyListener(this));
        startAddrEdit.setOnKeyListener(new StartKeyListener(this));

        // The bottom history section appears only when saved rows exist, and doPassActionListener
        // hides it again once the last row is deleted.
        if (enrollHistory != null && enrollHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);

            // The start history list uses the same adapter and data as the top list.
            startHistoryListView.setAdapter(historyAdapter);

        } else {
            historyLayout.setVisibility(View.GONE);
        }

        // The load dialog is closed by onCountChanged once the suggestion list reports a count.
        showLoadDialog();
        requestHouseList();

        // The hint shows the located address when there is one, because an empty start field means
        // the order starts from the current location.
        if (!TextUtils.isEmpty(LocationConfig.locationAddress)) {
            startAddrEdit.setHint("我的位置-" + LocationConfig.locationAddress);
        }
    }

    /**
     * Rows are read in id order. When exactly five are stored, the oldest row at index 0 is deleted
     * before the new bean is saved, which keeps the table at five rows as long as it never already
     * holds more than five.
     */
    void saveEnrollHistory(CarEnrollHistoryBean bean) {
        List<CarEnrollHistoryBean> savedHistory = ContentDB.getInstance().findAll(CarEnrollHistoryBean.class, " id ");
        if (savedHistory.size() == 5) {
            ContentDB.getInstance().delete(savedHistory.get(0));
        }
        ContentDB.getInstance().save(bean);
    }

    /**
     * Builds the date, hour and minute columns from timeBean.date_range and c_hours_earlier, then
     * shows the picker. With a first date running from start 9 to end 18, hourLabels holds 9
     * through 18 and minuteLabels holds 00 to 50.
     */
    void fillTimePicker(CarTimeBean timeBean) {
        dateKeys.clear();
        hourLabels.clear();
        minuteLabels.clear();
        dayLabels.clear();
        todayHours.clear();
        todayMinutes.clear();
        for (String key : timeBean.date_range.keySet()) {
            dateKeys.add(key);
        }
        // Keys are ordered with TimeComparator before labels are made, so index 0 is the day
        // treated as today.
        Collections.sort(dateKeys, new TimeComparator(this));
        // The first three labels become today, tomorrow and the day after; any further labels keep
        // their date key text.
        dayLabels.addAll(dateKeys);

        int start, end;
        if (dayLabels.size() == 0) {
            return;
        }
        // This get(0) runs after the empty check above, so an empty date_range returns early.
        CarTimeBean.DateEntity dateEntity = timeBean.date_range.get(dateKeys.get(0));

        if (dayLabels.size() == 1) {
            dayLabels.set(0, "今天");
        } else if (dayLabels.size() == 2) {
            dayLabels.set(0, "今天");
            dayLabels.set(1, "明天");
        } else if (dayLabels.size() >= 3) {
            dayLabels.set(0, "今天");
            dayLabels.set(1, "明天");
            dayLabels.set(2, "后天");
        }
        start = dateEntity.start;
        end = dateEntity.end;
        for (int i = start; i <= end; i++) {
            hourLabels.add("" + String.valueOf(i));
        }
        for (int i = 1; i < 6; i++) {
            minuteLabels.add("" + String.valueOf(i * 10));
        }
        // Prepending gives the six labels 00, 10, 20, 30, 40 and 50.
        minuteLabels.add(0, "00");

        long currentDay = 0;
        // The cut-off compared with now is the first date at its end hour; once it has passed,
        // today is dropped from the day column.
        String date = dateKeys.get(0) + " " + end + ":00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:ss");
        try {
            currentDay = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        // Every branch that removes today also makes todayHours and todayMinutes the full lists,
        // because the new first day has the full range.
        if (now > currentDay) {
            dayLabels.remove(0);
            todayHours.clear();
            todayHours.addAll(hourLabels);
            todayMinutes.clear();
            todayMinutes.addAll(minuteLabels);
        } else {
            int curH = TimeUtil.getHour(new Date());
            // Today stays only if the current hour plus the lead time is still before the end
            // hour.
            if (curH + Float.valueOf(timeBean.c_hours_earlier) < end) {
                // earliest bookable time today: now plus the lead time, rounded up to the next 10 minutes
                float hoursEarlier = Float.valueOf(timeBean.c_hours_earlier);
                int hh = curH + (int) (hoursEarlier * 60.0F / 60.0F);
                int remainMin = (int) (hoursEarlier * 60.0F % 60.0F);
                // With a lead of 1.5 at 14:37 and end 20, hh is 15, remainMin is 30 and mm is
                // (30+37)/10+1 = 7, so 70 becomes hour 16, minute 10. That gives todayHours 16 to
                // 20 and todayMinutes 10 to 50.
                int mm = (remainMin + TimeUtil.getMinute(new Date())) / 10 + 1;
                mm *= 10;
                if (mm > 60) {
                    hh++;
                    mm -= 60;
                }
                // This check runs after the one above, so a total such as 120 first becomes 60 and
                // then also moves to the next hour, with minutes starting at 00. For example, 30
                // lead minutes at 14:25 gives mm 60, and then hour 16 if the lead is 1.5.
                if (mm == 60) {
                    hh++;
                    if (hh < end) {
                        for (int i = hh; i <= dateEntity.end; i++) {
                            todayHours.add("" + String.valueOf(i));
                        }
                        for (int i = 10; i <= 50; i += 10) {
                            todayMinutes.add("" + i);
                        }
                        todayMinutes.add(0, "00");
                    } else {
                        // Rounding pushed the earliest slot to the end hour or later, so today is
                        // dropped like the other late cases.
                        dayLabels.remove(0);
                        todayHours.clear();
                        todayHours.addAll(hourLabels);
                        todayMinutes.clear();
                        todayMinutes.addAll(minuteLabels);
                    }
                } else {
                    for (int i = hh; i <= dateEntity.end; i++) {
                        todayHours.add("" + String.valueOf(i));
                    }
                    for (int i = mm; i <= 50; i += 10) {
                        todayMinutes.add("" + i);
                    }
                }
            } else {
                dayLabels.remove(0);
                todayHours.clear();
                todayHours.addAll(hourLabels);
                todayMinutes.clear();
                todayMinutes.addAll(minuteLabels);
            }
        }

        // The picker gets the full lists for its columns plus today's trimmed options, each
        // starting at index 0.
        timePicker.setPicker(dateKeys, hourLabels, minuteLabels);
        timePicker.setOptions(dayLabels, 0, todayHours, 0, todayMinutes, 0);
        timePicker.show(getCurrentFocus());

    }

    /**
     * Sends the typed text and current city code to the address-completion endpoint, and
     * AddressSuggestCallback handles the reply.
     */
    void requestAddressSuggest(final String request) {
        HttpRequest httpRequest = new HttpRequest(this, new AddressSuggestCallback(this));
        httpRequest.addParam("keyword", request);
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.request(7, "lookhouse/addr_complete.json");
    }

    /**
     * Recomputes submittable and the button color. An empty start field needs a located address,
     * longitude and latitude, and if one is missing the location listener is registered again. A
     * non-empty start field needs startPlace. Either way a destination and a picked time, not the
     * placeholder text, are also required.
     */
    final void updateSubmitButton() {
        if (TextUtils.isEmpty(startAddrEdit.getText().toString().trim())) {
            if (TextUtils.isEmpty(LocationConfig.locationAddress) || TextUtils.isEmpty(LocationConfig.longitudeString)
                    || TextUtils.isEmpty(LocationConfig.latitudeString)) {
                locationHelper.addListener((LocationCallback) CarActivity.this);
                submittable = false;
                submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        } else {
            if (startPlace == null) {
                submittable = false;
                submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        }
        if (destPlace != null) {
            if (TextUtils.isEmpty(startAddrEdit.getText().toString())) {
                // The placeholder reads "please select departure time", and while it is still
                // shown no time has been picked.
                if ("请选择出发时间".equals(timeView.getText().toString())) {
                    submittable = false;
                } else {
                    submittable = true;
                }
            } else {
                if (startPlace != null) {
                    if ("请选择出发时间".equals(timeView.getText().toString())) {
                        submittable = false;
                    } else {
                        submittable = true;
                    }
                } else {
                    submittable = false;
                }
            }
        } else {
            submittable = false;
        }

        if (submittable) {
            // Blue means ready and grey means blocked; the same grey is set by the early returns
            // above.
            submitLayout.setBackgroundColor(Color.parseColor("#445eff"));
        } else {
            submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
    }

    /**
     * Suggestions replace the history scroll view only when there is at least one; a zero count
     * leaves the views as they are.
     */
    @Override
    public void onCountChanged(int count) {
        closeLoadDialog();
        if (count > 0) {
            wordsListView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lstv_car_history_top:
                // Picking a history row restores its start place and clears destPlace, so the
                // destination has to be chosen again from the suggestions this search brings up.
                selectedHistory = enrollHistory.get(position);
                startPlace = new KeyWordBean();
                startPlace.displayname = selectedHistory.displayname;
                startPlace.lat = selectedHistory.lat;
                startPlace.lng = selectedHistory.lng;
                destPlace = null;
                startAddrEdit.setText(selectedHistory.displayname);
                destEdit.setText(selectedHistory.getC_name());
                wordsListView.updateSearch(selectedHistory.getC_name(), "car_house");
                scrollView.setVisibility(View.GONE);
                break;
            case R.id.lstv_car_start_history:
                selectedHistory = enrollHistory.get(position);
                startPlace = new KeyWordBean();
                startPlace.displayname = selectedHistory.displayname;
                startPlace.lat = selectedHistory.lat;
                startPlace.lng = selectedHistory.lng;
                destPlace = null;
                startAddrEdit.setText(selectedHistory.displayname);
                destEdit.setText(selectedHistory.getC_name());
                wordsListView.updateSearch(selectedHistory.getC_name(), "car_house");
                scrollView.setVisibility(View.GONE);
                break;
            case R.id.lstv_car_dest_history:
                // Address names are rebuilt for the picked development so picker indices line up
                // with its addr_info.
                addrNames.clear();
                addrInfoList.clear();
                if (keyWordList != null && keyWordList.size() != 0) {
                    // The position indexes keyWordList, so this list must hold the same items the
                    // destination list shows.
                    KeyWordBean keyBean = keyWordList.get(position);
                    endName = keyBean.getC_name();
                    destPlace = keyBean;
                    destEdit.setText(keyBean.getC_name());
                    saleOfficeView.setVisibility(View.VISIBLE);
                    addrArrowIcon.setVisibility(View.VISIBLE);
                    addrInfoList = keyBean.getAddr_info();
                    // A default-flagged address is selected; until one is found, any entry with a
                    // non-empty flag is selected as well.
                    boolean defaultFound = false;
                    for (KeyWordBean.AddInfoEntity addInfo : keyBean.getAddr_info()) {
                        if ("1".equals(addInfo.getIs_default())) {
                            defaultFound = true;
                            selectedAddr = addInfo;
                            saleOfficeView.setText("售楼处：" + addInfo.getAddress());
                        } else {
                            if (!defaultFound && !TextUtils.isEmpty(addInfo.getIs_default())) {
                                selectedAddr = addInfo;
                                saleOfficeView.setText("售楼处：" + addInfo.getAddress());
                            }
                        }
                        addrNames.add(addInfo.getAddress());
                    }
                    wordsListView.clear();
                    wordsListView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    // The destination changed, so the enabled state is checked again.
                    updateSubmitButton();
                }
                break;

            default:
                break;

        }

    }

    /**
     * This is called after the login dialog succeeds, so the submit checks run again with the
     * mobile number just entered.
     */
    @Override
    public void onSuccess(int flag) {
        onClick(submitLayout);
    }

    /**
     * Opens a cancelable login dialog that asks for a mobile number for the driver, with a submit
     * button. onSuccess then retries the submit.
     */
    private void showLoginDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ConciseLoginFragment dialog = new ConciseLoginFragment();
        Bundle args = new Bundle();
        args.putString("arg_title", "请输入报名手机号，方便司机与您联系");
        args.putString("arg_button_name", "提交");
        args.putBoolean("dialog_cancel", true);
        args.putString("arg_data_gather", "tag_from_car");
        dialog.setArguments(args);
        dialog.show(fragmentManager, "tag_concise_login");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._back:
                finish();
                break;

            // Time data is used from timeInfo first, then from timeCache by hid, and only then
            // requested; with text in the start field and no startPlace the tap does nothing.
            case R.id.ll_car_time_layout:
                if (destPlace != null) {
                    if (TextUtils.isEmpty(startAddrEdit.getText().toString().trim())) {
                        if (timeInfo == null) {
                            if (timeCache.get(destPlace.hid) != null) {
                                timeInfo = timeCache.get(destPlace.hid);
                                fillTimePicker(timeInfo);
                            } else {
                                requestTimeInfo();
                            }
                        } else {
                            fillTimePicker(timeInfo);
                        }
                    } else {
                        if (startPlace != null) {
                            if (timeInfo == null) {
                                if (timeCache.get(destPlace.hid) != null) {
                                    timeInfo = timeCache.get(destPlace.hid);
                                    fillTimePicker(timeInfo);
                                } else {
                                    requestTimeInfo();
                                }
                            } else {
                                fillTimePicker(timeInfo);
                            }
                        }
                    }

                } else {
                    showToast("请先选择您要去的楼盘");
                }
                break;
            // Rechecks what updateSubmitButton checks, and login plus a stored mobile number is
            // also required, otherwise the login dialog opens. Cross-city orders are refused: with
            // an empty start field cityCode must equal the located city, otherwise cityName must
            // equal startPlace.city.
            case R.id.ll_car_submit_layout:
                if (destPlace != null) {
                    if (TextUtils.isEmpty(startAddrEdit.getText().toString())) {
                        if (!"请选择出发时间".equals(timeView.getText().toString())) {
                            if (!UserBean.getInstance().isLogin()) {
                                showLoginDialog();
                            } else if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                showLoginDialog();
                            } else {
                                if (LocationConfig.cityCode.equals(LocationConfig.locationCity)) {
                                    submitCarOrder();
                                } else {
                                    showToast("暂未开通跨城市约车服务");
                                }
                            }
                        } else {
                            showToast("请选择出发时间");
                        }
                    } else {
                        if (startPlace != null) {
                            if (!"请选择出发时间".equals(timeView.getText().toString())) {
                                if (!UserBean.getInstance().isLogin()) {
                                    showLoginDialog();
                                } else if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                    showLoginDialog();
                                } else {
                                    if (LocationConfig.cityName.equals(startPlace.city)) {
                                        submitCarOrder();
                                    } else {
                                        showToast("暂未开通跨城市约车服务");
                                    }
                                }
                            } else {
                                showToast("请选择出发时间");
                            }
                        }
                    }
                } else {
                    showToast("请先选择您要去的楼盘");
                }
                break;
            case R.id.iv_car_tip_addr:
                // The picker opens at index 0 over the current development's address names.
                addressPicker.setPicker(addrNames, 0);
                addressPicker.show(getCurrentFocus());
                break;
            case R.id.iv_car_start_clear:
                // Clearing the text also fires the text watchers for that field.
                KeyboardUtil.showSoftInput(CarActivity.this, startAddrEdit);
                startAddrEdit.setText("");
                break;
            case R.id.iv_car_dest_clear:
                KeyboardUtil.showSoftInput(CarActivity.this, destEdit);
                destEdit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Requests the development list for keyword in the current city, and HouseListCallback handles
     * the reply.
     */
    final void requestHouseList() {
        HttpRequest request = new HttpRequest(this, new HouseListCallback(this));
        request.addParam("keyword", keyword);
        request.addParam("city", LocationConfig.cityCode);
        request.request(7, "lookhouse/che_gethouselist.json");
    }

    /**
     * Sends the development's serial id as hid; TimeInfoCallback handles the reply and the load
     * dialog shows meanwhile.
     */
    private void requestTimeInfo() {
        HttpRequest httpRequest = new HttpRequest(this, new TimeInfoCallback(this));
        httpRequest.addParam("city", LocationConfig.cityCode);
        httpRequest.addParam("hid", destPlace.getSerial_id());
        httpRequest.request(1, StringConstants.lookHouseTimeUrl);
        showLoadDialog();
    }

    /**
     * Builds and sends the order. Start coordinates come from LocationConfig when the start field
     * is empty, otherwise from startPlace, and the destination coordinates come from selectedAddr.
     */
    private void submitCarOrder() {
        long start = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Parses the "date hour:minute" text that onPickerSelect writes; if parsing fails,
            // start stays 0.
            start = format.parse(timeView.getText().toString().trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = new HttpRequest(this, new SubmitCallback(this));
        httpRequest.addParam("city", LocationConfig.cityCode);
        // Appending "" turns a null value into the text "null" rather than failing.
        httpRequest.addParam("hid", destPlace.serial_id + "");
        httpRequest.addParam("mobile", UserBean.getInstance().getMobile() + "");
        httpRequest.addParam("username", UserBean.getInstance().getUserName() + "");
        // The server gets the start time in seconds, so the millisecond value is divided by 1000.
        httpRequest.addParam("start_time", start / 1000 + "");
        httpRequest.addParam("uid", UserBean.getInstance().getUid());
        if (TextUtils.isEmpty(startAddrEdit.getText().toString().trim())) {
            httpRequest.addParam("start_name", LocationConfig.locationAddress + "");
            httpRequest.addParam("flat", LocationConfig.latitudeString + "");
            httpRequest.addParam("flng", LocationConfig.longitudeString + "");
        } else {
            httpRequest.addParam("start_name", startPlace.displayname + "");
            httpRequest.addParam("flat", startPlace.lat + "");
            httpRequest.addParam("flng", startPlace.lng + "");
        }
        httpRequest.addParam("end_name", endName + "");
        httpRequest.addParam("tlat", selectedAddr.latitude + "");
        httpRequest.addParam("tlng", selectedAddr.longitude + "");
        httpRequest.request(1, StringConstants.lookHouseCheSignupUrl);
        showLoadDialog();
        // The order is logged to statistics as soon as the request is sent, before any reply.
        StatisticsUtil.logCarOrder(this, endName, destPlace.serial_id);

    }

    @Override
    public void onPickerSelect(int dayIndex, int hourIndex, int minuteIndex) {
        LogUtil.e(dayIndex + "  " + hourIndex + "  " + minuteIndex);
        String date, time;
        if (dayLabels.size() == dateKeys.size() - 1) {
            date = dateKeys.get(dayIndex + 1);
            time = hourLabels.get(hourIndex);
            if (hourIndex == hourLabels.size() - 1) {
                time += ":" + "00";
            } else {
                time += ":" + minuteLabels.get(minuteIndex);
            }
        } else {
            date = dateKeys.get(dayIndex);
            if (dayIndex == 0) {
                time = todayHours.get(hourIndex);
                if (hourIndex == 0) {
                    if (hourIndex == todayHours.size() - 1) {
                        time += ":" + "00";
                    } else {
                        time += ":" + todayMinutes.get(minuteIndex);
                    }
                } else {
                    if (hourIndex == todayHours.size() - 1) {
                        time += ":" + "00";
                    } else {
                        time += ":" + minuteLabels.get(minuteIndex);
                    }
                }
            } else {
                time = hourLabels.get(hourIndex);
                if (hourIndex == hourLabels.size() - 1) {
                    time += ":" + "00";
                } else {
                    time += ":" + minuteLabels.get(minuteIndex);
                }

            }
        }
        String displayStr = date + " " + time;
        timeView.setText(displayStr);
        updateSubmitButton();
    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        LocationConfig.longitudeString = location.getLongitude() + "";
        LocationConfig.latitudeString = location.getLatitude() + "";
        PrefUtil.putString("cur_Longitude", location.getLongitude() + "");
        PrefUtil.putString("cur_Latitude", location.getLatitude() + "");
        LocationConfig.locationAddress = location.getStreet() + "  " + location.getStreetNum();
    }

    @Override
    public void onLocationFailure() {
    }

    @Override
    public void onAddressSelected(int i) {
        selectedAddrIndex = i;
        selectedAddr = destPlace.addr_info.get(selectedAddrIndex);
        saleOfficeView.setText("售楼处：" + destPlace.addr_info.get(selectedAddrIndex).address);
    }

    @Override
    public void onPickerCancel() {

    }

    @Override
    public void doPassActionListener(Object target, int type, int index, String msg) {
        switch (type) {
            case 1:

                CarEnrollHistoryBean history = enrollHistory.get(index);
                if (history != null) {
                    ContentDB.getInstance().delete(history);
                    enrollHistory.remove(index);

                    historyAdapter.notifyDataSetChanged();
                    if (enrollHistory.size() == 0)
                        historyLayout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Each listener field is built with this activity passed to it, when the activity object is
     * constructed.
     */
    TextWatcher destWatcher = new DestTextWatcher(this);

    TextWatcher startWatcher = new StartTextWatcher(this);

    View.OnFocusChangeListener destFocusListener = new DestFocusListener(this);

    WordsListView.ItemClickCallback wordsItemCallback = new WordsItemClickCallback(this);
}
