/*
 * Robolectric tests that start HouseTypeListActivity with the extras a house detail passes, wait
 * for the house types to arrive, then check the tab strip, the grouped list and the click through
 * to HouseTypeDetailActivity. Every test in the class shares the ServerRule, and setUp gives
 * EIMInit its context before each activity is built. The hid decides what comes back: "901" yields
 * two types with plans, and "999" yields none.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.details.bean.HouseDetailTypeEntry;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseTypeListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        // EIMInit.context is a static field, so it is set in @Before ahead of building any
        // activity, which gives each test its own application instance.
        EIMInit.context = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds, and idles the main looper each
     * round so callbacks posted from network threads can run; on a timeout it returns without
     * error and a later assertion fails instead.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As the house detail's "all house types" opens it. */
    private static HouseTypeListActivity open(String hid) {
        // The info bean carries the hid and the house name, and the same hid is also passed as its
        // own extra.
        HousesDetailInfoBean.InfoBean info = new HousesDetailInfoBean.InfoBean();
        info.setHid(hid);
        info.setName("翠湖花园二期");
        HousesDetailInfoBean detail = new HousesDetailInfoBean();
        detail.setInfo(info);
        // setup() drives the activity through create, start and resume, so its loading request has
        // started by the time this returns.
        return Robolectric.buildActivity(HouseTypeListActivity.class, new Intent()
                .putExtra(HouseTypeListActivity.EXTRA_CITY, "bj")
                .putExtra(HouseTypeListActivity.EXTRA_HID, hid)
                .putExtra(HouseTypeListActivity.EXTRA_MSG_BEAN, info)
                .putExtra(HouseTypeListActivity.EXTRA_DETAIL_INFO_BEAN, detail)).setup().get();
    }

    @Test
    public void listsAllTheHousesPlansUnderTheirTypesAndOpensOne() throws InterruptedException {
        HouseTypeListActivity activity = open("901");
        final ListView list = activity.findViewById(R.id.rl_house_type_lv);
        waitUntil(() -> list.getAdapter().getCount() > 0);

        // the tabs: 全部, 二居, 三居; under 全部 each type's header, then its plans
        assertEquals(3, ((android.widget.AdapterView<?>) activity.findViewById(R.id.rl_house_type_rv)).getAdapter().getCount());
        // Only rows 0 and 1 are inspected: the first type's header and its first plan.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("二居", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_housetype_header)).getText().toString());
        View plan = list.getAdapter().getView(1, null, list);
        assertEquals("A户型", ((TextView) plan.findViewById(R.id.tv_housetype_name)).getText().toString());
        // The no-data layout stays hidden once the list has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_house_type_no_data_layout).getVisibility());

        // Position 1 is passed as both position and id; Robolectric records the started intent
        // instead of launching it, so it is read back from the shadow.
        list.performItemClick(plan, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked plan reaches the detail page as a serializable DatalistBean, and its hx
        // value shows that it is the plan at row 1.
        HouseDetailTypeEntry.HouseTypeListBean.DatalistBean chosen = (HouseDetailTypeEntry.HouseTypeListBean.DatalistBean)
                next.getSerializableExtra(HouseTypeListActivity.EXTRA_HOUSE_DETAIL);
        assertEquals("2室2厅1卫", chosen.getHx());
        assertEquals("bj", next.getStringExtra(HouseTypeListActivity.EXTRA_CITY));
    }

    @Test
    public void aHouseWithoutTypesListsNothing() throws InterruptedException {
        HouseTypeListActivity activity = open("999");
        final View loading = activity.findViewById(R.id.load_layout);
        // For a house without types the test waits for the loading layout to hide, because the row
        // count never rises above zero and could not end the wait.
        waitUntil(() -> loading.getVisibility() == View.GONE);

        assertEquals(0, ((ListView) activity.findViewById(R.id.rl_house_type_lv)).getAdapter().getCount());
    }
}
