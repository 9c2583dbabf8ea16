/*
 * Drives the business building page for hid "b201". The activity is started against the class-wide
 * ServerRule, and the tests wait until the fragment and its separately loaded parts have arrived.
 * The tests then read the header, the modules each switched on or off by its *_isopen flag, and
 * the consultants. They tap the subscription, register rule, coupon layer, follow footer and
 * gallery thumbnail, and check the toast, intent, sheet, dialog or stored follow that results. Two
 * tests call showBuildingMiddle and showBuildingSide directly with hand-written JSON after open().
 * They do this so their input replaces what the server sent rather than racing it.
 */
package com.ralsanex.platform.buildinginfo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.PDFViewActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The business building page, as BuildingInformationActivity opens it for a building whose is_bussiness is "1". */
@RunWith(RobolectricTestRunner.class)
public class BusinessBuildingInformationFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Set by open(); the tests use it to find the fragment and read the activities it started.
     */
    private BuildingInformationActivity activity;

    private BusinessBuildingInformationFragment open() throws Exception {
        // the page reads the chat SDK's user (its unread count), which keeps the context the SDK was started with
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", "b201");
        activity = Robolectric.buildActivity(BuildingInformationActivity.class, intent).setup().get();
        waitFor(() -> {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            return activity.getSupportFragmentManager().findFragmentById(R.id.building_container) != null;
        });
        // A ClassCastException here means the activity did not treat "b201" as a business
        // building.
        BusinessBuildingInformationFragment page = (BusinessBuildingInformationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.building_container);
        // the consultants (middle info), the sale project and the side info (the comment title)
        // arrive in requests of their own; a late one would overwrite what a test shows
        waitFor(() -> ((RecyclerView) page.getView().findViewById(R.id.mConsultant).findViewById(R.id.mRecyclerView)).getAdapter() != null
                && page.getView().findViewById(R.id.mSunLight).getVisibility() == View.VISIBLE
                && !text(page.getView().findViewById(R.id.mCommentWidget), R.id.tv_title).isEmpty());
        return page;
    }

    /**
     * Each round sleeps 25 ms of real time, then advances the main looper 25 ms. The loop stops
     * after 800 rounds even if the condition is never met.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBusinessBuildingWithItsModules() throws Exception {
        View root = open().getView();
        assertEquals("b201", activity.getSupportFragmentManager().findFragmentById(R.id.building_container).getArguments().getString("hid"));
        assertEquals("金融街中心", text(root, R.id.tv_name));
        assertEquals("均价98000元/㎡", text(root, R.id.tv_price));
        assertEquals("区域价格 105000元/㎡", text(root, R.id.tv_district_price));
        // The phone number and the extension are joined with " 转 ".
        assertEquals("4000000201 转 88", text(root, R.id.tv_tel));
        // car seats are on; the push-customer module is switched off by twitter_isopen "0" although it has entries
        View carSeats = root.findViewById(R.id.mBusinessCarSeat);
        assertEquals(View.VISIBLE, carSeats.getVisibility());
        assertEquals("优质车位", text(carSeats, R.id.tv_title));
        // The module stays GONE even though its data has entries, because the switch wins.
        assertEquals(View.GONE, root.findViewById(R.id.mBusinessTwitter).getVisibility());
        // map_isopen "0": no surroundings module and no tab for it
        assertEquals(View.GONE, root.findViewById(R.id.mAroundWidget).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tab_rb_around).getVisibility());
        View consultants = root.findViewById(R.id.mConsultant);
        assertEquals("置业顾问", text(consultants, R.id.tv_title));
        assertEquals(1, ((RecyclerView) consultants.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void refusesTheResultSubscriptionWithoutAPhoneNumber() throws Exception {
        View root = open().getView();
        // No phone number has been typed, so the click must stop at a toast instead of sending
        // anything.
        root.findViewById(R.id.register_result_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegisterRuleOpensItsPdfInThePdfViewer() throws Exception {
        View root = open().getView();
        root.findViewById(R.id.register_rule_btn).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "doc/b201/register_rule.pdf", opened.getStringExtra("url"));
        // The default of true makes a missing "share" extra fail this check, not just a true one.
        assertEquals(false, opened.getBooleanExtra("share", true));
    }

    @Test
    public void theCouponLayerOpensTheDiscountSheet() throws Exception {
        View root = open().getView();
        // DialogFragment.show commits its transaction asynchronously. Idling the looper lets it
        // run before the fragments are searched.
        root.findViewById(R.id.cl_discount_view_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessDiscountFragment) sheet = f;
        }
        assertNotNull(sheet);
        assertEquals("b201", sheet.getArguments().getString("hid"));
    }

    @Test
    public void theFooterFollowsTheBuildingForASignedInUser() throws Exception {
        // Logging in before open() lets the page treat the visitor as signed in from its first
        // load.
        UserBean user = new UserBean();
        user.uid = "5001";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        View root = open().getView();
        TextView follow = root.findViewById(R.id.tv_attention_status);
        // The follow footer is clickable only once the page has wired its listener, so clicking
        // earlier would do nothing.
        waitFor(() -> follow.hasOnClickListeners());
        follow.performClick(); // the page's subscriptions, then the follow dialog
        // Waits for a dialog that has btn_confirm, since the subscription requests run before the
        // follow dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // getText returns a CharSequence, so contentEquals compares it without converting it
        // first.
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("已关注", follow.getText().toString());
        // The follow must reach the server's "follows" store, not just change the footer's label.
        assertTrue(SERVER.server().stored("follows").stream().anyMatch(r -> "b201".equals(r.get("hid").getAsString())));
    }

    @Test
    public void aMiddleResponseWithACouponWithoutItsListIsStillShown() throws Exception {
        BusinessBuildingInformationFragment page = open();
        // A coupon object with no list and an empty zhiye array must not crash. The consultants
        // module then hides.
        page.showBuildingMiddle(new Gson().fromJson("{\"coupon\":{},\"zhiye\":[]}", BuildingInfoMiddle.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.getView().findViewById(R.id.mConsultant).getVisibility());
    }

    /** The building has gallery pictures only: one tap on the thumbnail opens its album. */
    @Test
    public void oneTapOnTheGalleryThumbnailOpensTheAlbum() throws Exception {
        View root = open().getView();
        root.findViewById(R.id.iv_thumb).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(ScanAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("b201", album.getStringExtra("scanAlbumHid"));
    }

    /** A comment module title with a percent sign is shown as it is, with the comment count. */
    @Test
    public void aCommentTitleWithAPercentSignIsShownWithItsCount() throws Exception {
        BusinessBuildingInformationFragment page = open();
        // The side info carries a title containing "%" and a comment total of "3". The title must
        // appear unchanged, followed by " (3)".
        page.showBuildingSide(new Gson().fromJson("{\"comments_title\":\"好评率98%\",\"comments\":{\"comment_total\":\"3\"}}", BuildingInfoSide.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好评率98% (3)", text(page.getView().findViewById(R.id.mCommentWidget), R.id.tv_title));
    }
}
