/*
 * Signs a fixed user in, opens the trips screen on its tours page and checks that its lists show
 * that user's tour and bus line. openTrips does the shared setup and then polls until both kinds
 * of row have arrived from the test server. rowTexts and texts walk the window's views and turn
 * every list row into plain strings. The reminder test writes notice records into the Realm
 * database before the screen opens, so the rows find them when they are built.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.NoticeModel;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class MyTripActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Texts of every row the lists under view hold. */
    static List<String> rowTexts(View view, List<String> out) {
        // Each row is built through the adapter's getView with no recycled view, so rows that are
        // not laid out, such as those on a page not on screen, are read as well. An AdapterView's
        // own children are not walked, so a row that is laid out is not counted twice.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            // Plain groups are only searched for lists further down. A TextView outside any list
            // adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rowTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Collects the text of every TextView in one row, depth first, including text held in nested
     * groups.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> openTrips() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Stored key data is cleared before the login, so each call starts from the same state.
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        user.setMobile("13800000071");
        LoginManager.getInstance().login(user);
        // as the tour sign-up's "already enrolled" dialog opens it: on the tours page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTripActivity.class).putExtra("currentItem", 1);
        MyTripActivity activity = Robolectric.buildActivity(MyTripActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Polling stops once both a tour name and a bus-line stop are present, or after 1200
        // rounds, which is at most 30 s of real sleep. On timeout the caller's assertions print
        // whatever rows were read.
        for (int i = 0; i < 1200 && !(rowTexts(root, new ArrayList<>()).contains("望京看房团")
                && rowTexts(root, new ArrayList<>()).contains("望京新城")); i++) {
            // The real sleep gives work on other threads time to run. idleFor then advances the
            // main looper's clock and runs what was posted to it.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Takes a fresh reading, so the caller sees the rows as they are after polling, not the
        // partial lists read inside the loop.
        return rowTexts(root, new ArrayList<>());
    }

    @Test
    public void itsPagesListTheUsersBusLinesAndTours() throws Exception {
        List<String> rows = openTrips();
        // coming tour (status default) and coming bus line (status 1) of this user's mobile
        assertTrue(rows.toString(), rows.contains("望京看房团"));
        assertTrue(rows.toString(), rows.contains("望京地铁站B口"));
        assertTrue(rows.toString(), rows.contains("望京新城"));
        assertTrue(rows.toString(), rows.contains("望京地铁站A口"));
    }

    @Test
    public void remindersSavedEarlierShowAsSetOnTheTourAndTheBusLine() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        // The database name and the uid "71" match what openTrips signs in with. The records are
        // committed before the screen opens, so its rows can find them.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("notice.realm").build());
        realm.beginTransaction();
        // as CondoTourFragment and ShuttleBusLineFragment saveNotice store them: trip id, type "1", the user
        for (String id : new String[]{"601", "9101"}) {
            NoticeModel notice = realm.createObject(NoticeModel.class, id);
            notice.setType("1");
            notice.setUid("71");
        }
        realm.commitTransaction();
        List<String> rows = openTrips();
        // Checks for exactly two labels. This catches a row that misses its reminder as well as a
        // label shown on a row without one.
        assertEquals(rows.toString(), 2, Collections.frequency(rows, "已设"));
    }
}
