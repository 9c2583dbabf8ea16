package com.ralsanex.platform.recommend.ui.house_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapNearSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensOnTheRequestedCategoryAroundTheBuilding() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // the served search SDK (9.x) gates every call on its own privacy consent, which the
        // app gives only to the location SDK
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNearSearchActivity.class)
                .putExtra("latitude", 39.99).putExtra("longitude", 116.30)
                .putExtra("address", "海淀区翠湖路1号").putExtra("name", "翠湖花园")
                .putExtra("city", "bj").putExtra("index", 2)
                // searchFlag n opens category n - 1: 2 is the subway
                .putExtra("searchFlag", 2);
        MapNearSearchActivity activity = Robolectric.buildActivity(MapNearSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("楼盘位置及周边", ((TextView) activity.findViewById(R.id.tv_general_title)).getText().toString());
        assertEquals("我的位置->海淀区翠湖路1号", ((TextView) activity.findViewById(R.id.text_current_location)).getText().toString());
        assertEquals(Color.parseColor("#819ddf"), ((TextView) activity.findViewById(R.id.tab_view_1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) activity.findViewById(R.id.tab_view_0)).getCurrentTextColor());
        // the shop sheet gives way to the category's places on the map
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom_info).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
