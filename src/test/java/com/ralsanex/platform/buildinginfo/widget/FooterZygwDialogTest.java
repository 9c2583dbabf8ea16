/*
 * Opens the house-type page for hid 103 against the ServerRule's server. waitFor holds off until
 * BottomFloatWidget has the building loaded: its private houseName, a click listener on
 * top_layout, and the page's building name. The test then taps the bar and reads the widget's
 * private zygwDialog by reflection. It checks the dialog's project id and header, lays out its
 * RecyclerView by hand so rows exist, and compares each row's views per consultant. It closes
 * through icon_view, then drains the looper a while so the page's late answers finish inside this
 * test.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The consultants' phone list (FooterZygwDialog), as the house-type page's bottom bar (BottomFloatWidget) opens it:
 * a building whose footer names two to five consultants (here 亦庄悦府, hid 103) lists them when the bar is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class FooterZygwDialogTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls done up to 800 times: each round sleeps 25 ms of real time so the server's answers can
     * arrive, then advances the main looper 25 ms, about 20 s in all. The last idle runs whatever
     * the final round posted. It returns even if done never becomes true, leaving the asserts
     * below to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBottomBarListsTheBuildingsConsultants() throws Exception {
        // a later launch: the chat SDK the page reads is started
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", "103").putExtra("seq", "1").putExtra("id", "");
        HouseTypeInformationActivity activity = Robolectric.buildActivity(HouseTypeInformationActivity.class, intent).setup().get();
        BottomFloatWidget bar = activity.findViewById(R.id.mBottomWidget);
        View top = bar.findViewById(R.id.top_layout);
        // houseName is private; reading it by reflection tells when the widget has taken this
        // building's footer data, whose name the header checked below carries.
        Field name = BottomFloatWidget.class.getDeclaredField("houseName");
        name.setAccessible(true);
        // All three must hold before the tap. Without the listener, performClick on top_layout
        // would do nothing, and the header title below carries the building name.
        waitFor(() -> {
            try {
                return "亦庄悦府".equals(name.get(bar)) && top.hasOnClickListeners()
                        && ((TextView) activity.findViewById(R.id.tv_building_name)).getText().length() > 0;
            } catch (IllegalAccessException e) {
                // Field.get throws only when access is refused. Turning that into an
                // AssertionError fails the test, since the lambda cannot throw a checked
                // exception.
                throw new AssertionError(e);
            }
        });

        top.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The widget keeps the dialog it opened in its private zygwDialog field; a null there
        // would mean the tap opened no dialog.
        Field field = BottomFloatWidget.class.getDeclaredField("zygwDialog");
        field.setAccessible(true);
        FooterZygwDialog dialog = (FooterZygwDialog) field.get(bar);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("103", dialog.getProjectId());
        View content = dialog.getContentView();
        assertEquals("亦庄悦府-置业顾问为您服务", ((TextView) content.findViewById(R.id.header_title)).getText().toString());

        RecyclerView list = content.findViewById(R.id.list_view);
        // The list is measured and laid out by hand so that it binds its rows: 720 px exactly in
        // width, and at most 1600 px in height. getChildCount can then see both consultants.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        // the general manager's row shows both icons and the store; a consultant without a store the second layout
        View first = list.getChildAt(0);
        // Rows follow the footer's order: 周顾问 first, with store 亦庄门店; 吴顾问 second.
        assertEquals("周顾问", ((TextView) first.findViewById(R.id.role_view)).getText().toString());
        assertEquals("亦庄门店", ((TextView) first.findViewById(R.id.name_view)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.phone_icon_view).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.first_layout).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("吴顾问", ((TextView) second.findViewById(R.id.role_view)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.phone_icon_view).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.second_layout).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.first_layout).getVisibility());

        // icon_view closes the dialog. Idling one second of looper time runs what the close posts
        // before isShowing is read.
        content.findViewById(R.id.icon_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // the page's later answers (its side data, the plan's picture) land here, not in the next test's set-up
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 25 ms, about one second of real and looper time, let late responses
            // run while this test's page still exists.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}
