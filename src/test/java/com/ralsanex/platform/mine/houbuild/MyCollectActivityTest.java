/*
 * Covers the saved-news screen end to end against the shared test server. The test signs in user
 * 88 through LoginManager, saves two news items with the app's own HttpRequest, opens
 * MyCollectActivity and waits for both to be listed. It then enters edit mode, ticks the first
 * row, deletes it through the confirm dialog and reads the delete the server stored. waitFor here
 * allows up to 1200 rounds of 25 ms, about 30 s, running due main-looper work after each sleep.
 */
package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.login.bean.UserBean;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Saves a news item as the news pages do, through the app's own request. */
    private static void saveNews(String uid, String id) throws InterruptedException {
        // The flag is set only in onComplete, so the wait ends once the request has finished,
        // whatever its outcome.
        final boolean[] done = {false};
        HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public boolean onFailure(String code, String msg) {
                return true;
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        request.addParam("uid", uid);
        request.addParam("id", id);
        request.send("user/news_operate.json");
        // saveNews returns only after onComplete has run or the wait has timed out, which keeps
        // the two saves in order.
        waitFor(() -> done[0]);
    }

    @Test
    public void listsTheSavedNewsAndDeletesTheTickedOne() throws Exception {
        UserBean user = new UserBean();
        user.uid = "88";
        user.token = "t88";
        // The user is signed in before anything is saved or opened, and uid 88 matches the uid the
        // items are saved under.
        LoginManager.getInstance().login(user);
        saveNews("88", "n1");
        saveNews("88", "n2");

        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_collect_lv);
        // The two items were saved as n1 then n2, and the delete check below expects n1 to be row
        // 0.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // populateItems builds the ListView's child rows so that getChildAt returns a view.
        shadowOf(list).populateItems();
        assertEquals("海淀新盘翠湖花园开盘", ((TextView) list.getChildAt(0).findViewById(R.id.title2)).getText().toString());

        TextView edit = activity.findViewById(R.id.right_text);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The right-hand text toggles edit mode: its label changes and the bottom bar holding the
        // delete button appears.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        // Rows are rebuilt after the switch to edit mode, before the first row's checkbox is
        // ticked.
        shadowOf(list).populateItems();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.item_check_box2)).setChecked(true);
        // Running the main looper lets the tick reach the delete button, whose label then shows
        // the number of ticked rows, here 1.
        shadowOf(Looper.getMainLooper()).idle();
        TextView delete = activity.findViewById(R.id.button_del);
        assertEquals("删除(1)", delete.getText().toString());

        // Delete first asks for confirmation, and pressing the positive button of the latest
        // dialog sends the request.
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast marks success, and only after it appears is the server's record read.
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // The first stored delete must name n1, the ticked row, with operate "del" and the
        // signed-in uid 88.
        JsonObject deleted = SERVER.server().stored("collect_deletes").get(0);
        assertEquals("n1", deleted.get("newsid").getAsString());
        assertEquals("del", deleted.get("operate").getAsString());
        assertEquals("88", deleted.get("uid").getAsString());
    }
}
