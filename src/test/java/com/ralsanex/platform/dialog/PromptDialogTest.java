/*
 * Checks the look-house success prompt: for the `look_house_success` kind it shows its title and
 * message, and closing it dismisses it, sets the static `MyLookHouseSave.isDataChanged` flag and
 * starts `MyLookHouseSave`.
 */
package com.ralsanex.platform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lookhouse.MyLookHouseSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older look-house success prompt: closing it opens the saved lines, to be reloaded. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    @Test
    public void theSignUpPromptLeadsToTheSavedLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static and lives across tests, so it is cleared first; otherwise the
        // assertion after the close could pass without the close setting it.
        MyLookHouseSave.isDataChanged = false;
        // The kind string picks which title and message the prompt shows.
        PromptDialog dialog = new PromptDialog(activity, "look_house_success");
        dialog.disDialog();
        dialog.show();

        assertEquals("报名成功", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("报名成功，请留意看房短信通知。",
                ((TextView) dialog.findViewById(R.id.agent_houselist_bottom_name)).getText().toString());
        dialog.findViewById(R.id.imCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MyLookHouseSave.isDataChanged);
        // The close started exactly this screen, checked by its class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLookHouseSave.class.getName(), next.getComponent().getClassName());
    }
}
