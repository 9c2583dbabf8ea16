/*
 * Checks the followed-people screen against the server that ServerRule runs. The test signs a user
 * in, builds the activity and polls the main looper until the list adapter holds two rows. It then
 * checks the text in each rendered row and that tapping a row either starts nothing or starts a
 * WebViewActivity whose URL is built from the server's base URL.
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

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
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
public class FollowPersonActivityTest {

    /**
     * As a class rule, the server starts once and serves every test in this class; expected links
     * are built from its base URL.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Each pass sleeps 25 ms of real time so background network threads can finish, then advances
     * the paused main looper by 25 ms so their posted callbacks run. After 1200 passes (about 30
     * seconds) it returns quietly, and the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void listsTheFollowedPeopleAndOpensOnlyThoseWithALink() throws Exception {
        // The app setup and the login must come before setup(), because Robolectric's setup() runs
        // onCreate through onResume at once and the screen may load its data then.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        LoginManager.getInstance().login(user);

        FollowPersonActivity activity = Robolectric.buildActivity(FollowPersonActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_collect_person_lv);
        // Polls on the row count because the rows arrive asynchronously; the next line turns a
        // timeout into a clear failure.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // A ListView under Robolectric has no child views until it is laid out; populateItems
        // creates them so getChildAt can return rows.
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("海淀看房团", ((TextView) first.findViewById(R.id.follow_person_name)).getText().toString());
        assertEquals("每周带看海淀新盘", ((TextView) first.findViewById(R.id.follow_person_intro)).getText().toString());
        assertEquals("朝阳置业顾问", ((TextView) list.getChildAt(1).findViewById(R.id.follow_person_intro)).getText().toString());

        // Row 1 is tapped first and must start nothing; otherwise its intent would sit in the
        // queue and be returned by the getNextStartedActivity call meant for row 0.
        shadowOf(list).performItemClick(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The expected URL joins the server's base URL with "account/501.html".
        assertEquals(SERVER.server().baseUrl() + "account/501.html", next.getStringExtra("url"));
    }
}
