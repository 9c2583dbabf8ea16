/*
 * Books a car ride from a start point to a housing project's sales office, and shows a banner and
 * hot projects under the booking form. There are two modes. When the host intent carries both
 * "houseName" and "hid", the project is fixed and its addresses and times load on first show.
 * Otherwise the user finds a project and a start point through the shared WordsListView suggestion
 * panel. Picking a project and tapping the time row fetches a CarTimeBean, which showTimeOptions
 * turns into day, hour and minute lists for the time picker; the chosen time is written into
 * activity_my_car_tv_time, whose text doubles as the "time chosen" flag. The call button re-checks
 * location, project, time, login, bound phone and city before it posts the appointment map and
 * opens the success screen.
 */
package com.ralsanex.platform.lookhousecar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LookHouseCarRequest;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.ralsanex.platform.searchhouse.bean.CarSearchHouseBean;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.CheGetTimeEntry;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;
import com.ralsanex.platform.searchhouse.bean.CheSignupEntry;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.LocationSelectEntry;
import com.ralsanex.platform.searchhouse.ui.EnrollCarSuccessActivity;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;
import com.ralsanex.platform.searchhouse.view.WordsListView;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.LocationUtil;
import com.ralsanex.platform.view.AddressPicker;
import com.ralsanex.platform.view.DateTimePicker;
import com.ralsanex.platform.view.OnPickerSelectListener;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each picker gets its own anonymous listener in bindListeners. The location callback matters most
 * here: it keeps LocationConfig's coordinates and address current, and both updateCallButton and
 * the appointment request read those when no start point is typed.
 */
