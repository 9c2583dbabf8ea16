package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.utils.ApiUtils;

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
public class MineAttentionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aFavouriteCommunityIsListedOnTheCommunityTab() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // the favourite is kept the way the community page keeps it
        ApiUtils.collect(RuntimeEnvironment.getApplication(), "c1", "base", "home", "add", null);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MineAttentionActivity activity = Robolectric.buildActivity(MineAttentionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_attention);
        // the list carries a load-more footer: the rows are those of the wrapped adapter
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 400 && rows.getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("翠湖小区", ((TextView) row.findViewById(R.id.tv_attention_community_name)).getText().toString());
        assertEquals("68000", ((TextView) row.findViewById(R.id.tv_unit_price)).getText().toString());
    }
}
