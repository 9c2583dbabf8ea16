/*
 * Feeds HouseMomentWidget a ProjectMoment parsed from JSON, with two sale stages, house and
 * registration counts, and a lottery result. It checks the stage list, the shown texts, which rows
 * are hidden, and that the lottery card opens its page. setSourceInfo is called before
 * setMomentData. The widget is then measured and laid out so that its RecyclerViews create their
 * rows.
 */
package com.ralsanex.platform.buildinginfo.widget.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseMomentWidgetTest {

    /**
     * Two stages, the second with status_type 1 and an axis label; count boards split by category;
     * and a lottery_result with a type and a path but no draw figures.
     */
    private static final String MOMENT = "{\"project_id\":\"p1\","
            + "\"project_time_axis\":["
            + "{\"status_name\":\"登记\",\"status_time\":\"12.01\",\"status_type\":\"0\"},"
            + "{\"status_name\":\"摇号\",\"status_time\":\"12.15\",\"status_type\":\"1\",\"axis_status_name\":\"进行中\"}],"
            + "\"house_source_data\":{\"house_count\":{\"all\":\"320\",\"penggai\":\"40\",\"gangxu\":\"80\",\"putong\":\"200\"},"
            + "\"register_count\":{\"all\":\"1500\",\"penggai\":\"100\",\"gangxu\":\"400\",\"putong\":\"1000\"}},"
            + "\"lottery_result\":{\"type\":\"2\",\"path\":\"http://lottery.example/p1\"}}";

    /**
     * Uses isShown(), which also requires every ancestor to be visible, so texts inside a hidden
     * row such as the lottery draw layout are left out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheSaleStagesTheHouseCountsAndOpensTheLotteryResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseMomentWidget widget = new HouseMomentWidget(activity);
        activity.setContentView(widget);
        HouseMiddleBean.ProjectMoment moment = new Gson().fromJson(MOMENT, HouseMiddleBean.ProjectMoment.class);

        widget.setSourceInfo("bj", "p1");
        widget.setMomentData(moment);
        // An AT_MOST height of 4000 leaves room for the widget's full wrapped height, so rows near
        // the bottom are laid out as well.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        widget.layout(0, 0, 1080, widget.getMeasuredHeight());

        assertEquals(View.VISIBLE, widget.getVisibility());
        RecyclerView stages = widget.findViewById(R.id.rv_moment_date);
        assertEquals(2, stages.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(widget, shown);
        assertTrue(shown.toString(), shown.contains("登记"));
        assertTrue(shown.toString(), shown.contains("12.15"));
        assertTrue(shown.toString(), shown.contains("进行中"));
        // the house source board: all, shack, rigid-demand and ordinary counts
        assertTrue(shown.toString(), shown.contains("320"));
        assertTrue(shown.toString(), shown.contains("200"));
        // 1500 is the registration total from register_count; 320 and 200 come from house_count.
        assertTrue(shown.toString(), shown.contains("1500"));
        // no lottery draw figures: that row is hidden
        assertEquals(View.GONE, widget.findViewById(R.id.lottery_draw_layout).getVisibility());

        // only the lottery result is there: one card, and it opens the result page
        assertEquals(View.VISIBLE, widget.findViewById(R.id.cv_single_item).getVisibility());
        widget.findViewById(R.id.lin_lottery_type_one).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://lottery.example/p1", next.getStringExtra("url"));
    }
}
