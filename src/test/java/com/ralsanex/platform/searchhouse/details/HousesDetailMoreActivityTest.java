/*
 * Robolectric tests for the house project-information screen. It is built through setup() with a
 * city and house id in its intent and gets its data from the class-wide ServerRule. The first test
 * polls with waitUntil until the basic-info list has rows, finds rows by their title text with
 * rowOf, and checks that tapping the address starts the map search with the house's coordinates
 * and name. The second leaves out the house id and expects an error toast and a list that never
 * gets an adapter.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HousesDetailMoreActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls at most 200 times, 25 ms apart, so it gives up after about five seconds without
     * failing; the caller's next assertions then report whatever did not arrive. Each turn idles
     * the paused main looper so that anything posted to the main thread meanwhile runs before the
     * condition is checked again.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Inflates each row afresh, with no view to reuse, and returns the index of the first row
     * whose standard, price or address title equals key exactly, or -1 if none does. Every row
     * must hold all three title views, since a missing one makes findViewById return null and
     * getText throw.
     */
    private static int rowOf(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.tv_housesdetailmoreadapter_standardtitle, R.id.tv_housesdetailmoreadapter_pricetitle,
                    R.id.tv_housesdetailmoreadapter_addresstitle}) {
                if (key.equals(((TextView) row.findViewById(id)).getText().toString())) return i;
            }
        }
        return -1;
    }

    @Test
    public void showsTheHousesProjectInformationAndOpensItsAddressOnTheMap() throws InterruptedException {
        HousesDetailMoreActivity activity = Robolectric.buildActivity(HousesDetailMoreActivity.class, new Intent()
                .putExtra("intent_tag_city", "bj").putExtra("intent_tag_hid", "101")).setup().get();
        final ListView basic = activity.findViewById(R.id.lv_housesdetailmore_basicinfolist);
        waitUntil(() -> basic.getAdapter().getCount() > 0);

        assertEquals("项目信息", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals("翠湖花园位于海淀区翠湖路，紧邻地铁站，社区自带中心花园。",
                ((TextView) activity.findViewById(R.id.tv_housesdetailmore_synopsiscentent)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());

        ListView plan = activity.findViewById(R.id.lv_housesdetailmore_planinfolist);
        // The key uses full-width spaces and a full-width colon, and rowOf compares exactly, so it
        // must match the layout's text character for character.
        View developer = plan.getAdapter().getView(rowOf(plan, "开　发　商："), null, plan);
        assertEquals("翠湖置业", ((TextView) developer.findViewById(R.id.tv_housesdetailmoreadapter_standardcontent)).getText().toString());

        // the price row comes first, the address row last
        ListAdapter adapter = basic.getAdapter();
        assertEquals(0, rowOf(basic, "指导价格："));
        View address = adapter.getView(adapter.getCount() - 1, null, basic);
        TextView addressText = address.findViewById(R.id.tv_housesdetailmoreadapter_addresscontent);
        assertEquals("海淀区翠湖路1号", addressText.getText().toString());
        // performClick runs the view's click listener at once, and getNextStartedActivity then
        // takes the intent the activity recorded; the coordinates are compared within 0.001.
        addressText.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNearSearchActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.99, map.getDoubleExtra("latitude", 0), 0.001);
        assertEquals(116.30, map.getDoubleExtra("longitude", 0), 0.001);
        assertEquals("翠湖花园", map.getStringExtra("name"));
    }

    @Test
    public void withoutAHouseItSaysTheParametersAreWrongAndAsksNothing() {
        HousesDetailMoreActivity activity = Robolectric.buildActivity(HousesDetailMoreActivity.class, new Intent()
                .putExtra("intent_tag_city", "bj")).setup().get();
        // A single idle without polling is enough here, because the toast is expected from the
        // missing id alone, before anything is asked of the server.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("接口参数错误", ShadowToast.getTextOfLatestToast());
        // A null adapter shows the list was never filled.
        assertNull(((ListView) activity.findViewById(R.id.lv_housesdetailmore_basicinfolist)).getAdapter());
    }
}
