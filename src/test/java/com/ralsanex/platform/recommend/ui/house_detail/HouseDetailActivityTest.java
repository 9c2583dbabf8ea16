package com.ralsanex.platform.recommend.ui.house_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheNameAndPriceOfTheBuildingItIsStartedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101");
        HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.include_house_info_title);
        for (int i = 0; i < 800 && (name.getText().length() == 0 || HouseDetailActivity.mediaList.isEmpty()); i++) {
            // the first encrypted request may meet a stale key: the page shows its error view, a tap retries
            View error = activity.findViewById(R.id.view_loading_error);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("翠湖花园", name.getText().toString());
        assertEquals("65000元/㎡", ((TextView) activity.findViewById(R.id.include_house_info_price)).getText().toString());
        assertEquals("海淀区翠湖路1号", ((TextView) activity.findViewById(R.id.include_house_info_address)).getText().toString());
        // the whole chain ran: the banner's pictures are bound once the bottom part came
        assertEquals(1, HouseDetailActivity.mediaList.size());
    }

    @Test
    public void withoutTheBuildingItShowsAnErrorAndAsksForNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class);
        HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        assertEquals("获取详情参数缺失", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_loading_error).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.include_house_info_title)).getText().toString());
    }
}
