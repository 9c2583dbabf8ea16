/*
 * Robolectric tests of the evening-party screen, started with no extras and run against the
 * class-level ServerRule, with the Weibo SSO SDK class shadowed. Before each test, the static
 * city, the user singleton and the activity's static share fields are reset to a logged-out
 * Beijing state. Helpers read the inner ListView's adapter and pick out PartyListEntity.ShowBean
 * items, which skips headers and other rows. The tests cover logging in through the undismissable
 * dialog and the loaded list with its refresh menu, as well as a city without parties. They also
 * cover a notice switcher emptied after holding two notices.
 */
package com.ralsanex.platform.recommend.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.recommend.bean.PartyListEntity;
import com.ralsanex.platform.recommend.party.view.VerticalSwitchTextView;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow stands in for the Weibo SSO SDK class while the screen runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class EveningPartyActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Static fields outlive a single test, so the city, the login fields and the share fields are
     * reset before each one.
     */
    @Before
    public void loggedOutInBeijing() {
        LocationConfig.cityCode = "bj";
        UserBean.getInstance().setMobile("");
        UserBean.getInstance().setUid("");
        EveningPartyActivity.shareFlag = null;
        EveningPartyActivity.shareTitle = null;
        EveningPartyActivity.shareUrl = null;
    }

    /**
     * Polls for up to 400 rounds of a 25 ms real sleep followed by idle(), which runs only
     * main-looper work that is already due.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Started as RegistActivity starts it after an annual-meeting registration: no extras. */
    private EveningPartyActivity start() {
        return Robolectric.buildActivity(EveningPartyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EveningPartyActivity.class)).setup().get();
    }

    /**
     * This adapter belongs to the inner ListView, so its positions include the list's header rows.
     */
    private static ListAdapter rows(EveningPartyActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_eveningparty_list)).getRefreshableView();
        return list.getAdapter();
    }

    /**
     * Counts only party items, so headers and other rows do not count.
     */
    private static int partyRows(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) if (adapter.getItem(i) instanceof PartyListEntity.ShowBean) n++;
        return n;
    }

    /**
     * Returns -1 when no party row is loaded yet.
     */
    private static int firstPartyPosition(ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PartyListEntity.ShowBean) return i;
        }
        return -1;
    }

    /**
     * When there is no party row, this returns a new empty ShowBean, so wait predicates can call
     * its getters without a null check.
     */
    private static PartyListEntity.ShowBean firstParty(ListAdapter adapter) {
        int i = firstPartyPosition(adapter);
        return i < 0 ? new PartyListEntity.ShowBean() : (PartyListEntity.ShowBean) adapter.getItem(i);
    }

    /** The list header's view of this id (the header is the list's, not the window's). */
    private static View headerView(EveningPartyActivity activity, int id) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_eveningparty_list)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            // Each position's view is built fresh with a null convertView, and the first one
            // containing the id wins; null is returned if none does.
            if (view != null && view.findViewById(id) != null) return view.findViewById(id);
        }
        return null;
    }

    @Test
    public void logsInThroughItsDialogThenListsTheCitysPartiesAndRefreshesFromItsMenu() throws Exception {
        final EveningPartyActivity activity = start();
        // Lets the posted start-up work run, which includes showing the login dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // logged out (and outside the festivals): a login dialog that cannot be dismissed, and
        // only the placeholder row
        final ConciseLoginFragment login = (ConciseLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login");
        assertNotNull(login);
        // The placeholder row shown before login carries a prize number of "-1".
        assertEquals("-1", firstParty(rows(activity)).getPrize_num());

        ((EditText) login.getView().findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) login.getView().findViewById(R.id.et_verifycode)).setText("1234");
        login.getView().findViewById(R.id.buttonLogin).performClick();
        // A surplus of 12 appears only in the server's party data, so this waits until login and
        // the list load have both finished.
        waitFor(() -> "12".equals(firstParty(rows(activity)).getSurplus_prize()));

        // the stand-in's Beijing parties: the running draw and the finished one, with the share data
        ListAdapter adapter = rows(activity);
        assertEquals(2, partyRows(adapter));
        assertEquals("翠湖花园年会摇奖", firstParty(adapter).getProject_name());
        // The shared share fields are filled from the list reply, and a share flag of "1" is what
        // adds the share item to the menu.
        assertEquals("1", EveningPartyActivity.shareFlag);
        // The row view is built straight from the adapter, with no parent and no convertView.
        View row = adapter.getView(firstPartyPosition(adapter), null, null);
        assertEquals("去摇奖", ((TextView) row.findViewById(R.id.tv_eveningparty_item_go)).getText().toString());
        assertEquals("扫地机器人 12/20", ((TextView) row.findViewById(R.id.tv_eveningparty_item_prize)).getText().toString());

        // the menu: refresh and (share data given) share; refresh asks the server again
        activity.findViewById(R.id.iv_eveningparty_more).performClick();
        // The menu is a PopupWindow, read from the application's shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = (LinearLayout) menu.getContentView();
        assertEquals(2, items.getChildCount());
        assertEquals("分享", ((TextView) items.getChildAt(1)).getText().toString());
        // Toasts are cleared first, so the wait below can only see the refresh result.
        ShadowToast.reset();
        items.getChildAt(0).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // Choosing a menu item also closes the menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void aCityWithoutPartiesShowsNoRowsAndHidesTheTopBar() throws Exception {
        // Shenzhen has no parties on the server, and a non-empty mobile number counts as logged
        // in.
        LocationConfig.cityCode = "sz";
        UserBean.getInstance().setMobile("13912345678");
        final EveningPartyActivity activity = start();
        // logged in: no login dialog, the list is asked for at once
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
        waitFor(() -> partyRows(rows(activity)) == 0);
        assertEquals(0, partyRows(rows(activity)));
        // With no parties, the list header's top bar is hidden.
        assertEquals(View.GONE, headerView(activity, R.id.view_eveningparty_top).getVisibility());
        assertTrue(activity.findViewById(R.id.load_layout).getVisibility() == View.GONE);
    }

    @Test
    public void noticesThatTurnBlankAfterTwoLeaveTheSwitcherEmpty() {
        final EveningPartyActivity activity = start();
        VerticalSwitchTextView notices = activity.findViewById(R.id.vertical_eveningpaty_textview1);
        final List<Integer> taps = new ArrayList<>();
        notices.setCbInterface(new VerticalSwitchTextView.SwitchListener() {
            @Override
            public void onSwitched(int index) {
            }

            @Override
            public void onItemClicked(int index) {
                taps.add(index);
            }
        });
        // a load with two notices, then one whose notices are all blank: bindData hands over an empty list
        notices.setTextContent(Arrays.asList("欢迎来到年会", "摇奖每小时一轮"));
        // The second call replaces two notices with none, which is the state whose click is
        // checked.
        notices.setTextContent(Collections.<String>emptyList());
        // The switcher is measured before the click, as a shown view would be.
        notices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        notices.performClick();
        // A click on an empty switcher must report no index to the listener, and the test would
        // fail had the click thrown.
        assertTrue(taps.isEmpty());
    }
}
