/*
 * Robolectric tests for HouseTypeInformationActivity, run against one server shared by the class.
 * open() sets up the app and launches the page for building 101's plan seq "1" in "bj". It polls,
 * sleeping in real time while advancing the main looper, until the similar-houses list has an
 * adapter, and taps the error layout to retry whenever it shows. Tests then read texts and lists
 * from the decor view, page the plan banner, click blocks and check the intents that get started.
 * One test feeds a hand-made HouseTypeInfo straight to showHouseTypeInfo.
 */
package com.ralsanex.platform.buildinginfo.housetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.houbuild.HouseCommentActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HouseTypeInformationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** 翠湖花园's first plan, as the building page's house-type row opens it, once its side blocks are in. */
    private HouseTypeInformationActivity open() throws Exception {
        // Runs on every open(), before the page launches.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("seq", "1").putExtra("id", "");
        HouseTypeInformationActivity activity = Robolectric.buildActivity(HouseTypeInformationActivity.class, intent).setup().get();
        waitFor(() -> {
            View error = activity.findViewById(R.id.errorLayout);
            // A shown error layout is clicked on each poll, so a failed load is retried instead of
            // waited on until the timeout.
            if (error != null && error.isShown()) error.performClick();
            // The wait ends once the similar-houses RecyclerView has an adapter, taken as the sign
            // that the side blocks are bound.
            return ((RecyclerView) activity.findViewById(R.id.mHouseRecyclerView)).getAdapter() != null;
        });
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // At most 800 rounds of a 25 ms real sleep and 25 ms of main-looper time, about 20 s; a
        // timeout returns quietly, and the test's asserts catch it.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(View root, int widget, int id) {
        // The lookup is scoped to the widget first because several widgets hold a child with the
        // same id, R.id.mRecyclerView.
        return root.findViewById(widget).findViewById(id);
    }

    @Test
    public void showsTheFirstPlanOfTheBuildingsHouseTypes() throws Exception {
        HouseTypeInformationActivity activity = open();
        assertEquals("翠湖花园", text(activity.getWindow().getDecorView(), R.id.tv_building_name));
        // "1/3" is the current plan's place among the building's three plans.
        assertEquals("1/3", text(activity.getWindow().getDecorView(), R.id.tv_index));
        assertEquals("南北通透，双卫设计", text(activity.getWindow().getDecorView(), R.id.tv_building_desc));
    }

    /** The plan's rows and the side blocks show; one tap on a similar plan opens that plan's page. */
    @Test
    public void thePlansRowsAndSideBlocksShowAndASimilarPlanOpensItsPage() throws Exception {
        View root = open().getWindow().getDecorView();
        assertEquals("1号楼、3号楼", text(root, R.id.tv_house_distribution));
        assertEquals("首付234万，月供2.9万", text(root, R.id.tv_loan));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_housetype_vr).getVisibility());
        assertEquals(3, list(root, R.id.mHouseAnalysisWidget, R.id.mRecyclerView).getAdapter().getItemCount());
        assertEquals("翠湖花园购房交流群", text(root, R.id.tv_wechat_name));
        assertEquals("优惠活动(2)", text(root.findViewById(R.id.mPromotionWidget), R.id.tv_title));
        assertEquals("特价房源(2)", text(root.findViewById(R.id.mSpecialHouse), R.id.tv_title));
        assertTrue(list(root, R.id.mSpecialHouse, R.id.mRecyclerView).getChildCount() > 0); // its rows laid out
        assertEquals("楼盘点评 (1)", text(root.findViewById(R.id.mCommentWidget), R.id.tv_title));
        assertEquals("步行十分钟到地铁站。", text(root.findViewById(R.id.mAskAnswer), R.id.tv_answer_content));
        assertEquals(2, list(root, R.id.mHouseTypeWidget, R.id.mRecyclerView).getAdapter().getItemCount());

        // Clicking the first similar plan starts a new HouseTypeInformationActivity for hid "103",
        // plan seq "1".
        list(root, R.id.mHouseTypeSimilarityWidget, R.id.mHouseRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent similar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseTypeInformationActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals("103", similar.getStringExtra("hid"));
        assertEquals("1", similar.getStringExtra("seq"));
    }

    private static List<String> tags(View root) {
        ViewGroup tags = root.findViewById(R.id.mTagWidget);
        List<String> texts = new ArrayList<>();
        // Every child of the tag widget is read as a TextView, in layout order.
        for (int i = 0; i < tags.getChildCount(); i++) texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        return texts;
    }

    /** 主力户型 leads the plan's tags once, also after paging to the next plan and back. */
    @Test
    public void theMainHouseTypeTagShowsOnceAlsoAfterPaging() throws Exception {
        View root = open().getWindow().getDecorView();
        // List.toString gives "[a, b]", so this checks both the tags and their order.
        assertEquals("[主力户型, 南北通透]", tags(root).toString());
        ViewPager pager = ((MZBannerView<?>) root.findViewById(R.id.mHouseTypeBanner)).getViewPager();
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // Paging forward and back rebinds the first plan; the idle lets that rebind run before the
        // tags are read again.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[主力户型, 南北通透]", tags(root).toString());
    }

    /** A later launch stores the IM token; VR带看, signed in with the microphone allowed, opens the take-look page. */
    @Test
    public void aLaterLaunchStoresTheImTokenAndVrTakeLookOpensItsPage() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u5";
        LoginManager.getInstance().login(user);
        // RECORD_AUDIO is granted up front, so VR带看 does not stop at a permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HouseTypeInformationActivity activity = open();
        // Waits for the "com.ralsanex.platform.MAUTH" preference to become non-empty; the assert
        // after it fails if it never does.
        waitFor(() -> !SpUtil.getString("com.ralsanex.platform.MAUTH", "").isEmpty());
        assertFalse(SpUtil.getString("com.ralsanex.platform.MAUTH", "").isEmpty());

        activity.findViewById(R.id.cl_housetype_vr).performClick();
        // Runs the work the click posts, so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("vr_takelook", page.getStringExtra("type"));
        // The take-look URL comes from the server's data for building 101, plan 1, with
        // take_look=1 added.
        assertEquals("http://m.example/vr/101-1?take_look=1", page.getStringExtra("url"));
        assertEquals("a1", page.getStringExtra("consultantUids"));
    }

    /** 全部点评 opens the building's comment list (by its unique id), which shows the block's comment under a title bar with a back mark. */
    @Test
    public void allCommentsListsTheBlocksCommentUnderATitleBar() throws Exception {
        open().findViewById(R.id.mCommentWidget).findViewById(R.id.tv_more).performClick();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseCommentActivity comments = Robolectric.buildActivity(HouseCommentActivity.class, all).setup().get();
        ListView list = comments.findViewById(R.id.house_comment_lv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds the first row from the adapter, so it can be read
        // without laying out the ListView.
        assertEquals("A户型双卫很实用，南北通透采光好。", text(list.getAdapter().getView(0, null, list), R.id.tv_comment_title));
        assertTrue(comments.findViewById(R.id.common_top_button_in_left).isShown());
    }

    /** A building whose coupon block comes without its list shows the empty offers block. */
    @Test
    public void aCouponBlockWithoutItsListShowsNoOffers() throws Exception {
        HouseTypeInformationActivity activity = open();
        // The coupon object is present but empty, with no list inside, and is bound straight onto
        // the open page.
        activity.showHouseTypeInfo(new Gson().fromJson("{\"house_info\":{\"hid\":\"101\",\"city\":\"bj\",\"name\":\"翠湖花园\",\"coupon\":{}}}", HouseTypeInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The offers block shows its empty view, cl_empty, rather than failing on the missing
        // list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mPromotionWidget).findViewById(R.id.cl_empty).getVisibility());
    }
}
