/*
 * Checks CalendarUtil.addCalendarEvent against a StatementActivity whose content resolver answers
 * the calendars query with the one-row cursor from openScreenWithCalendar. With both calendar
 * permissions granted, the call writes an event and then a reminder through the resolver. With
 * them denied, a permission request is expected, and answering it with denials must leave the
 * resolver with no inserts. Each test builds its own activity, so the two cases record inserts
 * separately.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;

import com.ralsanex.platform.mine.ui.StatementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilTest {

    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000. Adding it to the current
     * time puts the event's start in the future.
     */
    private static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;

    /**
     * Builds and starts the activity, then registers a cursor on its content resolver for the
     * calendars URI. The cursor reports one row where every column index is 0 and every int read
     * is 7, so the calendar id read from it is 7.
     */
    private StatementActivity openScreenWithCalendar() {
        StatementActivity activity = Robolectric.buildActivity(StatementActivity.class).setup().get();
        BaseCursor calendars = new BaseCursor() {
            @Override public int getCount() { return 1; }
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public int getInt(int column) { return 7; }
            @Override public void close() { }
        };
        // Only a query on this exact URI gets the one-row cursor. The calendar id of 7 asserted in
        // the granted case comes from here.
        shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://com.android.calendar/calendars"), calendars);
        return activity;
    }

    @Test
    public void grantedCalendarPermissionAddsTheEventWithItsReminder() {
        StatementActivity activity = openScreenWithCalendar();
        // Granted before the call, so addCalendarEvent can write straight away instead of asking
        // for permissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        CalendarUtil.addCalendarEvent(activity, "开盘提醒", "楼盘开盘", System.currentTimeMillis() + TWO_DAYS, 30);

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Exactly two inserts, in order. Index 0 is the event, which carries the title and the
        // calendar id 7 from the cursor. Index 1 is the reminder, which carries the 30 minutes
        // passed in.
        assertEquals(2, resolver.getInsertStatements().size());
        assertEquals("开盘提醒", resolver.getInsertStatements().get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals(Integer.valueOf(7), resolver.getInsertStatements().get(0).getContentValues().getAsInteger(CalendarContract.Events.CALENDAR_ID));
        assertEquals(Integer.valueOf(30), resolver.getInsertStatements().get(1).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void deniedCalendarPermissionAddsNothing() {
        StatementActivity activity = openScreenWithCalendar();
        // Denied before the call, so addCalendarEvent must go through a permission request rather
        // than insert.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        CalendarUtil.addCalendarEvent(activity, "开盘提醒", "楼盘开盘", System.currentTimeMillis() + TWO_DAYS, 30);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(request.requestedPermissions.length > 0);
        // Answers every requested permission with PERMISSION_DENIED and feeds the answer back
        // through the activity, the same path a user's refusal takes.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
