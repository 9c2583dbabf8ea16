/*
 * Shows LocationDialog as a DialogFragment, with a CityBean.City passed under "location_string".
 * The title must ask whether to switch to the city's Chinese name. A click on the positive view
 * must pass city_cn and city_en to the LocationListener.
 */
package com.ralsanex.platform.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.citychoose.bean.CityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationDialogTest {

    @Test
    public void confirmingTheLocatedCityHandsItToTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CityBean.City city = new CityBean.City();
        city.city_cn = "上海";
        city.city_en = "sh";
        Bundle args = new Bundle();
        // The city travels as a Serializable in the fragment arguments, so the dialog reads it
        // from there.
        args.putSerializable("location_string", city);
        LocationDialog dialog = new LocationDialog();
        dialog.setArguments(args);
        final String[] chosen = new String[2];
        dialog.setLocationListener(new LocationDialog.LocationListener() {
            public void onLocationSelected(String name, String pinyin) {
                chosen[0] = name;
                chosen[1] = pinyin;
            }

            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "location");
        // show() only commits a fragment transaction, so the looper must run before getView()
        // returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您当前所在城市为上海，是否切换？",
                ((TextView) dialog.getView().findViewById(R.id.title_textView)).getText().toString());
        dialog.getView().findViewById(R.id.positive_textView).performClick();

        assertEquals("上海", chosen[0]);
        // The pinyin argument is filled from city_en.
        assertEquals("sh", chosen[1]);
    }
}
