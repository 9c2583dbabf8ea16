/*
 * Checks the share-gift page: a summary of friends who logged in and chances won, a list of top
 * gifts laid out two to a row, a second tab listing the user's own shares, and buttons that open
 * the card holder and the shake screen. The data comes from the server the class rule starts, so
 * each list is awaited before it is read.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShareGiftActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 1200 steps of 25 ms. Each step sleeps for the network thread and moves the main
     * looper's clock by the same step.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Reads a TextView's text from inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTopGiftsAndTheUsersSharesAndOpensShakeAndCards() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "u100";
        user.token = "t-u100";
        LoginManager.getInstance().login(user);

        ShareGiftActivity activity = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.share_content);
        waitFor(() -> summary.getText().length() > 0);
        // The server's counts fill one sentence: three friends logged in, and two chances were
        // won.
        assertEquals("3名小伙伴成功登录,您已获得2次中奖机会", summary.getText().toString());
        // three winners, two to a row
        ListView top = activity.findViewById(R.id.share_lv);
        // Three gifts at two per row need two rows, since (3 + 1) / 2 = 2.
        assertEquals(2, top.getCount());
        // populateItems lays the rows out as children, so getChildAt returns real views.
        shadowOf(top).populateItems();
        assertEquals("购房礼包", text(top.getChildAt(0), R.id.title_text1));
        assertEquals("家电礼券", text(top.getChildAt(0), R.id.title_text2));
        // The second row holds only the third gift, so its right-hand slot is INVISIBLE, which
        // keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, top.getChildAt(1).findViewById(R.id.contentLayout2).getVisibility());

        ((RadioButton) activity.findViewById(R.id.my_gift)).setChecked(true);
        // Draining the looper applies the tab change before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = activity.findViewById(R.id.listView1);
        // Both a non-null adapter and a positive count are waited for, since the list fills only
        // after the reply.
        waitFor(() -> mine.getAdapter() != null && mine.getCount() > 0);
        assertEquals(2, mine.getCount());

        activity.findViewById(R.id.myCard).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next check sees
        // only the intent from the next click.
        assertEquals(CardHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.shareGift).performClick();
        assertEquals(ShakeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
