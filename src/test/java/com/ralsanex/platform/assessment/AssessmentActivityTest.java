/*
 * Robolectric tests of the assessment list in AssessmentActivity, fed by the ServerRule's local
 * server. The activity keeps its city and option cache in static fields, which @Before resets to
 * Shanghai before each test. Each test then polls with waitFor until the list, map overlay or
 * popup filled from the server's answers appears. Rows are checked through the ListView's adapter,
 * past any header views.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.assessment.view.DictLayout;
import com.ralsanex.common.view.WheelView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** 克而瑞房价: the assessment list (AssessmentFragmentList in AssessmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest {

    /**
     * A class rule, so the server and proxy are running before the activity sends its first
     * request.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Tries at most 400 times at 25 ms, about 10 seconds, idling the main looper each round so
     * results posted from request threads are applied. It returns as soon as done holds and never
     * fails by itself when time runs out; the asserts that follow do that.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * These fields are static, so each test sets them again. Setting mCitys to null and clearing
     * mOptionCache keeps an earlier test's city list and cached options from carrying over.
     */
    @Before
    public void shanghaiIsTheAssessmentCity() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
        AssessmentActivity.mCityX = "121.473727";
        AssessmentActivity.mCityY = "31.230417";
        AssessmentActivity.isSupportLJD = true;
        AssessmentActivity.mCitys = null;
        AssessmentActivity.mOptionCache.clear();
    }

    /**
     * Counts data rows only: an adapter count of 5 with 2 headers and no footers gives 3.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String rowText(ListView list, int row, int id) {
        // The position is offset by the header count because the ListView's adapter includes the
        // headers; a fresh view is built with no convert view.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aCommunityTheUserEntersIsAskedForAndShownWithItsPrice() throws InterruptedException {
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);
        // the city's communities and buildings, before any search
        assertEquals(3, rows(list));
        assertEquals("上海", ((TextView) activity.findViewById(R.id.city_select)).getText().toString());

        ((EditText) activity.findViewById(R.id.content)).setText("静安");
        activity.findViewById(R.id.submit).performClick();
        // Waits for the search answer to replace the 3 initial rows with a single one.
        waitFor(() -> rows(list) == 1);

        assertEquals(1, rows(list));
        assertEquals("静安花园", rowText(list, 0, R.id.name));
        assertEquals("静安区南京西路100弄", rowText(list, 0, R.id.address));
        assertEquals("85000元/㎡", rowText(list, 0, R.id.price));

        // a row opens its report: a second-hand community the community report
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), list.getHeaderViewsCount(), 0);
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandBuildingReportActivity.class.getName(), next.getComponent().getClassName());
        // c101 is the id of the searched community in the server's answer.
        assertEquals("c101", next.getStringExtra("id"));
    }

    @Test
    public void aCommunityThatIsNotFoundShowsTheNoDataRow() throws InterruptedException {
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);
        int headers = list.getHeaderViewsCount();

        ((EditText) activity.findViewById(R.id.content)).setText("没有这个小区");
        activity.findViewById(R.id.submit).performClick();
        // A community that is not found adds a header rather than a row, so the wait is on the
        // header count.
        waitFor(() -> list.getHeaderViewsCount() > headers);

        assertEquals(0, rows(list));
        // Exactly one header is added, and it holds the no-data text.
        assertEquals(headers + 1, list.getHeaderViewsCount());
        assertTrue(activity.findViewById(R.id.assessment_no_data_text) != null);
    }

    @Test
    public void theRightButtonShowsTheCitysCommunitiesOnTheMap() throws InterruptedException {
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);

        activity.btnRight1.performClick();
        // Idles once so the work posted by the click switches to the map before the overlay is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        com.baidu.mapapi.map.MapView map = activity.findViewById(R.id.bmapsView);
        waitFor(() -> !map.getOverlays().isEmpty());

        assertEquals(1, map.getOverlays().size());
        // One overlay holding 3 items, the same count as the list's 3 rows.
        assertEquals(3, ((com.baidu.mapapi.map.ItemizedOverlay<?>) map.getOverlays().get(0)).size());
    }

    @Test
    public void anAreaWithoutDistrictsLeavesTheOtherAreasWithTheirOwnDistricts() throws InterruptedException {
        // 广州's options: its first area, 不限, comes without a district list; 天河 and 越秀 have theirs
        AssessmentActivity.mCityEN = "gz";
        // Set after @Before, so this test uses 广州's options instead of Shanghai's.
        AssessmentActivity.mCityCN = "广州";
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        activity.findViewById(R.id.flow_location_layout).performClick();
        // Waits until the location popup both exists and is showing, since it may appear only
        // after later looper work.
        waitFor(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null
                && shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        WheelView areas = popup.findViewById(R.id.level_1);
        WheelView districts = popup.findViewById(R.id.level_2);
        // Three areas, in order 不限, 天河 and 越秀.
        assertEquals(3, areas.getViewAdapter().getItemsCount());
        // 不限 offers only itself, not 天河's two districts
        assertEquals(1, districts.getViewAdapter().getItemsCount());

        // Index 2 is the third area, 越秀. Index 1 then picks its second district, which the confirm
        // click puts into the location label as 北京路.
        areas.setCurrentItem(2);
        districts.setCurrentItem(1);
        popup.findViewById(R.id.confim).performClick();
        // Idles so the update posted by the confirm click reaches the label before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京路", ((DictLayout) activity.findViewById(R.id.flow_location_layout)).getLabel().getText().toString());
    }
}