public class LookHouseCarFragment extends BaseFragment implements View.OnClickListener, OnPickerSelectListener,
        WordsListView.OnShowListener, LocationUtil.LocationListener {


    /**
     * Banner image. updateHotHouses loads it with Glide and wires its click, and handler message 0
     * hides it.
     */
    @BindView(R.id.look_house_car_ad)
    ImageView look_house_car_ad;//广告
    @BindView(R.id.look_house_car_total)
    View look_house_car_total;//浏览全部
    @BindView(R.id.look_house_car_jump_to_team)
    View look_house_car_jump_to_team;


    /**
     * Start point input. An empty field means "start from the current location fix", so empty and
     * non-empty take different paths in updateCallButton, the time loaders, the submit checks and
     * the request map.
     */
    @BindView(R.id.activity_my_car_et_location)
    EditText activity_my_car_et_location;
    /**
     * Project input, used only in free mode; initHeaderState hides it when the project is fixed.
     */
    @BindView(R.id.activity_my_car_et_name)
    EditText activity_my_car_et_name;
    /**
     * Holds either the placeholder "请选择出发时间" or "day hour:minute" from the time picker. Every
     * submit check compares against that exact placeholder, and the send methods parse the text
     * with "yyyy-MM-dd HH:mm".
     */
    @BindView(R.id.activity_my_car_tv_time)
    TextView activity_my_car_tv_time;
    /**
     * Shows the chosen sales-office address, prefixed with "售楼处：". It is hidden while a new
     * project name is being typed.
     */
    @BindView(R.id.activity_my_car_tv_sale)
    TextView activity_my_car_tv_sale;
    /**
     * Opens the address popup built from addressLabels.
     */
    @BindView(R.id.activity_my_car_img_arrow)
    ImageView activity_my_car_img_arrow;
    @BindView(R.id.activity_my_car_img_delete_loc)
    ImageView activity_my_car_img_delete_loc;
    @BindView(R.id.activity_my_car_img_delete_house)
    ImageView activity_my_car_img_delete_house;
    /**
     * One suggestion list serves both searches. The type string "car_my_location" or "car_house"
     * tells onItemSelected which field the tapped item belongs to.
     */
    @BindView(R.id.activity_my_car_wordslist)
    WordsListView activity_my_car_wordslist;
    @BindView(R.id.activity_my_car_ll_select_time)
    View activity_my_car_ll_select_time;
    @BindView(R.id.activity_my_car_ll_call)
    View activity_my_car_ll_call;
    /**
     * Fixed-mode project name, shown instead of the input. Its non-empty text alone turns the call
     * button blue when no free-mode project is selected.
     */
    @BindView(R.id.fg_my_car_tv_name)
    TextView fg_my_car_tv_name;


    @BindView(R.id.car_select_View)
    TextView car_select_View;//浏览楼盘
    @BindView(R.id.car_hot_house_gridview)
    GridView car_hot_house_gridview;
    /**
     * Placeholder shown whenever the hot-project block is hidden, so the layout keeps its spacing.
     */
    @BindView(R.id.car_house_hot_layout_perch)
    View car_house_hot_layout_perch;
    @BindView(R.id.car_house_hot_layout)
    View car_house_hot_layout;//热门楼盘
    /**
     * setSearchPanelVisible swaps this placeholder with bottom_content_layout while the suggestion
     * list is open.
     */
    @BindView(R.id.bottom_content_perch)
    View bottom_content_perch;
    @BindView(R.id.bottom_content_layout)
    View bottom_content_layout;
    /**
     * Visible while carTime is null, through updateEmptyTimeLayout.
     */
    @BindView(R.id.car_time_empty_layout)
    View car_time_empty_layout;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;
    private AddressPicker addressPopup;

    /**
     * Request code passed to startLoginForResult. onActivityResult compares the incoming code with
     * it to decide whether to retry the submission.
     */
    private int requestCode = 101;
    /**
     * Set to true only in initHeaderState, when both intent extras are non-empty, and never set
     * back to false in this class. It chooses between the intent-driven and search-driven paths
     * for time, address and submission.
     */
    private boolean isHouseFixed = false;
    /**
     * Source of the hot-project grid state and the banner. While it is null or its list is empty,
     * updateHotHouses posts handler message 0 instead.
     */
    private CarSearchHouseBean searchResult;
    /**
     * Last text typed into the project field. The Enter key sends it to the keyword completion
     * service when it is non-empty.
     */
    private String houseKeyword;
    /**
     * Name of the project picked from suggestions. houseWatcher compares new text against it, so
     * the setText made by onItemSelected is not treated as fresh typing and does not wipe the
     * selection.
     */
    private String selectedHouseName;
    /**
     * Display name of the picked start point. locationWatcher uses it, like selectedHouseName, to
     * tell a programmatic setText from user typing.
     */
    private String locationKeyword;
    /**
     * Time data for the current project. Null means it still has to be fetched or taken from the
     * cache, and it is reset whenever the project changes.
     */
    private CarTimeBean carTime;
    /**
     * Raw date_range keys sorted ascending, one per bookable day. onPickerSelect reads day strings
     * from here, so they become the date part of the submitted time text.
     */
    private ArrayList<String> dayOptions = new ArrayList<>();
    /**
     * Display labels for the days, index-aligned with dayOptions at first. The first three are
     * replaced by today, tomorrow and the day after. When today is dropped this list becomes one
     * shorter than dayOptions, and onPickerSelect detects that case by the size difference.
     */
    private ArrayList<String> dateOptions = new ArrayList<>();
    /**
     * Full hour range of the first day, from start to end inclusive, as strings. Example: start 9
     * and end 18 give "9" through "18".
     */
    private ArrayList<String> hourOptions = new ArrayList<>();
    /**
     * Hours still bookable today after the lead time. It equals hourOptions whenever today is
     * dropped.
     */
    private ArrayList<String> availableHours = new ArrayList<>();
    /**
     * Always "00","10","20","30","40","50" after showTimeOptions; the loop adds 10 to 50 and "00"
     * is inserted at the front.
     */
    private ArrayList<String> minuteOptions = new ArrayList<>();
    /**
     * Minutes still bookable in the first available hour of today. Example: earliest 11:10 gives
     * "10" through "50".
     */
    private ArrayList<String> availableMinutes = new ArrayList<>();
    /**
     * Per-project CarTimeBean store. loadCarTimeForHouse fills it only with responses that have a
     * non-empty date_range, and loadTimeForSelectedHouse consults it before going to the network.
     */
    private Map<String, CarTimeBean> carTimeCache = new HashMap<String, CarTimeBean>();
    private DateTimePicker timePicker;

    /**
     * Preference key for the one-time tip dialog. It is read with default true, so the tip shows
     * until showCarTip writes false.
     */
    private String tipShownKey = "isShowTipImageKey";


    /**
     * Every send in this class posts message 0 (empty or failed loads). Message 2 would refresh
     * the hot projects and banner from searchResult instead.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Used as the fallback for any failed request as well as for missing hot-project
                // data. It leaves the form usable and only collapses the banner and hot block.
                case 0:
                    load_layout.showContent();
                    //不显示广告和热门楼盘
                    look_house_car_ad.setVisibility(View.GONE);
                    car_house_hot_layout.setVisibility(View.GONE);
                    car_house_hot_layout_perch.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    load_layout.showContent();
                    //更新热门楼盘和广告
                    updateHotHouses();
                    break;
            }

        }
    };
    /**
     * Shared location helper. The fragment registers itself in init, and updateCallButton
     * registers again while no fix is available.
     */
    private LocationUtil locationManager;
    /**
     * Suggestion item chosen for the start point. It must be non-null whenever the start field has
     * text, or the time and submit paths stop.
     */
    private KeyWordBean selectedLocation;
    /**
     * Free-mode project chosen from suggestions; its addr_info backs the address popup indices.
     */
    private KeyWordBean selectedHouse;
    /**
     * Free-mode destination. Its latitude and longitude become tlat and tlng in
     * sendSelectedHouseAppointment, so a submission needs it set by the default rule or by the
     * popup.
     */
    private KeyWordBean.AddInfoEntity selectedAddress;
    /**
     * Popup position into addr_info, or -1 when no address has been picked from the popup.
     */
    private int selectedAddressIndex = -1;
    /**
     * Fixed-mode project name and id from the host intent. They are sent as end_name and hid and
     * shown on the success screen.
     */
    private String intentHouseName;
    private String intentHid;

    /**
     * Popup labels in addr_info order. Index i in the popup is read back as addr_info.get(i), so
     * the order must match the list being indexed.
     */
    private ArrayList<String> addressLabels = new ArrayList<>();

    /**
     * Fixed-mode destination taken from carTime.addr_info; its coordinates become tlat and tlng in
     * sendFixedHouseAppointment.
     */
    private CarTimeBean.AddInfoEntity selectedCarAddress;

    /**
     * Drives only the call button colour. The submit methods run their own checks and do not read
     * this flag.
     */
    private boolean canSubmit = false;

    @Override
    protected int getRootLayoutId() {
        return R.layout.look_house_car_fragment_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The pickers must exist before bindListeners runs, because bindListeners attaches their
        // selection listeners.
        timePicker = new DateTimePicker(mContext);
        addressPopup = new AddressPicker(mContext);
        locationManager = LocationUtil.getInstance(mContext);
        locationManager.addListener(this);
        // The extras are read here and again in initHeaderState, where isHouseFixed is decided.
        intentHouseName = getActivity().getIntent().getStringExtra("houseName");
        intentHid = getActivity().getIntent().getStringExtra("hid");
        bindListeners();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Header setup waits for the lazy first show, so the tip dialog and the fixed-project
        // fetch do not run for a tab that is never opened.
        initHeaderState();

    }


    protected void bindListeners() {
        look_house_car_total.setOnClickListener(this);
        look_house_car_jump_to_team.setOnClickListener(this);
        car_select_View.setOnClickListener(this);
        activity_my_car_wordslist.setItemClickCallBack(wordsItemClickListener);
        activity_my_car_wordslist.setOnShowListenner(this);
        activity_my_car_ll_select_time.setOnClickListener(this);
        activity_my_car_img_delete_loc.setOnClickListener(this);
        activity_my_car_img_delete_house.setOnClickListener(this);
        activity_my_car_ll_call.setOnClickListener(this);
        activity_my_car_img_arrow.setOnClickListener(this);
        activity_my_car_et_location.addTextChangedListener(locationWatcher);
        activity_my_car_et_name.addTextChangedListener(houseWatcher);
        // Focusing the project field reopens suggestions for its current text and hides the
        // address row. Losing focus closes the panel, which also refreshes the hot block through
        // setSearchPanelVisible.
        activity_my_car_et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean has_focus) {
                if (view.getId() == R.id.activity_my_car_et_name){
                    if(has_focus){//获得焦点
                        String keyWord = activity_my_car_et_name.getText().toString().trim();
                        activity_my_car_tv_sale.setVisibility(View.INVISIBLE);
                        activity_my_car_img_arrow.setVisibility(View.INVISIBLE);
                        activity_my_car_wordslist.updateSearch(keyWord, "car_house");
                        setSearchPanelVisible(true);
                    } else{//失去焦点
                        setSearchPanelVisible(false);
                    }
                }
            }
        });
        // Enter hides the keyboard and asks the server for project completions. The results are
        // rendered into the word list by searchHouseKeyword.
        activity_my_car_et_name.setOnKeyListener(new View.OnKeyListener() {// 回车键事件
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) activity_my_car_et_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    houseKeyword = activity_my_car_et_name.getText().toString().trim();
                    if (!TextUtils.isEmpty(houseKeyword)) {
                        searchHouseKeyword();
                    }
                    return true;
                }
                return false;
            }
        });
        // Enter on the start field queries address completions for non-empty text and shows a
        // toast for empty text. It consumes the key in both cases.
        activity_my_car_et_location.setOnKeyListener(new View.OnKeyListener() {// 回车键事件
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) activity_my_car_et_location.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String keyWord = activity_my_car_et_location.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.getInstance().show(mContext, "请输入搜索内容");
                    } else {
                        searchLocation(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });

        timePicker.setOnSelectListener(new OnPickerSelectListener() {
            @Override
            public void onAddressSelected(int index) {
            }

            @Override
            public void onPickerSelect(int dayIndex, int hourIndex, int minuteIndex) {
                // Resolves picker indexes back into strings. Different lists back the picker
                // depending on whether today was dropped and whether the first column is today.
                String day;
                String hour;
                String minute;
                // True when showTimeOptions removed today, which leaves dateOptions one shorter
                // than dayOptions. Picker index i then means dayOptions[i+1]. Example: dayOptions
                // ["d1","d2","d3"] and picker day 0 give "d2".
                if (dateOptions.size() == dayOptions.size() - 1) {
                    int nextIndex = dayIndex + 1;
                    // Guards the shift past the end; the last index falls back to
                    // dayOptions[dayIndex] rather than going out of range.
                    if (nextIndex >= dayOptions.size()) {
                        day = dayOptions.get(dayIndex);
                    } else {
                        day = dayOptions.get(nextIndex);
                    }

                    hour = hourOptions.get(hourIndex);
                    // The last hour is the closing hour, which only allows :00, so the minute
                    // column is ignored there.
                    if (hourIndex == hourOptions.size() - 1) {
                        minute = "00";
                    } else {
                        minute = minuteOptions.get(minuteIndex);
                    }
                } else {
                    int i = dayIndex;
                    day = dayOptions.get(i);
                    // Today is still offered, so hours come from availableHours. Only the first
                    // available hour uses the trimmed availableMinutes; later hours use the full
                    // minute list.
                    if (i == 0) {
                        hour = availableHours.get(hourIndex);
                        if (hourIndex == 0) {
                            if (hourIndex == availableHours.size() - 1) {
                                minute = "00";
                            } else {
                                minute = availableMinutes.get(minuteIndex);
                            }
                        } else {
                            if (hourIndex == availableHours.size() - 1) {
                                minute = "00";
                            } else {
                                minute = minuteOptions.get(minuteIndex);
                            }
                        }
                    } else {
                        hour = hourOptions.get(hourIndex);
                        if (hourIndex == hourOptions.size() - 1) {
                            minute = "00";
                        } else {
                            minute = minuteOptions.get(minuteIndex);
                        }
                    }
                }
                // Writes "day hour:minute", for example "d2 9:30". The send methods parse this
                // text later, and updateCallButton reacts to it no longer being the placeholder.
                activity_my_car_tv_time.setText(day + " " + hour + ":" + minute);
                updateCallButton();
            }
        });

        addressPopup.setOnSelectListener(new OnPickerSelectListener() {
            @Override
            public void onPickerSelect(int option1, int option2, int option3) {
            }

            @Override
            public void onAddressSelected(int index) {
                // The index is applied to the addr_info list of the current mode: carTime's in
                // fixed mode, selectedHouse's in free mode. addressLabels has to match that list's
                // order.
                if (isHouseFixed) {
                    selectedAddressIndex = index;
                    selectedCarAddress = carTime.addr_info.get(selectedAddressIndex);
                    activity_my_car_tv_sale.setText("售楼处：" + carTime.addr_info.get(selectedAddressIndex).address);
                } else {
                    selectedAddressIndex = index;
                    selectedAddress = selectedHouse.addr_info.get(selectedAddressIndex);
                    activity_my_car_tv_sale.setText("售楼处：" + selectedHouse.addr_info.get(selectedAddressIndex).address);
                }
            }
        });

        // Only items of the CarSearchHouse type react. A tap opens the house detail screen and
        // logs the project name and hid under the city code with a source label.
        car_hot_house_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object itemAtPosition = adapterView.getAdapter().getItem(i);
                if (itemAtPosition instanceof CarSearchHouseBean.CarSearchHouse) {
                    CarSearchHouseBean.CarSearchHouse hotcar = ((CarSearchHouseBean.CarSearchHouse)itemAtPosition);
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    mContext.startActivity(intent);
                    EventTracker.trackHouseClick(mContext, LocationConfig.cityCode, hotcar.getName(), hotcar.getHid(), "专车首页");
                }
            }
        });
    }

    /**
     * While suggestions are open, the bottom content is swapped for its placeholder. Closing the
     * panel restores it and re-evaluates the hot block and banner.
     */
    private void setSearchPanelVisible(boolean visible) {
        if (visible) {
            activity_my_car_wordslist.setVisibility(View.VISIBLE);
            bottom_content_perch.setVisibility(View.VISIBLE);
            bottom_content_layout.setVisibility(View.GONE);
        } else {
            activity_my_car_wordslist.setVisibility(View.GONE);
            bottom_content_perch.setVisibility(View.GONE);
            bottom_content_layout.setVisibility(View.VISIBLE);
            updateHotHouses();
        }
    }

    /**
     * Runs on the first lazy show. It sets the start hint from the last known address, shows the
     * tip once on host tab 0, and switches between fixed and free project input.
     */
    private void initHeaderState() {
        if (!TextUtils.isEmpty(LocationConfig.locationAddress)) {
            activity_my_car_et_location.setHint("我的位置-" + LocationConfig.locationAddress);
        }
        if (mActivity instanceof LookFindHouseActivity) {
            if (((LookFindHouseActivity) mActivity).currentTab == 0) {
                // The preference defaults to true, so a fresh install shows the tip. showCarTip
                // then stores false, so it appears once.
                if (PrefUtil.getBoolean(tipShownKey, true)) {
                    showCarTip();
                }
            }
        }

        intentHouseName = getActivity().getIntent().getStringExtra("houseName");
        intentHid = getActivity().getIntent().getStringExtra("hid");
        // Both extras must be non-empty for fixed mode; a name without an id keeps the search
        // input.
        if (!TextUtils.isEmpty(intentHid) && !TextUtils.isEmpty(intentHouseName)) {
            isHouseFixed = true;
        }
        if (isHouseFixed) {
            activity_my_car_et_name.setVisibility(View.GONE);
            fg_my_car_tv_name.setVisibility(View.VISIBLE);
            fg_my_car_tv_name.setText(intentHouseName);
            // Fetches times and addresses at once. On success bindFixedCarTime calls
            // showTimeOptions, which opens the time picker right away.
            loadFixedHouseDetails();
        } else {
            activity_my_car_et_name.setVisibility(View.VISIBLE);
            fg_my_car_tv_name.setVisibility(View.GONE);
            fg_my_car_tv_name.setText("");
        }
    }

    /**
     * Full-screen tip dialog that closes on any tap on its content or on back, since it is
     * cancelable.
     */
    private void showCarTip() {
        final Dialog dialog = new Dialog(mContext, R.style.AlertViewDialog);
        dialog.getWindow().setGravity(Gravity.FILL);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_tip_layout, null);

        ImageView ivTip = (ImageView) view.findViewById(R.id.iv_car_tip);
        Glide.with(mContext).load(Integer.valueOf(R.drawable.bg_car_tip)).into(ivTip);
        dialog.setContentView(view);//载入布局
        dialog.setCancelable(true);
        dialog.show();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Written as soon as the dialog shows, not on dismiss, so the tip counts as seen even if
        // the app closes while it is open.
        PrefUtil.putBoolean(tipShownKey, false);
    }

    /**
     * Recomputes canSubmit and colours the call button: "#445eff" means ready, "#e6e6e6" means not
     * ready. It runs after text changes, suggestion picks and time picks.
     */
    private void updateCallButton() {
        if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString().trim())) {
            // An empty start field depends on a location fix. Missing address, longitude or
            // latitude disables the button and re-registers for location updates.
            if (TextUtils.isEmpty(LocationConfig.locationAddress) || TextUtils.isEmpty(LocationConfig.longitudeString) || TextUtils.isEmpty(LocationConfig.latitudeString)) {
                locationManager.addListener(this);
                canSubmit = false;
                activity_my_car_ll_call.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        } else {
            // A typed start point counts only after a suggestion was picked, because only then do
            // selectedLocation's coordinates exist.
            if (selectedLocation == null) {
                canSubmit = false;
                activity_my_car_ll_call.setBackgroundColor(Color.parseColor("#e6e6e6"));
                return;
            }
        }
        // Free mode: ready once a real time replaces the placeholder, and, when a start point is
        // typed, also a picked start location.
        if (selectedHouse != null) {
            if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString())) {
                if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                    canSubmit = true;
                } else {
                    canSubmit = false;
                }
            } else {
                if (selectedLocation != null) {
                    if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                        canSubmit = true;
                    } else {
                        canSubmit = false;
                    }
                } else {
                    canSubmit = false;
                }

            }
        } else {
            // Without a selected project, fixed mode is detected by the visible name text. That
            // alone marks the form ready, without checking the time text.
            if (!TextUtils.isEmpty(fg_my_car_tv_name.getText().toString())) {
                canSubmit = true;
            } else {
                canSubmit = false;
            }
        }
        if (canSubmit) {
            activity_my_car_ll_call.setBackgroundColor(Color.parseColor("#445eff"));
        } else {
            activity_my_car_ll_call.setBackgroundColor(Color.parseColor("#e6e6e6"));
        }
    }

    /**
     * Shows the hot block when searchResult has items, and loads the banner with a default image
     * used both as placeholder and on error. Example: a banner with an empty URL still shows but
     * ignores taps.
     */
    private void updateHotHouses() {
        if (searchResult != null && searchResult.getList() != null && searchResult.getList().size() > 0) {
            //更新热门楼盘信息
            List<CarSearchHouseBean.CarSearchHouse> hotcar = searchResult.getList();
            if (hotcar != null && hotcar.size() > 0) {
                car_house_hot_layout.setVisibility(View.VISIBLE);
                car_house_hot_layout_perch.setVisibility(View.GONE);
            } else {
                car_house_hot_layout.setVisibility(View.GONE);
                car_house_hot_layout_perch.setVisibility(View.VISIBLE);
            }

            //更新广告
            if (searchResult.getBanner() != null) {
                final CarSearchHouseBean.BannerBean banner = searchResult.getBanner();
                Glide.with(mContext).load(banner.getBanner_image())
                        .placeholder(R.mipmap.look_house_car_ad_default_bg).error(R.mipmap.look_house_car_ad_default_bg).into(look_house_car_ad);
                look_house_car_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(banner.getBanner_url())) {
                            // The banner link opens through UrlRouter only when the URL is
                            // non-empty.
                            UrlRouter.openWebUrl(LookHouseCarFragment.this.getActivity(), banner.getBanner_url(), true);
                        }
                    }
                });
                look_house_car_ad.setVisibility(View.VISIBLE);
            } else {
                look_house_car_ad.setVisibility(View.GONE);
            }

        } else {
            // No data goes through the same path as a failed load: message 0 hides the banner and
            // the hot block.
            handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // "Browse all" and the select view below both open the result list filtered with
            // service=car and labelled "专车".
            case R.id.look_house_car_total: // 进入车的所有列表
                ConditionData condition = new ConditionData();
                condition.setTransferKey("service");
                condition.setTransferValue("car");
                condition.setDisplayName("专车");
                Intent intent = new Intent(getActivity(), SearchHouseResultActivity.class);
                intent.putExtra("condition_car", condition);
                startActivity(intent);
                break;
            case R.id.look_house_car_jump_to_team: // 进入组队
                // Switches the host to tab 1 only when the context is LookFindHouseActivity; in
                // any other host the tap does nothing.
                if (mContext instanceof LookFindHouseActivity) {
                    ((LookFindHouseActivity) mContext).selectTab(1);
                }
                break;
            case R.id.car_select_View:
                ConditionData condition2 = new ConditionData();
                condition2.setTransferKey("service");
                condition2.setTransferValue("car");
                condition2.setDisplayName("专车");
                Intent intent2 = new Intent(getActivity(), SearchHouseResultActivity.class);
                intent2.putExtra("condition_car", condition2);
                startActivity(intent2);
                break;
            // Mode decides the source of time data: the intent's hid when fixed, the picked
            // suggestion otherwise.
            case R.id.activity_my_car_ll_select_time:
                if (isHouseFixed) {
                    loadFixedHouseTime();
                } else {
                    loadTimeForSelectedHouse();
                }
                break;
            case R.id.activity_my_car_img_delete_loc:
                // Clearing the text goes through locationWatcher, which drops selectedLocation and
                // closes the panel. The delete icon needs no reset of its own.
                KeyboardUtil.hideKeyboard(mContext, activity_my_car_et_location);
                activity_my_car_et_location.setText("");
                break;
            case R.id.activity_my_car_img_delete_house:
                KeyboardUtil.hideKeyboard(mContext, activity_my_car_et_name);
                activity_my_car_et_name.setText("");
                break;
            // The submit flow depends on the mode; each variant checks its own preconditions and
            // may start login first.
            case R.id.activity_my_car_ll_call:
                if (isHouseFixed) {
                    submitFixedHouseCar();
                } else {
                    submitSelectedHouseCar();
                }
                break;
            case R.id.activity_my_car_img_arrow:
                // The popup always opens at position 0, whichever address is currently shown.
                addressPopup.setPicker(addressLabels, 0);
                addressPopup.show(getActivity().getCurrentFocus());

                break;
        }
    }

    /**
     * Reacts to typing in the start field. Text that differs from the picked name drops the pick
     * and reopens suggestions; empty text falls back to the current location.
     */
    TextWatcher locationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!TextUtils.isEmpty(charSequence)) {
                activity_my_car_img_delete_loc.setVisibility(View.VISIBLE);
                // Matches right after onItemSelected, because it sets locationKeyword before
                // calling setText. The chosen location therefore survives its own echo.
                if (!charSequence.toString().equals(locationKeyword)) {
                    selectedLocation = null;
                    locationKeyword = "";
                    activity_my_car_wordslist.clear();
                    activity_my_car_wordslist.updateSearch(charSequence.toString(), "car_my_location");
                    setSearchPanelVisible(true);
                }
            } else {
                activity_my_car_img_delete_loc.setVisibility(View.GONE);
                selectedLocation = null;
                locationKeyword = "";
                setSearchPanelVisible(false);
            }
            // Runs on every change, so the button greys out as soon as a picked start point is
            // edited.
            updateCallButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Any edit that moves away from the picked project name invalidates the address, the time and
     * carTime, because they belong to that project.
     */
    TextWatcher houseWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!TextUtils.isEmpty(charSequence)) {
                activity_my_car_img_delete_house.setVisibility(View.VISIBLE);
                houseKeyword = charSequence.toString();
                // selectedHouseName is assigned before setText in onItemSelected, so the
                // programmatic fill matches here and keeps the default address found for the
                // project.
                if (!houseKeyword.equals(selectedHouseName)) {
                    activity_my_car_tv_sale.setText("售楼处：");
                    activity_my_car_tv_time.setText("请选择出发时间");
                    selectedAddress = null;
                    selectedHouse = null;
                    selectedHouseName = "";
                    selectedAddressIndex = -1;
                    carTime = null;
                    activity_my_car_tv_sale.setVisibility(View.INVISIBLE);
                    activity_my_car_img_arrow.setVisibility(View.INVISIBLE);
                    activity_my_car_wordslist.updateSearch(charSequence.toString(), "car_house");
                    setSearchPanelVisible(true);
                }
            } else {
                // An empty field also clears all picker lists, so an old project's hours cannot
                // show up later.
                activity_my_car_img_delete_house.setVisibility(View.GONE);
                activity_my_car_tv_sale.setText("售楼处：");
                activity_my_car_tv_time.setText("请选择出发时间");
                selectedHouse = null;
                selectedAddress = null;
                selectedHouseName = "";
                selectedAddressIndex = -1;
                dayOptions.clear();
                hourOptions.clear();
                minuteOptions.clear();
                dateOptions.clear();
                availableHours.clear();
                availableMinutes.clear();

                carTime = null;
                activity_my_car_tv_sale.setVisibility(View.INVISIBLE);
                activity_my_car_img_arrow.setVisibility(View.INVISIBLE);
                setSearchPanelVisible(false);
            }
            updateCallButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Any result carrying this request code reruns the submit path for the current mode, whatever
     * the result code. The submit checks then decide again whether to send or to ask for login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (isHouseFixed) {
                submitFixedHouseCar();
            } else {
                submitSelectedHouseCar();
            }
        }
    }

    /**
     * A cached carTime reopens the picker without a request; otherwise the fixed-project details
     * are fetched again. A typed but unpicked start point makes the tap do nothing.
     */
    private void loadFixedHouseTime() {
        if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString().trim())) {
            if (carTime == null) {
                loadFixedHouseDetails();
            } else {
                showTimeOptions(carTime);
            }
        } else {
            // With text in the start field, the time picker opens only after a suggestion was
            // picked; no toast is shown otherwise.
            if (selectedLocation != null) {
                if (carTime == null) {
                    loadFixedHouseDetails();
                } else {
                    showTimeOptions(carTime);
                }
            }
        }
    }

    /**
     * carTime, then the cache, then the network, in that order. A typed start point without a
     * picked suggestion makes the tap do nothing.
     */
    private void loadTimeForSelectedHouse() {
        if (selectedHouse != null) {//选择的楼盘不为空
            if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString().trim())) {//没有输入位置
                if (carTime == null) {//还没有可约时间数据
                    if (carTimeCache.get(selectedHouse.hid) != null) {//缓存中有相关数据
                        carTime = carTimeCache.get(selectedHouse.hid);
                        showTimeOptions(carTime);//显示数据
                    } else {
                        loadCarTimeForHouse();//网络获取数据
                    }
                } else {
                    showTimeOptions(carTime);//显示数据
                }
            } else {//输入了位置信息
                if (selectedLocation != null) {//如果选择了位置
                    if (carTime == null) {//carTime为空
                        if (carTimeCache.get(selectedHouse.hid) != null) {//缓存中有数据
                            carTime = carTimeCache.get(selectedHouse.hid);
                            showTimeOptions(carTime);
                        } else {
                            loadCarTimeForHouse();//网络获取数据
                        }
                    } else {
                        showTimeOptions(carTime);
                    }
                }
            }
        } else {
            ToastUtil.getInstance().show(mContext, "请先选择您要去的楼盘");
        }
    }

    /**
     * Checks run in order: time chosen, logged in, bound phone, then the city match only when
     * starting from the current location. Failing login or phone starts the login flow with
     * requestCode.
     */
    private void submitFixedHouseCar() {
        if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString())) {
            if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    startLoginForResult(requestCode);
                } else {
                    if (TextUtils.isEmpty(UserManager.getInstance().getBindPhone())) {
                        startLoginForResult(requestCode);
                    } else {
                        // The cross-city check compares LocationConfig.cityCode with
                        // LocationConfig.locationCity; a mismatch shows the "no cross-city
                        // service" toast instead of sending.
                        if (!LocationConfig.cityCode.equals(LocationConfig.locationCity)) {
                            ToastUtil.getInstance().show(mContext, "暂未开通跨城市约车服务");
                        } else {
                            sendFixedHouseAppointment();
                        }
                    }
                }
            } else {
                ToastUtil.getInstance().show(mContext, "请选择出发时间");
            }
        } else {
            if (selectedLocation != null) {
                if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        startLoginForResult(requestCode);
                    } else {
                        if (TextUtils.isEmpty(UserManager.getInstance().getBindPhone())) {
                            startLoginForResult(requestCode);
                        } else {
                            sendFixedHouseAppointment();
                        }
                    }
                }
            } else {
                ToastUtil.getInstance().show(mContext, "请选择出发时间");
            }
        }
    }

    /**
     * Same order of checks as the fixed variant, gated first on a picked project. In this variant
     * both start sources get a city check.
     */
    private void submitSelectedHouseCar() {
        if (selectedHouse != null) {
            if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString())) {//如果没有输入位置获取当前定位
                if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        startLoginForResult(requestCode);
                    } else {
                        if (TextUtils.isEmpty(UserManager.getInstance().getBindPhone())) {
                            startLoginForResult(requestCode);
                        } else {
                            if (!LocationConfig.cityCode.equals(LocationConfig.locationCity)) {
                                ToastUtil.getInstance().show(mContext, "暂未开通跨城市约车服务");
                            } else {
                                sendSelectedHouseAppointment();
                            }
                        }
                    }
                } else {
                    ToastUtil.getInstance().show(mContext, "请选择出发时间");
                }
            } else {
                if (selectedLocation != null) {
                    if (!"请选择出发时间".equals(activity_my_car_tv_time.getText().toString())) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            startLoginForResult(requestCode);
                        } else {
                            if (TextUtils.isEmpty(UserManager.getInstance().getBindPhone())) {
                                startLoginForResult(requestCode);
                            } else {
                                // For a searched start point, the city check compares
                                // LocationConfig.cityName with the city of the picked suggestion.
                                if (!LocationConfig.cityName.equals(selectedLocation.city)) {
                                    ToastUtil.getInstance().show(mContext, "暂未开通跨城市约车服务");
                                } else {
                                    sendSelectedHouseAppointment();
                                }
                            }
                        }
                    } else {
                        ToastUtil.getInstance().show(mContext, "请选择出发时间");
                    }
                }
            }
        } else {
            ToastUtil.getInstance().show(mContext, "请先选择您要去的楼盘");
        }
    }

    /**
     * Requests bookable times for the picked project, sending its serial id with the city code.
     */
    private void loadCarTimeForHouse() {
        ApiClient.getInstance().create(LookHouseCarRequest.class)
                .cheGetTime(LocationConfig.cityCode, selectedHouse.getSerial_id())
                .compose(ResponseTransformer.<CheGetTimeEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<CheGetTimeEntry>applySchedulers())
                .subscribe(new BaseObserver<CheGetTimeEntry>() {
                    @Override
                    public void success(CheGetTimeEntry data) {
                        bindCarTime(data);
                    }

                    public void bindCarTime(CheGetTimeEntry data) {
                        carTime = data.entry;
                        // Empty or missing date_range counts as "no time": a toast shows and
                        // carTime goes back to null, so the next tap fetches again.
                        if (carTime == null || carTime.date_range == null || carTime.date_range.size() <= 0) {
                            ToastUtil.getInstance().show(mContext, "当前无可约时间");
                            carTime = null;
                            return;
                        }
                        showTimeOptions(carTime);
                        // Only responses with days are cached, so an empty answer is never reused.
                        carTimeCache.put(selectedHouse.getSerial_id(), carTime);
                    }

                    @Override
                    public void error(final Throwable ex) {
                        // A failed fetch is reported only through message 0, which collapses the
                        // banner and hot block; carTime stays as it was.
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Rebuilds all six lists from date_range and opens the picker. Today is offered only if the
     * earliest time, now plus c_hours_earlier rounded up to the next ten minutes, still falls
     * before the first day's closing hour.
     */
    private void showTimeOptions(CarTimeBean carTime) {
        dayOptions.clear();
        hourOptions.clear();
        minuteOptions.clear();
        dateOptions.clear();
        availableHours.clear();
        availableMinutes.clear();

        // date_range key order is not relied on; the keys are collected and then sorted as plain
        // strings.
        Set<String> keys = carTime.date_range.keySet();
        if (keys != null) {
            for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                dayOptions.add(key);
            }
        }
        Collections.sort(dayOptions, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStrings((String) lhs, (String) rhs);
            }

            public int compareStrings(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        // The labels start as a copy of the sorted keys and only their first three entries are
        // renamed. Example: 4 days become today, tomorrow, the day after and the fourth raw key.
        dateOptions.addAll(dayOptions);
        // An empty date_range returns early and the picker does not open; the lists stay cleared.
        if (dateOptions.size() == 0) {
            return;
        } else if (dateOptions.size() == 1) {
            dateOptions.set(0, "今天");
        } else if (dateOptions.size() == 2) {
            dateOptions.set(0, "今天");
            dateOptions.set(1, "明天");
        } else if (dateOptions.size() >= 3) {
            dateOptions.set(0, "今天");
            dateOptions.set(1, "明天");
            dateOptions.set(2, "后天");
        }

        // The first sorted day supplies the hour range for every day; other days' start and end
        // values are not read.
        CarTimeBean.DateEntity timeWeShouldCompare = carTime.date_range.get(dayOptions.get(0));
        // Default hour options
        for (int i = timeWeShouldCompare.start; i <= timeWeShouldCompare.end; i++) {
            hourOptions.add(i + "");
        }

        // Default minute options
        for (int i = 1; i < 6; i++) {
            minuteOptions.add((i * 10) + "");
        }
        minuteOptions.add(0, "00");

        // Closing time of the first day. Example: first day "d1" with end 18 gives "d1 18:00". If
        // parsing fails, timeMillis stays 0, the current time is always later and today is
        // dropped.
        String dateString = dayOptions.get(0) + " " + timeWeShouldCompare.end + ":00";

        long timeMillis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:ss");
            Date date = sdf.parse(dateString);
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Past the closing time, the picker keeps the raw day list while the labels lose "今天",
        // which is the size difference onPickerSelect looks for.
        if (System.currentTimeMillis() > timeMillis) {
            // 今天已过最晚可约时间，去掉“今天”
            dateOptions.remove(0);
            availableHours.clear();
            availableHours.addAll(hourOptions);
            availableMinutes.clear();
            availableMinutes.addAll(minuteOptions);
        } else {// 今天还没过最晚可约时间
            int hours;
            int minutes;
            int hoursCurrent = TimeUtil.getHour(new Date());
            int hoursEnd = timeWeShouldCompare.end;
            // c_hours_earlier must be a numeric string, since Float.valueOf throws otherwise.
            // Example: now 14:23, lead time "1.5" and end 18 give 15.5 < 18, so today stays open.
            if (hoursCurrent + Float.valueOf(carTime.c_hours_earlier) < hoursEnd) {// 加上提前量后今天仍可预约
                // The lead time is split into whole hours and leftover minutes. Example: 1.5 gives
                // 90 minutes, so hours 14+1=15 and minutes 23+30=53.
                float diffMinute = Float.valueOf(carTime.c_hours_earlier) * 60;
                hours = hoursCurrent + (int) (diffMinute / 60);
                minutes = TimeUtil.getMinute(new Date()) + (int) (diffMinute % 60);

                // 分钟取到下一个整十分钟
                minutes = (minutes / 10 + 1) * 10;
                // Overflow past the hour. Example: 10:55 plus "0.5" gives 85, which rounds to 90
                // and becomes 11:30.
                if (minutes > 60) {
                    hours = hours + 1;
                    minutes = minutes - 60;
                }
                // Exactly 60 means the next full hour. Example: 14:23 plus 1.5 hours rounds to
                // 16:00, so hours "16" to "18" and all six minutes are offered.
                if (minutes == 60) {// 分钟进位到下一个小时
                    hours = hours + 1;
                    // When the carried hour reaches the closing hour, today has no usable slot
                    // left and is dropped like the past-closing case.
                    if (hours < hoursEnd) {
                        for (int i = hours; i <= timeWeShouldCompare.end; i++) {
                            availableHours.add(i + "");
                        }
                        for (int i = 1; i <= 5; i++) {
                            availableMinutes.add((i * 10) + "");
                        }
                        availableMinutes.add(0, "00");
                    } else {
                        // 今天已无可约小时，移除"今天"，其余时间都可选
                        dateOptions.remove(0);
                        availableHours.clear();
                        availableHours.addAll(hourOptions);
                        availableMinutes.clear();
                        availableMinutes.addAll(minuteOptions);
                    }
                } else {// 从当前可约的小时和分钟开始
                    for (int i = hours; i <= timeWeShouldCompare.end; i++) {
                        availableHours.add(i + "");
                    }
                    // Minutes start at the rounded value. Example: 10:05 plus "1" gives 11:10, so
                    // "10" to "50" are offered in hour 11.
                    for (int i = minutes; i <= 50; i = i + 10) {
                        availableMinutes.add(i + "");
                    }
                }
            } else { // 加上提前量后今天已不可约，移除"今天"，其余时间都可选
                dateOptions.remove(0);
                availableHours.clear();
                availableHours.addAll(hourOptions);
                availableMinutes.clear();
                availableMinutes.addAll(minuteOptions);
            }
        }

        // Raw values and display labels go to the picker separately: the first call gets the full
        // lists, the second the visible ones with every column at index 0.
        timePicker.setPicker(dayOptions, hourOptions, minuteOptions);
        timePicker.setOptions(dateOptions, 0, availableHours, 0, availableMinutes, 0);
        timePicker.show(getActivity().getCurrentFocus());
    }

    /**
     * Builds and posts the free-mode appointment. The time text parsed with "yyyy-MM-dd HH:mm"
     * becomes epoch seconds; a parse failure sends "0".
     */
    private void sendSelectedHouseAppointment() {
        long timeMillis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(activity_my_car_tv_time.getText().toString().trim());
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("city", LocationConfig.cityCode);
        map.put("hid", "" + selectedHouse.serial_id);
        map.put("mobile", "" + UserManager.getInstance().getMobile());
        map.put("username", "" + UserManager.getInstance().getUsername());
        // Milliseconds are divided by 1000, so the request carries whole epoch seconds.
        map.put("start_time", "" + timeMillis / 1000);
        map.put("uid", UserManager.getInstance().getUid());
        // The start comes from the current location fix when the field is empty, otherwise from
        // the picked suggestion. This matches the branches checked in submitSelectedHouseCar.
        if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString().trim())) {
            map.put("start_name", "" + LocationConfig.locationAddress);//当前位置
            map.put("flat", "" + LocationConfig.latitudeString);
            map.put("flng", "" + LocationConfig.longitudeString);
        } else {
            map.put("start_name", "" + selectedLocation.displayname);//搜索的位置
            map.put("flat", "" + selectedLocation.lat);
            map.put("flng", "" + selectedLocation.lng);
        }
        map.put("end_name", "" + selectedHouseName);
        // The destination is the chosen sales office, found by the default rule in onItemSelected
        // or through the popup.
        map.put("tlat", "" + selectedAddress.latitude);//售楼处经纬度
        map.put("tlng", "" + selectedAddress.longitude);

        ApiClient.getInstance().create(LookHouseCarRequest.class).carAppointment(map)
                .compose(ResponseTransformer.<CheSignupEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<CheSignupEntry>applySchedulers())
                .subscribe(new BaseObserver<CheSignupEntry>() {
                    @Override
                    public void success(CheSignupEntry data) {
                        // The success screen opens only when the response has an entry. Its title
                        // is the project's c_name, and the rest comes from the server reply.
                        onSignupSuccess(data);
                    }

                    public void onSignupSuccess(CheSignupEntry data) {
                        if (data.entry != null) {
                            CheSignupEntry.CheSignupBean entry = data.entry;
                            Intent intent = new Intent(mContext, EnrollCarSuccessActivity.class);
                            intent.putExtra("title", "" + selectedHouse.c_name);
                            intent.putExtra("name", "" + entry.username);
                            intent.putExtra("phone", "" + entry.mobile);
                            intent.putExtra("time", "" + entry.time);
                            intent.putExtra("location", "" + entry.start_name);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error(final Throwable ex) {
                        // A failure only shows a toast; the form keeps its state for a retry.
                        ToastUtil.getInstance().show(mContext, "预约失败，请稍后重试");
                    }
                });
        // Logged right after subscribing, before the request finishes, so failed bookings are
        // tracked too.
        EventTracker.trackCarAppointment(mContext, selectedHouseName, selectedHouse.serial_id);
    }

    /**
     * Fixed-mode twin of sendSelectedHouseAppointment. hid and end_name come from the intent
     * extras and the destination from selectedCarAddress.
     */
    private void sendFixedHouseAppointment() {
        long timeMillis = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(activity_my_car_tv_time.getText().toString().trim());
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("city", LocationConfig.cityCode);
        map.put("hid", "" + intentHid);
        map.put("mobile", "" + UserManager.getInstance().getMobile());
        map.put("username", "" + UserManager.getInstance().getUsername());
        map.put("start_time", "" + timeMillis / 1000);
        map.put("uid", UserManager.getInstance().getUid());
        if (TextUtils.isEmpty(activity_my_car_et_location.getText().toString().trim())) {
            map.put("start_name", "" + LocationConfig.locationAddress);
            map.put("flat", "" + LocationConfig.latitudeString);
            map.put("flng", "" + LocationConfig.longitudeString);
        } else {
            map.put("start_name", "" + selectedLocation.displayname);
            map.put("flat", "" + selectedLocation.lat);
            map.put("flng", "" + selectedLocation.lng);
        }
        map.put("end_name", "" + intentHouseName);
        // selectedCarAddress is set by bindFixedCarTime's default rule or by the popup, so the
        // fixed details must have loaded before this runs.
        map.put("tlat", "" + selectedCarAddress.latitude);
        map.put("tlng", "" + selectedCarAddress.longitude);
        ApiClient.getInstance().create(LookHouseCarRequest.class).carAppointment(map)
                .compose(ResponseTransformer.<CheSignupEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<CheSignupEntry>applySchedulers())
                .subscribe(new BaseObserver<CheSignupEntry>() {
                    @Override
                    public void success(CheSignupEntry data) {
                        onSignupSuccess(data);
                    }

                    public void onSignupSuccess(CheSignupEntry data) {
                        if (data.entry != null) {
                            CheSignupEntry.CheSignupBean entry = data.entry;
                            Intent intent = new Intent(mContext, EnrollCarSuccessActivity.class);
                            intent.putExtra("title", "" + intentHouseName);
                            intent.putExtra("name", "" + entry.username);
                            intent.putExtra("phone", "" + entry.mobile);
                            intent.putExtra("time", "" + entry.time);
                            intent.putExtra("location", "" + entry.start_name);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void error(final Throwable ex) {
                        ToastUtil.getInstance().show(mContext, "预约失败，请稍后重试");
                    }
                });
        // Tracked right after subscribing, so it is logged whatever the server replies.
        EventTracker.trackCarAppointment(mContext, intentHouseName, intentHid);
    }

    private void startLoginForResult(int requestCode) {
    }


    /**
     * Shows the empty layout while carTime is null and hides it once times exist; called after
     * every fixed-mode load.
     */
    private void updateEmptyTimeLayout() {
        if (carTime != null) {
            car_time_empty_layout.setVisibility(View.GONE);
        } else {
            car_time_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches time and address data for the intent's hid. It fills the fixed destination, the
     * popup labels and the picker in one pass.
     */
    private void loadFixedHouseDetails() {
        ApiClient.getInstance().create(LookHouseCarRequest.class)
                .cheGetTime(LocationConfig.cityCode, intentHid)
                .compose(ResponseTransformer.<CheGetTimeEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<CheGetTimeEntry>applySchedulers())
                .subscribe(new BaseObserver<CheGetTimeEntry>() {
                    @Override
                    public void success(CheGetTimeEntry data) {
                        bindFixedCarTime(data);
                    }

                    public void bindFixedCarTime(CheGetTimeEntry data) {
                        carTime = data.entry;
                        // Fixed mode also needs addr_info, unlike loadCarTimeForHouse; a missing
                        // address list counts as "no bookable time".
                        if (carTime == null || carTime.addr_info == null || carTime.date_range == null) {
                            ToastUtil.getInstance().show(mContext, "当前无可约时间");
                            carTime = null;
                            updateEmptyTimeLayout();
                            return;
                        }
                        // Same default rule as the free-choice flow: an address marked "1" is
                        // selected, another non-empty is_default only while none is. Labels keep
                        // addr_info order for the popup index. addressLabels is not cleared here.
                        for (CarTimeBean.AddInfoEntity addInfo : carTime.addr_info) {
                            if ("1".equals(addInfo.is_default)) {
                                selectedCarAddress = addInfo;
                                activity_my_car_tv_sale.setText("售楼处：" + addInfo.address);
                            } else {
                                if (selectedCarAddress == null && !TextUtils.isEmpty(addInfo.is_default)) {
                                    selectedCarAddress = addInfo;
                                    activity_my_car_tv_sale.setText("售楼处：" + addInfo.address);
                                }
                            }
                            addressLabels.add(addInfo.address);
                        }

                        // On success the picker opens at once, with no tap on the time row,
                        // including the first load started from initHeaderState.
                        showTimeOptions(carTime);
                        updateEmptyTimeLayout();
                    }

                    @Override
                    public void error(final Throwable ex) {
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Completion for the typed project keyword in the current city; results replace the suggestion
     * list under the "car_house" type.
     */
    private void searchHouseKeyword() {
        ApiClient.getInstance().create(LookHouseCarRequest.class)
                .cheKeywordComplete(houseKeyword, LocationConfig.cityCode)
                .compose(ResponseTransformer.<CheKeywordCompleteEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<CheKeywordCompleteEntry>applySchedulers())
                .subscribe(new BaseObserver<CheKeywordCompleteEntry>() {
                    @Override
                    public void success(CheKeywordCompleteEntry data) {
                        bindKeywords(data);
                    }

                    public void bindKeywords(final CheKeywordCompleteEntry result) {
                        if (result.entry != null && result.entry.list != null) {
                            WordsListView wordsListView = activity_my_car_wordslist;
                            // SearchTask is an inner class of WordsListView, so it is created
                            // through the list instance and renders into that list.
                            WordsListView.SearchTask task = wordsListView.new SearchTask();
                            task.setType("car_house");
                            task.showResults(result.entry.list, "car_house");
                        }
                    }

                    @Override
                    public void error(final Throwable ex) {
                        // A failed keyword search only posts message 0; the suggestion list keeps
                        // what it showed before.
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    WordsListView.ItemClickCallback wordsItemClickListener = new WordsListView.ItemClickCallback() {
        @Override
        public void onHistorySaved() {
        }

        @Override
        public void onItemSelected(KeyWordBean itemValue, String type) {
            // The keyboard is hidden through the project field for both types.
            KeyboardUtil.hideKeyboard(mContext, activity_my_car_et_name);
            if (type.equals("car_my_location")) {
                // locationKeyword and selectedLocation must be set before setText. locationWatcher
                // fires synchronously and would otherwise treat the new text as typing and clear
                // the pick.
                locationKeyword = itemValue.displayname;
                selectedLocation = itemValue;

                activity_my_car_et_location.setText(itemValue.displayname);
            } else if (type.equals("car_house")) {
                // A new project invalidates the old labels, times and destination. Clearing
                // addressLabels first keeps popup indexes aligned with this project's addr_info.
                addressLabels.clear();
                carTime = null;
                selectedAddress = null;
                activity_my_car_tv_time.setText("请选择出发时间");
                selectedHouseName = itemValue.getC_name();
                selectedHouse = itemValue;

                activity_my_car_et_name.setText(itemValue.getC_name());
                activity_my_car_tv_sale.setVisibility(View.VISIBLE);
                activity_my_car_img_arrow.setVisibility(View.VISIBLE);
                // An address marked "1" becomes the selection; another non-empty is_default is
                // used only while nothing is selected yet. addressLabels follows addr_info order, so a
                // popup index maps straight into addr_info.
                for (KeyWordBean.AddInfoEntity addr : itemValue.getAddr_info()) {
                    if ("1".equals(addr.getIs_default())) {
                        selectedAddress = addr;
                        activity_my_car_tv_sale.setText("售楼处：" + addr.getAddress());
                    } else {
                        if (selectedAddress == null && !TextUtils.isEmpty(addr.getIs_default())) {
                            selectedAddress = addr;
                            activity_my_car_tv_sale.setText("售楼处：" + addr.getAddress());
                        }
                    }
                    addressLabels.add(addr.getAddress());
                }
            }
            // Picking any item empties and closes the panel and rechecks the call button, which
            // may turn blue once time and start point are set.
            activity_my_car_wordslist.clear();
            setSearchPanelVisible(false);
            updateCallButton();
        }
    };

    /**
     * These interface methods have empty bodies; the pickers and the word list react through the
     * listeners set in bindListeners.
     */
    public void onShow() {

    }

    @Override
    public void onCountChanged(int index) {

    }

    @Override
    public void onPickerSelect(int year, int month, int day) {

    }

    @Override
    public void onAddressSelected(int index) {

    }

    @Override
    public void onLocationStart() {
    }

    /**
     * Stores the fix in LocationConfig and in preferences under "cur_Longitude" and
     * "cur_Latitude". updateCallButton and the send methods read these when no start point is
     * typed.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LocationConfig.longitudeString = "" + aMapLocation.getLongitude();
        LocationConfig.latitudeString = "" + aMapLocation.getLatitude();
        PrefUtil.putString("cur_Longitude", "" + aMapLocation.getLongitude());
        PrefUtil.putString("cur_Latitude", "" + aMapLocation.getLatitude());

        // The address is the street and number joined by two spaces; initHeaderState shows it in
        // the start hint on the next header setup.
        LocationConfig.locationAddress = aMapLocation.getStreet() + "  " + aMapLocation.getStreetNum();
    }

    /**
     * Address completion for the Enter key in the current city. A non-null entry is handed to the
     * word list under "car_my_location", so picking from it sets selectedLocation.
     */
    private void searchLocation(String keyword) {
        ApiClient.getInstance().create(LookHouseCarRequest.class)
                .addrComplete(keyword, LocationConfig.cityCode)
                .compose(ResponseTransformer.<LocationSelectEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<LocationSelectEntry>applySchedulers())
                .subscribe(new BaseObserver<LocationSelectEntry>() {
                    @Override
                    public void success(LocationSelectEntry data) {
                        bindLocations(data);
                    }

                    public void bindLocations(LocationSelectEntry result) {
                        if (result.entry != null) {
                            activity_my_car_wordslist.setData(result.entry, "car_my_location");
                        }
                    }

                    @Override
                    public void error(final Throwable ex) {
                        handler.sendEmptyMessage(0);
                    }
                });
    }
}
