/*
 * Posts a notification saying today is the mortgage repayment day, then schedules the same
 * broadcast again for the configured day of next month. The day, hour and minute come from the
 * "leju" preferences. Tapping the notification opens MainActivity with the reminder text in the
 * "tip" extra. Each alarm is one-shot, so the reminders keep going only while every run re-arms
 * the next one.
 */
package com.ralsanex.platform.calculator;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;

import java.util.Calendar;

public class Armreceiver extends BroadcastReceiver {

	int date;
	int hour;
	int minite;
	private void readRecord(Context c) {
		SharedPreferences sp = c.getSharedPreferences("leju",Context.MODE_PRIVATE );
		// The day is stored as a zero-based index, so adding 1 gives the day of the month; for
		// example, dateIndex 30 becomes day 31.
		date = sp.getInt("dateIndex", 0)+1;
		hour  = sp.getInt("hourIndex", 0);
		// The minute is read from the "secondIndex" key.
		minite = sp.getInt("secondIndex",0);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context c, Intent intent) {
		this.readRecord(c);
		
		Calendar nowTime = Calendar.getInstance();		
		StringBuffer sb=new StringBuffer();
		// The text uses today's date, not the stored day. Calendar.MONTH is zero-based, which is
		// why 1 is added.
		sb.append(nowTime.get(Calendar.MONTH)+1).append("月").append(nowTime.get(Calendar.DAY_OF_MONTH)).append("日是您的房贷还款日");	
		
		//获取系统的Notification管理
		NotificationManager notificationManager = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);
		//一个Notification
		Notification n = new Notification();
		//给他的图标赋值
		n.icon = R.drawable.ic_launcher;
		//点击后自动清除
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		//到状态栏的TIcker信息赋值
		n.tickerText = "口袋乐居";
		//声音  振动  指示灯设置  默认为系统的
		n.defaults |= Notification.DEFAULT_LIGHTS;
		n.defaults |= Notification.DEFAULT_SOUND;
		n.defaults |= Notification.DEFAULT_VIBRATE;
		//用来传递信息的Intent
		Intent intentnow = new Intent(c,MainActivity.class);
		intentnow.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intentnow.putExtra("tip", sb.toString());
		PendingIntent pi = PendingIntent.getActivity(c, 0, intentnow, 0);
		// The builder replaces the Notification assembled above. Only its defaults (lights, sound
		// and vibration) carry over.
		n = new Notification.Builder(c).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).setTicker("口袋乐居").setDefaults(n.defaults).setContentTitle("口袋乐居").setContentText(sb.toString()).setContentIntent(pi).build();
		// A fixed id means each new reminder replaces the previous one instead of stacking.
		notificationManager.notify(12343, n);
		//设置下一次提醒时间
		nowTime.setTimeInMillis(System.currentTimeMillis());
		nowTime.set(Calendar.HOUR_OF_DAY, hour);
		nowTime.set(Calendar.MINUTE, minite);
		nowTime.set(Calendar.SECOND, 0);
		nowTime.set(Calendar.MILLISECOND, 0);
		// The day is set to 1 before the month is advanced so the month cannot overflow. On Jan
		// 31, moving day 31 to February would roll into March, but day 1 gives Feb 1.
		nowTime.set(Calendar.DATE, 1);
		//设置为下个月的1号
		nowTime.set(Calendar.MONTH, nowTime.get(Calendar.MONTH)+1);
		int maxMonth = nowTime.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day is clamped to the month's length. Day 31 becomes 30 in a 30-day month, and 28 in
		// February of a common year.
		if(date>maxMonth){
			nowTime.set(Calendar.DATE, maxMonth);
		}else{
			nowTime.set(Calendar.DATE, date);
		}
		//再次设置
		PendingIntent pi1 = PendingIntent.getBroadcast(c, 0, intent, 0);
		AlarmManager am = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at the wall-clock time and wakes the device if it is asleep.
		am.set(AlarmManager.RTC_WAKEUP, nowTime.getTimeInMillis() , pi1);
		
	}

}
