/*
 * Tests the broadcast list of the older new-house screens, loaded a page at a time for a city and
 * building. Each test starts the activity, waits for the first page or for the empty toast, then
 * checks the title, the list count with its loading footer, the first broadcast, or the missing
 * adapter.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.newhouse.bean.BroadCastBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older new-house screens' broadcast list (xf/broadcastlist.json), a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseBuildingBroadcastActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static NewHouseBuildingBroadcastActivity start(String city, String hid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseBuildingBroadcastActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", hid);
        return Robolectric.buildActivity(NewHouseBuildingBroadcastActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheFirstPageOfTheBuildingsBroadcasts() throws InterruptedException {
        NewHouseBuildingBroadcastActivity activity = start("bj", "101");
        final ListView list = activity.findViewById(R.id.listView_broadcast);
        // The footer alone would give a count of 1, so the wait also requires more than one item
        // before any broadcast rows are counted.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        assertEquals("楼盘广播", activity.titleView.getText().toString());
        // ten of the building's twelve broadcasts, and the loading footer
        assertEquals(11, list.getAdapter().getCount());
        // Items are read through the adapter, which returns BroadCastBean.BroadCast objects.
        BroadCastBean.BroadCast first = (BroadCastBean.BroadCast) list.getAdapter().getItem(0);
        assertEquals("2026-11-01", first.datetime);
        assertEquals("翠湖花园第1条广播：三号楼加推", first.content);
    }

    @Test
    public void aBuildingWithoutBroadcastsSaysSo() throws InterruptedException {
        NewHouseBuildingBroadcastActivity activity = start("bj", "102");
        // An empty result is reported by a toast; ShadowToast returns null until one has been
        // shown.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("没有广播数据", ShadowToast.getTextOfLatestToast());
        // With no broadcasts, the list is never given an adapter.
        assertNull(((ListView) activity.findViewById(R.id.listView_broadcast)).getAdapter());
    }
}
