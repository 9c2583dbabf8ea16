/*
 * Builds the car sign-up history adapter over two entries and checks that a row shows the entry's
 * start and end names, and that its delete button reports through the listener. getView is asked
 * for the second row, so the reported position cannot be mistaken for a default 0.
 */
package com.ralsanex.platform.searchhouse.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.CarEnrollHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCarHistoryAdapterTest {

    @Test
    public void showsEachCarSignUpAndReportsTheRowToDelete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CarEnrollHistoryBean> history = new ArrayList<>();
        CarEnrollHistoryBean first = new CarEnrollHistoryBean();
        first.displayname = "国贸地铁站";
        first.c_name = "远洋天著";
        history.add(first);
        CarEnrollHistoryBean second = new CarEnrollHistoryBean();
        second.displayname = "西直门";
        second.c_name = "万科翡翠";
        history.add(second);
        MyCarHistoryAdapter adapter = new MyCarHistoryAdapter(activity, history);
        // A two-slot array lets the lambda record the callback's type and position; -1 marks that
        // it was not called.
        final int[] reported = {-1, -1};
        adapter.setListener((param1, type, position, msg) -> {
            reported[0] = type;
            reported[1] = position;
        });

        View row = adapter.getView(1, null, new FrameLayout(activity));

        assertEquals(2, adapter.getCount());
        assertEquals("西直门", ((TextView) row.findViewById(R.id.adapter_car_history_tv_start)).getText().toString());
        assertEquals("万科翡翠", ((TextView) row.findViewById(R.id.adapter_car_history_tv_end)).getText().toString());
        row.findViewById(R.id.adapter_car_history_img_delete).performClick();
        // The delete tap reports type 1 together with the row's own position, 1.
        assertEquals(1, reported[0]);
        assertEquals(1, reported[1]);
    }
}
