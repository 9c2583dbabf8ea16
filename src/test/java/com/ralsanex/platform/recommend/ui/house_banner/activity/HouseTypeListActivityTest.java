package com.ralsanex.platform.recommend.ui.house_banner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseTypeListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheHouseTypesUnderAnAllTabAndATabPerGroup() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeListActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("houseName", "翠湖花园");
        HouseTypeListActivity activity = Robolectric.buildActivity(HouseTypeListActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.house_type_list_tabLayout);
        for (int i = 0; i < 400 && tabs.getTabCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pages = activity.findViewById(R.id.house_type_list_viewPager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部(3)", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("三居(2)", pages.getAdapter().getPageTitle(1).toString());
        assertEquals("四居(1)", pages.getAdapter().getPageTitle(2).toString());

        RecyclerView all = activity.findViewById(R.id.rv_house_type);
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 1920);
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("3室2厅2卫", ((TextView) all.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("建面105㎡", ((TextView) all.getChildAt(1).findViewById(R.id.tv_area)).getText().toString());
    }
}
