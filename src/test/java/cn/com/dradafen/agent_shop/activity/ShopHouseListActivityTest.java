package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.house.adapter.HouseListAdapter;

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
public class ShopHouseListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theShopsHousesForSaleAreListedFromTheServer() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        ShopOptionBean.Shop_opt opt = new ShopOptionBean.Shop_opt();
        opt.setAct("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHouseListActivity.class)
                .putExtra("tradeType", "i1").putExtra("rid", "r1").putExtra("opt", opt);
        ShopHouseListActivity activity = Robolectric.buildActivity(ShopHouseListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals("南北通透三居", adapter.getData().get(0).getHousetitle());
        assertEquals("精装两居", adapter.getData().get(1).getHousetitle());
    }
}
