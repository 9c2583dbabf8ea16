/*
 * Books a car ride from a chosen starting point to a house's sales office. It reads the house name
 * and hid from the host activity's intent and asks the server for the booking options with
 * loadAddressList. Once carTimeBean holds those options, loadTimeOptions builds the three-column
 * day/hour/minute picker, and onPickerSelect writes the chosen time into timeView. The start is
 * the device location when searchInput is empty, or otherwise the keyword picked from wordsList.
 * The placeholder text of timeView marks a time not yet chosen. onClick checks these choices and
 * the login state, going through the login dialog and onActivityResult back to itself, before
 * submitCarOrder posts the order.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.LocationHelper.LocationCallback;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.NetworkUtils2.ConnectivityChecker;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.AddressPicker;
import com.ralsanex.platform.view.DateTimePicker;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.OnPickerCancelListener;
import com.ralsanex.platform.view.OnPickerSelectListener;
import com.ralsanex.socket.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Acts as its own listener for clicks, layout changes, the words list, location results and both
 * pickers; initData and initView register each of these.
 */
public class CarFragment extends BaseFragment implements View.OnClickListener,
        View.OnLayoutChangeListener, WordsListView.OnShowListener, LocationCallback, OnPickerSelectListener, OnPickerCancelListener {

    private static final String TAG_CONCISE_LOGIN = "tag_concise_login";
    private View rootView;
    RelativeLayout contentLayout;
    private String hid;
    LinearLayout timeLayout;
    private LinearLayout submitLayout;
    private LinearLayout addressLayout;
    TextView addressView;
    private TextView timeView;

    private TextView houseNameView;
    ImageView clearButton;
    private ImageView pickerArrow;
    EditText searchInput;
    WordsListView wordsList;
    private RelativeLayout titleLayout;
    private TextView closeView;
    View loadingView;

    String houseName;
    boolean visibleToUser;

    private LocationHelper locationHelper;
    String currentLat;
    /**
     * Request code handed to the login dialog as its target; onActivityResult runs the submit
     * checks again only when this same code comes back.
     */
    private int requestCode = 101;
    /**
     * Booking options: date_range maps each date key to a start and end hour, addr_info lists
     * sales-office addresses, and c_hours_earlier is the lead time in hours before the earliest
     * pickup today. While it is null, the address row reloads it and the arrow does nothing.
     */
    CarTimeBean carTimeBean;
    /**
     * Names shown by addressPicker; onAddressSelected applies the picked index directly to
     * carTimeBean.addr_info, so both lists must keep the same order.
     */
    ArrayList<String> addrNames = new ArrayList<String>();
    CarTimeBean.AddInfoEntity selectedAddr;
    /**
     * Start point used when searchInput has text; that mode cannot submit while this is null.
     */
    KeyWordBean selectedKeyword;
    private DateTimePicker timePicker;
    private AddressPicker addressPicker;

    /**
     * Sorted date keys from date_range; picker indices map back into this list.
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * First-column labels: a copy of dates with the first three renamed today, tomorrow and the
     * day after. It is one entry shorter than dates when today can no longer be booked, and
     * onPickerSelect detects this by comparing sizes.
     */
    private ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    /**
     * Hours and minutes still bookable on the first listed day; the other days use hours and
     * minutes in full.
     */
    private ArrayList<String> dayHours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    private ArrayList<String> dayMinutes = new ArrayList<>();
    /**
     * Stays -1 until onAddressSelected runs.
     */
    private int selectedAddrIndex = -1;
    private boolean canSubmit = false;
    LoadLayout loadLayout;
    Intent intent;

    @Override
    protected void initData() {
        super.initData();
        houseName = getActivity().getIntent().getStringExtra("houseName");
        hid = getActivity().getIntent().getStringExtra("hid");
        timePicker = new DateTimePicker(context);
        timePicker.setOnSelectListener(this);
        addressPicker = new AddressPicker(context);
        addressPicker.setOnSelectListener(this);
        locationHelper = LocationHelper.getInstance(context);
        locationHelper.addListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = rootView.findViewById(R.id.ll_loading);
        loadLayout = (LoadLayout) rootView.findViewById(R.id.lp_load);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_car_top);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top_car);
        houseNameView = (TextView) rootView.findViewById(R.id.tv_hname);
        addressView = (TextView) rootView.findViewById(R.id.tv_address);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        closeView = (TextView) rootView.findViewById(R.id.tv_close);
        searchInput = (EditText) rootView.findViewById(R.id.et_str);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.ll_address);
        submitLayout = (LinearLayout) rootView.findViewById(R.id.ll_submit);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_time);
        pickerArrow = (ImageView) rootView.findViewById(R.id.iv_arrow_car);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_clear_car);
        wordsList = (WordsListView) rootView.findViewById(R.id.lv_car);
        wordsList.setItemClickCallBack(wordsItemCallback);
        wordsList.setOnShowListenner(this);
        addressLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        pickerArrow.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        searchInput.addTextChangedListener(textWatcher);
        // String concatenation shows the text "null" when the intent carried no houseName.
        houseNameView.setText("" + houseName);
        loadLayout.setErrorClickListener(new LoadErrorClickListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        // Without a network the content is swapped for the error view, and no options request is
        // sent.
        if (ConnectivityChecker.isNetworkAvailable(context)) {
            loadAddressList();
        } else
            loadLayout.showErrorAndHide(contentLayout);
        // The hint shows the current location, which becomes the start point if the input stays
        // empty.
        if (!TextUtils.isEmpty(LocationConfig.locationAddress)) {
            searchInput.setHint("我的位置-" + LocationConfig.locationAddress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and initialises only once. Later calls reuse the same view tree, so typed text
        // and picked values survive. initData runs first so the pickers and location helper exist
        // before any click can reach them.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_car, null);
            initData();
            initView();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        LogUtil.e(bottom + "  " + oldBottom);
        // a height change of more than a third of the screen means the soft keyboard opened or closed
        int threshold = getResources().getDisplayMetrics().heightPixels / 3;
        // The zero checks skip the first layout pass, when there is no earlier height to compare.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > threshold) {
            submitLayout.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0
                && (bottom - oldBottom) > threshold) {
            submitLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Setting this fragment as the target with requestCode sends the dialog's result to
     * onActivityResult here.
     */
    private void showLoginDialog(int requestCode) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ConciseLoginFragment fragment = new ConciseLoginFragment();
        Bundle args = new Bundle();
        args.putString("arg_title", "请输入报名手机号，方便司机与您联系");
        args.putString("arg_button_name", "提交");
        args.putBoolean("dialog_cancel", true);
        args.putString("arg_data_gather", "tag_from_car");
        fragment.setArguments(args);
        fragment.setTargetFragment(this, requestCode);
        fragment.show(fm, TAG_CONCISE_LOGIN);
    }

    @Override
    public void onCountChanged(int r) {
    }

    /**
     * Rebuilds every list from scratch, so each call reflects the current clock. It uses the first
     * date's hour range as the hours for every day.
     */
    private void loadTimeOptions(CarTimeBean carTimeBean) {
        dates.clear();
        hours.clear();
        minutes.clear();
        dayLabels.clear();
        dayHours.clear();
        dayMinutes.clear();

        for (String key : carTimeBean.date_range.keySet()) {
            dates.add(key);
        }

        // Orders the keys with DateComparator so that index 0 is the first bookable day.
        Collections.sort(dates, new DateComparator(this));

        dayLabels.addAll(dates);

        CarTimeBean.DateEntity dateRange = carTimeBean.date_range.get(dates
                .get(0));
        // Assumes date_range has at least three dates; fewer would make these set calls fail.
        dayLabels.set(0, "今天");
        dayLabels.set(1, "明天");
        dayLabels.set(2, "后天");

        for (int i = dateRange.start; i <= dateRange.end; i++) {
            hours.add("" + String.valueOf(i));
        }
        // Produces the minute column 00, 10, 20, 30, 40, 50.
        for (int i = 1; i < 6; i++) {
            minutes.add("" + String.valueOf(i * 10));
        }
        minutes.add(0, "00");

        // Cutoff is the end hour of the first day. If parsing fails, time stays 0, the check below
        // is true and today is dropped.
        String dateTime = dates.get(0) + " " + dateRange.end + ":00";
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:ss");
        long time = 0;
        try {
            time = dataFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Today is over, so its label is removed and the first remaining day gets the full hour
        // and minute lists.
        if (System.currentTimeMillis() > time) {
            dayLabels.remove(0);
            dayHours.clear();
            dayHours.addAll(hours);
            dayMinutes.clear();
            dayMinutes.addAll(minutes);
        } else {
            int currentHour = TimeUtil.getHour(new Date());
            int maxHour = dateRange.end;
            float earlier = Float.valueOf(carTimeBean.c_hours_earlier);
            // Today stays bookable only if now plus the lead time is still before the end hour;
            // otherwise the else branch drops it.
            if (currentHour + earlier < maxHour) {
                earlier = Float.valueOf(carTimeBean.c_hours_earlier);
                // earliest pickup today: now plus the lead time, rounded up to the next 10 minutes
                int hour = (int) (earlier * 60 / 60) + currentHour;
                int minute = (int) (earlier * 60 % 60)
                        + TimeUtil.getMinute(new Date());
                minute = (minute / 10 + 1) * 10;
                // Carries a minute past the hour, e.g. 30 + 45 = 75, rounded to 80, becomes hour +
                // 1 and minute 20.
                if (minute > 60) {
                    hour += 1;
                    minute -= 60;
                }

                // A round 60 means the next full hour. Its minutes are all open, unless that hour
                // already reaches the end hour, in which case today is dropped.
                if (minute == 60) {
                    hour += 1;
                    if (hour < maxHour) {
                        for (int i = hour; i <= dateRange.end; i++) {
                            dayHours.add("" + String.valueOf(i));
                        }
                        for (int i = 1; i < 6; i++) {
                            dayMinutes.add("" + String.valueOf(i * 10));
                        }
                        dayMinutes.add(0, "00");
                    } else {
                        dayLabels.remove(0);
                        dayHours.clear();
                        dayHours.addAll(hours);
                        dayMinutes.clear();
                        dayMinutes.addAll(minutes);
                    }
                } else {
                    // Example: at 14:07 with a lead of 1 hour, hours run from 15 to the end hour
                    // and minutes run 10 to 50.
                    for (int i = hour; i <= dateRange.end; i++) {
                        dayHours.add("" + String.valueOf(i));
                    }
                    for (int i = minute; i <= 50; i += 10) {
                        dayMinutes.add("" + String.valueOf(i));
                    }
                }
            } else {
                dayLabels.remove(0);
                dayHours.clear();
                dayHours.addAll(hours);
                dayMinutes.clear();
                dayMinutes.addAll(minutes);
            }
        }

        // The picker gets the full lists plus the first-day lists; onPickerSelect maps its indices
        // back using the same split.
        timePicker.setPicker(dates, hours, minutes);
        timePicker.setOptions(dayLabels, 0, dayHours, 0, dayMinutes, 0);
        timePicker.show(getActivity().getCurrentFocus());
    }

    @Override
    public void onPickerSelect(int op1, int op2, int op3) {
        String day = null;
        String hour = null;
        String minute = null;
        // Today was dropped, so column index 0 means dates[1].
        if (dayLabels.size() == dates.size() - 1) {
            day = dates.get(op1 + 1);
            hour = hours.get(op2);
            minute = op2 == hours.size() - 1 ? "00" : minutes.get(op3);
        } else {
            day = dates.get(op1);

            if (op1 == 0) {
                hour = dayHours.get(op2);
                // For today only the first hour uses the restricted dayMinutes. Example: with
                // dayHours 15 to 18 and dayMinutes 10 to 50, op2 = 0 and op3 = 1 give 15:20, and
                // op2 = 3 gives 18:00.
                minute = op2 == 0 ? op2 == dayHours.size() - 1 ? "00"
                        : dayMinutes.get(op3) : op2 == dayHours.size() - 1 ? "00"
                        : minutes.get(op3);
            } else {
                hour = hours.get(op2);
                minute = op2 == hours.size() - 1 ? "00" : minutes.get(op3);
            }
        }
        // Once this replaces the placeholder the time counts as chosen; submitCarOrder later
        // parses this text back into a timestamp.
        timeView.setText(day + " " + hour + ":" + minute);
        updateSubmitState();
    }

    /**
     * Recomputes canSubmit and colours the submit bar blue or grey. With an empty input it needs a
     * location address, longitude and latitude plus a chosen time. With text it needs a selected
     * keyword plus a chosen time.
     */
    final void updateSubmitState() {
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            if (TextUtils.isEmpty(LocationConfig.locationAddress)
                    || TextUtils.isEmpty(LocationConfig.longitudeString)
                    || TextUtils.isEmpty(LocationConfig.latitudeString)) {
                // Adds this fragment as a listener again so that a later location fix can fill
                // LocationConfig.
                locationHelper.addListener(this);
                canSubmit = false;
                submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
            if ("请选择出发时间".equals(timeView.getText().toString())) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        } else {
            if (selectedKeyword == null) {
                canSubmit = false;
                submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            } else if ("请选择出发时间".equals(timeView.getText().toString())) {
                canSubmit = false;
            } else {
                canSubmit = true;
            }
        }

        if (canSubmit) {
            submitLayout.setBackgroundColor(Color.parseColor("#445eff"));
        } else {
            submitLayout.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
    }

    /**
     * Requests the booking options for this city and house; AddressListResponseHandler receives
     * the reply while the loading view and progress are shown.
     */
    final void loadAddressList() {
        HttpRequest request = new HttpRequest(context,
                new AddressListResponseHandler(this));
        request.addParam("city", LocationConfig.cityCode);
        request.addParam("hid", "" + hid);
        request.sendRequest(1, StringConstants.lookHouseTimeUrl);
        loadingView.setVisibility(View.VISIBLE);
        showProgress();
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
    public void onAddressSelected(int index) {
        selectedAddrIndex = index;
        selectedAddr = carTimeBean.addr_info.get(selectedAddrIndex);
        addressView.setText("售楼处："
                + carTimeBean.addr_info.get(selectedAddrIndex).address);
    }

    @Override
    public void onPickerCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            onClick(submitLayout);
        }
    }

    /**
     * Posts the order with the pickup time, user, start point and destination. It reads
     * selectedAddr, so an address must be set before this runs.
     */
    private void submitCarOrder() {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            // If the text does not parse, time stays 0 and start_time is sent as 0.
            time = dataFormat.parse(timeView.getText().toString().trim())
                    .getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequest(context,
                new SubmitResponseHandler(this));
        request.addParam("city", LocationConfig.cityCode);
        request.addParam("hid", "" + hid);
        request.addParam("mobile", "" + UserBean.getInstance().getMobile());
        request.addParam("username", "" + UserBean.getInstance().getUserName());
        // The server takes seconds, so milliseconds are divided by 1000.
        request.addParam("start_time", "" + (time / 1000));
        request.addParam("uid", UserBean.getInstance().getUid());
        // An empty input means the start is the device location; otherwise the selected keyword's
        // name and coordinates are used.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            request.addParam("start_name", "" + LocationConfig.locationAddress);
            request.addParam("flat", "" + LocationConfig.latitudeString);
            request.addParam("flng", "" + LocationConfig.longitudeString);
        } else {
            request.addParam("start_name", "" + selectedKeyword.displayname);
            request.addParam("flat", "" + selectedKeyword.lat);
            request.addParam("flng", "" + selectedKeyword.lng);
        }
        request.addParam("end_name", "" + houseName);
        request.addParam("tlat", "" + selectedAddr.latitude);
        request.addParam("tlng", "" + selectedAddr.longitude);
        request.sendRequest(1, StringConstants.lookHouseCheSignupUrl);
        showProgress();
        StatisticsUtil.logCarOrder(context, houseName, hid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                getActivity().finish();
                break;
            case R.id.ll_address:
                // The address row opens the time picker, loading the options first if they are
                // missing. With typed text but no keyword picked, nothing happens.
                if (TextUtils.isEmpty(
                        searchInput.getText().toString().trim())) {
                    if (carTimeBean == null)
                        loadAddressList();
                    else
                        loadTimeOptions(carTimeBean);
                } else {
                    if (selectedKeyword != null) {
                        if (carTimeBean == null)
                            loadAddressList();
                        else
                            loadTimeOptions(carTimeBean);
                    }
                }
                break;
            case R.id.iv_clear_car:
                KeyboardUtil.hideKeyboard(context, searchInput);
                searchInput.setText("");
                break;
            case R.id.iv_arrow_car:
                // The address picker opens at the first entry and only after the options exist.
                if (carTimeBean != null) {
                    addressPicker.setPicker(addrNames, 0);
                    addressPicker.show(getActivity().getCurrentFocus());
                }
                break;
            case R.id.ll_submit:
                // In location mode the start must be in the same city: cityCode has to equal
                // locationCity. A missing login or mobile number opens the login dialog instead of
                // sending.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    if ("请选择出发时间".equals(timeView.getText().toString())) {
                        showToast("请选择出发时间");
                    } else {
                        if (UserBean.getInstance().isLogin()) {
                            if (TextUtils.isEmpty(UserBean.getInstance()
                                    .getMobile())) {
                                showLoginDialog(requestCode);
                            } else {
                                if (LocationConfig.cityCode
                                        .equals(LocationConfig.locationCity))
                                    submitCarOrder();
                                else
                                    showToast("暂未开通跨城市约车服务");
                            }
                        } else {
                            showLoginDialog(requestCode);
                        }
                    }
                } else {
                    // The keyword mode skips the city check; when no keyword is picked it shows
                    // the same time prompt.
                    if (selectedKeyword != null) {
                        if (!"请选择出发时间".equals(timeView.getText().toString())) {
                            if (UserBean.getInstance().isLogin()) {
                                if (TextUtils.isEmpty(UserBean.getInstance()
                                        .getMobile())) {
                                    showLoginDialog(requestCode);
                                } else {
                                    submitCarOrder();
                                }
                            } else {
                                showLoginDialog(requestCode);
                            }
                        }
                    } else {
                        showToast("请选择出发时间");
                    }
                }
                break;
        }
    }

    /**
     * Sends the typed text as a keyword query for the city; AddressCompleteResponseHandler handles
     * the suggestions.
     */
    void searchAddress(String keyword) {
        HttpRequest request = new HttpRequest(context,
                new AddressCompleteResponseHandler(this));
        request.addParam("keyword", keyword);
        request.addParam("city", LocationConfig.cityCode);
        request.sendRequest(7, "lookhouse/addr_complete.json");
    }

    /**
     * Field initialisers run in the constructor, so both objects exist before initView attaches
     * them.
     */
    TextWatcher textWatcher = new CarTextWatcher(this);
    WordsListView.ItemClickCallback wordsItemCallback = new CarWordsItemCallback(this);
}
