/*
 * Opens the older rent-listing detail in the two ways it is started: with the tapped list row's
 * bean, and from a link carrying a type flag and the city and id in its data. It checks what the
 * stub server's listing fills in, and how the favourite button adds and removes the listing in the
 * local RentHouseDao table. The global city is set to differ from the listing's own city, to show
 * that the title and the stored favourite take their city from the bean.
 */
package com.ralsanex.platform.renthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.daobean.RentHouseDao;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older rent listing detail: the listing from zf/house_info.json, kept as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class RentHouseDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 rounds, sleeping 25 ms and moving the looper clock 25 ms each time (about 5
     * s), then drains the looper once more so work posted in the last round also runs. With a
     * check that is always false, this becomes a fixed wait of the full length.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RentHouseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheListingFromTheListAndKeepsItAsAFavourite() throws InterruptedException {
        // Shanghai is the global city while the bean says Beijing, so the "北京" title and the
        // stored city prove they come from the bean.
        AppContext.cityEN = "sh";
        AppContext.cityCN = "上海";
        // as the rent list starts it: the tapped row's bean
        RentHouseZWSearchBean row = new RentHouseZWSearchBean();
        row.setId("zf301");
        row.setTitle("朝阳公园旁精装两居整租");
        row.setCityCN("北京");
        row.setCityEN("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseDetailActivity.class);
        intent.putExtra("renthousebean", row);
        RentHouseDetailActivity activity = Robolectric.buildActivity(RentHouseDetailActivity.class, intent).setup().get();
        // The price label stays empty until the detail reply is shown, so its text is the wait
        // signal.
        waitUntil(() -> text(activity, R.id.rent_house_detail_price).length() > 0);

        assertEquals("北京-租房-详情", activity.titleView.getText().toString());
        assertEquals("朝阳公园旁精装两居整租", text(activity, R.id.rent_house_detail_housename));
        assertEquals("6500元/月", text(activity, R.id.rent_house_detail_price));
        assertEquals("86平米", text(activity, R.id.rent_house_detail_area));
        assertEquals("2室1厅1卫", text(activity, R.id.rent_house_detail_houseStyle));
        assertEquals("朝阳公园小区", text(activity, R.id.rent_house_detail_xiaoqu));
        assertEquals("王经理", text(activity, R.id.rent_house_detail_fabu_name));
        // The small-picture gallery must hold three pictures for this listing.
        assertEquals(3, ((android.widget.Gallery) activity.findViewById(R.id.rent_house_small_imageview)).getAdapter().getCount());

        // Deleting first makes the toggle start from "not kept" whatever an earlier run stored, so
        // the first tap adds the listing.
        new RentHouseDao(activity).delete("zf301");
        activity.btnRight1.performClick();
        RentHouseZWSearchBean kept = new RentHouseDao(activity).findById("zf301");
        assertNotNull(kept);
        assertEquals("北京", kept.getCityCN());
        assertEquals("bj", kept.getCityEN());
        // a second tap takes it out again
        activity.btnRight1.performClick();
        assertNull(new RentHouseDao(activity).findById("zf301"));

        // The left button must finish the screen.
        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAnUnknownListingShowsNothingAndKeepsNoFavourite() throws InterruptedException {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        // as a page link opens it: type set, city and id in the address
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseDetailActivity.class);
        // The "type" extra marks a start from a link, and the city and id come from the data URI's
        // query; the stub server has no listing zf999.
        intent.putExtra("type", "1");
        intent.setData(Uri.parse("leju://renthouse?city=bj&id=zf999"));
        RentHouseDetailActivity activity = Robolectric.buildActivity(RentHouseDetailActivity.class, intent).setup().get();
        // The check is always false, so this waits the full ~5 s, since success here means nothing
        // appears.
        waitUntil(() -> false);

        // An empty price shows no listing was filled in, and the favourite tap that follows must
        // store nothing for the unknown id.
        assertEquals("", text(activity, R.id.rent_house_detail_price));
        activity.btnRight1.performClick();
        assertNull(new RentHouseDao(activity).findById("zf999"));
    }
}
