/*
 * Opens the tour success screen with a title, a time, a name and a phone as extras, and checks how
 * each is written into its text view.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnrollLookSuccessActivityTest {

    @Test
    public void showsTheTourWithItsDateTheNameAndTheMaskedPhone() {
        Intent intent = new Intent()
                .putExtra("title", "阳光里看房团").putExtra("time", "2026-12-20")
                .putExtra("name", "王先生").putExtra("phone", "13812345678");
        EnrollLookSuccessActivity activity = Robolectric.buildActivity(EnrollLookSuccessActivity.class, intent).setup().get();

        // Title and time share one text view: the year-month-day time is reformatted to month and
        // day with Chinese unit characters and placed after the title and a space.
        assertEquals("阳光里看房团 12月20日", ((TextView) activity.findViewById(R.id.txt_project_time)).getText().toString());
        assertEquals("王先生", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        // The phone keeps its first three and last four digits with four asterisks between them,
        // so an 11-digit number stays 11 characters long.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.txt_phone)).getText().toString());
    }
}
