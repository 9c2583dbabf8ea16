/*
 * Shows the user's booked shuttle-car trips for one status tab in a list where at most one row is
 * expanded, and lets the user set or delete a reminder per trip. Trips come from a network request
 * keyed by the tab status and the user's phone number; rows whose order id has a stored notice of
 * the current user are flagged as set. A reminder goes from the time picker through
 * onReminderConfirm to saveNotice, which writes a NoticeModel to a local Realm file and schedules
 * an AlarmManager broadcast keyed by the numeric order id; deleting cancels that alarm and removes
 * the record. The tab must be given through setCarQuery before the first load, and the Realm
 * opened in init serves every query and is closed in onDestroy.
 */
package com.ralsanex.platform.mine.ui;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.BaseListAdapter;
import com.ralsanex.platform.mine.bean.NoticeModel;
import com.ralsanex.platform.mine.bean.ShuttleBusLine;
import com.ralsanex.platform.mine.bean.UserCarEntry;
import com.ralsanex.platform.mine.receiver.NoticeReceiver;
import com.ralsanex.platform.mine.view.ReminderTimePicker;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.util.DateFormatUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户车线
 */
public class ShuttleBusLineFragment extends BaseFragment implements ReminderTimePicker.OnReminderActionListener{

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so these views are
     * only usable while the fragment's view exists.
     */
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.car_listview)
    ListView carListview;

    private ShuttleBusLineAdapter adapter;
    /**
     * Tab whose status, "1" or "2", is sent with the request and decides how rows render; both
     * loadUserCars and getItemView read it.
     */
    private LookHouseByCarFragment.CarTripTab carQuery;
    private Disposable userCarRequest;
    private CompositeDisposable disposables;
    private ReminderTimePicker timePicker;
    Unbinder unbinder;

    protected boolean firstLoad = true;
    /**
     * Notices of the current user with type "1", queried once on first load and used to flag trips
     * that already have a reminder.
     */
    private RealmResults<NoticeModel> noticeResults;
    private Realm realm;
    private TextView emptyText;

    /**
     * Preselected picker positions filled by loadTimeOptions; dayIndex is -1 when the reminder's
     * date is not among fullDates.
     */
    private int dayIndex = 0;
    private int hourIndex = 0;
    private int minuteIndex = 0;

    /**
     * Trips as shown in the list; an index here is the same number the picker reports back as
     * focusId.
     */
    private List<ShuttleBusLine> lines = new ArrayList<>();
    /**
     * Parallel to fullDates: the same index names the same day, shown as MM-dd but stored as
     * yyyy-MM-dd for building the reminder time.
     */
    private ArrayList<String> displayDates = new ArrayList<>();
    private ArrayList<String> displayHours = new ArrayList<>();
    private ArrayList<String> displayMinutes = new ArrayList<>();

    private ArrayList<String> fullDates = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void init(){
        // Opened first because every notice query and transaction below uses this instance.
        realm = openRealm();

        // The empty view's text is kept so loadUserCars can set the message when no trips come
        // back.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_bus_layout, null);
        loadLayout.setEmptyViewLayout(emptyView);
        emptyText = emptyView.findViewById(R.id.empty_text);

        disposables = new CompositeDisposable();
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载
                loadUserCars();
            }
        });

        adapter = new ShuttleBusLineAdapter();
        timePicker = new ReminderTimePicker(mContext);
        timePicker.setOnReminderActionListener(this);
        // Multiple choice lets a tapped, already checked row toggle off; the click handler below
        // unchecks every other row, so at most one row stays expanded.
        carListview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        carListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 清除其它item 的选中状态
                ListView listView = (ListView) parent;
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                if (checkedItemPositions != null) {
                    for (int i = 0; i < checkedItemPositions.size(); i++) {
                        if (checkedItemPositions.keyAt(i) != position) {
                            listView.setItemChecked(checkedItemPositions.keyAt(i), false);
                        }
                    }
                }

                // Rebuilds every visible row so getItemView re-applies the expand or collapse
                // animation for the new checked state.
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Rebuilds the picker lists and preselects startTime. Days run from the current moment in
     * one-day steps up to the same calendar date two years on, about 730 entries. Hours are "00"
     * to "23" and minutes "0" to "59", so each index equals its value, which is why hourIndex and
     * minuteIndex come straight from the calendar fields.
     */
    public void loadTimeOptions(long startTime){
        displayDates.clear();
        displayHours.clear();
        displayMinutes.clear();
        fullDates.clear();

        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        long thisTime = calendar.getTimeInMillis();
        // Keeps the current time of day, so the end bound falls at the same clock time two years
        // ahead and the last entry is the day before.
        calendar.set(currentYear + 2, currentMonth, currentDay);
        long endTime = calendar.getTimeInMillis();
        // One day in milliseconds, 86,400,000, which fits in an int before being widened to long.
        long number = 24 * 3600 * 1000;
        // The do-while guarantees today is always the first entry.
        do{
           Date date = new Date(thisTime);
           displayDates.add(displayDateFormat.format(date));
           fullDates.add(dateFormat.format(date));
           thisTime += number;
        }while(thisTime < endTime);

        for(int i = 0; i < 24; i++){
            if(i < 10){
                displayHours.add("0" + i);
            }else{
                displayHours.add(String.valueOf(i));
            }
        }

        for(int j = 0; j < 60; j++){
            displayMinutes.add(String.valueOf(j));
        }

        calendar.setTimeInMillis(startTime);
        hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        minuteIndex = calendar.get(Calendar.MINUTE);

        // 获取日期的索引
        String reminderTime = dateFormat.format(new Date(startTime));
        // indexOf gives -1 for a date outside the range, e.g. a stored reminder from a day before
        // today; onReminderConfirm rejects a negative day.
        dayIndex = fullDates.indexOf(reminderTime);
    }

    public void setCarQuery(LookHouseByCarFragment.CarTripTab tab){
        this.carQuery = tab;
    }

    //确定提醒
    @Override
    public void onReminderConfirm(final int focusId, int day, int hour, int minute) {
        // Ignores a missing date index or a row beyond the current list, e.g. after the list was
        // reloaded shorter.
        if(day < 0 || lines.size() <= 0 || focusId >= lines.size()) return;

        // Turns indexes back into strings, so the lists must be the ones loadTimeOptions built for
        // this picker session.
        String fullDate = fullDates.get(day);
        String hours = displayHours.get(hour);
        String minutes = displayMinutes.get(minute);
        ShuttleBusLine line = lines.get(focusId);

        final String orderId = line.realmGet$order_id();
        final long reminderTime = buildReminderTime(fullDate, hours, minutes);
        long startTime = DateFormatUtil.parseTime(line.realmGet$appointment_time());

        //提醒时间大于出发时间  询问一下是否当前设置的正确
        if(reminderTime > startTime){
            confirmOverrideReminder(orderId, fullDate, hours, minutes, reminderTime, line);
            return;
        }

        // The row is flagged before saving so its button reads as set straight away.
        line.realmSet$isSetting(true);
        adapter.notifyDataSetChanged();

        //保存并设置闹钟
        saveNotice(orderId, fullDate, hours, minutes, reminderTime, line);
    }

    //二次确认
    private void confirmOverrideReminder(final String orderId, final String fullDate, final String hours, final String minutes,
                                         final long reminderTime, final ShuttleBusLine line){
        // Only the positive button flags the row and saves; cancelling leaves the row and any
        // stored notice unchanged.
        new AlertDialogBuilder(mContext)
                .setMessage((CharSequence) ("您设置的提醒时间晚于出发时间,确定这么做吗?"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        line.realmSet$isSetting(true);
                        adapter.notifyDataSetChanged();

                        saveNotice(orderId, fullDate, hours, minutes, reminderTime, line);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //取消提醒
    @Override
    public void onReminderDelete(final int focusId) {
        // Positions outside the list are rejected before the dialog opens, because the confirm
        // handler indexes lines directly.
        if(focusId <= -1 || focusId >= lines.size()) return;

        new AlertDialogBuilder(mContext)
                .setMessage("确定删除此提醒事件?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShuttleBusLine selectedLine = lines.get(focusId);
                        selectedLine.realmSet$isSetting(false);
                        lines.set(focusId, selectedLine);

                        // The alarm's request code is the order id as an int, or 0 when it is not
                        // numeric, computed the same way as in saveNotice so the same
                        // PendingIntent is cancelled.
                        int uid = 0;
                        try {
                            uid = Integer.valueOf(selectedLine.realmGet$order_id());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        cancelAlarm(uid);
                        // The stored record is deleted too, otherwise the next load would flag
                        // this trip as set again.
                        removeNoticeFromRealm(selectedLine);

                        adapter.setData(lines);
                        adapter.notifyDataSetChanged();

                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onCancel(){
    }

    /**
     * Deletes every notice whose id equals the trip's order id; Realm deletions have to run inside
     * a write transaction.
     */
    private void removeNoticeFromRealm(ShuttleBusLine selectedLine){
        final RealmResults<NoticeModel> noticeModels = realm.where(NoticeModel.class)
                .equalTo("id", selectedLine.realmGet$order_id())
                .findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                noticeModels.deleteAllFromRealm();
            }
        });
    }

    /**
     * Initialises Realm and makes the "notice.realm" file the default configuration, so
     * getDefaultInstance opens that file; the returned instance belongs to this fragment and is
     * closed in onDestroy.
     */
    private Realm openRealm(){
        Realm.init(LejuApplication.getAppContext());
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("notice.realm")
                .build();
        Realm.setDefaultConfiguration(config);
        Realm realm = Realm.getDefaultInstance();

        return realm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Binds a trip into a possibly recycled row and derives the row's expanded state and styling
     * from the list's checked position and the tab status.
     */
    class ShuttleBusLineAdapter extends BaseListAdapter<ShuttleBusLine>{
        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent, final ShuttleBusLine line) {
            ItemViewHolder holder;
            View view;
            // A new row looks up its views once and caches them in the tag for reuse.
            if(convertView == null){
                holder = new ItemViewHolder();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.shuttle_bus_line_item, null);

                holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                holder.descriptionView = (TextView) view.findViewById(R.id.tv_description);
                holder.startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
                holder.getOnTimeView = (TextView) view.findViewById(R.id.tv_get_on_time);
                holder.providerView = (TextView) view.findViewById(R.id.tv_service_provider);
                holder.driverInfoView = (TextView) view.findViewById(R.id.tv_driver_info);
                holder.contentLayout = (LinearLayout) view.findViewById(R.id.content);
                holder.leftLayout = (LinearLayout) view.findViewById(R.id.left);
                holder.rightView = (TextView) view.findViewById(R.id.right);
                holder.watermarkView = (ImageView) view.findViewById(R.id.iv_watermark);
                holder.settingTimeLayout = (LinearLayout) view.findViewById(R.id.ll_setting_time);
                holder.settingNoticeView = (TextView) view.findViewById(R.id.cb_setting_notice);
                holder.fourthLabelView = (TextView) view.findViewById(R.id.tv_four);
                view.setTag(holder);
            }else{
                holder = (ItemViewHolder) convertView.getTag();
                // A recycled row drops the previous trip's click handlers; new ones are attached
                // below for this position.
                disableClick(holder.leftLayout);
                disableClick(holder.rightView);
                view = convertView;
            }

            if(line != null){
                holder.titleView.setText(line.realmGet$c_name());
                holder.descriptionView.setText(line.realmGet$status());
                holder.startTimeView.setText(DateFormatUtil.formatTime(line.realmGet$appointment_time(), "yyyy-MM-dd HH:mm:ss"));
                holder.getOnTimeView.setText(line.realmGet$location_start());
                holder.providerView.setText(line.realmGet$third_party());

                // With no driver details the fourth line shows the destination instead, and its
                // label changes to match.
                String driverInfo = line.realmGet$driver_info().trim();
                if(TextUtils.isEmpty(driverInfo)){
                    holder.fourthLabelView.setText("目    的    地:");
                    holder.driverInfoView.setText(line.realmGet$location_end());
                }else{
                    holder.fourthLabelView.setText("司 机 信 息:");
                    holder.driverInfoView.setText(driverInfo);
                }

                // The reminder button's text and enabled state follow isSetting: "已设" when a
                // reminder exists, "提醒" otherwise.
                holder.settingNoticeView.setEnabled(line.realmGet$isSetting());
                if(line.realmGet$isSetting()){
                    holder.settingNoticeView.setText("已设");
                }else{
                    holder.settingNoticeView.setText("提醒");
                }
            }

            holder.settingTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A saved notice is used to preset the picker only when it belongs to the
                    // current user and has type "1". Otherwise the picker keeps the lists and
                    // indexes it last had.
                    if(line.realmGet$isSetting()){
                        NoticeModel model = realm.where(NoticeModel.class)
                                .equalTo("id", line.realmGet$order_id())
                                .findFirst();
                        if(model != null && UserManager.getInstance().getUid().equals(model.getUid()) && "1".equals(model.getType())){
                            long time = model.getTime();
                            loadTimeOptions(time);
                        }
                        timePicker.setOptions(displayDates, dayIndex, displayHours, hourIndex, displayMinutes, minuteIndex);
                        // Passing position makes the picker report it back as focusId to
                        // onReminderConfirm or onReminderDelete.
                        timePicker.show(getActivity(), getActivity().getWindow().getDecorView(), position, line.realmGet$isSetting());
                    }else{
                        // Without a saved reminder the picker starts at the current date and time.
                        loadTimeOptions(System.currentTimeMillis());
                        timePicker.setOptions(displayDates, dayIndex, displayHours, hourIndex, displayMinutes, minuteIndex);
                        timePicker.show(getActivity(), getActivity().getWindow().getDecorView(), position, line.realmGet$isSetting());
                    }

                }
            });

            //看房详情跳转
            holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the building detail page, passing city_en as "city" and serial_id as
                    // "hid".
                    Intent intent = new Intent(mContext, BuildingInformationActivity.class);
                    intent.putExtra("city", line.realmGet$city_en());
                    intent.putExtra("hid", line.realmGet$serial_id());
                    startActivity(intent);
                }
            });

            final ListView listView = (ListView) parent;
            // A measure spec of 0 means UNSPECIFIED, so this yields the content's natural height,
            // used as the target of the expand and collapse animations.
            holder.contentLayout.measure(0, 0);
            // Status "2" rows are read-only, with the reminder area hidden, text disabled and
            // detail navigation off; status "1" rows keep these and get a highlighted background
            // when checked.
            if(carQuery.status.equals("2")){
                // Must come after setOnClickListener above, since attaching a listener makes the
                // view clickable again.
                holder.leftLayout.setClickable(false);

                holder.settingTimeLayout.setVisibility(View.INVISIBLE);
                disableViews(holder);
                // ListView positions count header views while adapter positions do not, hence the
                // offset.
                boolean isChecked = listView.isItemChecked(position + listView.getHeaderViewsCount());
                if(isChecked){
                    expandView(holder.contentLayout, holder.contentLayout.getMeasuredHeight());
                    view.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    view.findViewById(R.id.divide_view).setVisibility(View.VISIBLE);
                }else{
                    collapseView(holder.contentLayout, holder.contentLayout.getMeasuredHeight());
                    view.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    view.findViewById(R.id.divide_view).setVisibility(View.GONE);
                }
            }else if(carQuery.status.equals("1")){
                holder.leftLayout.setEnabled(true);
                holder.watermarkView.setEnabled(true);

                holder.settingTimeLayout.setVisibility(View.VISIBLE);
                boolean isChecked = listView.isItemChecked(position + listView.getHeaderViewsCount());
                if(isChecked){
                    expandView(holder.contentLayout, holder.contentLayout.getMeasuredHeight());
                    view.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_selected));
                    view.findViewById(R.id.divide_view).setVisibility(View.VISIBLE);
                }else{
                    collapseView(holder.contentLayout, holder.contentLayout.getMeasuredHeight());
                    view.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    view.findViewById(R.id.divide_view).setVisibility(View.GONE);
                }
            }

            return view;
        }

        /**
         * Tells the ListView that item ids stay the same across data changes.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    /**
     * Clears a view's click handler and clickability; used on recycled rows before they are
     * rebound.
     */
    public void disableClick(View inview){
        inview.setOnClickListener(null);
        inview.setClickable(false);
    }

    /**
     * Greys out the text fields of a read-only row; the description view stays enabled.
     */
    private void disableViews(ItemViewHolder holder){
        holder.titleView.setEnabled(false);
        holder.startTimeView.setEnabled(false);
        holder.getOnTimeView.setEnabled(false);
        holder.providerView.setEnabled(false);
        holder.driverInfoView.setEnabled(false);
    }

    class ItemViewHolder{
        public TextView titleView;
        public TextView descriptionView;
        public TextView startTimeView;
        public TextView getOnTimeView;
        public TextView providerView;
        public TextView fourthLabelView;
        public TextView driverInfoView;
        public LinearLayout contentLayout;
        public LinearLayout leftLayout;
        public LinearLayout settingTimeLayout;
        public TextView settingNoticeView;
        public TextView rightView;
        public ImageView watermarkView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first load runs only once the fragment is visible and its view exists; onResume
        // covers visibility set before the view was created, and firstLoad keeps the two paths
        // from loading twice.
        if (firstLoad && isVisibleToUser && getView() != null) {
            firstLoad = false;
            // Stored notices of the current user with type "1".
            noticeResults = realm.where(NoticeModel.class)
                    .equalTo("uid", UserManager.getInstance().getUid())
                    .equalTo("type", "1")
                    .findAll();
            loadUserCars();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Second entry point for the first load, for when the fragment is already visible when it
        // resumes.
        if (firstLoad && getUserVisibleHint()) {
            firstLoad = false;

            noticeResults = realm.where(NoticeModel.class)
                    .equalTo("uid", UserManager.getInstance().getUid())
                    .equalTo("type", "1")
                    .findAll();
            loadUserCars();
        }
    }

    /**
     * Animates the height from 0 to the measured height over 300 ms, writing it into the layout
     * params each frame; the view is made visible first so the growth is seen.
     */
    public void expandView(final View view, int mesuredHeight){
        view.setVisibility(View.VISIBLE);
        ValueAnimator placeholderAnim = ValueAnimator.ofInt(0, mesuredHeight);
        placeholderAnim.setDuration(300);
        placeholderAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        placeholderAnim.start();
    }

    /**
     * Reverse of expandView; the view turns GONE only when the height reaches 0, so it stays
     * visible while it shrinks.
     */
    public void collapseView(final View view, int mesuredHeight){
        ValueAnimator placeholderAnim = ValueAnimator.ofInt(mesuredHeight, 0);
        placeholderAnim.setDuration(300);
        placeholderAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                if(value == 0){
                    view.setVisibility(View.GONE);
                }

                view.getLayoutParams().height = value;
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        placeholderAnim.start();
    }

    /**
     * Fetches the tab's trips for the user's phone number with a loading state meanwhile, ending
     * in the list, the empty view, or a hidden state on error; the retry button calls it again.
     */
    private void loadUserCars(){
        loadLayout.showLoading();
        Map<String,String> param = new HashMap<>();
        param.put("status", carQuery.status);
        param.put("mobile", UserManager.getInstance().getMobile());

        userCarRequest = ApiClient.getInstance().create(UserCenterRequest.class)
                .getUserCar(param)
                .compose(ResponseTransformer.<UserCarEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<UserCarEntry>applySchedulers())
                .subscribe(new Consumer<UserCarEntry>() {
                    @Override
                    public void accept(UserCarEntry entry) throws Exception {
                        // Results that arrive while the activity is closing are dropped.
                        if ((getActivity() != null && getActivity().isFinishing())) return;
                        if (entry == null) return;

                        loadLayout.hideAll();
                        // Replaces the whole list, so a picker opened earlier reports positions in
                        // the new data.
                        lines = entry.entry;
                        // A trip is flagged set when its order id matches a stored notice of the
                        // current user with type "1".
                        if(noticeResults != null && noticeResults.size() > 0){
                            for(int i = 0; i < lines.size(); i ++){
                                ShuttleBusLine temp = lines.get(i);
                                if(noticeResults.where().equalTo("id", temp.realmGet$order_id()).findFirst() != null){
                                    temp.realmSet$isSetting(true);
                                    lines.set(i, temp);
                                }
                            }
                        }

                        if(lines != null && lines.size() > 0){
                            adapter.setData(lines);
                            carListview.setAdapter(adapter);
                            // Checks the first data row, skipping headers, so it starts expanded.
                            carListview.setItemChecked(carListview.getHeaderViewsCount(), true);
                            adapter.notifyDataSetChanged();
                        }else{
                            emptyText.setText("您还没有预约过专车");
                            loadLayout.showEmptyAndHide(carListview);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if ((getActivity() != null && getActivity().isFinishing())) return;
                        loadLayout.hideAll();
                    }
                });
        // Tracked so onDestroy can dispose it and stop callbacks once the fragment is gone.
        disposables.add(userCarRequest);
    }

    /**
     * Parses the date at midnight, then sets hour and minute; "08" and "5" become 8 and 5 through
     * Integer.valueOf. An unparsable date returns -1, which is never later than an appointment, so
     * onReminderConfirm saves it without asking.
     */
    private long buildReminderTime(String fullDate, String hours, String minutes){
        long reminderTime = -1L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        try {
            ca.setTime(simpleDateFormat.parse(fullDate));
            ca.set(Calendar.HOUR, Integer.valueOf(hours));
            ca.set(Calendar.MINUTE, Integer.valueOf(minutes));

            reminderTime = ca.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reminderTime;
    }

    /**
     * Upserts the notice whose primary key is the order id, then schedules its alarm. A new record
     * gets type "1" and the current uid so the picker and loadUserCars recognise it; an existing
     * one only has its date, time and text replaced.
     */
    private void saveNotice(String orderId,String fullDate, String hours, String minutes, long reminderTime,
                            ShuttleBusLine line){

        int uid = 0;
        try {
            uid = Integer.valueOf(orderId);
        }catch (Exception e){
            e.printStackTrace();
        }

        NoticeModel oldNoticeModel = realm.where(NoticeModel.class)
                .equalTo("id", orderId)
                .findFirst();
        if(oldNoticeModel == null){
            // createObject with a key must run inside a transaction and cannot reuse an existing
            // key, which the lookup above rules out.
            realm.beginTransaction();
            NoticeModel realmResults = realm.createObject(NoticeModel.class, orderId);
            realmResults.setType("1");
            realmResults.setUid(UserManager.getInstance().getUid());
            realmResults.setData(fullDate);
            realmResults.setHour(hours);
            realmResults.setMin(minutes);
            realmResults.setNotice(line.realmGet$c_name());
            realmResults.setTime(reminderTime);
            realm.copyToRealmOrUpdate(realmResults);

            realm.commitTransaction();
        }else{
            realm.beginTransaction();
            oldNoticeModel.setData(fullDate);
            oldNoticeModel.setHour(hours);
            oldNoticeModel.setMin(minutes);
            oldNoticeModel.setNotice(line.realmGet$c_name());
            oldNoticeModel.setTime(reminderTime);
            realm.commitTransaction();
        }

        //设置闹钟
        scheduleAlarm(line.realmGet$c_name(), uid, reminderTime);
    }

    /**
     * Schedules a wall-clock alarm that wakes the device and broadcasts to NoticeReceiver with
     * type "2", a title and the trip name in the text. The request code keeps alarms of different
     * orders apart, and cancelling first leaves at most one pending alarm per order.
     */
    private void scheduleAlarm(String cName, int uid, long reminderTime) {
        AlarmManager manager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NoticeReceiver.class);
        intent.setAction("com.ralsanex.platform.NOTICE");
        intent.putExtra("tag_notice_type", "2");
        intent.putExtra("tag_notice_title", "专车提醒:");
        intent.putExtra("tag_notice_content", String.format("您预约的%s看房专车已接近出发时间，请做好准备", cName));
        PendingIntent sender = PendingIntent.getBroadcast(mContext, uid, intent, 0);

        manager.cancel(sender); //每次性设置闹钟前,先取消之前设置的闹钟
        manager.set(AlarmManager.RTC_WAKEUP, reminderTime, sender);
    }

    /**
     * A PendingIntent matches on action, component and request code; extras take no part, so the
     * extra here need not equal those set in scheduleAlarm.
     */
    private void cancelAlarm(int uid) {
        AlarmManager manager = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NoticeReceiver.class);
        // 与设置闹钟时的 action 一致，才能匹配到已设置的 PendingIntent
        intent.setAction("com.ralsanex.platform.NOTICE");
        intent.putExtra(Intent.EXTRA_UID, uid);
        PendingIntent sender = PendingIntent.getBroadcast(mContext, uid, intent, 0);
        manager.cancel(sender);
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables stops an in-flight load, and the Realm opened in init is closed
        // last.
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
        if(realm != null){
            realm.close();
        }
    }
}
