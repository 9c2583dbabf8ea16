/*
 * Exercises SpeechSearchActivity. It checks that the suggested phrases are split into ViewPager
 * pages of five, that the guide dialog shows once as tracked by the isFirstOpen preference, that
 * the record button checks the network, and how the partition helper behind the paging splits a
 * list. The @Before method sets the city to bj, initialises SpUtil, resets isFirstOpen to 0 and
 * grants RECORD_AUDIO to the application. waitFor uses idle rather than idleFor, so it runs only
 * what is already due on the main looper and does not move looper time forward.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpeechSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void beijingWithMicrophone() {
        LocationConfig.cityCode = "bj";
        LocationConfig.currentCityCode = "bj";
        SpUtil.init(RuntimeEnvironment.getApplication());
        // Zero means the page has not been opened yet; the first test shows the activity sets it
        // to 1 when it shows the guide.
        SpUtil.putInt("isFirstOpen", 0);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the page the pager shows whose first phrase is the given one */
    private static View page(ViewPager pager, String firstPhrase) {
        // ViewPager attaches only the current page and its neighbours as children, so the search
        // is limited to those; with two pages, both are attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // textView1 holds the first phrase on a page.
            TextView first = pager.getChildAt(i).findViewById(R.id.textView1);
            if (first != null && firstPhrase.equals(first.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page starting with " + firstPhrase);
    }

    /** started as the home page's voice button starts it: no extras */
    @Test
    public void showsTheSuggestedPhrasesInPagesOfFiveAndTheGuideOnce() throws InterruptedException {
        SpeechSearchActivity activity = Robolectric.buildActivity(SpeechSearchActivity.class, new Intent()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // seven phrases from the stand-in: a page of five and a page of two
        assertEquals(2, pager.getAdapter().getCount());
        View first = page(pager, "望京附近的三居室");
        // textView5 is the fifth slot, the last phrase on the full page.
        assertEquals("精装修的现房", ((TextView) first.findViewById(R.id.textView5)).getText().toString());
        View second = page(pager, "学区房有哪些");
        // The second page holds the remaining two phrases, so its second slot is filled.
        assertEquals("海淀区70平米两居", ((TextView) second.findViewById(R.id.textView2)).getText().toString());

        // the first open shows the guide and remembers it; "不允许" closes it
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The flag already reads 1 while the guide is still on screen.
        assertEquals(1, SpUtil.getInt("isFirstOpen", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_guide_reject).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.finish();

        // reset clears the dialog record, so the null check sees only the second launch; with
        // isFirstOpen now 1, that launch shows no guide.
        ShadowDialog.reset();
        Robolectric.buildActivity(SpeechSearchActivity.class, new Intent()).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** pressing the record button without a network tells so */
    @Test
    public void pressingRecordWithoutANetworkSaysSo() {
        SpeechSearchActivity activity = Robolectric.buildActivity(SpeechSearchActivity.class, new Intent()).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null active network makes the shadow report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Only ACTION_DOWN is sent, so the toast must come from the press itself.
        activity.findViewById(R.id.voice_record_btn).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(activity.getString(R.string.network_anomaly), ShadowToast.getTextOfLatestToast());
    }

    /** the rule the pages rest on: pages of the given size, the last one holding the rest */
    @Test
    public void partitionsIntoFullPagesAndARest() {
        // get without setup only constructs the activity, which is enough for partition because it
        // needs no views.
        SpeechSearchActivity activity = Robolectric.buildActivity(SpeechSearchActivity.class, new Intent()).get();
        List<String> twelve = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
        // Twelve items in fives give 5, 5 and a rest of 2.
        List<List<String>> pages = activity.partition(twelve, 5);
        assertEquals(3, pages.size());
        assertEquals(Arrays.asList("11", "12"), pages.get(2));
        // Ten items fill exactly two pages, with no empty third page.
        assertEquals(2, activity.partition(twelve.subList(0, 10), 5).size());
        // An empty list gives no pages rather than one empty page.
        assertEquals(0, activity.partition(twelve.subList(0, 0), 5).size());
    }
}
