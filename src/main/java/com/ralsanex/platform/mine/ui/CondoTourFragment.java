/*
 * Shows the current user's house-tour bookings in an expandable list and lets the user set or
 * delete a reminder alarm for each tour. Tours come from a network request filtered by the group
 * tab's status and the user's mobile number. Each tour is flagged as set when a NoticeModel row
 * for this user, with the same id, exists in the "notice.realm" Realm file. Tapping a row's
 * reminder area fills the date, hour and minute option lists and opens a ReminderTimePicker, whose
 * confirm and delete callbacks save or remove the NoticeModel and schedule or cancel an
 * AlarmManager broadcast keyed by the tour's numeric line id. setGroupTab must be called before
 * the list loads, because both loading and row drawing read groupTab.status.
 */
package com.ralsanex.platform.mine.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.ralsanex.platform.common.data.realm.AppLifecycleManager;
import com.ralsanex.platform.mine.adapter.BaseListAdapter;
import com.ralsanex.platform.mine.bean.CondoTour;
import com.ralsanex.platform.mine.bean.CondoTourEntry;
import com.ralsanex.platform.mine.bean.NoticeModel;
import com.ralsanex.platform.mine.receiver.NoticeReceiver;
import com.ralsanex.platform.mine.view.ReminderTimePicker;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.ui.LookHouseTeamMapDetailActivity;
import com.ralsanex.platform.util.DateFormatUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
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

