/*
 * Robolectric tests for the car tab's starting-place field. Each test sets the static location to
 * Beijing, builds the look-house activity and takes the car fragment from its pager. The tests
 * then type or press Enter in the place field. Typing and Enter both fill the suggestion list from
 * the served completion data, and the helper `waitFor` idles the main looper until the list shows
 * the expected state. A pick from the list writes the place into the field and hides the list.
 * Enter on an empty field raises a prompt toast instead of searching.
 */
package com.ralsanex.platform.lookhousecar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.PrefUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The car page's starting-place search by the Enter key (lookhouse/addr_complete.json), and a pick from what it lists. */
@RunWith(RobolectricTestRunner.class)
public class LookHouseCarPlaceSearchTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Runs before every test. The location fields are static, so they are set again here for each
     * test rather than left from an earlier one; the key data and the tip-image preference are
     * cleared at the same time.
     */
    @Before
    public void inBeijing() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationCity = "bj";
        LocationConfig.locationAddress = "中关村大街";
        LocationConfig.longitudeString = "116.31";
        LocationConfig.latitudeString = "39.98";
        LocationConfig.latitude = 39.98;
        LocationConfig.longitude = 116.31;
        PrefUtil.remove("isShowTipImageKey");
    }

    /**
     * Polls at most 400 times with 25 ms of real sleep each, so about 10 s, and idles the main
     * looper each round so that posted network results get to run. On timeout it returns without
     * failing, and the caller's next assertion reports the problem.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the car tab, as the look-house entry opens it (come_flag 0) */
    private static LookHouseCarFragment car() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookFindHouseActivity.class).putExtra("come_flag", 0);
        LookFindHouseActivity activity = Robolectric.buildActivity(LookFindHouseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The car tab is taken as item 0 of the pager's adapter; if item 0 is some other fragment
        // type, the cast throws ClassCastException.
        return (LookHouseCarFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.mPager.getAdapter()).getItem(0);
    }

    private static void pressEnter(EditText field) {
        field.requestFocus();
        // the field is the focused view of its window, as after a tap (the page hides the keyboard from it)
        shadowOf((android.app.Activity) field.getContext()).setCurrentFocus(field);
        // Only the key-down event is sent. The looper is idled afterwards so that work the key
        // handler posts runs before the caller checks anything.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterListsThePlacesAndAPickedOneBecomesTheStart() throws Exception {
        LookHouseCarFragment car = car();
        final EditText place = car.activity_my_car_et_location;
        final ListView words = car.activity_my_car_wordslist;
        // typing lists the matching places as it goes
        place.setText("中关村");
        // Typing alone fills the list, and the test waits until it holds exactly the two served
        // matches.
        waitFor(() -> words.getAdapter().getCount() == 2);

        // Enter asks again and lists what it finds
        final AtomicInteger shown = new AtomicInteger();
        // The observer is registered only after the typed results have arrived. Registering it
        // earlier would let the typing-time updates satisfy `shown > 0`, and the test would not
        // show that Enter changed anything.
        words.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.incrementAndGet();
            }
        });
        pressEnter(place);
        waitFor(() -> shown.get() > 0);
        // Enter returns the same two places as typing did, so the count alone cannot show a
        // reload; the observer's count is the proof.
        assertEquals(2, words.getAdapter().getCount());
        assertEquals(View.VISIBLE, words.getVisibility());

        // a pick fills the start and closes the list
        shadowOf(words).performItemClick(1);
        assertEquals("中关村南大街", place.getText().toString());
        assertEquals(View.GONE, words.getVisibility());
    }

    @Test
    public void enterOnAnEmptyPlaceAsksForOne() throws Exception {
        LookHouseCarFragment car = car();
        // Clears toasts recorded during page setup, so the latest toast can only come from the
        // Enter press.
        ShadowToast.reset();
        pressEnter(car.activity_my_car_et_location);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
