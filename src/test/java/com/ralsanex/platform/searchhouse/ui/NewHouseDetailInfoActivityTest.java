/*
 * Robolectric tests for NewHouseDetailInfoActivity, run with one ServerRule shared by the whole
 * class. Before each test the socket IM's preferences and database are initialised and a visitor
 * user id is stored. The open helper builds the screen from the city and hid extras. The await
 * helper idles the main looper until the fields the screen fills from its answers are set. After
 * each test the calls of HttpRequest's shared OkHttp client are drained, so no late callback
 * outlives the test. open and await are package-visible statics and are reused by
 * NewHouseTabsTest.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older new-house detail screen, started as its callers start it (city and hid extras), with
 * the house from the stand-in (routes_nhdetail.json): its first tab shows the house, its services,
 * house types and comments; the subscribe button subscribes it through the socket IM's API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class NewHouseDetailInfoActivityTest {

    /**
     * As a JUnit class rule it wraps the whole class: it is set up once before the first test and
     * torn down after the last.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The IM preferences and database are initialised before any screen is built. The user id
        // stored here differs from the one NewHouseTabsTest stores.
        IMSharedPrefUtil.init(app);
        IMContentDB.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "nhdetail-visitor-1");
    }

    /**
     * Every request the screen started has answered and its answer has run on the main looper: a
     * failure's toast posted after the test would run in the next test's set-up, on a gone application.
     */
    @After
    public void awaitTheScreensRequests() throws Exception {
        // HttpRequest keeps its client in a private static field, so reflection reads it, and
        // field.get(null) works only because the field is static. A null client means no request
        // ever created one, so there is nothing to wait for.
        java.lang.reflect.Field field = HttpRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        // The loop runs up to 1000 rounds of 20 ms, about 20 s. It idles first, so callbacks that
        // start follow-up calls run before the dispatcher's running and queued counts are summed.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            OkHttpClient client = (OkHttpClient) field.get(null);
            if (client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0) {
                break;
            }
            Thread.sleep(20);
        }
        // A last idle runs whatever the final call to finish posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The Intent carries only city and hid. setup() drives the activity through create, start and
     * resume and makes it visible.
     */
    static NewHouseDetailInfoActivity open(String city, String hid) {
        return Robolectric.buildActivity(NewHouseDetailInfoActivity.class,
                new Intent().putExtra("city", city).putExtra("hid", hid)).setup().get();
    }

    /**
     * The loop polls up to 300 times at 20 ms, about 6 s. The final assertion turns a timeout into
     * a "timed out" failure here rather than a confusing failure in a later check.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The view under root with this id must be a TextView, or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHouseAndSubscribesIt() throws Exception {
        final NewHouseDetailInfoActivity activity = open("bj", "nh701");
        // The detail fragment's view already exists after setup(). Only its contents wait on the
        // answers awaited next.
        final View page = activity.detailFragment.getView();
        // The screen loads these four things separately: moreDetail, interactionDetail,
        // houseDetail and the fragment's dianZanInfo. The test waits for all of them.
        await(() -> activity.moreDetail != null && activity.interactionDetail != null
                && activity.houseDetail != null && activity.detailFragment.dianZanInfo != null);

        assertEquals("和园新城", activity.titleText.getText().toString());
        assertEquals("和园新城", text(page, R.id.tvName));
        assertEquals("均价 58000元/㎡", text(page, R.id.j_house_info));
        assertEquals("开盘时间:2026-03-18", text(page, R.id.j_zt_time));
        assertEquals("分析师指导价格56000元/㎡", text(page, R.id.tv_guide_price));
        assertEquals("85.6", text(page, R.id.j_baifenbi));
        assertEquals("查看图册 (36)", text(page, R.id.tvLookPhotoBook));
        // The eight leading spaces are part of the text the view holds.
        assertEquals("        和园新城二期加推三居，首付三成起。", text(page, R.id.tv_news));
        // services: the group's and the look-house trip's rows; the trip shows the look-house entry
        LinearLayout services = page.findViewById(R.id.service_list);
        assertEquals(2, services.getChildCount());
        assertEquals("128人参与", text(services.getChildAt(0), R.id.tv_info));
        assertEquals("发团时间:12月20日  (42人报名)", text(services.getChildAt(1), R.id.tv_info));
        assertEquals(View.VISIBLE, activity.lookHouseLayout.getVisibility());
        // three house types: two rows, the odd one followed by the "more" cell
        assertEquals("(3套)", text(page, R.id.j_housetypes));
        LinearLayout types = page.findViewById(R.id.layout_house_types);
        // Three types make two rows. In the first row, the right half (layout_right) holds the
        // second type, whose price reads 待定.
        assertEquals(2, types.getChildCount());
        assertEquals("520万", text(types.getChildAt(0), R.id.price_info));
        assertEquals("待定", text(((LinearLayout) types.getChildAt(0).findViewById(R.id.layout_right)).getChildAt(0), R.id.price_info));
        // the comments and the nearby house
        LinearLayout comments = page.findViewById(R.id.layout_comment_list);
        assertEquals(2, comments.getChildCount());
        assertEquals("小区绿化不错，离地铁近。", text(comments.getChildAt(0), R.id.detail_comment_content));
        LinearLayout around = page.findViewById(R.id.price_around_houses);
        assertEquals("东坝花园", text(around.getChildAt(0), R.id.tvName));
        assertEquals("88", text(page, R.id.tv_like));

        // not subscribed yet: the button subscribes, the house becomes a conversation
        assertEquals("订阅", activity.subscribeButton.getText().toString());
        // The wait covers both the stored conversation and the button being enabled again, so the
        // request has fully finished before the button text is checked.
        activity.subscribeButton.performClick();
        await(() -> IMConversation.getConversationByHid("nh701") != null && activity.subscribeButton.isEnabled());
        IMConversationBean conversation = IMConversation.getConversationByHid("nh701");
        assertEquals("和园新城", conversation.getFrom_name());
        assertEquals("已订阅", activity.subscribeButton.getText().toString());
        // The stored city matches the "city" extra the screen was opened with.
        assertEquals("bj", conversation.getCity());
    }

    @Test
    public void aBuildingOfTheListsShowsItsNamePriceAndAddress() throws Exception {
        // House 101 is answered in a different form from nh701. Only houseDetail is awaited
        // because only first-tab fields are checked.
        final NewHouseDetailInfoActivity activity = open("bj", "101");
        final View page = activity.detailFragment.getView();
        await(() -> activity.houseDetail != null);
        assertEquals("翠湖花园", text(page, R.id.tvName));
        assertEquals("65000元/㎡", text(page, R.id.j_house_info));
        assertEquals("海淀区翠湖路1号", text(page, R.id.j_address_store));
    }

    @Test
    public void anUnknownHouseShowsTheErrorViewAndItsButtonsDoNothing() throws Exception {
        // No house matches this hid, so the detail fragment's error view becomes visible.
        final NewHouseDetailInfoActivity activity = open("bj", "nh-unknown");
        final View error = activity.detailFragment.getView().findViewById(R.id.view_loading_error);
        await(() -> error.getVisibility() == View.VISIBLE);

        // houseDetail stays null and the title is never set.
        assertNull(activity.houseDetail);
        assertEquals("", activity.titleText.getText().toString());
        // Both clicks run with no house loaded. The idle lets anything they posted run before the
        // checks.
        activity.subscribeButton.performClick();
        activity.findViewById(R.id.bottom_call_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No conversation was stored and the button was never disabled. The screen stays open and
        // still shows its pager.
        assertNull(IMConversation.getConversationByHid("nh-unknown"));
        assertTrue(activity.subscribeButton.isEnabled());
        assertNotNull(activity.findViewById(R.id.detail_info_view_pager));
    }
}
