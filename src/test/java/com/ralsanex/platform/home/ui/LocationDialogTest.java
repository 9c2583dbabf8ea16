/*
 * Drives the location dialog end to end under Robolectric. It hands the dialog a located city as a
 * JSON string argument, shows it in a plain FragmentActivity and checks the highlighted prompt. It
 * then taps the change button and checks that the choice reaches the dialog's own listener, the
 * shared CityChangeNotifier and LocationConfig, and that the dialog closes. The notifier is
 * reached through getInstance, so the test registers its listener before showing the dialog and
 * removes it in a finally block, keeping it from reaching later tests.
 */
package com.ralsanex.platform.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationDialogTest {

    @Test
    public void changingToTheLocatedCityAppliesItAndTellsTheListeners() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The lambda and the anonymous listener can only write into a final holder. Slot 0 takes
        // the city name and slot 1 the English code.
        final String[] chosen = new String[2];
        final CityBean.City[] notified = new CityBean.City[1];
        CityChangeNotifier.CityChangeListener cityListener = city -> notified[0] = city;
        CityChangeNotifier.getInstance().addListener(cityListener);
        try {
            LocationDialog dialog = new LocationDialog();
            Bundle args = new Bundle();
            // The dialog reads the city from a single JSON string under location_string, with
            // city_en, city_cn and image fields. The image is left empty because only the text is
            // asserted.
            args.putString("location_string", new JSONObject()
                    .put("city_en", "sh").put("city_cn", "上海").put("image", "").toString());
            dialog.setArguments(args);
            dialog.setListener(new LocationDialog.CityChangeListener() {
                @Override
                public void onCityChange(String cityName, String cityEn) {
                    chosen[0] = cityName;
                    chosen[1] = cityEn;
                }

                @Override
                public void onKeepCity() {
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "location");
            // show commits the fragment transaction asynchronously, so the main looper is idled
            // before the dialog's view is queried.
            shadowOf(Looper.getMainLooper()).idle();

            View root = dialog.getView();
            TextView notice = root.findViewById(R.id.tv_change_city_notice);
            assertEquals("当前定位到您位于上海，是否切换？", notice.getText().toString());
            Spanned text = (Spanned) notice.getText();
            // Takes the first foreground colour span. The next assertion checks that it covers
            // exactly the city name inside the prompt.
            ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
            assertEquals("上海", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

            root.findViewById(R.id.tv_change_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("上海", chosen[0]);
            assertEquals("sh", chosen[1]);
            assertEquals("sh", notified[0].city_en);
            assertEquals("sh", LocationConfig.currentCityCode);
            // A null dialog shows the fragment was dismissed after the change was applied.
            assertNull(dialog.getDialog());
        } finally {
            CityChangeNotifier.getInstance().removeListener(cityListener);
        }
    }
}
