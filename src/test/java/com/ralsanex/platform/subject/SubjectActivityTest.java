/*
 * Opens the subject screen for tag 7 under Robolectric against the test server and checks that its
 * RecyclerView holds a header row for the tag followed by its houses, and that tapping a house
 * starts the building detail screen with its hid. The app is initialised and stored key data
 * cleared before the screen starts, then the list is polled until three items have arrived.
 */
package com.ralsanex.platform.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheTagsHeaderAndHousesAndATapOpensTheBuilding() throws Exception {
        // Initialisation runs before the screen starts, and clearKeyData drops any key an earlier
        // test left, so requests begin with no stored key.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class)
                .putExtra("tag_id", "7").putExtra("show_type", "");
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Up to 800 rounds of 25 ms, about 20 s of real waiting, for the header plus two houses; a
        // slower answer makes the count assertion fail.
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // the tag's header row, then its two houses
        assertEquals(3, list.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs and layout gives the list a 1080 by 1920 box, so
        // the list creates child views that getChildAt can return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("地铁沿线好房", ((TextView) list.getChildAt(0).findViewById(R.id.title_view)).getText().toString());
        assertEquals("步行十分钟到地铁站的在售楼盘", ((TextView) list.getChildAt(0).findViewById(R.id.content_view)).getText().toString());
        assertEquals("翠湖花园", ((TextView) list.getChildAt(1).findViewById(R.id.house_name_tv)).getText().toString());
        assertEquals("72000元/㎡", ((TextView) list.getChildAt(2).findViewById(R.id.house_price_tv)).getText().toString());

        // Child 2 is the second house; its started intent is read from the shadow application,
        // where this click records it.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hid"));
    }
}
