/*
 * Opens the comments screen, whose two tab fragments list house comments and content comments, and
 * checks both lists against the server's data. Tapping a house row opens
 * BuildingInformationActivity with "hid" and "city", or nothing for the row that starts nothing,
 * and tapping a content row opens a WebViewActivity. The title's edit toggle switches to the done
 * label and shows the house page's bottom bar.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyCommActivityTest {

    /**
     * The content link is checked against this server's base URL.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 1200 passes of 25 ms of sleep and looper time (about 30 seconds), then it returns so
     * the assertions can report.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Fails at once with an AssertionError, not a null, when no fragment of that class is
     * attached. The caller therefore needs both tabs to exist right after setup.
     */
    private static View pageOf(MyCommActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        throw new AssertionError(tab + " not shown");
    }

    /**
     * The id must belong to a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersHouseAndContentCommentsAndOpensThem() throws Exception {
        // The order here matches the other screens' tests: initialise the app, clear key data,
        // then log in before the activity is built.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "82";
        user.token = "t82";
        LoginManager.getInstance().login(user);

        MyCommActivity activity = Robolectric.buildActivity(MyCommActivity.class).setup().get();
        View housePage = pageOf(activity, ComHouseFragment.class);
        ListView houses = housePage.findViewById(R.id.my_comment_house_lv);
        // Both lists use the same id, so each is looked up inside its own fragment's view, not
        // through the activity.
        ListView contents = pageOf(activity, ComContentFragment.class).findViewById(R.id.my_comment_house_lv);
        // Waits for both lists together, because the two fragments load independently.
        waitFor(() -> houses.getCount() == 2 && contents.getCount() == 2);
        assertEquals(2, houses.getCount());
        shadowOf(houses).populateItems();
        View first = houses.getChildAt(0);
        assertEquals("海淀新城", text(first, R.id.item_my_com_house_name));
        assertEquals("户型方正，采光好", text(first, R.id.my_order_title));
        assertEquals("海淀西北旺", text(first, R.id.item_my_com_house_city));

        // Row 1 is tapped first and must start nothing, which also empties the intent queue before
        // row 0's intent is read.
        shadowOf(houses).performItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(houses).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the house id and city code as string extras.
        assertEquals("131234", detail.getStringExtra("hid"));
        assertEquals("bj", detail.getStringExtra("city"));

        assertEquals(2, contents.getCount());
        shadowOf(contents).populateItems();
        assertEquals("二套房首付比例是多少", text(contents.getChildAt(1), R.id.my_com_que_ask));
        // The content row opens a web view at the base URL plus "news/9201.html".
        shadowOf(contents).performItemClick(0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "news/9201.html", article.getStringExtra("url"));

        TextView edit = activity.findViewById(R.id.right_text);
        // The right title text toggles edit mode; afterwards its label reads "完成".
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce (a static) turn on again
        assertEquals("完成", edit.getText().toString());
        // Edit mode must show the bottom bar inside the house page.
        assertEquals(View.VISIBLE, housePage.findViewById(R.id.ll_bottom).getVisibility());
    }
}
