/*
 * Exercises the map search screen: the districts it marks on opening, a keyword search typed into
 * its search panel, an empty keyword that is refused, and a located city that differs from the
 * app's city. The tests reach into the activity's fields (mapAreas, houseList, mapHelper,
 * keywordSearched, cityLackDialog) and poll them with waitFor until the asynchronous answers have
 * arrived. Every test opens the screen the same way, with intoFlag 0.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchHourseMapActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The located city matches the app's city here, so no city dialog opens; the last test changes
     * locationCity before opening to get that dialog.
     */
    @Before
    public void inBeijingLocatedInBeijing() {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationCity = "北京";
        LocationConfig.latitude = 39.92;
        LocationConfig.longitude = 116.40;
    }

    /** started on the city's districts (intoFlag 0), the start its "intoFlag" extra names */
    private static SearchHourseMapActivity open() {
        // setup() runs the whole start-up, so a dialog raised on create is already showing when
        // this returns.
        return Robolectric.buildActivity(SearchHourseMapActivity.class,
                new Intent().putExtra("intoFlag", 0)).setup().get();
    }

    /**
     * Up to 400 rounds of a 25 ms sleep and a main looper idle, about 10 s; it returns without
     * failing, and the following assertion catches a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(SearchHourseMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void marksTheCitysDistrictsThenTheHousesOfAKeyword() throws InterruptedException {
        final SearchHourseMapActivity activity = open();
        // The areas arrive asynchronously, so the counts are read only after the list has filled.
        waitFor(() -> !activity.mapAreas.isEmpty());
        // the city's three districts; the one without a centre is not marked
        assertEquals(3, activity.mapAreas.size());
        assertEquals(2, activity.mapHelper.getMarkers().size());
        assertEquals("海淀 12个楼盘", activity.mapHelper.getMarkers().get(0).getTitle());
        assertEquals("共找到35个楼盘", text(activity, R.id.tv_areaFound));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_areaFound).getVisibility());

        // a keyword typed in the search panel and entered: the houses whose name has it
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        activity.et_keyWord.setText("翠湖");
        // This screen answers the Enter key-down, whereas the filter screen answers key-up.
        activity.et_keyWord.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search).getVisibility());
        // The panel closes and the loading text shows at once, before any answer has come back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_loading).getVisibility());
        waitFor(() -> !activity.houseList.isEmpty());
        assertEquals(3, activity.houseList.size());
        assertEquals(2, activity.mapHelper.getMarkers().size());
        assertEquals("翠湖花园", activity.mapHelper.getMarkers().get(0).getTitle());
        assertEquals("共找到3个楼盘", text(activity, R.id.tv_areaFound));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
        assertTrue(activity.keywordSearched);

        // a keyword that no house has: the hint says so
        activity.et_keyWord.setText("没有这个楼盘");
        // submitSearch is the same step the Enter key reaches, called here directly.
        activity.submitSearch();
        // The list can empty before the hint is rewritten, so the text gets its own wait.
        waitFor(() -> activity.houseList.isEmpty());
        waitFor(() -> text(activity, R.id.tv_areaFound).startsWith("没有"));
        assertEquals("没有符合条件的楼盘\n你可以换个地方改变条件试试", text(activity, R.id.tv_areaFound));
        assertEquals(0, activity.mapHelper.getMarkers().size());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws InterruptedException {
        final SearchHourseMapActivity activity = open();
        waitFor(() -> !activity.mapAreas.isEmpty());
        // Cleared so the toast read below can only come from this submit.
        ShadowToast.reset();
        activity.et_keyWord.setText("");
        activity.submitSearch();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        // A refused keyword leaves the searched flag unset and never shows the loading text.
        assertTrue(!activity.keywordSearched);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void aLocatedCityOtherThanTheAppsAsksToSwitchTheCity() {
        // Set before open, because the mismatch is checked while the screen starts.
        LocationConfig.locationCity = "上海";
        SearchHourseMapActivity activity = open();
        assertTrue(activity.cityLackDialog.isShowing());
        TextView info = activity.cityLackDialog.findViewById(R.id.tv_info);
        assertEquals("非常抱歉，检测到您的当前位置是“上海”，与应用城市不统一，请返回首页切换城市。", info.getText().toString());
        // Confirming the dialog finishes the screen.
        activity.cityLackDialog.findViewById(R.id.btn_comfirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
