/*
 * Tests the newer look-house page for two cities. For Beijing, the ListView holds a spacer header,
 * the city's two lines with their buildings, and a footer form that signs up for the next trip.
 * Submitting the form posts to the server and shows a NewLeJuDialog. Guangzhou has no lines, so
 * the page shows its refresh button, and a form with a name but no phone is refused before
 * posting.
 */
package com.ralsanex.platform.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.widget.NewLeJuDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The newer look-house page: the city's lines from lookhouse/city_line.json, and the next-time sign-up. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to about five seconds of 25 ms rounds that advance the looper's clock, then one idle() to
     * run the last posted work.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that checks the root itself first and returns the first view of the
     * type in pre-order, or null. The page has no id the test can use for its list, so this is how
     * the test finds it.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a text view found by id under a given row, for checking rows that getView() has
     * inflated apart from the list.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCitysLinesAndSignsUpForTheNextOne() throws InterruptedException {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        // Started without an intent, so the city comes only from the AppContext globals set above.
        final NewLookHouseActivity activity = Robolectric.buildActivity(NewLookHouseActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        waitUntil(() -> find(decor, ListView.class) != null);

        assertEquals("北京看房团", activity.titleView.getText().toString());
        ListView lines = find(decor, ListView.class);
        // a spacer header, the two lines of the city, the sign-up footer
        assertEquals(4, lines.getAdapter().getCount());
        // Inflated on its own through the adapter, so the test does not depend on the list having
        // laid out its rows.
        View first = lines.getAdapter().getView(1, null, lines);
        assertEquals("海淀专线", text(first, R.id.tv_name));
        assertEquals("12月20日 09:00-15:00", text(first, R.id.tv_date));
        assertEquals("28人已报名", text(first, R.id.tv_signup));
        ListView houses = (ListView) first.findViewById(R.id.customer_list);
        // The line's buildings sit in a nested list. The second building's name is read from
        // position 1.
        assertEquals(2, houses.getAdapter().getCount());
        assertEquals("西山公馆", text(houses.getAdapter().getView(1, null, houses), R.id.tv_premium_name));

        // the footer signs up for the next time in the first district
        View footer = lines.getAdapter().getView(3, null, lines);
        // The district picker shows the first district by name. The post below carries its code
        // "hd" as the id.
        assertEquals("海淀", text(footer, R.id.rent_house_spinner_tv));
        ((EditText) footer.findViewById(R.id.et_user_name)).setText("李女士");
        ((EditText) footer.findViewById(R.id.et_user_no)).setText("13900000002");
        footer.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewLeJuDialog);
        // The last entry is this test's post, since the server keeps all posts for the class.
        List<JsonObject> posted = SERVER.server().stored("lookhouse_next_applies");
        JsonObject mine = posted.get(posted.size() - 1);
        assertEquals("hd", mine.get("id").getAsString());
        assertEquals("13900000002", mine.get("mobile").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_dismiss).performClick();
        assertTrue(!done.isShowing());
    }

    @Test
    public void anEmptyPhoneIsRefusedAndACityWithoutLinesOffersARefresh() throws InterruptedException {
        // Guangzhou has no lines on the server, so the page shows its refresh button. The wait
        // below uses that button as its signal that loading is done.
        AppContext.cityEN = "gz";
        AppContext.cityCN = "广州";
        final NewLookHouseActivity activity = Robolectric.buildActivity(NewLookHouseActivity.class).setup().get();
        waitUntil(() -> activity.btnRight1.getVisibility() == View.VISIBLE);
        int before = SERVER.server().stored("lookhouse_next_applies").size();

        // The form is reached through the submit button's root view, so the name field is filled
        // in without finding the list first.
        View form = activity.findViewById(R.id.bt_submit).getRootView();
        ((EditText) form.findViewById(R.id.et_user_name)).setText("李女士");
        // The name is filled in but the phone is left empty. A single toast covers both fields,
        // and nothing is posted.
        activity.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入姓名和正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SERVER.server().stored("lookhouse_next_applies").size());
    }
}
