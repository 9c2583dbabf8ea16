/*
 * Checks that `CustomDialog` inflates the layout it is given and sizes its window to the display's
 * full width and height.
 */
package com.ralsanex.platform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Display;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void showsTheGivenLayoutOverTheWholeScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_city_difference);
        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        assertNotNull(dialog.findViewById(R.id.dialog_ok_btn));
        // The window's layout width and height must equal the display's own size, not a wrap or
        // match-parent constant.
        assertEquals(display.getWidth(), dialog.getWindow().getAttributes().width);
        assertEquals(display.getHeight(), dialog.getWindow().getAttributes().height);
    }
}
