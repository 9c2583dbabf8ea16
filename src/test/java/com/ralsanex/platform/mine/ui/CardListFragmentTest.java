/*
 * Hosts the older card list fragment in a bare AppCompatActivity the way a tab pager would: it
 * gets the tab index as its argument and is then marked visible, which starts loading. Rows are
 * read through the pull-to-refresh list's adapter, unwrapped from any header adapter. The tests
 * check paging, where pulling up appends the next page and pulling down reloads the first. They
 * also check the empty message for a state with no cards, and that with nobody logged in the login
 * dialog appears and no list is loaded.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 卡券列表, the older card list: the user's cards of one state from the stand-in, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times, 25 ms apart, then idles one more second of looper time so that
     * delayed UI work after the data arrives has run before the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The older login's user (an empty uid: nobody logged in). */
    private static void logIn(String uid, String mobile) {
        UserBean user = UserBean.getInstance();
        user.setUid(uid);
        // An empty uid gets an empty token and, below, an empty encrypted mobile; this is how
        // "nobody logged in" is set up.
        user.setToken(uid.isEmpty() ? "" : "t-" + uid);
        user.setUserName("卡券用户");
        // The mobile number is stored twice, once wrapped by StringCodec and once as typed.
        user.setEncryptMobile(mobile.isEmpty() ? "" : StringCodec.encodeWrapped(mobile));
        user.setMobile(mobile);
        UserBean.saveOrUpdata(user);
    }

    /** The list as a card holder's tab pager shows it: the tab index as its argument, then made the visible page. */
    private static CardListFragment open(int index) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardListFragment fragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        // commitNow attaches the fragment and builds its view synchronously, so listView and
        // getView() are ready as soon as open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marking the fragment visible matches what a pager does when this tab is shown, and it is
        // this step that triggers the first load.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private static ListAdapter rows(CardListFragment fragment) {
        ListAdapter adapter = fragment.listView.getRefreshableView().getAdapter();
        // The pull-to-refresh list may wrap the adapter in a HeaderViewListAdapter, and unwrapping
        // it keeps the counts and positions to the cards alone.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void listsTheUnusedCardsAPageAtATime() throws Exception {
        logIn("u4801", "13800048010");
        CardListFragment fragment = open(0);
        waitFor(() -> rows(fragment).getCount() > 0);

        // A page holds 10 cards, the first with id oc1.
        assertEquals(10, rows(fragment).getCount());
        assertEquals("oc1", ((CardItem) rows(fragment).getItem(0)).id);
        assertEquals("折扣券1", ((CardItem) rows(fragment).getItem(0)).card_title);
        assertNotNull(rows(fragment).getView(0, null, fragment.listView.getRefreshableView()));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.load_layout).getVisibility());

        // pulled up: the next page joins the list
        fragment.onPullUpToRefresh(fragment.listView);
        waitFor(() -> rows(fragment).getCount() > 10);
        // The second page adds 2 more cards, 12 in all, ending at oc12.
        assertEquals(12, rows(fragment).getCount());
        assertEquals("oc12", ((CardItem) rows(fragment).getItem(11)).id);
        assertTrue(!fragment.listView.isRefreshing());

        // pulled down: the first page again in place of the list
        fragment.onPullDownToRefresh(fragment.listView);
        waitFor(() -> rows(fragment).getCount() == 10);
        assertEquals(10, rows(fragment).getCount());
        // After page 1 is reloaded, currentPage is 2: it holds the number of the page the next
        // pull-up will ask for.
        assertEquals(2, fragment.currentPage);
    }

    @Test
    public void withNoCardsOfTheStateItSaysSo() throws Exception {
        logIn("u4801", "13800048010");
        // Index 1 is a state with no cards, whose empty view reads 您没有待支付的卡券.
        CardListFragment fragment = open(1);
        waitFor(() -> fragment.listView.getRefreshableView().getEmptyView() != null);

        TextView empty = fragment.listView.getRefreshableView().getEmptyView().findViewById(R.id.empty_tv);
        assertEquals("您没有待支付的卡券", empty.getText().toString());
        assertEquals(0, rows(fragment).getCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.load_layout).getVisibility());
    }

    @Test
    public void nobodyLoggedInGetsTheLoginDialogInstead() throws Exception {
        logIn("", "");
        CardListFragment fragment = open(0);
        // No list request is expected here, so a fixed wait replaces polling.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
        // totalCount staying at -1 shows that no list answer was applied.
        assertEquals(-1, fragment.totalCount);
        assertEquals(0, rows(fragment).getCount());
    }
}
