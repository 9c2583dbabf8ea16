package com.ralsanex.platform.ranklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.ranklist.model.RankListDetail;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RanlListDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheRankedHousesOfTheListItIsOpenedWithAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanlListDetailActivity.class).putExtra("parameter_key", "501");
        RanlListDetailActivity activity = Robolectric.buildActivity(RanlListDetailActivity.class, intent).setup().get();
        RecyclerView houses = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 800 && houses.getAdapter().getItemCount() == 0; i++) {
            for (View retry : new View[]{activity.findViewById(R.id.emptyBtn), activity.findViewById(R.id.errorLayout)}) {
                if (retry != null && retry.isShown()) retry.performClick();
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("北京必看榜", ((TextView) activity.findViewById(R.id.top_info_title1)).getText().toString());
        assertEquals("李编辑", ((TextView) activity.findViewById(R.id.editor_name)).getText().toString());
        assertEquals(2, houses.getAdapter().getItemCount());
        houses.measure(0, 0);
        houses.layout(0, 0, 1080, 1920);
        View second = houses.getChildAt(1);
        assertEquals("望京新城", ((TextView) second.findViewById(R.id.rank_label_title_tv)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.rank_iv)).getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hid"));
    }

    @Test
    public void aDetailWithNoIntroduceHidesTheDescriptionAndTheScreenStaysOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanlListDetailActivity.class).putExtra("parameter_key", "501");
        RanlListDetailActivity activity = Robolectric.buildActivity(RanlListDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.top_info_title1);
        for (int i = 0; i < 400 && title.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // as the detail reply gives a list whose editor wrote no introduction, within the three seconds
        // before the first detail's dash is drawn
        RankListDetail detail = new Gson().fromJson("{\"city\": \"bj\", \"date\": \"2026年12月\", \"editor_face\": \"\", \"editor_id\": \"7\","
                + " \"editor_name\": \"李编辑\", \"editor_position\": \"楼市编辑\", \"header\": [], \"house\": [], \"pid\": \"1\","
                + " \"project_id\": \"501\", \"sub_title\": \"北京热销楼盘TOP2\", \"title\": \"北京必看榜\", \"type\": \"11\"}", RankListDetail.class);
        activity.bindDetail(detail);
        assertEquals(View.GONE, activity.findViewById(R.id.top_describe_layout).getVisibility());

        // the dash under the introduction is drawn three seconds after binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.findViewById(R.id.top_describe_layout).getVisibility());
    }
}
