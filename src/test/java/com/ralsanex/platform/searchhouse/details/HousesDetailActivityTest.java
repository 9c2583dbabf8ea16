/*
 * Opens the house detail screen for a house id and checks the sections it fills from its
 * responses: header texts, house-type tabs and plans, advisers, the VIP service with its coupons,
 * comments and nearby houses. The lists fill at different times, so the tests poll with waitUntil
 * until the activity's dataLoaded flag is set and the lists report rows. The follow button is
 * driven through several paths: a signed-in follow and its confirmed cancel, a visitor sent to a
 * login fragment whose success completes the pending follow, a follow with no network, and an
 * unknown house that shows the error view. UserBean is a shared singleton, so @Before sets the
 * mobile and uid again before every test, undoing a visitor test's empty mobile.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HousesDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void signIn() {
        // Gives the chat library's static context the test application before any screen is
        // opened, since the follow steps below reach the chat server.
        EIMInit.context = RuntimeEnvironment.getApplication();
        // The visitor tests below replace this mobile with an empty string to act as a user who
        // has not signed in.
        UserBean.getInstance().setMobile("13800000000");
        UserBean.getInstance().setUid("4242");
    }

    /**
     * The same polling as in the other screens: up to 200 sleeps of 25 ms, idling the main looper
     * after each, and a silent return on timeout.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static HousesDetailActivity open(String hid) {
        return Robolectric.buildActivity(HousesDetailActivity.class, new Intent()
                .putExtra("city_intent_housesdetailactivity_tag", "bj")
                .putExtra("hid_intent_housesdetailactivity_tag", hid)).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHouseItsTypesAdvisersVipCouponsAndNeighboursAndFollowsIt() throws InterruptedException {
        final HousesDetailActivity activity = open("901");
        final ListView types = activity.findViewById(R.id.tv_housesdetail_housetypelist);
        final ListView vip = activity.findViewById(R.id.tv_housesdetail_viplist);
        final ListView nearby = activity.findViewById(R.id.tv_housesdetail_nearbylist);
        final ListView comments = activity.findViewById(R.id.tv_housesdetail_commentlist);
        // All four lists and the dataLoaded flag are awaited together, because any of them may
        // still be empty when another has already filled.
        waitUntil(() -> activity.dataLoaded && types.getAdapter().getCount() > 0 && vip.getAdapter().getCount() > 0
                && nearby.getAdapter().getCount() > 0 && comments.getAdapter().getCount() > 0);

        View root = activity.getWindow().getDecorView();
        assertEquals("翠湖花园二期", text(root, R.id.tv_housesdetail_tophousetitle1));
        // The header values carry their labels, so the alias, price and developer texts are
        // compared in full.
        assertEquals("别名：翠湖北苑", text(root, R.id.tv_housesdetail_tophousetitle2));
        assertEquals("指导价格：65000元/平米", text(root, R.id.tv_housesdetail_price));
        assertEquals("开发商：翠湖置业", text(root, R.id.tv_housesdetail_developers));
        // the cost link shows once the first house type's area and the unit price are known
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_housesdetail_cost).getVisibility());

        // the first tab (二居) with its one plan; two tabs
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_housesdetail_housetypemenu)).getAdapter().getItemCount());
        // Rows are built straight from the list adapter, so this checks the adapter's content even
        // if the ListView has not laid them out.
        View plan = types.getAdapter().getView(0, null, types);
        assertEquals("A户型", text(plan, R.id.tv_housetype_name));
        assertEquals("2室2厅1卫", text(plan, R.id.tv_housetype_hx));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_housesdetail_adviserlist)).getAdapter().getItemCount());

        // the VIP service with its coupons: a received cash coupon and a discount to receive
        View service = vip.getAdapter().getView(0, null, vip);
        assertEquals("VIP专享优惠", text(service, R.id.tv_vip_title));
        ListView coupons = service.findViewById(R.id.lv_vip_coupons);
        assertEquals(2, coupons.getAdapter().getCount());
        View cash = coupons.getAdapter().getView(0, null, coupons);
        assertEquals("5000", text(cash, R.id.tv_amount));
        assertEquals("已领取", text(cash, R.id.tv_receive));
        View discount = coupons.getAdapter().getView(1, null, coupons);
        // The discount coupon shows its value with a 折 suffix and hides the RMB sign, while the
        // cash coupon shows the bare amount.
        assertEquals("9.5折", text(discount, R.id.tv_amount));
        assertEquals("去领取", text(discount, R.id.tv_receive));
        assertEquals(View.GONE, discount.findViewById(R.id.tv_rmb).getVisibility());

        View neighbour = nearby.getAdapter().getView(0, null, nearby);
        assertEquals("翠湖花园", text(neighbour, R.id.tv_house_name));

        // follow: the subscription is taken by the chat server and the button says so
        assertEquals("关注", text(root, R.id.tv_housesdetail_collectioncontent));
        activity.findViewById(R.id.rl_housesdetail_collection).performClick();
        // The label changes only after the server answers, so it is polled rather than read at
        // once.
        waitUntil(() -> "已关注".equals(text(root, R.id.tv_housesdetail_collectioncontent)));
        assertEquals("已关注", text(root, R.id.tv_housesdetail_collectioncontent));

        // a second tap asks before the follow is cancelled; confirming cancels it at the chat server
        activity.findViewById(R.id.rl_housesdetail_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "关注".equals(text(root, R.id.tv_housesdetail_collectioncontent)));
        assertEquals("关注", text(root, R.id.tv_housesdetail_collectioncontent));
    }

    @Test
    public void aVisitorWhoFollowsIsAskedToSignInFirst() throws InterruptedException {
        // An empty mobile makes the user a visitor for the follow button.
        UserBean.getInstance().setMobile("");
        final HousesDetailActivity activity = open("901");
        waitUntil(() -> activity.dataLoaded);

        activity.findViewById(R.id.rl_housesdetail_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The follow tap shows the login fragment under this tag and leaves the label unchanged.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_source_login_housesdetail"));
        assertEquals("关注", text(activity.getWindow().getDecorView(), R.id.tv_housesdetail_collectioncontent));
    }

    @Test
    public void aVisitorWhoSignsInThroughTheFollowDialogThenFollowsTheHouse() throws InterruptedException {
        UserBean.getInstance().setMobile("");
        final HousesDetailActivity activity = open("901");
        waitUntil(() -> activity.dataLoaded);
        final View root = activity.getWindow().getDecorView();

        activity.findViewById(R.id.rl_housesdetail_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConciseLoginFragment login = (ConciseLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_source_login_housesdetail");
        ((EditText) login.getView().findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) login.getView().findViewById(R.id.et_verifycode)).setText("1234");
        // The phone and code are typed into the fragment's own fields before the login button is
        // pressed.
        login.getView().findViewById(R.id.buttonLogin).performClick();
        try {
            // the follow tapped before signing in goes through once the login is done
            waitUntil(() -> "已关注".equals(text(root, R.id.tv_housesdetail_collectioncontent)));
            assertEquals("已关注", text(root, R.id.tv_housesdetail_collectioncontent));

            // cancelled again, so the house is not left followed
            activity.findViewById(R.id.rl_housesdetail_collection).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> "关注".equals(text(root, R.id.tv_housesdetail_collectioncontent)));
        } finally {
            // signed out again: the login's stored user row would sign in the tests that follow
            for (int i = 0; i < 3; i++) {
                // The finally block signs out even when a wait or an assertion above fails.
                UserBean.getInstance().clean();
            }
        }
    }

    @Test
    public void aFollowThatCannotReachTheServerSaysItFailed() throws InterruptedException {
        final HousesDetailActivity activity = open("901");
        waitUntil(() -> activity.dataLoaded);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the follow tap fail: the failure toast is shown
        // and the label stays as it was.
        shadowOf(cm).setActiveNetworkInfo(null);

        activity.findViewById(R.id.rl_housesdetail_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(activity.getWindow().getDecorView(), R.id.tv_housesdetail_collectioncontent));
    }

    @Test
    public void anUnknownHouseShowsTheErrorView() throws InterruptedException {
        // Id 999 matches no house, so loading ends in the error view instead of the content.
        final HousesDetailActivity activity = open("999");
        final View error = activity.findViewById(R.id.view_loading_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The flag stays false, so nothing marks the detail data as loaded for an unknown house.
        assertTrue(!activity.dataLoaded);
    }
}
