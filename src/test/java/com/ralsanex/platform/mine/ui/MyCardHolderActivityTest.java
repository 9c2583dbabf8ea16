/*
 * Opens the card holder for a signed-in user and waits until the tab pager and the first
 * category's card list are filled from the server. The first test checks the four category tabs,
 * with their counts in parentheses, and the fields of a claimed card. The second signs up a fresh
 * user through ServerRule, claims that user's unclaimed card, and checks the server's message
 * dialog, the record stored on the server, and the row turning to the claimed state.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyCardHolderActivityTest {

    /**
     * One server for both tests; the second test also reads the claims it stored.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 1200 passes of 25 ms real sleep plus 25 ms of main-looper time (about 30 seconds); it
     * returns without failing if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Gives each user a token derived from the uid ("u100" gets "t-u100") and a fixed mobile, and
     * must run before the activity is built, which starts loading cards at once.
     */
    private static MyCardHolderActivity open(String uid) {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = uid;
        user.token = "t-" + uid;
        user.setMobile("13800000000");
        LoginManager.getInstance().login(user);
        return Robolectric.buildActivity(MyCardHolderActivity.class).setup().get();
    }

    /** The card list page shown first: the one of the first category ("1-11"). */
    private static View firstPage(MyCardHolderActivity activity) {
        // Returns null until the pager has created the fragment for "1-11" and its view, which is
        // why callers check it inside waitFor.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardPullRefreshFragment && f.getArguments() != null
                    && "1-11".equals(f.getArguments().getString("arg_api_arg"))) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The id must belong to a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoriesAsTabsAndTheUsersCardsOfTheFirst() throws Exception {
        // "u100" is a user for whom the server holds cards of both states.
        MyCardHolderActivity activity = open("u100");
        ViewPager pager = activity.getContentView().findViewById(R.id.vp_cardholder);
        // The && chain short-circuits, so firstPage is only dereferenced once it is non-null and
        // the adapter already exists.
        waitFor(() -> pager.getAdapter() != null && firstPage(activity) != null
                && ((ListView) firstPage(activity).findViewById(R.id.card_lv)).getCount() > 0);

        // The pager count, the tab strip's child count and the tab labels must all show the same
        // four categories.
        assertEquals(4, pager.getAdapter().getCount());
        // The tab views sit inside the first child of the sliding tab layout, not directly under
        // it.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        assertEquals("返现券(2)", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("置业卡(1)", ((TextView) strip.getChildAt(3)).getText().toString());

        // A fresh lookup is needed because the page view may be replaced after the wait.
        ListView cards = firstPage(activity).findViewById(R.id.card_lv);
        assertEquals(2, cards.getCount()); // an unclaimed one, then a claimed one
        shadowOf(cards).populateItems();
        // Row index 1 is the claimed card, so its action label reads "未使用".
        View row = cards.getChildAt(1);
        assertEquals("返现券", text(row, R.id.tv_card_title));
        assertEquals("500", text(row, R.id.tv_amount));
        assertEquals("适用楼盘：海淀新城", text(row, R.id.tv_house_name));
        assertEquals("未使用", text(row, R.id.tv_receive));
    }

    @Test
    public void aNewUsersUnclaimedCardIsClaimedWithATapAndTheServersMessageShows() throws Exception {
        // ServerRule.login registers this phone number on the server and returns a JSON object
        // whose "uid" is used to open the screen, so the cards start unclaimed.
        MyCardHolderActivity activity = open(ServerRule.login("13800000077").get("uid").getAsString());
        ViewPager pager = activity.getContentView().findViewById(R.id.vp_cardholder);
        waitFor(() -> pager.getAdapter() != null && firstPage(activity) != null
                && ((ListView) firstPage(activity).findViewById(R.id.card_lv)).getCount() > 0);
        ListView cards = firstPage(activity).findViewById(R.id.card_lv);
        shadowOf(cards).populateItems();
        // The unclaimed row shows its claim label before anything is tapped.
        assertEquals("立即领取", text(cards.getChildAt(0), R.id.tv_receive));

        // The claim goes to the server; the test then polls until a showing AlertDialog appears,
        // since the dialog only follows the reply.
        cards.getChildAt(0).findViewById(R.id.tv_receive).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("领取成功", ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        // The server records the claim, and the first stored entry's "sn" is the claimed card's
        // number.
        assertEquals("FX2026006", SERVER.server().stored("minecard_received_cards").get(0).get("sn").getAsString());
        // populateItems is called again so the child views reflect the updated adapter; without it
        // the old row would still show the claim label.
        shadowOf(cards).populateItems();
        assertEquals("未使用", text(cards.getChildAt(0), R.id.tv_receive));
    }
}
