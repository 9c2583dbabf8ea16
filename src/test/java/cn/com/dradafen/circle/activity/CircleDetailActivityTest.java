package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.ShadowAndroidPlatform;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidPlatform.class)
public class CircleDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCircleWithItsCountsAndItsTopicTabs() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("gid", "g2");
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_circle_title);
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("望京买房圈", name.getText().toString());
        assertEquals("114", ((TextView) activity.findViewById(R.id.tv_join_number)).getText().toString());
        assertEquals("22", ((TextView) activity.findViewById(R.id.tv_post_number)).getText().toString());
        assertEquals("+ 加入圈子", ((TextView) activity.findViewById(R.id.tv_add_circle)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("最热", tabs.getTabAt(1).getText().toString());
    }
}
