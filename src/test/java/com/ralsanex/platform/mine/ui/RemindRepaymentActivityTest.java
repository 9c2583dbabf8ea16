/*
 * Checks the repayment reminder screen. It starts at day 1, 08:00. Choosing a day in the popup
 * picker updates the day text and schedules an alarm on that day at the chosen time.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindRepaymentActivityTest {

    @Test
    public void aChosenRepaymentDaySetsTheMonthlyAlarm() {
        RemindRepaymentActivity activity = Robolectric.buildActivity(RemindRepaymentActivity.class).setup().get();
        TextView date = activity.findViewById(R.id.date_selected_wardrobe);
        // first visit: day 1 at 08:00
        assertEquals("1日", date.getText().toString());
        assertEquals("08:00", ((TextView) activity.findViewById(R.id.time_selected_wardrobe)).getText().toString());

        activity.findViewById(R.id.select_date_wardrobe).performClick();
        // The picker is the latest popup window the application recorded, shown by the click
        // above.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) picker.getContentView();
        ((NumberPicker) content.getChildAt(1)).setValue(14);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();

        assertEquals("15日", date.getText().toString());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Calendar.getInstance uses the default time zone, so day and hour are read in the same
        // zone the alarm time was built in.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(15, at.get(Calendar.DAY_OF_MONTH));
        // The hour comes from the unchanged 08:00 default, so picking a day does not reset the
        // time.
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
    }
}
