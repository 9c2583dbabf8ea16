/*
 * Shows MyDialog over a started plain Activity. It checks that the dialog is showing, that its
 * window dims the screen behind it by 0.4 (compared within 0.001), and that the window has a y
 * offset of -20.
 */
package leju.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    @Test
    public void showsAWaitingSpinnerOverADimmedScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDialog dialog = new MyDialog(activity);

        dialog.showDialog();

        assertTrue(dialog.isShowing());
        assertEquals(0.4f, dialog.getWindow().getAttributes().dimAmount, 0.001f);
        assertEquals(-20, dialog.getWindow().getAttributes().y);
    }
}
