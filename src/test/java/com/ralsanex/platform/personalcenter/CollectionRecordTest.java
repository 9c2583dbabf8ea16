/*
 * Robolectric tests of CollectionRecord, which shows new-house, second-hand and rent favourites on
 * three ViewPager pages chosen by tabs. All three tables are emptied before every test; a test
 * then inserts beans through the DAOs, builds the activity and idles the main looper so the pages
 * read them. The tests check each page's row text and the detail intent a click starts, deletion
 * from the rent page's long-press dialog, and that a real held touch opens the delete menu without
 * starting anything. They also check that the rent row's call button offers the stored number and
 * that an empty page shows its tip.
 */
package com.ralsanex.platform.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.daobean.NewHouseDao;
import com.ralsanex.platform.daobean.RentHouseDao;
import com.ralsanex.platform.daobean.SecondHouseDao;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.personalcenter.view.CollectionRecordNewHouseView;
import com.ralsanex.platform.personalcenter.view.CollectionRentHouseView;
import com.ralsanex.platform.personalcenter.view.CollectionSecondHouseView;
import com.ralsanex.platform.personalcenter.view.NewHouseBean;
import com.ralsanex.platform.secondhandhouse.SecondHouseDetail;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 我的收藏记录: the new-house, second-hand and rent houses the detail screens stored. */
@RunWith(RobolectricTestRunner.class)
public class CollectionRecordTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * One DAO per favourites table; each is recreated and emptied before every test.
     */
    private NewHouseDao newHouseDao;
    private SecondHouseDao secondHouseDao;
    private RentHouseDao rentHouseDao;

    @Before
    public void noRecordsYet() {
        newHouseDao = new NewHouseDao(RuntimeEnvironment.getApplication());
        secondHouseDao = new SecondHouseDao(RuntimeEnvironment.getApplication());
        rentHouseDao = new RentHouseDao(RuntimeEnvironment.getApplication());
        newHouseDao.deleteAll();
        secondHouseDao.deleteAll();
        rentHouseDao.deleteAll();
    }

    /**
     * Searches only the pager's current direct children and returns the first of the given type,
     * failing with an AssertionError when the pager has not added that page.
     */
    private static <T extends View> T page(CollectionRecord activity, Class<T> type) {
        ViewPager pager = activity.findViewById(R.id.collection_record_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Typed like page, so callers get a ListView or TextView without casting; only direct children
     * are searched and the first match wins.
     */
    private static <T extends View> T child(View parent, Class<T> type) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theThreePagesListWhatWasCollected() {
        NewHouseBean house = new NewHouseBean();
        house.id = "n1";
        house.name = "静安花园";
        house.city = "sh";
        house.address = "南京西路100弄";
        // Only id, name, city and address are set; the row shows the name and the click passes the
        // id on.
        newHouseDao.insert(house);
        SecondHouse second = new SecondHouse();
        second.id = "s1";
        second.title = "徐汇两室朝南";
        secondHouseDao.insert(second);
        RentHouseZWSearchBean rent = new RentHouseZWSearchBean();
        rent.id = "z1";
        rent.title = "浦东一室整租";
        rent.renttype = "整租";
        rent.roomtype = "1室1厅1卫";
        rent.unit = "50平米";
        rent.price = "4500元/月";
        rentHouseDao.insert(rent);

        CollectionRecord activity = Robolectric.buildActivity(CollectionRecord.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView newList = child(page(activity, CollectionRecordNewHouseView.class), ListView.class);
        assertEquals(1, newList.getAdapter().getCount());
        View row = newList.getAdapter().getView(0, null, newList);
        assertEquals("静安花园", ((TextView) row.findViewById(R.id.name)).getText().toString());
        newList.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseBuildingInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The new-house detail receives the id as hid and the type fromcollection.
        assertEquals("n1", detail.getStringExtra("hid"));
        assertEquals("fromcollection", detail.getStringExtra("type"));

        // Tapping a tab switches pages, and idling lets the pager add that page before it is
        // looked up.
        activity.findViewById(R.id.collection_record_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView secondList = child(page(activity, CollectionSecondHouseView.class), ListView.class);
        assertEquals(1, secondList.getAdapter().getCount());
        View secondRow = secondList.getAdapter().getView(0, null, secondList);
        assertEquals("徐汇两室朝南", ((TextView) secondRow.findViewById(R.id.secondhouse_houselist_item_title)).getText().toString());
        secondList.performItemClick(secondRow, 0, 0);
        Intent secondDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHouseDetail.class.getName(), secondDetail.getComponent().getClassName());
        // The second-hand detail receives the whole SecondHouse as a serializable extra, matched
        // here by id.
        assertEquals("s1", ((SecondHouse) secondDetail.getSerializableExtra("secondHouse")).id);

        activity.findViewById(R.id.collection_record_rent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionRentHouseView rentPage = page(activity, CollectionRentHouseView.class);
        ListView rentList = child(rentPage, ListView.class);
        assertEquals(1, rentList.getAdapter().getCount());
        View rentRow = rentList.getAdapter().getView(0, null, rentList);
        assertEquals("浦东一室整租", ((TextView) rentRow.findViewById(R.id.rent_house_list_item_name)).getText().toString());

        // a long press offers the delete menu; "删除此条收藏" removes the record and the tip shows
        rentList.getOnItemLongClickListener().onItemLongClick(rentList, rentRow, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the dialog is 删除此条收藏.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Reading through the DAO shows the record left the table, not only the list.
        assertEquals(0, rentHouseDao.findAll().size());
        TextView tip = child(rentPage, TextView.class);
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void holdingAFingerOnARecordOffersTheDeleteMenuAndOpensNothing() {
        NewHouseBean house = new NewHouseBean();
        house.id = "n1";
        house.name = "静安花园";
        house.city = "sh";
        newHouseDao.insert(house);
        CollectionRecord activity = Robolectric.buildActivity(CollectionRecord.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView newList = child(page(activity, CollectionRecordNewHouseView.class), ListView.class);
        // getChildAt(0) is the row the list has laid out, not a detached view from getView, so the
        // touch coordinates below land on it.
        View row = newList.getChildAt(0);

        // a finger held on the row past the long-press time, then lifted
        long down = SystemClock.uptimeMillis();
        // x is half the row's width, and y is the row's middle in the list's coordinates: its top
        // plus half its height.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        newList.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The simulated clock moves past the tap timeout and the long-press timeout with 100 ms to
        // spare, so the list's pending long-press check runs while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        // The UP keeps the DOWN's downTime so both form one gesture; coming after the long press,
        // it must not count as an item click.
        newList.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The menu shows and no activity was started, so the long press consumed the gesture.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callingARentFavouriteSavedFromItsDetailOffersToDialItsNumber() {
        // as RentHouseDetailActivity stores it: the detail's plain mobile, with no ':' part
        RentHouseZWSearchBean rent = new RentHouseZWSearchBean();
        rent.id = "z1";
        rent.title = "翠湖小区 整租两居";
        rent.roomtype = "2室1厅";
        // The mobile has no ':' part, so the dialog is expected to show it whole.
        rent.mobile = "4000000201";
        rentHouseDao.insert(rent);
        CollectionRecord activity = Robolectric.buildActivity(CollectionRecord.class).setup().get();
        activity.findViewById(R.id.collection_record_rent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rentList = child(page(activity, CollectionRentHouseView.class), ListView.class);

        // The call view comes from a detached row made by getView; the touch below needs no
        // layout.
        View call = rentList.getAdapter().getView(0, null, rentList).findViewById(R.id.rent_house_list_item_call);
        // Only an ACTION_UP at (0, 0) is sent, with no DOWN before it; the test relies on the call
        // view acting on that event alone.
        call.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.phone_number);
        // The dialog text is 呼叫电话： followed by the stored mobile, unchanged.
        assertEquals("呼叫电话：4000000201", number.getText().toString());
    }

    @Test
    public void anEmptyRecordShowsItsTip() {
        // Nothing is inserted, so the first page must show collection_no_data_tip and hide its
        // list.
        CollectionRecord activity = Robolectric.buildActivity(CollectionRecord.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CollectionRecordNewHouseView newPage = page(activity, CollectionRecordNewHouseView.class);
        TextView tip = child(newPage, TextView.class);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.collection_no_data_tip), tip.getText().toString());
        assertEquals(View.GONE, child(newPage, ListView.class).getVisibility());
    }
}
