/*
 * Tests the price trend page for building 101 with Beijing as the current city. start() builds the
 * intent with or without the CityBean. With the city, the building's price, month-on-month change
 * and trend show once loaded, and the right-hand tab switches the same views to the city's
 * figures. Without the city, the page makes no request and the price stays empty.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.CityBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** A building's price trend, started with the hid and the CityBean ("citybean") it reads. */
@RunWith(RobolectricTestRunner.class)
public class PriceTrendActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Runs before each test, so both tests see Beijing in the AppContext globals whatever an
     * earlier test set.
     */
    @Before
    public void beijing() {
        AppContext.cityCN = "北京";
        AppContext.cityEN = "bj";
    }

    /**
     * Up to 400 rounds of 25 ms, about ten seconds. Unlike the waits in the other tests, it only
     * idles the looper and does not advance its clock.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The CityBean's id and name match the globals set in beijing(), so the tab label and the city
     * figures refer to the same city.
     */
    private static PriceTrendActivity start(boolean withCity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceTrendActivity.class);
        intent.putExtra("hid", "101");
        if (withCity) {
            CityBean city = new CityBean();
            city.id = "bj";
            city.city_cn = "北京";
            intent.putExtra("citybean", city);
        }
        return Robolectric.buildActivity(PriceTrendActivity.class, intent).setup().get();
    }

    @Test
    public void theBuildingsTrendShowsAndTheCityTabSwitchesToTheCitysPrice() throws InterruptedException {
        PriceTrendActivity activity = start(true);
        TextView price = activity.findViewById(R.id.housesPrice);
        waitFor(() -> price.getText().length() > 0);

        assertEquals("65000元/㎡", price.getText().toString());
        assertEquals("环比涨2%", ((TextView) activity.findViewById(R.id.linkRelativePrice)).getText().toString());
        assertEquals("近期走势：走高", ((TextView) activity.findViewById(R.id.housesPriceDescribe)).getText().toString());
        RadioButton city = activity.findViewById(R.id.rBtnRight);
        assertEquals("北京房价走势", city.getText().toString());

        // The city's figures are read right after the click with no wait, so the test needs the
        // switch to happen on the main thread with data already on hand.
        city.performClick();
        assertEquals("52000元/㎡", price.getText().toString());
        assertEquals("环比涨1%", ((TextView) activity.findViewById(R.id.linkRelativePrice)).getText().toString());
    }

    @Test
    public void withoutACityNothingIsAskedAndThePageStaysEmpty() throws InterruptedException {
        PriceTrendActivity activity = start(false);
        // A fixed pause, because there is no condition to wait for when the test expects nothing
        // to happen. Any late response would land after the assertion and go unnoticed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) activity.findViewById(R.id.housesPrice)).getText().toString().isEmpty());
    }
}
