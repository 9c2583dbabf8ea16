/*
 * Opens the house price map for the city in the static LocationConfig.currentCityCode and waits
 * until its LoadLayout stops loading. With Beijing's district prices the layer is removed. For a
 * city without prices the layer stays up and shows its empty view. The city in place when the
 * instance was built is restored after each test.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.widget.LoadLayout;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HousePriceMapActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Captured when JUnit builds the instance, before the test changes it, so restoreCity can put
     * it back.
     */
    private final String city = LocationConfig.currentCityCode;

    @After
    public void restoreCity() {
        LocationConfig.currentCityCode = city;
    }

    /**
     * Polls up to 1200 times, 25 ms apart with the main looper drained, about thirty seconds,
     * until isLoading turns false. It then returns the layout for the caller to inspect.
     */
    private static LoadLayout waitForLoad(HousePriceMapActivity activity) throws InterruptedException {
        LoadLayout loading = activity.findViewById(R.id.loading_layout);
        for (int i = 0; i < 1200 && loading.isLoading(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loading;
    }

    @Test
    public void theCitysDistrictPricesFromTheServerReplaceTheLoadingLayer() throws Exception {
        LocationConfig.currentCityCode = "bj";
        HousePriceMapActivity activity = Robolectric.buildActivity(HousePriceMapActivity.class).setup().get();
        LoadLayout loading = waitForLoad(activity);

        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aCityWithoutDistrictPricesShowsTheEmptyPage() throws Exception {
        LocationConfig.currentCityCode = "wh";
        HousePriceMapActivity activity = Robolectric.buildActivity(HousePriceMapActivity.class).setup().get();
        LoadLayout loading = waitForLoad(activity);

        // Loading has ended, yet the layer stays visible because the empty view is now shown
        // inside it.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.emptyLayout).getVisibility());
    }
}
