/*
 * Robolectric tests of PreferentialCollectionAct, which lists saved offers with the name and phone
 * they were signed up with. Before each test the offer and sign tables are cleared and
 * HousePreferentialAct's static change flag is reset. A test then saves offers through save(),
 * builds the activity and polls until the list or empty view settles. The tests check a row's
 * name, title and sign text, that deleting through onContextItemSelected leaves only the other
 * offer, and the empty state when nothing is saved.
 */
package com.ralsanex.platform.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.HousePreferentialSignInfo;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HousePreferentialSignDao;
import com.ralsanex.platform.daobean.HouseTehuiDao;
import com.ralsanex.platform.preferential.HousePreferentialAct;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** 我的口袋优惠: the offers saved with the name and phone they were signed up with. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialCollectionActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * tehuiDao holds the offers; signDao holds the sign-up rows that point at them by foreign key.
     */
    private HouseTehuiDao tehuiDao;
    private HousePreferentialSignDao signDao;

    @Before
    public void nothingSavedYet() {
        // isDatabaseChanged is a static on HousePreferentialAct that outlives a single test, so it
        // is set back to false first.
        HousePreferentialAct.isDatabaseChanged = false;
        tehuiDao = new HouseTehuiDao(RuntimeEnvironment.getApplication());
        signDao = new HousePreferentialSignDao(RuntimeEnvironment.getApplication());
        tehuiDao.deleteAll();
        signDao.deleteAll();
    }

    /** The list is read on a worker thread and handed to the main looper. */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        // The list is found from the root view, so the same wait works whether the view passed is
        // the list or the empty-state view.
        ListView list = view.getRootView().findViewById(R.id.preferential_collection_listview);
        // Loops until the list has an adapter and the view has the wanted visibility, at most 100
        // rounds of a 50 ms sleep plus an idle, about 5 seconds. The assert after the loop turns a
        // timeout into a failure.
        for (int i = 0; i < 100 && (list.getAdapter() == null || view.getVisibility() != visibility); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void listsTheSavedOffers() throws InterruptedException {
        save("t1", "静安花园", "张三");

        PreferentialCollectionAct activity = Robolectric.buildActivity(PreferentialCollectionAct.class).setup().get();
        ListView list = activity.findViewById(R.id.preferential_collection_listview);
        waitFor(list, View.VISIBLE);

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("静安花园", ((TextView) row.findViewById(R.id.preferential_collection_item_name)).getText().toString());
        assertEquals("9.5折", ((TextView) row.findViewById(R.id.preferential_collection_item_title)).getText().toString());
        // The sign text is the sign name and the phone joined by a single space.
        assertEquals("张三 13800000000", ((TextView) row.findViewById(R.id.preferential_collection_item_sign)).getText().toString());
    }

    /**
     * Stores an offer titled 9.5折 and a sign row whose foreign key is the offer's id, which is how
     * a list row is paired with its signer.
     */
    private void save(String id, String name, String signName) {
        TeHuiBean offer = new TeHuiBean();
        offer.setId(id);
        offer.setName(name);
        offer.setTitle("9.5折");
        offer.end_time = "2026-12-31";
        tehuiDao.insert(offer);
        HousePreferentialSignInfo sign = new HousePreferentialSignInfo();
        sign.setForeign_key(id);
        sign.setSign_name(signName);
        sign.setSign_tel_number("13800000000");
        signDao.insert(sign);
    }

    @Test
    public void deletingOneOfferFromTheLongPressMenuLeavesTheOther() throws InterruptedException {
        save("t1", "静安花园", "张三");
        save("t2", "徐汇公寓", "李四");
        PreferentialCollectionAct activity = Robolectric.buildActivity(PreferentialCollectionAct.class).setup().get();
        ListView list = activity.findViewById(R.id.preferential_collection_listview);
        waitFor(list, View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());

        // 删除此条收藏 on the first row (the newest, 李四); its parent lays the list out
        // again before the table is read anew
        final View row = list.getAdapter().getView(0, null, list);
        // No context menu is opened; a RoboMenuItem with id 0 is passed straight in, with
        // getMenuInfo overridden to name row 0.
        activity.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
            }
        });
        // Growing the height by one pixel forces the list to lay out again before the table is
        // read anew.
        list.layout(0, 0, list.getWidth(), list.getHeight() + 1);

        // Polls up to 100 rounds of 50 ms until exactly one row remains.
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        View left = list.getAdapter().getView(0, null, list);
        // The remaining row is 张三's, so the deleted first row was the newer 李四.
        assertEquals("张三 13800000000", ((TextView) left.findViewById(R.id.preferential_collection_item_sign)).getText().toString());
    }

    @Test
    public void nothingSavedShowsTheEmptyState() throws InterruptedException {
        PreferentialCollectionAct activity = Robolectric.buildActivity(PreferentialCollectionAct.class).setup().get();
        waitFor(activity.findViewById(R.id.rvNull), View.VISIBLE);
        // With no offers the rvNull view is shown and the list is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.preferential_collection_listview).getVisibility());
    }
}
