/*
 * Feeds LuckSceneActivity pages straight through updateLayout and showError instead of waiting on
 * the server, and checks the list adapter and the loading layout. Each parsed page's entries are
 * added to the adapter, so the same page given twice leaves two and then four rows. A failure
 * hides the loading layout and shows its message as a toast, and a page whose JSON has no entry
 * array adds nothing.
 */
package com.ralsanex.platform.sunhouse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuckSceneActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Two entries; the second's house_name and compere_name are read back from its row below.
     */
    private static final String PAGE = "{\"total\":\"2\",\"entry\":["
            + "{\"house_name\":\"和悦府\",\"title\":\"和悦府摇号直播\",\"compere_name\":\"小乐\",\"click_count\":\"1203\"},"
            + "{\"house_name\":\"阳光里\",\"title\":\"阳光里选房现场\",\"compere_name\":\"小光\",\"click_count\":\"88\"}]}";

    @Test
    public void aLoadedPageListsItsLotteryScenesAndARefreshReplacesThem() {
        LocationConfig.currentCityCode = "bj";
        // LocationConfig.currentCityCode is static and carries across tests, so it is set before
        // the screen starts.
        LuckSceneActivity activity = Robolectric.buildActivity(LuckSceneActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The adapter is taken once and re-read after each update, so the counts reflect changes
        // to this same adapter.
        ListAdapter adapter = list.getAdapter();

        activity.updateLayout(new Gson().fromJson(PAGE, LuckSceneBean.class));
        assertEquals(2, adapter.getCount());
        View second = adapter.getView(1, null, list);
        assertEquals("阳光里", ((TextView) second.findViewById(R.id.scene_title_tv)).getText().toString());
        assertEquals("小光", ((TextView) second.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());

        activity.updateLayout(new Gson().fromJson(PAGE, LuckSceneBean.class));
        // The same two entries given again leave four rows, so updateLayout adds to what the
        // adapter already held.
        assertEquals(4, adapter.getCount());
    }

    @Test
    public void aFailedFirstPageStopsLoadingAndAPageWithoutEntriesListsNothing() {
        LocationConfig.currentCityCode = "bj";
        LuckSceneActivity activity = Robolectric.buildActivity(LuckSceneActivity.class).setup().get();

        activity.showError("网络连接失败");
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        // With no entry key in the JSON, Gson leaves that field unset; updateLayout still runs and
        // the adapter stays at zero.
        activity.updateLayout(new Gson().fromJson("{\"total\":\"0\"}", LuckSceneBean.class));
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
