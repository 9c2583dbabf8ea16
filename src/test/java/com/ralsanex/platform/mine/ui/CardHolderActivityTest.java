/*
 * Opens the card holder screen with a user logged into both user stores and checks its tabs
 * against cards from the server rule. The unused-cards tab is a pager of sub-category lists, each
 * a CardPullRefreshFragment identified by its "arg_api_arg" argument. The expired tab is reached
 * by checking its radio button, which moves the outer ViewPager. Lists load asynchronously, so
 * each check polls cardList until rows appear. A user without a mobile number gets the concise
 * login fragment and no list.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.CardTab;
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
public class CardHolderActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 1200 times, 25 ms apart (about 30 s), moving the looper clock 25 ms on each
     * pass; on timeout it just returns and leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Logs in as uid (in both user stores the card screens read); mobile may be empty. */
    private static CardHolderActivity open(String uid, String mobile) {
        // Runs before every open so each test starts from the same initialisation, with key data
        // from an earlier test cleared.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = uid;
        user.token = "t-" + uid;
        user.setMobile(mobile);
        LoginManager.getInstance().login(user);
        // the older user store (read again from its table at each getInstance): rows left by earlier
        // logins are removed, so the user set here is the one the card tabs read
        for (int i = 0; i < 3; i++) {
            com.ralsanex.platform.mine.bean.UserBean.getInstance().clean();
        }
        // The fresh instance from the cleared store gets the same uid, token and mobile as the
        // newer login, so both stores agree on the user.
        com.ralsanex.platform.mine.bean.UserBean older = com.ralsanex.platform.mine.bean.UserBean.getInstance();
        older.setUid(uid);
        older.setToken("t-" + uid);
        older.setMobile(mobile);
        return Robolectric.buildActivity(CardHolderActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments, or null if
     * there is none.
     */
    private static <T extends Fragment> T tab(CardHolderActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The card list of the tab whose list was asked for with this type (sub-category value or state). */
    private static ListView cardList(Fragment tab, String type) {
        // Returns null until the tab is attached, so polling callers read null as "not ready yet".
        if (tab == null || !tab.isAdded()) return null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The getView check skips child fragments whose view has not been created yet.
            if (f instanceof CardPullRefreshFragment && f.getView() != null
                    && type.equals(f.getArguments().getString("arg_api_arg"))) {
                return f.getView().findViewById(R.id.card_lv);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUnusedCardsBySubCategoryAndTheExpiredOnes() throws Exception {
        CardHolderActivity activity = open("u100", "13800000000");
        CardTabSubViewPagerFragment unused = tab(activity, CardTabSubViewPagerFragment.class);
        waitFor(() -> cardList(unused, "1-11") != null && cardList(unused, "1-11").getCount() > 0);

        ViewGroup strip = (ViewGroup) ((ViewGroup) unused.getView().findViewById(R.id.sliding_tabs)).getChildAt(0);
        // There are two sub-categories, and each label carries its card count: 2 cash-back cards
        // and 1 discount card.
        assertEquals(2, strip.getChildCount());
        assertEquals("返现券(2)", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("折扣券(1)", ((TextView) strip.getChildAt(1)).getText().toString());
        ListView cashBack = cardList(unused, "1-11");
        assertEquals(2, cashBack.getCount());
        shadowOf(cashBack).populateItems();
        // The first cash-back card offers 立即领取, while the second, worth 500, reads 未使用, so one
        // list mixes cards not yet claimed with claimed but unused ones.
        assertEquals("立即领取", text(cashBack.getChildAt(0), R.id.tv_receive));
        assertEquals("500", text(cashBack.getChildAt(1), R.id.tv_amount));
        assertEquals("未使用", text(cashBack.getChildAt(1), R.id.tv_receive));

        ((RadioButton) activity.findViewById(R.id.rb_expired)).setChecked(true);
        ViewPager pager = activity.getContentView().findViewById(R.id.vp_card);
        // Checking the radio button on its own moves the pager to the expired tab's index in
        // CardTab.
        assertEquals(CardTab.EXPIRED.tabIndex, pager.getCurrentItem());
        CardTabSubListFragment expired = tab(activity, CardTabSubListFragment.class);
        // The expired list is requested with state "4" rather than a sub-category value.
        waitFor(() -> cardList(expired, "4") != null && cardList(expired, "4").getCount() > 0);
        ListView cards = cardList(expired, "4");
        assertEquals(1, cards.getCount());
        shadowOf(cards).populateItems();
        View row = cards.getChildAt(0);
        assertEquals("购房券", text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_expired_state).getVisibility());
        // An expired card shows its expired stamp, and its top area is disabled.
        assertFalse(row.findViewById(R.id.top).isEnabled());
    }

    @Test
    public void aUserWithoutMobileIsAskedToLogInInsteadOfListing() throws Exception {
        CardHolderActivity activity = open("u100", "");
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty mobile number the screen adds the concise login fragment under
        // tag_concise_login.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
        CardTabSubViewPagerFragment unused = tab(activity, CardTabSubViewPagerFragment.class);
        // The unused tab then never gets its cash-back list.
        assertNull(cardList(unused, "1-11"));
    }
}
