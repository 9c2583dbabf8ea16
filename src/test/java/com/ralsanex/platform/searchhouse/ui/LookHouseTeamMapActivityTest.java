/*
 * Tests LookHouseTeamMapActivity, which shows a city's viewing groups ten to a page, marks them on
 * mapOverlay and pages with next and previous buttons. Each test sets AppConfig2.currentCity
 * before building the activity, and @After puts back the value captured when the test instance was
 * created. waitForPage idles the looper until the loading tip hides. Beijing answers with 12
 * groups over two pages, and Shanghai with three groups on one page.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookHouseTeamMapActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * JUnit creates a new instance for each test method, so this captures the city before the test
     * body changes it.
     */
    private final String city = AppConfig2.currentCity;

    @After
    public void restoreCity() {
        AppConfig2.currentCity = city;
    }

    private static String text(LookHouseTeamMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the loading tip is hidden again (the page has been answered). */
    private static void waitForPage(LookHouseTeamMapActivity activity) throws InterruptedException {
        // One idle runs before the loop, so a reply that is already posted gets applied at once.
        View loading = activity.findViewById(R.id.loading_tip);
        shadowOf(Looper.getMainLooper()).idle();
        // 1200 rounds of 25 ms is about 30 seconds; the loop ends on the first state other than
        // VISIBLE.
        for (int i = 0; i < 1200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCitysViewingGroupsFromTheServerAreMarkedAndTheNextButtonTurnsToTheirSecondPage() throws Exception {
        AppConfig2.currentCity = "bj";
        LookHouseTeamMapActivity activity = Robolectric.buildActivity(LookHouseTeamMapActivity.class).setup().get();
        waitForPage(activity);

        assertEquals("看房团", text(activity, R.id._title));
        assertEquals("望京看房团", text(activity, R.id.kft_item_title));
        // 12 groups at ten per page makes two pages, so the first page reads "1/2".
        assertEquals("1/2", text(activity, R.id.kft_item_page));
        assertEquals("12", text(activity, R.id.kft_item_total));
        // The first page holds ten of the twelve groups, one marker each.
        assertEquals(10, activity.mapOverlay.getMarkers().size());
        assertEquals("望京看房团", activity.mapOverlay.getMarkers().get(0).getTitle());

        activity.findViewById(R.id.next_page).performClick();
        // The tip shows as soon as the button is clicked, before the reply arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_tip).getVisibility());
        waitForPage(activity);
        assertEquals("2/2", text(activity, R.id.kft_item_page));
    }

    @Test
    public void aPageOfFewerThanTenGroupsHasNoNextPage() throws Exception {
        AppConfig2.currentCity = "sh";
        LookHouseTeamMapActivity activity = Robolectric.buildActivity(LookHouseTeamMapActivity.class).setup().get();
        waitForPage(activity);
        assertEquals("浦东看房团", text(activity, R.id.kft_item_title));
        // Three groups is fewer than ten, so there is one page and three markers.
        assertEquals(3, activity.mapOverlay.getMarkers().size());

        activity.findViewById(R.id.next_page).performClick();
        // The tip stays hidden, showing that no request was sent.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_tip).getVisibility());
        assertEquals("1/1", text(activity, R.id.kft_item_page));
    }

    @Test
    public void thePreviousButtonOnTheFirstPageStaysOnIt() throws Exception {
        AppConfig2.currentCity = "bj";
        LookHouseTeamMapActivity activity = Robolectric.buildActivity(LookHouseTeamMapActivity.class).setup().get();
        waitForPage(activity);

        activity.findViewById(R.id.prev_page).performClick();
        // Previous on page 1 sends nothing, and the page and first title stay unchanged.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_tip).getVisibility());
        assertEquals("1/2", text(activity, R.id.kft_item_page));
        assertEquals("望京看房团", text(activity, R.id.kft_item_title));
    }
}
