/*
 * Exercises the building detail screen against the test server. The first test starts it for hid
 * 101 and polls until the title is filled and the static mediaList holds a group, tapping the
 * error view whenever it shows so the load is retried. The second swaps the server's
 * houseold_details source for one record and logs a user in. It waits for the follow button to
 * read 已关注, taps it, and waits for a new toast. Its finally block logs out and sets the source
 * back to an empty list. The third starts the screen with no extras and expects an error toast, a
 * visible error view and an empty title.
 */
package com.ralsanex.platform.recommend.ui.house_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheNameAndPriceOfTheBuildingItIsStartedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101");
        HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.include_house_info_title);
        // Polls up to 800 passes of 25 ms, about 20 seconds. idleFor also moves the looper clock
        // on, so delayed posts run as well. Waiting on the title alone could let the mediaList
        // check below run before the pictures are bound.
        for (int i = 0; i < 800 && (name.getText().length() == 0 || HouseDetailActivity.mediaList.isEmpty()); i++) {
            // the first encrypted request may meet a stale key: the page shows its error view, a tap retries
            View error = activity.findViewById(R.id.view_loading_error);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("翠湖花园", name.getText().toString());
        assertEquals("65000元/㎡", ((TextView) activity.findViewById(R.id.include_house_info_price)).getText().toString());
        assertEquals("海淀区翠湖路1号", ((TextView) activity.findViewById(R.id.include_house_info_address)).getText().toString());
        // the whole chain ran: the banner's pictures are bound once the bottom part came
        assertEquals(1, HouseDetailActivity.mediaList.size());
    }

    @Test
    public void onABuildingTheUserFollowsTheFollowButtonUnfollowsIt() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // 亦庄悦府, which this user already follows
        JsonObject followed = JsonParser.parseString("{\"hid\": \"103\", \"city\": \"bj\", "
                + "\"middle\": {\"zhiye\": [], \"housetype\": [], \"dongtai\": []}, \"bottom\": {}, "
                + "\"foot\": {\"city\": {\"city_name\": \"bj\"}, \"im\": {\"le_im_id\": \"le103\", \"zhiye_imid\": \"\"}, "
                + "\"tel\": {\"house_name\": \"亦庄悦府\", \"tel400\": \"40000000103\"}, \"guanzhu\": {\"status\": \"1\", \"msg\": \"\"}}}").getAsJsonObject();
        // source() replaces what the server returns for houseold_details. This record's guanzhu
        // status is "1", and the test expects the button to start at 已关注. Each call of the
        // supplier gives a new list holding the same record.
        SERVER.server().source("houseold_details", () -> Collections.singletonList(followed));
        // ServerRule.login returns user JSON for the phone number, which Gson maps onto a UserBean
        // before it is passed to LoginManager.
        LoginManager.getInstance().login(new Gson().fromJson(ServerRule.login("13800001031"), UserBean.class));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                    .putExtra("city", "bj").putExtra("hid", "103");
            HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
            TextView follow = activity.findViewById(R.id.house_require_focus);
            // Same retry loop as in the first test, stopping once the button reads 已关注.
            for (int i = 0; i < 800 && !"已关注".contentEquals(follow.getText()); i++) {
                View error = activity.findViewById(R.id.view_loading_error);
                if (error != null && error.isShown()) error.performClick();
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            assertEquals("已关注", follow.getText().toString());

            // Counting toasts first lets the loop below wait for a new one, not one shown by an
            // earlier step.
            int toasts = ShadowToast.shownToastCount();
            follow.performClick();
            for (int i = 0; i < 800 && ShadowToast.shownToastCount() == toasts; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
            // The same tap changes both the toast and the button text, to 关注.
            assertEquals("关注", follow.getText().toString());
        } finally {
            // Placed in finally so that a failed assertion still logs out and resets the source.
            // Both live on objects shared with the other tests: the LoginManager instance and the
            // static SERVER rule.
            LoginManager.getInstance().logout();
            SERVER.server().source("houseold_details", ArrayList::new);
        }
    }

    @Test
    public void withoutTheBuildingItShowsAnErrorAndAsksForNothing() {
        // No city or hid extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class);
        HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        assertEquals("获取详情参数缺失", ShadowToast.getTextOfLatestToast());
        // This is the same error view that the polling loops tap to retry.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_loading_error).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.include_house_info_title)).getText().toString());
    }
}
