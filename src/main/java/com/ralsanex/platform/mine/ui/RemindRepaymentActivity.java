/*
 * Lets the user choose a monthly repayment reminder day and time, and schedules a one-shot wake-up
 * alarm that broadcasts to AlarmReceiver. initData builds the 31 day, 24 hour and 60 minute picker
 * labels and loads the saved indices from SpUtil. initView then shows those indices and wires up
 * the switch and the pickers. Each picker callback stores the new index, saves all three indices
 * and recomputes the alarm, so the index fields are the state shared by display, storage and
 * scheduling. The switch only persists its flag and shows or hides the picker rows; it neither
 * schedules nor cancels an alarm.
 */
package com.ralsanex.platform.mine.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.receiver.AlarmReceiver;
import com.ralsanex.platform.mine.view.widget.DatePickerPopup;
import com.ralsanex.platform.mine.view.widget.TimePickerPopup;
import com.ralsanex.platform.data.prefs.SpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RemindRepaymentActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout helpBanner;

    private ImageView helpCloseButton;

    private CheckBox remindSwitch;

    private LinearLayout dateRow;

    private RelativeLayout timeRow;

    private TextView timeText, dateText;

    private TextView remindHintText;

    private Context context;

    /**
     * These are positions in dateItems, hourItems and minuteItems. Because those lists start at
     * 1日, 0时 and 0分, hourIndex and minuteIndex equal the hour and minute, while the day of month
     * is dateIndex + 1.
     */
    private int dateIndex, hourIndex, minuteIndex;

    private DatePickerPopup datePicker = null;

    private TimePickerPopup timePicker = null;

    private ArrayList<String> dateItems = new ArrayList<>();

    protected ArrayList<String> hourItems = new ArrayList<>();

    private ArrayList<String> minuteItems = new ArrayList<>();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_remind_repayment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Kept for scheduleRepaymentAlarm, which builds the AlarmReceiver intent from it.
        context = this;
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                finish();
            }
        });
        titleLayout.setTitleText("还款提醒");
        // initData must run before initView, because it fills dateItems and loads the indices that
        // initView reads to set the initial date and time text.
        initData();
        initView();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void initData() {
        // Index i holds day i+1, so dateIndex 0 is 1日 and dateIndex 30 is 31日.
        for (int i = 0; i < 31; i++) {
            dateItems.add((i + 1) + "日");
        }

        for (int i = 0; i < 24; i++) {
            hourItems.add(i + "时");
        }

        for (int i = 0; i < 60; i++) {
            minuteItems.add(i + "分");
        }
        loadSettings();
    }

    private void initView() {

        helpBanner = findViewById(R.id.remind_tips_wardrobe);

        // The help banner and its close listener are set up only while repayment_help is true,
        // which is the default. Closing the banner in onClick stores false, so later visits skip
        // this block.
        boolean isHelp= SpUtil.getBoolean("repayment_help", true);
        if (isHelp) {
            helpBanner.setVisibility(View.VISIBLE);
            helpCloseButton = findViewById(R.id.remind_close_help_wardrobe);
            helpCloseButton.setOnClickListener(this);
        }

        remindSwitch = findViewById(R.id.remind_switch_wardrobe);
        // The reminder counts as on when the flag has never been saved.
        final boolean flag_remind = SpUtil.getBoolean("isRepayment_Remind", true);
        remindSwitch.setChecked(flag_remind);
        dateRow = findViewById(R.id.select_date_wardrobe);
        timeRow = findViewById(R.id.select_time_wardrobe);
        timeText = findViewById(R.id.time_selected_wardrobe);
        dateText = findViewById(R.id.date_selected_wardrobe);
        remindHintText = findViewById(R.id.switch_disable_tips_wardrobe);

        // The two listener fields are field initializers, assigned when the activity object is
        // constructed, so they are already non-null when handed to the pickers here.
        datePicker = new DatePickerPopup(getApplicationContext());
        datePicker.setOnDateSelectedListener(dateSelectListener);

        timePicker = new TimePickerPopup(getApplicationContext());
        timePicker.setOnTimeSelectedListener(timeSelectListener);

        // INVISIBLE rather than GONE keeps the hint's space in the layout while the switch is on.
        remindHintText.setVisibility(flag_remind ? View.INVISIBLE : View.VISIBLE);


        if (!remindSwitch.isChecked()) {
            dateRow.setVisibility(View.GONE);
            timeRow.setVisibility(View.GONE);
        }

        dateText.setText(dateItems.get(dateIndex));
        // Zero-pads to two digits, so hour 8 and minute 5 show as 08:05.
        String hour = hourIndex < 10 ? "0" + String.valueOf(hourIndex) : String.valueOf(hourIndex);
        String minute = minuteIndex < 10 ? "0" + String.valueOf(minuteIndex) : String.valueOf(minuteIndex);
        timeText.setText(hour + ":" + minute);

        dateRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsAgent.trackClick(buttonView);
                if (isChecked) {// 打开设置闹铃提醒
                    dateRow.setVisibility(View.VISIBLE);
                    timeRow.setVisibility(View.VISIBLE);
                    SpUtil.putBoolean("isRepayment_Remind",true);
                    remindHintText.setVisibility(View.INVISIBLE);
                } else {
                    dateRow.setVisibility(View.GONE);
                    timeRow.setVisibility(View.GONE);
                    SpUtil.putBoolean("isRepayment_Remind",false);
                    remindHintText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * With nothing saved, the defaults give day 1 at 08:00. The minute is stored under the key
     * secondIndex, and saveSettings writes that same key, so the two must stay in step.
     */
    private void loadSettings() {
        dateIndex = SpUtil.getInt("dateIndex", 0);
        hourIndex = SpUtil.getInt("hourIndex", 8);
        minuteIndex = SpUtil.getInt("secondIndex", 0);
    }

    /**
     * Computes the next occurrence of the chosen day and time in the current or following month,
     * and sets a single non-repeating RTC_WAKEUP alarm for it.
     */
    private void scheduleRepaymentAlarm() {
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 100 together with an AlarmReceiver intent identifies this alarm. Cancelling
        // the PendingIntent first removes any alarm set earlier through the same pairing.
        PendingIntent pi = PendingIntent.getBroadcast(this, 100, intent, 0);

        alarmMgr.cancel(pi);

        int date = dateIndex + 1;
        int hour = hourIndex;
        int minute = minuteIndex;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        int currentDate = cal.get(Calendar.DAY_OF_MONTH);
        int totalDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int currentMonth = cal.get(Calendar.MONTH);
        // 先置为1号，避免换月时因日期溢出跳过一个月
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // For example, if today is the 20th and the chosen day is 5, the month advances by one. In
        // December, setting MONTH past the last month relies on the lenient Calendar rolling into
        // January of the next year.
        if (date < currentDate) { // 选择的日期已过，提醒放到下个月
            currentMonth++;
            cal.set(Calendar.MONTH, currentMonth);

        } else if (date == currentDate) {// 选择的日期等于今天
            // Times are compared as hour*100+minute. For example, 08:05 becomes 805 and a current
            // time of 14:30 becomes 1430; since 805 < 1430, the reminder moves to next month. An
            // equal value keeps today.
            int setTime = hour * 100 + minute;
            int currentTime = cal.get(Calendar.HOUR_OF_DAY) * 100
                    + cal.get(Calendar.MINUTE);
            if (setTime < currentTime) {
                currentMonth++;
                cal.set(Calendar.MONTH, currentMonth);
            } else {
                cal.set(Calendar.MONTH, currentMonth);
            }

        } else {// 选择的日期在今天之后
            cal.set(Calendar.MONTH, currentMonth);
        }

        // Clamps the day to the target month's length: day 31 in a 30-day month becomes the 30th,
        // and day 30 in a 28-day February becomes the 28th.
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (date > days) {
            cal.set(Calendar.DAY_OF_MONTH, days);
        } else {
            cal.set(Calendar.DAY_OF_MONTH, date);
        }
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String alarmString = df.format(cal.getTime());
        Log.e("TT", "  date  " + alarmString);

        alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
    }

    DatePickerPopup.OnDateSelectedListener dateSelectListener = new DatePickerPopup.OnDateSelectedListener() {
        @Override
        public void onDateSelected(String year, int date) {
            // date is a position in dateItems. The fields are updated before
            // scheduleRepaymentAlarm runs, because it reads them directly.
            dateText.setText(dateItems.get(date));
            dateIndex = date;
            dateText.setText(dateItems.get(dateIndex));
            saveSettings();
            scheduleRepaymentAlarm();
        }
    };

    TimePickerPopup.OnTimeSelectedListener timeSelectListener = new TimePickerPopup.OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(int hour, int second) {
            // The second parameter carries the minute position, which is why it is stored in
            // minuteIndex.
            hourIndex = hour;
            minuteIndex = second;
            saveSettings();
            refreshDisplay();
            scheduleRepaymentAlarm();
        }
    };

    /**
     * Repeats the initial formatting from initView, so both the date label and the zero-padded
     * HH:mm text reflect the current indices.
     */
    private void refreshDisplay() {
        dateText.setText(dateItems.get(dateIndex));
        String hour = hourIndex < 10 ? "0" + String.valueOf(hourIndex) : String.valueOf(hourIndex);
        String minute = minuteIndex < 10 ? "0" + String.valueOf(minuteIndex) : String.valueOf(minuteIndex);
        timeText.setText(hour + ":" + minute);
    }

    private void saveSettings() {
        SpUtil.putInt("dateIndex", dateIndex);
        SpUtil.putInt("hourIndex", hourIndex);
        SpUtil.putInt("secondIndex", minuteIndex);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        switch (v.getId()) {
            case R.id.remind_close_help_wardrobe:
                // Persisting false keeps the banner from being set up on later visits.
                SpUtil.putBoolean("repayment_help",false);
                helpBanner.setVisibility(View.GONE);
                break;
            case R.id.select_date_wardrobe:
                // Each picker opens preselected at the current index and is anchored to the row
                // that was tapped.
                datePicker.show("date", dateItems, dateIndex);
                datePicker.showAt(dateRow);
                break;
            case R.id.select_time_wardrobe:
                timePicker.show(hourItems, hourIndex, minuteItems, minuteIndex);
                timePicker.showAt(timeRow);
                break;
            case R.id.title_back_tv:
                finish();
                break;

            default:
                break;
        }
    }
}
