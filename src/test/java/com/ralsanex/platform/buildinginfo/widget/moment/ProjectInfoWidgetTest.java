/*
 * Checks that ProjectInfoWidget fills its licence rows from a ProjectMoment and hides the row
 * whose field is absent. It also checks that the more-info tap opens HouseInfoDetailActivity with
 * the city and hid set by setCityInfo. Finally it checks that the whole widget hides when the
 * moment has no licence object. Texts are read without a layout pass.
 */
package com.ralsanex.platform.buildinginfo.widget.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean;
import com.ralsanex.platform.recommend.house_info_detail.ui.activity.HouseInfoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectInfoWidgetTest {

    /**
     * A wrong id or a non-text view fails the test here, with a NullPointerException or a
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLicenceRowsAndOpensTheBuildingInformation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProjectInfoWidget widget = new ProjectInfoWidget(activity);
        activity.setContentView(widget);
        // The fitment price is nested one level down, under text, while the other licence fields
        // are plain strings.
        HouseMiddleBean.ProjectMoment moment = new Gson().fromJson("{\"licence\":{"
                + "\"licence\":\"京房售证字(2026)88号\",\"room_use\":\"住宅\",\"sale_area\":\"12000㎡\","
                + "\"fitment_price\":{\"text\":\"1500元/㎡\"}}}", HouseMiddleBean.ProjectMoment.class);

        // City and hid are set before the data; they are the extras the more-info tap puts on the
        // intent below.
        widget.setCityInfo("bj", "100");
        widget.setProjectInfoData(moment);

        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals("京房售证字(2026)88号", text(widget, R.id.tv_project_info_presell));
        assertEquals("住宅", text(widget, R.id.tv_project_info_use));
        assertEquals("12000㎡", text(widget, R.id.tv_project_info_area));
        assertEquals("1500元/㎡", text(widget, R.id.tv_project_info_price));
        // no licence date: that row is hidden
        assertEquals(View.GONE, widget.findViewById(R.id.project_info_date_layout).getVisibility());

        widget.findViewById(R.id.tv_more_building_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bj", next.getStringExtra("city"));
        assertEquals("100", next.getStringExtra("hid"));

        // a moment without licence data hides the widget
        widget.setProjectInfoData(new Gson().fromJson("{}", HouseMiddleBean.ProjectMoment.class));
        assertEquals(View.GONE, widget.getVisibility());
    }
}
