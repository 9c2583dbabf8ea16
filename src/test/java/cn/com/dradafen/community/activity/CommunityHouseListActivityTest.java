/*
 * Robolectric test of a community's house list page. A hand-built CommunityBean is passed under
 * "detailBean", and the page fills its list with that community's houses for sale from the class
 * rule's server. Selecting the second tab then refills the same adapter with houses for rent.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.house.adapter.HouseListAdapter;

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

@RunWith(RobolectricTestRunner.class)
public class CommunityHouseListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCommunitysHousesForSaleThenForRentOnTheSecondTab() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // sinaid 2002 selects the community whose houses are expected; its name is checked again
        // in the header.
        CommunityBean community = new CommunityBean();
        community.setSinaid("2002");
        community.setCommunityname("望京西园");
        community.setDistrict("朝阳");
        community.setAvgprice("98000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityHouseListActivity.class)
                .putExtra("detailBean", community);
        CommunityHouseListActivity activity = Robolectric.buildActivity(CommunityHouseListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.community_house_list_rv);
        // The adapter is read once and kept, because the tab switch refills this same adapter
        // rather than installing a new one.
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        // Polls up to 400 rounds of 25 ms, about 10 seconds, sleeping so responses can post back
        // and idling the main looper to run them.
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("望京西园", ((TextView) activity.findViewById(R.id.community_name_tv)).getText().toString());
        // only this community's house for sale
        assertEquals(1, adapter.getData().size());
        assertEquals("望京西园 大四居", adapter.getData().get(0).getTitle());

        TabLayout tabs = activity.findViewById(R.id.house_type_tab);
        tabs.getTabAt(1).select();
        // A size check cannot tell the lists apart, since each holds one house. So the loop waits
        // until the first row's tradetype is 2, which marks the rent rows arriving.
        for (int i = 0; i < 400 && adapter.getData().get(0).getTradetype() != 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, adapter.getData().size());
        assertEquals("望京西园 整租一居", adapter.getData().get(0).getTitle());
    }
}
