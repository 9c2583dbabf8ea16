/*
 * Hosts the video tab of shop r1 with a params map holding the shop id and a fastjson-parsed shop
 * option whose setting lists two video kinds. Once the adapter data fills, the adapter's header
 * must show one radio button per kind. The first video row, found after the header offset, must
 * show its length as 02:15.
 */
package cn.com.dradafen.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.circle.adapter.PersonalShopVideoAdapter;

import com.alibaba.fastjson.JSON;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonalShopVideoListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheVideoKindsAndTheShopsVideos() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // the video tab of an agent's shop, made the way the shop's pager makes it
        Map<String, Object> params = new HashMap<>();
        params.put("rid", "r1");
        // The ulive_opt entries become the header's radio buttons, so the two entries 全部 and 看房
        // give two buttons in that order.
        params.put("shop_opt", JSON.parseObject("{\"act\":\"6\",\"name\":\"视频\",\"setting\":{\"ulive_opt\":[{\"name\":\"全部\",\"code\":\"t0\"},{\"name\":\"看房\",\"code\":\"t1\"}]}}", ShopOptionBean.Shop_opt.class));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalShopVideoListFragment videos = PersonalShopVideoListFragment.newInstance(params);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        RecyclerView list = videos.requireView().findViewById(R.id.rv_video);
        PersonalShopVideoAdapter adapter = (PersonalShopVideoAdapter) list.getAdapter();
        // The header exists along with the adapter, so the wait is only for the video list, for up
        // to about 10 seconds.
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RadioGroup kinds = adapter.getHeaderLayout().findViewById(R.id.rg_group);
        assertEquals(2, kinds.getChildCount());
        assertEquals("看房", ((RadioButton) kinds.getChildAt(1)).getText().toString());
        // The server holds one video for this shop.
        assertEquals(1, adapter.getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter positions count the header first, so the first video sits at
        // getHeaderLayoutCount(); with one header, that is position 1.
        View first = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("02:15", ((TextView) first.findViewById(R.id.esf_shop_video_length_tv)).getText().toString());
    }
}
