/*
 * Seeds the notification preferences and the version name, then checks how MoreSettingActivity
 * shows them. Turning notices off writes the preference, greys the hour text and stops the time
 * picker from opening. Turning them back on lets the picker open, and confirming it unchanged
 * writes both hours back.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theNoticeHoursShowAndTheirPickerOpensOnlyWhileNoticesAreOn() {
        // Every preference must be written before buildActivity, because the screen reads them
        // while it is created.
        SpUtil.init(RuntimeEnvironment.getApplication());
        SpUtil.putBoolean("leju_pref_field_message_setting_isopen", true);
        SpUtil.putInt("leju_pref_field_message_setting_starttime", 8);
        SpUtil.putInt("leju_pref_field_message_setting_endtime", 21);
        // A static field the screen reads for the version row; the label prefixes it with "v", so
        // "7.2.0" shows as "v7.2.0".
        LejuApplication.versionName = "7.2.0";

        MoreSettingActivity setting = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        TextView start = setting.findViewById(R.id.tv_start_time);
        // Hours are shown without zero padding: 8 becomes "8:00" and 21 becomes "21:00".
        assertEquals("8:00", start.getText().toString());
        assertEquals("21:00", ((TextView) setting.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals("v7.2.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());

        ((CheckBox) setting.findViewById(R.id.cb_receive_message)).setChecked(false);
        // The default passed here is true, so this only passes if unchecking actually stored
        // false.
        assertFalse(SpUtil.getBoolean("leju_pref_field_message_setting_isopen", true));
        // With notices off, the start-hour text turns grey (#cccccc).
        assertEquals(Color.parseColor("#cccccc"), start.getCurrentTextColor());
        setting.findViewById(R.id.rl_notify_time).performClick();
        // With notices off, tapping the time row must open no picker.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ((CheckBox) setting.findViewById(R.id.cb_receive_message)).setChecked(true);
        // After re-checking the box, the same tap must open the picker.
        setting.findViewById(R.id.rl_notify_time).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(picker);
        // Confirming without moving the wheels must write the current hours back.
        picker.getContentView().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of 0 makes a missing value fail. The start hour is read under the same key
        // that was seeded, but the end hour is read under "com.ralsanex.platform.NOTIFY_END".
        assertEquals(8, SpUtil.getInt("leju_pref_field_message_setting_starttime", 0));
        assertEquals(21, SpUtil.getInt("com.ralsanex.platform.NOTIFY_END", 0));
    }
}
