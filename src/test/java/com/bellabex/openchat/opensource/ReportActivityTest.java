/*
 * Drives the report screen under Robolectric. The list shows one row per entry of the report_arr
 * string array, and a tap on a row toggles its check icon. The confirm button opens a dialog, and
 * only that dialog's submit button closes the dialog and finishes the activity, while the back
 * button finishes at once with no dialog.
 */
package com.bellabex.openchat.opensource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Asks the adapter for a new row with no recycled view, so each call draws the adapter's
     * current state; the test calls it again after every tap instead of keeping an old view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheReasonsTogglesOneAndClosesAfterTheConfirmedSubmit() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.report_list);
        String[] reasons = activity.getResources().getStringArray(R.array.report_arr);
        assertEquals(reasons.length, list.getAdapter().getCount());
        assertEquals(reasons[1], ((TextView) row(list, 1).findViewById(R.id.report_name_text)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.report_hint_icon).getVisibility());

        // a tap checks the reason, a second tap unchecks it
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.report_hint_icon).getVisibility());
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.report_hint_icon).getVisibility());
        // Row 1 ends unchecked and row 2 checked when confirm is pressed.
        list.performItemClick(row(list, 2), 2, 2);

        activity.findViewById(R.id.confirm_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm tap only opens the dialog; the activity keeps running until the dialog's
        // submit.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.submit_dialog_btn).performClick();
        // Runs the tasks posted to the main looper, so any work the submit posted has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesWithoutReporting() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // No dialog is recorded, so back finished the screen without opening the confirm dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