public class CondoTourFragment extends BaseFragment implements ReminderTimePicker.OnReminderActionListener {

    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.car_listview)
    ListView carListview;
    /**
     * Makes loadNotices run once, from whichever of setUserVisibleHint or onResume first finds the
     * fragment visible.
     */
    protected boolean firstLoad = true;
    Unbinder unbinder;
    /**
     * Its status is sent as the request filter and also picks how rows are drawn: "end" disables
     * them, and "default" gives the checked row the selected background.
     */
    private LookHouseWithGroupFragment.GroupTripTab groupTab;
    /**
     * Opened in init and closed in onDestroy; used to read and save NoticeModel rows.
     */
    private Realm realm;
    private TextView emptyText;
    private CompositeDisposable disposables;
    private Disposable requestDisposable;
    /**
     * The current user's type "1" notices, which loadTours uses to flag tours that already have a
     * reminder.
     */
    private RealmResults<NoticeModel> noticeResults;
    private ReminderTimePicker timePickerPopup;
    private CondoTourAdapter adapter;
    /**
     * Picker start indexes written by prepareTimeOptions; dayIndex is -1 when the shown date is
     * not in dateValues.
     */
    private int dayIndex = 0;
    private int hourIndex = 0;
    private int minuteIndex = 0;
    /**
     * Replaced by each successful response; picker positions index into it.
     */
    private List<CondoTour> tours = new ArrayList<>();
    /**
     * Parallel lists: dateLabels holds "MM-dd" text for display, and dateValues holds "yyyy-MM-dd"
     * at the same index for parsing.
     */
    private ArrayList<String> dateLabels = new ArrayList<>();
    private ArrayList<String> hourLabels = new ArrayList<>();
    private ArrayList<String> minuteLabels = new ArrayList<>();
    private ArrayList<String> dateValues = new ArrayList<>();


    @Override
    protected void init() {
        // The Realm must exist before loadNotices queries it.
        realm = createRealm();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_bus_layout, null);
        loadLayout.setEmptyViewLayout(emptyView);
        emptyText = emptyView.findViewById(R.id.empty_text);

        disposables = new CompositeDisposable();

        // A tap on the error view retries only the network request and reuses the notice results
        // from the last query.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTours();
            }
        });

        timePickerPopup = new ReminderTimePicker(mContext);
        timePickerPopup.setOnReminderActionListener(this);
        adapter = new CondoTourAdapter();
        carListview.setAdapter(adapter);
        // Multiple-choice mode is set, but the click handler below keeps at most one row checked.
        carListview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        carListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The list has already toggled the tapped row when this runs, so every other key
                // is unchecked. For example, with row 2 checked, a tap on row 5 leaves only 5
                // checked, and a second tap on 5 leaves no row checked.
                SparseBooleanArray sparseBooleanArray = ((ListView) adapterView).getCheckedItemPositions();
                if (sparseBooleanArray != null) {
                    for (int i = 0; i < sparseBooleanArray.size(); i++) {
                        if (sparseBooleanArray.keyAt(i) != position) {
                            ((ListView) adapterView).setItemChecked(sparseBooleanArray.keyAt(i), false);
                        }
                    }
                }
                // Invalidating redraws every visible row, so expand, collapse and background
                // follow the new checked set.
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Fills the picker lists with one date per day from now until two years ahead, plus 24 hours
     * and 60 minutes, then points the indexes at showTime. The end keeps today's clock time, so
     * roughly 730 dates are produced, and the do-while always adds at least today.
     */
    public void prepareTimeOptions(long showTime) {
        dateLabels.clear();
        hourLabels.clear();
        minuteLabels.clear();
        dateValues.clear();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        SimpleDateFormat dateValuesFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        long currentTime = calendar.getTimeInMillis();
        calendar.set(year + 2, month, day);
        long endTime = calendar.getTimeInMillis();

        do {
            Date date = new Date(currentTime);
            dateLabels.add(format.format(date));
            dateValues.add(dateValuesFormat.format(date));
            // Steps in fixed 86400000 ms days from the current instant.
            currentTime += 86400000L;
        } while (currentTime < endTime);

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                // Hours are zero-padded ("07"), while minutes below are not ("7"); both parse back
                // to the same ints in parseTime.
                hourLabels.add("0" + i);
            } else {
                hourLabels.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            minuteLabels.add(String.valueOf(i));
        }

        calendar.setTimeInMillis(showTime);
        // The hour and minute can serve directly as indexes because the labels run 0..23 and 0..59
        // in order.
        hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        minuteIndex = calendar.get(Calendar.MINUTE);
        String dateStr = dateValuesFormat.format(new Date(showTime));
        // indexOf gives -1 when showTime's date falls outside the generated range.
        dayIndex = dateValues.indexOf(dateStr);
    }

    public void setGroupTab(LookHouseWithGroupFragment.GroupTripTab groupTab) {
        this.groupTab = groupTab;
    }

    @Override
    public void onReminderConfirm(int position, int dayIndex, int hourIndex, int minuteIndex) {
        // Rejects -1 indexes, an empty tour list, or a position past its end. A reminder later
        // than the tour's muster time needs confirmation first; otherwise it is marked and saved
        // at once.
        if (dayIndex > -1 && hourIndex > -1 && minuteIndex > -1 && tours.size() > 0 && position < tours.size()) {
            String day = dateValues.get(dayIndex);
            String hour = hourLabels.get(hourIndex);
            String min = minuteLabels.get(minuteIndex);
            CondoTour tour = tours.get(position);
            String id = tour.line_id;
            long settingTime = parseTime(day, hour, min);
            if (settingTime > DateFormatUtil.parseTime(tour.muster_time)) {
                confirmLateSetting(id, day, hour, min, settingTime, tour);
            } else {
                // isSetting is set before the redraw so the row's notice text changes to the "set"
                // label.
                tour.isSetting = true;
                adapter.notifyDataSetChanged();
                saveNotice(id, day, hour, min, settingTime, tour);
            }
        }
    }


    /**
     * Upserts the NoticeModel keyed by the tour's line_id, then schedules the alarm. The request
     * code is line_id parsed as an int and stays 0 if it is not numeric. cancelAlarm derives its
     * code the same way so that the PendingIntents match.
     */
    private void saveNotice(String id, String day, String hour, String min, long settingTime, CondoTour tour) {
        int requestCode = 0;
        try {
            requestCode = Integer.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looks up by id alone, not by uid.
        NoticeModel model = realm.where(NoticeModel.class).equalTo("id", id).findFirst();
        if (model == null) {
            realm.beginTransaction();
            // A new row also gets type "1" and the current uid; the else branch below updates only
            // the date, time and title fields.
            model = realm.createObject(NoticeModel.class, id);
            model.setType("1");
            model.setUid(UserManager.getInstance().getUid());
            model.setData(day);
            model.setHour(hour);
            model.setMin(min);
            model.setNotice(tour.line_name);
            model.setTime(settingTime);
            realm.copyToRealmOrUpdate(model);
            realm.commitTransaction();
        } else {
            realm.beginTransaction();
            model.setData(day);
            model.setHour(hour);
            model.setMin(min);
            model.setNotice(tour.line_name);
            model.setTime(settingTime);
            realm.commitTransaction();
        }
        scheduleAlarm(tour.line_name, requestCode, settingTime); // 保存后更新广播
    }

    /**
     * Realm.setDefaultConfiguration makes "notice.realm" the default, so later getDefaultInstance
     * calls in the process open this same file.
     */
    private Realm createRealm() {
        Realm.init(LejuApplication.getAppContext());
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("notice.realm")
                .build();
        Realm.setDefaultConfiguration(configuration);
        return Realm.getDefaultInstance();
    }

    /**
     * The values are final so the dialog listeners can capture them. Confirming does what the
     * immediate branch of onReminderConfirm does, and cancelling leaves the tour unchanged.
     */
    private void confirmLateSetting(final String id, final String day, final String hour, final String min, final long settingTime, final CondoTour tour) {
        new AlertDialogBuilder(mContext)
                .setMessage("您设置的提醒时间晚于出发时间,确定这么做吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tour.isSetting = true;
                        adapter.notifyDataSetChanged();
                        saveNotice(id, day, hour, min, settingTime, tour);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Only the position is checked up front; the tour is read from tours when the user confirms
     * the dialog.
     */
    @Override
    public void onReminderDelete(int position) {
        if (position > -1 && position < tours.size()) {
            new AlertDialogBuilder(mContext)
                    .setMessage("确定删除此提醒事件?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CondoTour tour = tours.get(position);
                            tour.isSetting = false;
                            tours.set(position, tour);

                            int requestCode = 0;
                            try {
                                requestCode = Integer.valueOf(tour.line_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Cancels the alarm first, using the same line_id-to-int code as
                            // saveNotice, then deletes the stored notice and redraws the row with
                            // the "reminder" label.
                            cancelAlarm(requestCode);
                            removeNotice(tour);
                            adapter.setData(tours);
                            adapter.notifyDataSetChanged();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Closing the picker without a choice changes nothing.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Uses the Realm from AppLifecycleManager rather than the fragment's field, and deletes every
     * row with the tour's line_id in one transaction.
     */
    private void removeNotice(CondoTour tour) {
        Realm realm = AppLifecycleManager.getInstance().getRealm();
        final RealmResults<NoticeModel> results = realm.where(NoticeModel.class).equalTo("id", tour.line_id).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Parses day as midnight of that date, then sets the hour and minute and zeroes seconds and
     * milliseconds. Returns -1 when day cannot be parsed.
     */
    private long parseTime(String day, String hour, String min) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar settingCalendar = Calendar.getInstance();
        try {
            settingCalendar.setTime(format.parse(day));
            settingCalendar.set(Calendar.HOUR, Integer.valueOf(hour));
            settingCalendar.set(Calendar.MINUTE, Integer.valueOf(min));
            settingCalendar.set(Calendar.SECOND, 0);
            settingCalendar.set(Calendar.MILLISECOND, 0);
            return settingCalendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The fragment uses no presenter.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, loadLayout is null, which is why the request callbacks return early on a
        // null loadLayout.
        unbinder.unbind();
    }

    /**
     * Used for finished tours. The reminder area is made INVISIBLE, so it keeps its space, and the
     * text views are disabled so they use their disabled look.
     */
    private void disableItemViews(CondoTourViewHolder holder) {
        holder.ivWatermark.setEnabled(false);
        holder.llSettingTime.setVisibility(View.INVISIBLE);
        holder.tvTitle.setEnabled(false);
        holder.tvDescription.setEnabled(false);
        holder.tvGatherTime.setEnabled(false);
        holder.tvAssemblyPoint.setEnabled(false);
        holder.tvGetOnPoint.setEnabled(false);
        holder.tvContacts.setEnabled(false);
        holder.tvPhone.setEnabled(false);
    }

    /**
     * setOnClickListener(null) still marks the view clickable, so setClickable(false) has to come
     * after it.
     */
    public void disableClick(View v) {
        v.setOnClickListener(null);
        v.setClickable(false);
    }


    /**
     * Grows the view from 0 to finalHeight over 300 ms by writing a new layout height on each
     * frame. The view is made visible first so the growth can be seen, and it ends with a fixed
     * pixel height.
     */
    public void expand(final View v, int finalHeight) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, finalHeight).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();
    }

    /**
     * Shrinks the view from initHeight to 0 over 300 ms and hides it with GONE on the frame that
     * reaches 0.
     */
    public void collapse(final View v, int initHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(initHeight, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (value == 0) {
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();
    }

    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    class CondoTourViewHolder {
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvGatherTime;
        public TextView tvAssemblyPoint;
        public TextView tvGetOnPoint;
        public TextView tvContacts;
        public TextView tvPhone;
        public LinearLayout llLeft;
        public TextView tvRight;
        public LinearLayout viewContainer;
        public LinearLayout llSettingTime;
        public ImageView ivWatermark;
        public TextView cbSettingNotice;

        public CondoTourViewHolder() {
        }
    }

    class CondoTourAdapter extends BaseListAdapter<CondoTour> {

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Inflates and caches a holder for a new row. A recycled row first has its old listeners
         * cleared, and the listeners are set again only when tour is non-null.
         */
        @Override
        public View getItemView(final int position, View convertView, final ViewGroup parent, final CondoTour tour) {

            CondoTourViewHolder holder;
            View v;

            if (convertView == null) {
                holder = new CondoTourViewHolder();
                v = LayoutInflater.from(getActivity()).inflate(R.layout.condo_tour_item, null);
                holder.tvTitle = v.findViewById(R.id.tv_title);
                holder.tvDescription = v.findViewById(R.id.tv_description);
                holder.tvGatherTime = v.findViewById(R.id.tv_gather_time);
                holder.tvAssemblyPoint = v.findViewById(R.id.tv_assembly_point);
                holder.tvGetOnPoint = v.findViewById(R.id.tv_get_on_point);
                holder.tvContacts = v.findViewById(R.id.tv_contacts);
                holder.tvPhone = v.findViewById(R.id.tv_phone);
                holder.llLeft = v.findViewById(R.id.ll_left);
                holder.tvRight = v.findViewById(R.id.tv_right);
                holder.ivWatermark = v.findViewById(R.id.iv_watermark);
                holder.viewContainer = v.findViewById(R.id.viewContainer);
                holder.llSettingTime = v.findViewById(R.id.ll_setting_time);
                holder.cbSettingNotice = v.findViewById(R.id.cb_setting_notice);
                v.setTag(holder);
            } else {
                holder = (CondoTourViewHolder) convertView.getTag();
                disableClick(holder.llSettingTime);
                disableClick(holder.llLeft);
                disableClick(holder.tvRight);
                v = convertView;
            }

            if (tour != null) {
                holder.tvTitle.setText(tour.line_name);
                holder.tvDescription.setText(tour.status);
                holder.tvGatherTime.setText(DateFormatUtil.formatTime(tour.muster_time, "yyyy-MM-dd HH:mm:ss"));
                holder.tvAssemblyPoint.setText(tour.muster_location);
                holder.tvGetOnPoint.setText(tour.muster_location);
                holder.tvContacts.setText(tour.contact_name);
                holder.tvPhone.setText(tour.contact_tel);
                // The notice view is enabled only while a reminder is set.
                holder.cbSettingNotice.setEnabled(tour.isSetting);

                if (tour.isSetting) {
                    holder.cbSettingNotice.setText("已设");
                } else {
                    holder.cbSettingNotice.setText("提醒");
                }

                holder.llSettingTime.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // For a set reminder, the picker starts at the saved time only if the
                        // stored notice belongs to this user and has type "1". Otherwise the lists
                        // and indexes left by the last prepareTimeOptions call are reused.
                        if (tour.isSetting) {
                            NoticeModel model = realm.where(NoticeModel.class).equalTo("id", tour.line_id).findFirst();
                            if (model != null && UserManager.getInstance().getUid().equals(model.getUid()) && "1".equals(model.getType())) {
                                long showTime = model.getTime();
                                prepareTimeOptions(showTime);
                            }
                            timePickerPopup.setOptions(dateLabels, dayIndex, hourLabels, hourIndex, minuteLabels, minuteIndex);
                            // onReminderConfirm and onReminderDelete index tours with this same
                            // position.
                            timePickerPopup.show(getActivity(), getActivity().getWindow().getDecorView(), position, tour.isSetting);
                        } else {
                            prepareTimeOptions(System.currentTimeMillis());
                            timePickerPopup.setOptions(dateLabels, dayIndex, hourLabels, hourIndex, minuteLabels, minuteIndex);
                            timePickerPopup.show(getActivity(), getActivity().getWindow().getDecorView(), position, tour.isSetting);
                        }
                    }
                });

                /**跳转至看房团详情*/
                holder.llLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LookHouseTeamMapDetailActivity.class);
                        // Opens the detail screen only when the name, id and city are all
                        // non-empty.
                        if (tour != null && StringUtils.isNotEmpty(tour.line_name) && StringUtils.isNotEmpty(tour.line_id) && StringUtils.isNotEmpty(tour.city)) {
                            intent.putExtra("title", tour.line_name);
                            intent.putExtra("id", tour.line_id);
                            intent.putExtra("city", tour.city);
                            startActivity(intent);
                        }
                    }
                });

                // The empty listener makes the view clickable, so taps on it are consumed and do
                // nothing.
                holder.tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            // ListView checked positions include header rows, so the header count is added to the
            // adapter position.
            final ListView listView = (ListView) parent;
            // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the container's
            // natural content height, which is used as the expand target.
            holder.viewContainer.measure(0, 0);
            // For "end" the row is disabled and keeps the default background even when checked.
            // For "default" the checked row gets the selected background. Any other status leaves
            // the expand state the recycled view already had.
            if (groupTab.status.equals("end")) {
                holder.llLeft.setClickable(false);
                disableItemViews(holder);
                if (listView.isItemChecked(position + listView.getHeaderViewsCount())) {
                    holder.viewContainer.measure(0, 0);
                    expand(holder.viewContainer, holder.viewContainer.getMeasuredHeight());
                    v.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    v.findViewById(R.id.divide_view).setVisibility(View.VISIBLE);
                } else {
                    holder.viewContainer.measure(0, 0);
                    collapse(holder.viewContainer, holder.viewContainer.getMeasuredHeight());
                    v.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    v.findViewById(R.id.divide_view).setVisibility(View.GONE);
                }
            } else if (groupTab.status.equals("default")) {
                if (listView.isItemChecked(position + listView.getHeaderViewsCount())) {
                    holder.viewContainer.measure(0, 0);
                    expand(holder.viewContainer, holder.viewContainer.getMeasuredHeight());
                    v.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_selected));
                    v.findViewById(R.id.divide_view).setVisibility(View.VISIBLE);
                } else {
                    holder.viewContainer.measure(0, 0);
                    collapse(holder.viewContainer, holder.viewContainer.getMeasuredHeight());
                    v.findViewById(R.id.item).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fiche_def));
                    v.findViewById(R.id.divide_view).setVisibility(View.GONE);
                }
            }
            return v;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists; the getView check leaves that case to
        // onResume.
        if (firstLoad && isVisibleToUser && getView() != null) {
            firstLoad = false;
            loadNotices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad && getUserVisibleHint()) {
            loadNotices();
            firstLoad = false;
        }
    }

    /**
     * The notice query has to come before loadTours because the response callback reads
     * noticeResults.
     */
    protected void loadNotices() {
        noticeResults = realm.where(NoticeModel.class)
                .equalTo("uid", UserManager.getInstance().getUid())
                .equalTo("type", "1")
                .findAll();
        loadTours();
    }

    /**
     * Shows the loading state, then requests the tours by status and mobile number. On success the
     * callback flags tours that have notices and rebinds the list; on error it shows the error
     * view.
     */
    private void loadTours() {
        loadLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("status", groupTab.status);
        params.put("mobile", UserManager.getInstance().getMobile());
        requestDisposable = ApiClient.getInstance().create(UserCenterRequest.class)
                .getUserHouseCar(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<CondoTourEntry>() {
                    @Override
                    public void accept(CondoTourEntry condoTourEntry) throws Exception {
                        // Drops the result if the activity is finishing or the views are already
                        // unbound.
                        if (getActivity() != null && getActivity().isFinishing()) return;
                        if (loadLayout == null) return;
                        // A null entry returns while the loading state is still shown.
                        if (condoTourEntry == null) {
                            return;
                        } else {
                            loadLayout.hideAll();
                        }

                        tours = condoTourEntry.entry;

                        if (noticeResults != null && noticeResults.size() > 0) {
                            for (int i = 0; i < tours.size(); i++) {
                                CondoTour tour = tours.get(i);
                                // Narrows the notice results to this tour's line_id; a match marks
                                // the tour's reminder as set.
                                if (noticeResults.where().equalTo("id", tour.line_id).findFirst() != null) {
                                    tour.isSetting = true;
                                    tours.set(i, tour);
                                }
                            }
                        }

                        if (tours != null && tours.size() > 0) {
                            adapter.setData(tours);
                            // The first data row (after the headers) starts checked, so it shows
                            // expanded. It is checked after the adapter is reset, because
                            // setAdapter clears the checked states.
                            adapter.notifyDataSetChanged();
                            carListview.setAdapter(adapter);
                            carListview.setItemChecked(carListview.getHeaderViewsCount(), true);
                        } else {
                            // With no tours, the empty view shows a message saying the user has
                            // booked no tour yet, and the list is hidden.
                            emptyText.setText("您还没有预约过看房团");
                            loadLayout.showEmptyAndHide(carListview);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getActivity() != null && getActivity().isFinishing()) return;
                        if (loadLayout == null) return;
                        loadLayout.showError();
                    }
                });
        // Adding the request to the composite lets onDestroy stop the pending callbacks.
        disposables.add(requestDisposable);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. It passes result 257 up to the host
        // activity, queries the notices again and reloads the tours.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            getActivity().setResult(257);
            noticeResults = realm.where(NoticeModel.class)
                    .equalTo("uid", UserManager.getInstance().getUid())
                    .equalTo("type", "1")
                    .findAll();
            loadTours();
        }
    }

    /**
     * getBroadcast returns the same PendingIntent for the same request code and an intent with the
     * same action and target, because extras are ignored. The cancel and then set calls therefore
     * replace any earlier alarm for this tour. RTC_WAKEUP fires at the wall-clock settingTime and
     * wakes the device.
     */
    private void scheduleAlarm(String title, int requestCode, long settingTime) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NoticeReceiver.class);
        intent.setAction("com.ralsanex.platform.NOTICE");
        intent.putExtra("tag_notice_type", "1");
        intent.putExtra("tag_notice_title", "看房团提醒:");
        // The tour name is inserted into the notification text.
        intent.putExtra("tag_notice_content", String.format("您预约的%s看房团已接近出发时间，请做好准备", title));
        intent.putExtra(Intent.EXTRA_UID, requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, 0);
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, settingTime, pendingIntent);
    }

    /**
     * Cancels by request code and the NoticeReceiver target. Like scheduleAlarm, this intent
     * carries the notice action.
     */
    private void cancelAlarm(int requestCode) {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NoticeReceiver.class);
        intent.setAction("com.ralsanex.platform.NOTICE");
        intent.putExtra(Intent.EXTRA_UID, requestCode);
        alarmManager.cancel(PendingIntent.getBroadcast(mContext, requestCode, intent, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Clearing the disposables stops a pending response from touching the views after
            // destruction.
            disposables.clear();
        }
        if (realm != null) {
            // The Realm is closed last, after which the fragment must not query it.
            realm.close();
        }
    }
}
