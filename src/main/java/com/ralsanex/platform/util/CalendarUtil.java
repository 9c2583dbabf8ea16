/*
 * Adds a dated reminder to the device calendar through the CalendarContract content provider.
 * addCalendarEvent drops dates before today and requests calendar permission. Only in the granted
 * callback does it find or create a calendar with getOrCreateCalendarId, insert a ten-minute event
 * at 10:00 on the given day, and then add a reminder row tied to the new event's id.
 * getOrCreateCalendarId relies on queryCalendarId and createLocalCalendar, which share the static
 * URI and account strings. Nothing is reported on denial or insert failure; a toast appears only
 * when both rows are inserted.
 */
package com.ralsanex.platform.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.platform.lib.util.ToastUtils;
import com.tbruyelle.rxpermissions3.Permission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * Provider paths for the calendars, events and reminders tables; each insert and query parses
     * them anew.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Account values used only by createLocalCalendar; ACCOUNT_NAME and OWNER_ACCOUNT take
     * accountDomain, while NAME takes accountName.
     */
    private static String accountName = "sample";
    private static String accountDomain = "sample.example";
    private static String accountType = "com.platform.sample";
    private static String displayName = "sample账户";

    /**
     * 添加日历事件
     * */
    public static void addCalendarEvent(final Context context, final String title, final String description, long time, final int advanceTime) {
        if(context == null){
            return;
        }
        // The context must be a BaseActivity, and an AppCompatActivity for the permission request
        // below, or these casts throw ClassCastException.
        final BaseActivity activity = ((BaseActivity)context);
        // Both today and the target are reduced to yyyy-MM-dd strings and parsed again, so the
        // check works by calendar day: an event earlier today still passes, while one dated
        // yesterday returns silently.
        String currentTime = DateUtils.formatTimestampString("" + System.currentTimeMillis(), "yyyy-MM-dd");
        String ftime = DateUtils.formatTimestampString("" + time, "yyyy-MM-dd");
        //无法添加小于当前时间的闹钟
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = format.parse("" + ftime);
            Date dt2 = format.parse("" + currentTime);
            if (dt1.getTime() < dt2.getTime()) {
                return;
            }
        } catch (ParseException e) {
            // If either string fails to parse, the check is skipped and the event is still added.
            e.printStackTrace();
        }
        // All provider work happens inside granted; denial, rationale and completion do nothing.
        PermissionHelper.Companion.requestPermissions((AppCompatActivity) context, new PermissionDescriptor.CalendarPermission(), new PermissionCallback() {
            @Override
            public void granted(Permission permission) {
                if (context == null) {
                    return;
                }
                // A negative id means no calendar could be found or created, so the event is
                // dropped.
                int calId = getOrCreateCalendarId(context);
                if (calId < 0) {
                    return;
                }
                long startTime = 0;
                long endTime = 0;

                long eventTime = time;
                Calendar mCalendar = Calendar.getInstance();
                // Values below 10^12 are treated as seconds and scaled to milliseconds, e.g.
                // 1700000000 becomes 1700000000000.
                if (eventTime < 1000000000000L) {
                    eventTime = eventTime * 1000;
                }
                String startTime2 = DateUtils.formatTimestampString("" + eventTime, "yyyy-MM-dd");//个性化提醒默认是10点开始

                // Only the day is kept; the time is forced to 10:00:00 whatever hour was passed
                // in.
                eventTime = DateUtils.parseTime(startTime2 + " 10:00:00", "yyyy-MM-dd HH:mm:ss");
                mCalendar.setTimeInMillis(eventTime);
                startTime = mCalendar.getTime().getTime();
                // The event ends ten minutes (600000 ms) after it starts.
                mCalendar.setTimeInMillis(10 * 60 * 1000 + startTime);
                endTime = mCalendar.getTime().getTime();
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, description);
                event.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id
                event.put(CalendarContract.Events.DTSTART, startTime);
                event.put(CalendarContract.Events.DTEND, endTime);
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                // The event time zone is fixed rather than taken from the device.
                event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
                Uri uriEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event);
                // A null URI means the provider refused the event, so no reminder is attached.
                if (uriEvent == null) {
                    return;
                }
                //为事件添加提醒
                ContentValues reminderValues = new ContentValues();
                // The reminder is linked by the numeric id at the end of the returned event URI.
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uriEvent));
                reminderValues.put(CalendarContract.Reminders.MINUTES, advanceTime);//提前advanceTime分钟提醒
                reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

                if (context.getContentResolver().insert(Uri.parse(remindersUri), reminderValues) == null) {
                    return;
                } else {
                    ToastUtils.getInstance().showText(context, "添加日历成功");
                }
            }

            @Override
            public void denied(Permission permission) {
            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {
            }

            @Override
            public void complete() {
            }
        });
    }

    /**
     * 获取应用日历账户id
     */
    private static int getOrCreateCalendarId(Context context) {
        // Looks first and creates only when nothing was found, then queries again so the caller
        // gets the id as read back from the provider; returns -1 when creation fails.
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        }
        if (createLocalCalendar(context) >= 0) {
            return queryCalendarId(context);
        }
        return -1;
    }

    /**
     * 查询日历账户id
     */
    private static int queryCalendarId(Context context) {
        // Queries every calendar with no selection, so the id returned is that of the first row,
        // whichever account owns it.
        Cursor userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (userCursor == null) {
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            // An empty table yields -1, which makes getOrCreateCalendarId create the local
            // calendar.
            if (count <= 0) {
                return -1;
            }
            userCursor.moveToFirst();
            return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            // The cursor is closed on every path after the null check, including the early return.
            userCursor.close();
        }
    }

    /**
     * 创建账户
     */
    private static long createLocalCalendar(Context context) {
        // The device's default time zone becomes the calendar's time zone, unlike the fixed zone
        // used for events.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();

        value.put(CalendarContract.Calendars.NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountDomain);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountDomain);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // Inserting a calendar needs the sync-adapter flag plus a matching account name and type
        // as query parameters; the provider rejects calendar inserts from ordinary callers.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountDomain)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();


        Uri result = context.getContentResolver().insert(calendarUri, value);

        // Returns the new row id parsed from the result URI, or -1 when the insert returned null.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
