/*
 * Reads the columns from the test server, shows them as radio tabs, and gives each its own
 * MyWorksStatusFragment. The test finds the published column's list and checks each row's title,
 * status, read count and pin label. It then deletes the first work through the confirm dialog. A
 * toast confirms the delete, and the change the server recorded names the work, the delete type
 * and the user.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Allows up to 1200 rounds, each a 25 ms sleep plus 20 ms of looper time, so about 30 s of
     * real sleep. It has no final idle, and it returns silently on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The list of the "published" column's page (column key 1). */
    private static ListView currentList(MyWorksActivity activity) {
        // Returns null until the column-1 fragment exists and has a view, so callers treat null as
        // not ready yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // contentEquals compares by content against any CharSequence, so the section title
            // need not be a String.
            if (fragment instanceof MyWorksStatusFragment && fragment.getView() != null
                    && "1".contentEquals(((MyWorksStatusFragment) fragment).getSectionTitle())) {
                return fragment.getView().findViewById(R.id.lv_my_works);
            }
        }
        return null;
    }

    @Test
    public void theColumnsBecomeTabsAndAPublishedWorkCanBeDeleted() throws Exception {
        UserBean user = new UserBean();
        user.uid = "73";
        user.token = "t73";
        LoginManager.getInstance().login(user);
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_my_works_status);

        // The checks run left to right, so each later one only runs once the list and adapter it
        // calls exist.
        waitFor(() -> tabs.getChildCount() == 2 && currentList(activity) != null
                && currentList(activity).getAdapter() != null && currentList(activity).getAdapter().getCount() > 0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("已发布", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("审核中", ((RadioButton) tabs.getChildAt(1)).getText().toString());

        ListView works = currentList(activity);
        assertEquals(2, works.getAdapter().getCount());
        View first = works.getAdapter().getView(0, null, works);
        assertEquals("翠湖花园开盘实探", ((TextView) first.findViewById(R.id.tv_article_title)).getText().toString());
        assertEquals("已发布", ((TextView) first.findViewById(R.id.tv_publish_status)).getText().toString());
        assertEquals("阅读 320", ((TextView) first.findViewById(R.id.tv_reading_num)).getText().toString());
        // The first work is not pinned, so it offers pinning, while the second offers to unpin.
        assertEquals("置顶", ((TextView) first.findViewById(R.id.tv_stick_or_cancelStick)).getText().toString());
        View second = works.getAdapter().getView(1, null, works);
        assertEquals("取消置顶", ((TextView) second.findViewById(R.id.tv_stick_or_cancelStick)).getText().toString());

        first.findViewById(R.id.ll_operation_delete).performClick();
        // The delete tap builds a confirm dialog, which is the most recent dialog at this point.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The delete request is sent only after the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // stored returns what the server recorded under this name. Index 0 is this test's only
        // change.
        JsonObject change = SERVER.server().stored("article_changes").get(0);
        assertEquals("w1", change.get("id").getAsString());
        assertEquals("0", change.get("type").getAsString());
        assertEquals("73", change.get("uid").getAsString());
    }
}
