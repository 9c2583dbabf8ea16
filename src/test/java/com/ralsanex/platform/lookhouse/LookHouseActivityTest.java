/*
 * Checks LookHouseActivity, the page for one bus line. start() builds it with the id, house_name
 * and cityCode extras its callers pass, then waits until the line data has filled the name view.
 * The tests read the header texts and house rows and check three more things. A LookHouseDao
 * record with the same id turns the apply tap into an already-signed-up toast. The footer row
 * opens nothing. A cityCode of "null" falls back to the static AppContext.cityEN.
 */
package com.ralsanex.platform.lookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.LookHouseSaveBean;
import com.ralsanex.platform.daobean.LookHouseDao;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older look-house line page: a bus line with its houses from api/v1_lookhouse/line.json. */
@RunWith(RobolectricTestRunner.class)
public class LookHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, sleeping 25 ms and moving the looper clock on 25 ms each round, so it
     * gives up after about 5 s without failing; the asserts after it decide. The closing idle runs
     * whatever the last round posted.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LookHouseActivity start(String cityCode) throws InterruptedException {
        // as LookHouseMain's line list and MyLookHouseSave start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookHouseActivity.class);
        intent.putExtra("id", "301");
        intent.putExtra("house_name", "翠湖花园 西山公馆");
        intent.putExtra("cityCode", cityCode);
        LookHouseActivity activity = Robolectric.buildActivity(LookHouseActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tvName);
        // A non-empty name is the sign that the line response has been bound to the page.
        waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    private static String text(LookHouseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLineWithItsHousesAndKnowsASavedSignUp() throws InterruptedException {
        // The app's city differs from the extra here, and the Haidian title below matches the bj
        // data, so the cityCode extra wins over AppContext.cityEN.
        AppContext.cityEN = "sh";
        LookHouseActivity activity = start("bj");

        assertEquals("周末新房看房团", text(activity, R.id.tvName));
        assertEquals("(海淀专线)", text(activity, R.id.tvTitle));
        assertEquals("(2个)", text(activity, R.id.tvCount));
        assertEquals("28位", text(activity, R.id.tvApplyCount));
        assertEquals("12月19日", text(activity, R.id.tvEndTime));
        assertEquals("4000000301", text(activity, R.id.btnPhone));
        ListView list = (ListView) activity.findViewById(R.id.listAlong);
        // The adapter also counts header and footer rows; taking both away leaves the two houses.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position 2 counts the header rows as well; the row shown is 西山公馆, the second name in the
        // house_name extra.
        View house = list.getAdapter().getView(2, null, list);
        assertEquals("西山公馆", ((TextView) house.findViewById(R.id.tvHouseName)).getText().toString());
        assertEquals("香山", ((TextView) house.findViewById(R.id.tvCirclelocation)).getText().toString());

        // a line signed up for before is known by its id
        LookHouseSaveBean saved = new LookHouseSaveBean();
        saved.id = "301";
        saved.activity_id = "71";
        // Saved under id 301, the same id the page was started with, before the apply tap looks it
        // up.
        new LookHouseDao(activity).insert(saved);
        activity.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("该看房团您已报名成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnTheFooterRowOpensNothing() throws InterruptedException {
        ListView list = (ListView) start("bj").findViewById(R.id.listAlong);
        // The last adapter position is the footer row.
        int footer = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        assertNull(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void aCityCodeOfNullFallsBackToTheAppsCity() throws InterruptedException {
        AppContext.cityEN = "bj";
        // The literal string "null", not a missing extra, sends the page to AppContext.cityEN,
        // which gives the same bj title.
        LookHouseActivity activity = start("null");

        assertEquals("(海淀专线)", text(activity, R.id.tvTitle));
        activity.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No record is saved in this test, so the apply tap raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
