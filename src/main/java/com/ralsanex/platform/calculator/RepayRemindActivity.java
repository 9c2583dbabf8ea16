/*
 * Lets the user pick a day of the month and an hour and minute for a repayment reminder, and
 * schedules a wake-up alarm broadcast to Armreceiver at the next matching moment. onCreate builds
 * the day, hour and minute label lists and restores the saved indices and switch state from the
 * "leju" preferences. It then wires the views and hides the help panel if it was dismissed
 * earlier. The two picker callbacks store the chosen indices, reschedule the alarm and save the
 * indices, while the checkbox shows or hides the setting rows, cancels the alarm when turned off
 * and saves its state. The pickers open only after the help panel has been dismissed.
 */
package com.ralsanex.platform.calculator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.view.DoubleSelectedView;
import com.ralsanex.platform.view.SingleSelectedView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 还款提醒
 * 
 */
public class RepayRemindActivity extends TitleActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	View monthLayout = null;
	View timeLayout = null;
	CheckBox checkBox = null;

	SingleSelectedView singleSelectedView = null;
	DoubleSelectedView doubleSelectedView = null;

	View line1View, line2View;
	TextView dateTextView = null;
	TextView timeTextView = null;

	ImageView monthArrowView, timeArrowView;
	/**
	 * Day labels "1日" to "31日"; an index here plus one is the day of the month used by setAlarm.
	 */
	ArrayList<String> date = new ArrayList<String>();
	/**
	 * Hour labels for 0 to 23, so an index is the hour itself.
	 */
	protected ArrayList<String> hour = new ArrayList<String>();
	/**
	 * Holds the minute labels for 0 to 59; secondIndex indexes it and is used directly as the
	 * minute.
	 */
	ArrayList<String> second = new ArrayList<String>();

	/**
	 * Current selections, loaded by readRecord, changed by the picker callbacks and saved by
	 * writeRecord.
	 */
	int dateIndex, hourIndex, secondIndex;

	/**
	 * Reminder switch state, true unless a saved value says otherwise.
	 */
	boolean isSwicth = true;

	SingleSelectedView.SingleSelectedCallBack singleSelectedCallBack = new SingleSelectedView.SingleSelectedCallBack() {

		@Override
		public void onCallBack(String rankType, int BeenNum) {// 时间月份

			// BeenNum is the chosen position in the date list; the index is stored before setAlarm
			// and writeRecord because both read the fields rather than taking arguments.
			dateTextView.setText(date.get(BeenNum));
			dateIndex = BeenNum;
			dateTextView.setText(date.get(dateIndex));
			monthArrowView.setImageResource(R.drawable.arrow_r);
			setAlarm();
			writeRecord();
		}
	};

	DoubleSelectedView.DoubleSelectedCallBack doubleSelectedCallBack = new DoubleSelectedView.DoubleSelectedCallBack() {

		@Override
		public void callBack(int BeenNum1, int BeenNum2) {

			// The two positions map straight to hour and minute, since both label lists start at
			// 0; setTime refreshes the "HH:mm" text before the alarm is rescheduled and the
			// selection saved.
			hourIndex = BeenNum1;
			secondIndex = BeenNum2;
			timeArrowView.setImageResource(R.drawable.arrow_r);
			setTime();
			setAlarm();
			writeRecord();

		};

	};

	private void cancelAlarm() {

		// Uses the same request code 100 and the same explicit Armreceiver intent as setAlarm, so
		// the PendingIntent matches the one registered there and AlarmManager can cancel it.
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		@SuppressWarnings("static-access")
		PendingIntent pi = PendingIntent.getBroadcast(this, 100,
				new Intent(this, Armreceiver.class), 0);
		am.cancel(pi);
	}

	/**
	 * 判断帮助提示是否仍需显示
	 * 
	 * @return
	 */
	private boolean hasShow() {
		// True until the help panel's open button has been pressed, which stores false through
		// saveShowStatue; onClick opens the pickers only when this returns false.
		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		return sp.getBoolean("repayment_help", true);
	}

	private void initData() {

		for (int i = 0; i < 31; i++) {
			date.add((i + 1) + "日");
		}

		for (int i = 0; i < 24; i++) {
			hour.add(String.valueOf(i) + "时");
		}

		for (int i = 0; i < 60; i++) {
			second.add(String.valueOf(i) + "分");
		}

		// 获得记录数据
		readRecord();
		// 获取开关状态
		readSwitch();

	}

	private void initview() {

		setTitle("还款提醒");
		hideButton(btnRight2);
		hideButton(btnRight1);
		btnLeft.setOnClickListener(this);
		addView(getLayoutInflater().inflate(R.layout.repay_remind, null), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		monthLayout = findViewById(R.id.remind_day_set);
		timeLayout = findViewById(R.id.remind_time_set);

		monthArrowView = (ImageView) findViewById(R.id.month_arrow);
		timeArrowView = (ImageView) findViewById(R.id.time_arrow);
		checkBox = (CheckBox) findViewById(R.id.remind_switch);
		line1View = findViewById(R.id.remind_line1);
		line2View = findViewById(R.id.remind_line2);
		dateTextView = (TextView) findViewById(R.id.remide_date_text);
		timeTextView = (TextView) findViewById(R.id.remide_time_text);
		dateTextView.setOnClickListener(this);
		timeTextView.setOnClickListener(this);

		singleSelectedView = new SingleSelectedView(getApplicationContext());
		singleSelectedView.setCallBack(singleSelectedCallBack);

		doubleSelectedView = new DoubleSelectedView(getApplicationContext());
		doubleSelectedView.setCallBack(doubleSelectedCallBack);

		// The listener is attached before setChecked, so if setChecked changes the box's state,
		// onCheckedChanged runs, rewriting the switch preference and cancelling the alarm when
		// turning off.
		checkBox.setOnCheckedChangeListener(this);

		// Needs the text views found above and the lists and indices filled by initData, which
		// onCreate runs first.
		setTime();

		if (isSwicth) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
			// The day and time rows are hidden while the switch is off.
			setVisibility(View.GONE);
		}

		// 显示帮助

		findViewById(R.id.repayment_help).setVisibility(View.VISIBLE);
		// The help panel is always made visible here; showHelp, run after this method, hides it
		// again if it was dismissed before.
		findViewById(R.id.repayment_help_open).setOnClickListener(this);

	}

	/**
	 * 读取本地记录
	 */
	private void readRecord() {

		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		// With no saved record the reminder defaults to day index 0 and 8:00, shown as "1日" and
		// "08:00".
		dateIndex = sp.getInt("dateIndex", 0);
		hourIndex = sp.getInt("hourIndex", 8);
		secondIndex = sp.getInt("secondIndex", 0);

	}

	/**
	 * 读取开关状态
	 */

	private void readSwitch() {
		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		isSwicth = sp.getBoolean("isSwicth", true);

	}

	/**
	 * 保存显示状态
	 */
	private void saveShowStatue() {
		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("repayment_help", false);
		editor.commit();
	}

	/**
	 * 设置提醒时间
	 */
	private void setAlarm() {

		// Any alarm already registered under this PendingIntent is cancelled first, so only one
		// reminder is pending at a time.
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(this, 100,
				new Intent(this, Armreceiver.class), 0);
		am.cancel(pi);
		// Converts the stored indices: the day index is zero-based, while the hour and minute
		// indices equal their values.
		int theDay = dateIndex + 1;
		int theHour = hourIndex;
		int theMinute = secondIndex;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int today = c.get(Calendar.DAY_OF_MONTH);
		int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int thisMonth = c.get(Calendar.MONTH);
		// 先定位到月初，避免切换月份时因日期溢出而跳到再下一个月
		c.set(Calendar.DAY_OF_MONTH, 1);
		// A chosen day beyond this month's length counts as the month's last day; for example, day
		// 31 in a 30-day month is treated as due on the 30th.
		int dueDay = Math.min(theDay, lastDay);
		// Example: today is the 20th and day 15 was chosen, so 15 < 20 and the reminder moves to
		// next month; setting MONTH to 12 in December rolls over to January of the next year
		// because Calendar is lenient.
		if (dueDay < today) {
			c.set(Calendar.MONTH, thisMonth + 1);
		} else if (dueDay == today) {
			// Times are compared as hhmm integers: 08:30 gives 830 and 14:05 gives 1405, so a
			// reminder due today at 08:30 when it is 14:05 moves to next month.
			int time = theHour * 100 + theMinute;
			int time2 = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
			if (time < time2) {
				c.set(Calendar.MONTH, thisMonth + 1);
			} else {
				c.set(Calendar.MONTH, thisMonth);
			}
		} else {
			c.set(Calendar.MONTH, thisMonth);
		}
		// The month may have changed, so its length is read again and the day is clamped to it;
		// day 31 chosen when next month is a 28-day February gives the 28th.
		lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (theDay > lastDay) {
			c.set(Calendar.DAY_OF_MONTH, lastDay);
		} else {
			c.set(Calendar.DAY_OF_MONTH, theDay);
		}
		c.set(Calendar.HOUR_OF_DAY, theHour);
		c.set(Calendar.MINUTE, theMinute);
		c.set(Calendar.SECOND, 0);
		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
	}

	private void setTime() {
		// Pads both values to two digits, so hourIndex 8 and secondIndex 5 show as "08:05".
		dateTextView.setText(date.get(dateIndex));

		String hourStr = null;
		String minuteStr = null;

		if (hourIndex < 10) {
			hourStr = "0" + String.valueOf(hourIndex);
		} else {
			hourStr = String.valueOf(hourIndex);
		}

		if (secondIndex < 10) {
			minuteStr = "0" + String.valueOf(secondIndex);
		} else {
			minuteStr = String.valueOf(secondIndex);
		}

		timeTextView.setText(hourStr + ":" + minuteStr);
	}

	private void setVisibility(int visibility) {
		line1View.setVisibility(visibility);
		line2View.setVisibility(visibility);
		monthLayout.setVisibility(visibility);
		timeLayout.setVisibility(visibility);
	}

	private void showHelp() {
		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		boolean isVisibility = sp.getBoolean("repayment_help", true);
		if (!isVisibility) {
			findViewById(R.id.repayment_help).setVisibility(View.GONE);
		}
	}

	/**
	 * 保存修改记录
	 */
	private void writeRecord() {

		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("dateIndex", dateIndex);
		editor.putInt("hourIndex", hourIndex);
		editor.putInt("secondIndex", secondIndex);
		editor.commit();
	}

	/**
	 * 保存开关状态
	 */
	private void writeSwitch() {
		SharedPreferences sp = getSharedPreferences("leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isSwicth", isSwicth);
		editor.commit();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Turning the switch on only shows the rows; no alarm is set until a picker callback runs
		// setAlarm.
		if (isChecked) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
			cancelAlarm();
		}
		isSwicth = isChecked;
		writeSwitch();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.repayment_help_open:
			// Hiding the panel and clearing the "repayment_help" flag also unlocks the two
			// pickers, which onClick opens only when hasShow returns false.
			findViewById(R.id.repayment_help).setVisibility(View.GONE);
			saveShowStatue();
			break;
		case R.id.remide_date_text:
			if (!hasShow()) {
				singleSelectedView.setConditionBean("date", date, dateIndex);
				// Both pickers are anchored to monthLayout; the arrow points down while a picker
				// is open, and the callbacks turn it back to the right.
				singleSelectedView.show(monthLayout);
				monthArrowView.setImageResource(R.drawable.arrow_down);
			}

			break;
		case R.id.remide_time_text:
			if (!hasShow()) {
				doubleSelectedView.setConditons(hour, hourIndex, second, secondIndex);
				doubleSelectedView.show(monthLayout);
				timeArrowView.setImageResource(R.drawable.arrow_down);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData fills the lists and indices that setTime in initview reads, and showHelp must
		// follow initview because it hides a panel initview has made visible.
		initData();
		initview();
		showHelp();
	}
}
