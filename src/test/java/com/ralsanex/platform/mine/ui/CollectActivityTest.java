/*
 * Drives the news favourites screen against the class-wide test server. The first test saves a
 * favourite through the same API call the app uses, opens the screen, waits for its rows, then
 * uses edit, select all and delete until the list and the server store are empty. The second opens
 * the screen with nothing saved and checks that edit stays off. The server lives for the whole
 * class, so each test logs in with a uid of its own.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.bean.CollectNewsEntity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** 新闻收藏, the older favourites list: the user's saved news from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 400 rounds, each sleeping 25 ms of real time and advancing the main looper's clock by
     * 25 ms, so delayed posts also run and not only immediate ones. It stops after about 10 s
     * without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Logs in as uid (a user of its own per test, so no favourites of another test show). */
    private static void logIn(String uid) {
        // The session singleton is changed in place and then persisted through saveOrUpdata, so
        // code that reads the saved user sees the same uid. The token is derived from the uid, for
        // example "t-u31".
        UserBean user = UserBean.getInstance();
        user.setUid(uid);
        user.setToken("t-" + uid);
        user.setUserName("收藏用户");
        UserBean.saveOrUpdata(user);
    }

    private static ListAdapter rows(CollectActivity activity) {
        PullToRefreshListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        // Pull-to-refresh can wrap the adapter in a HeaderViewListAdapter that also counts header
        // and footer rows. Unwrapping it makes getCount the number of data rows only, so an empty
        // list reads 0.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void listsTheSavedNewsAndDeletesTheChosenOnes() throws Exception {
        logIn("u31");
        // the favourite the user saved earlier (the news detail's save posts the same call)
        AtomicBoolean saved = new AtomicBoolean();
        // Only onSuccess sets the flag. If the save fails, the wait runs out and the failure
        // surfaces later as a wrong row count.
        AccountApi.updateCollect(RuntimeEnvironment.getApplication(), "n2", "add", new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                saved.set(true);
            }
        });
        waitFor(saved::get);

        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        waitFor(() -> rows(activity).getCount() > 0);

        // Asserts exactly one row, because this uid has saved only "n2".
        assertEquals(1, rows(activity).getCount());
        CollectNewsEntity item = (CollectNewsEntity) rows(activity).getItem(0);
        assertEquals("n2", item.newsid);
        // With a null convertView and parent the adapter inflates a fresh row, which lets its
        // title be read without the list being laid out.
        View row = rows(activity).getView(0, null, null);
        assertEquals(item.title, ((TextView) row.findViewById(R.id.houseName)).getText().toString());
        assertEquals("新闻收藏", ((TextView) activity.findViewById(R.id._title)).getText().toString());

        // 编辑, 全选, 删除: the stand-in drops it and the list empties
        activity.findViewById(R.id._right).performClick();
        // Tapping the title bar's right button enters edit mode, which reveals the bottom bar with
        // select all and delete.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        activity.findViewById(R.id.buttonSelectAll).performClick();
        activity.findViewById(R.id.buttonDel).performClick();
        // Deletion goes through the server, so the test polls until the reloaded list has no rows.
        waitFor(() -> rows(activity).getCount() == 0);

        assertEquals(0, rows(activity).getCount());
        // Checks the server side as well: the news_favourites store must have no records left.
        assertTrue(SERVER.server().stored("news_favourites").isEmpty());
        // After the delete the screen leaves edit mode and hides the bottom bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void withNothingSavedTheEmptyListCannotBeEdited() throws Exception {
        logIn("u32");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View loadLayout = activity.findViewById(R.id.load_layout);
        // The empty layout appears only once the load for this uid has answered with no items.
        waitFor(() -> activity.findViewById(R.id.view_empty_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty_layout).getVisibility());
        // The loading container stays visible as the holder of the empty view.
        assertEquals(View.VISIBLE, loadLayout.getVisibility());
        // With no rows, the edit tap neither shows the bottom bar nor changes the right label from
        // 编辑.
        activity.findViewById(R.id._right).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("编辑", ((TextView) activity.findViewById(R.id._baseRight_text)).getText().toString());
    }
}
