/*
 * Checks that RangeDatePickerDialog limits its DatePicker to dates from 1 January 1910 up to
 * today, whatever the start date. It builds the dialog on a plain activity and reads the picker's
 * minimum and maximum dates back through Calendar.
 */
package cn.com.dradafen.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RangeDatePickerDialogTest {

    @Test
    public void datesRunFrom1910ToToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Theme 0 and a no-op listener; the cast picks the constructor taking a date-set listener.
        // The start date is 15 June 2000, as Calendar months count from 0.
        RangeDatePickerDialog dialog = new RangeDatePickerDialog(activity, 0,
                (DatePickerDialog.OnDateSetListener) (view, y, m, d) -> { }, 2000, 5, 15);

        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(dialog.getDatePicker().getMinDate());
        assertEquals(1910, min.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, min.get(Calendar.MONTH));
        assertEquals(1, min.get(Calendar.DAY_OF_MONTH));

        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(dialog.getDatePicker().getMaxDate());
        // The maximum is compared by year and day of year only, because its time of day depends on
        // when the dialog was made.
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), max.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), max.get(Calendar.DAY_OF_YEAR));
    }
}
