/*
 * Checks that TimeLineView lists one row per status bean and formats each row's time text.
 * status() builds a bean from a name, two dates and a status int. The view is set as content and
 * the looper idled so the rows exist for getChildAt.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimeLineViewTest {

    private static DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean status(String name, String start, String end, int state) {
        DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean bean = new DetailTopBean.EntryBean.HousePurchaseBean.StatusListBean();
        bean.status_name = name;
        bean.start_date = start;
        bean.end_date = end;
        bean.status = state;
        return bean;
    }

    @Test
    public void showsEachStageWithItsDatesAndPendingWithoutAStartDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeLineView timeLine = new TimeLineView(activity);
        activity.setContentView(timeLine);

        // The first stage has both dates and the second has none. The status ints are passed
        // through as given.
        timeLine.setStatusList(Arrays.asList(
                status("Registration", "2024.03.01", "2024.03.10", 1),
                status("Lottery", null, null, 2)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = timeLine.findViewById(R.id.time_line_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.time_line_name_tv);
        TextView firstTime = list.getChildAt(0).findViewById(R.id.time_line_time_tv);
        TextView secondTime = list.getChildAt(1).findViewById(R.id.time_line_time_tv);
        assertEquals("Registration", firstName.getText().toString());
        // start_date and end_date are joined by a hyphen with no spaces.
        assertEquals("2024.03.01-2024.03.10", firstTime.getText().toString());
        // A null start_date gives 待定 in place of dates.
        assertEquals("待定", secondTime.getText().toString());
    }
}
