/*
 * Shows MapBottomDialogFragment over a bare FragmentActivity with a layout resource, then checks
 * what appears and when the dismiss listener fires. After each show, dismiss or lifecycle step the
 * main looper is idled, because fragment transactions and dialog work are posted rather than run
 * inline. The first test reads the view-created callback, the window gravity and the dismiss
 * callback. The other two drive the host through a closing after stop and through a recreate. They
 * check that the sheet is torn down without throwing, or is rebuilt with its layout.
 */
package cn.com.dradafen.map.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.com.dradafen.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapBottomDialogFragmentTest {

    @Test
    public void showsTheGivenLayoutAtTheBottomAndTellsWhenItCloses() {
        // nothing in the app opens this sheet: a plain screen shows it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The layout id goes in through the constructor; the rebuild test below checks that the
        // same layout still appears on the instance the system recreates.
        MapBottomDialogFragment sheet = new MapBottomDialogFragment(R.layout.esf_map_info_show);
        List<View> created = new ArrayList<>();
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] dismissed = {false};
        sheet.setOnViewCreatedListener((dialog, view) -> created.add(view));
        sheet.setOnDismissListener(() -> dismissed[0] = true);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show() only commits a transaction; until the looper is idled, no view exists and created
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, created.size());
        assertNotNull(created.get(0).findViewById(R.id.tv_title2));
        // Bottom placement is read from the dialog window's layout attributes, not from the
        // content view.
        assertEquals(Gravity.BOTTOM, sheet.getDialog().getWindow().getAttributes().gravity);
        assertTrue(sheet.getDialog().isShowing());

        sheet.dismiss();
        // Dismissal is also posted, so the listener has run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void aScreenClosedAfterItWasLeftTakesTheOpenSheetDownWithoutACrash() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        MapBottomDialogFragment sheet = new MapBottomDialogFragment(R.layout.esf_map_info_show);
        boolean[] dismissed = {false};
        sheet.setOnDismissListener(() -> dismissed[0] = true);
        sheet.show(screen.get().getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();

        // the user goes home (the screen's state is saved), then the screen is closed
        screen.pause().stop();
        // finish() makes the destroy below a real closing rather than a configuration change.
        screen.get().finish();
        screen.destroy();
        // Stop has already put the fragment manager into its saved-state condition, so the
        // teardown runs there; reaching the flag without an exception is the whole check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void anOpenSheetIsRebuiltWithItsLayoutWhenTheScreenTurns() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new MapBottomDialogFragment(R.layout.esf_map_info_show).show(screen.get().getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();

        // the device is turned: the system makes the shown sheet again from the saved screen
        FragmentActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapBottomDialogFragment sheet = (MapBottomDialogFragment) turned.getSupportFragmentManager().findFragmentByTag("sheet");
        // The restored instance comes from the fragment factory, not from the constructor call
        // above, so finding tv_title2 shows the layout id survived the restore.
        assertNotNull(sheet.requireView().findViewById(R.id.tv_title2));
        assertTrue(sheet.getDialog().isShowing());
    }
}
