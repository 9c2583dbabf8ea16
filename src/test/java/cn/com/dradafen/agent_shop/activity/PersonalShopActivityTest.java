package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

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
public class PersonalShopActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static String text(PersonalShopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopHeaderShowsTheAgentsCountsAndIntroductionFromTheServer() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalShopActivity.class)
                .putExtra("rid", "r1").putExtra("tpl", "2");
        PersonalShopActivity activity = Robolectric.buildActivity(PersonalShopActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && text(activity, R.id.tv_name).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张经理", text(activity, R.id.tv_name));
        assertEquals("到访 128", text(activity, R.id.tv_visit));
        assertEquals("关注 36", text(activity, R.id.tv_fans));
        assertEquals("咨询 15", text(activity, R.id.tv_query));
        assertEquals("简介：专注翠湖片区", text(activity, R.id.tv_desc));
        assertEquals("13800000000", text(activity, R.id.tv_buttom_mobile));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mark).getVisibility());
        // not the agent's own shop, not yet followed
        assertEquals("+ 关注", text(activity, R.id.tv_follow));
    }
}
