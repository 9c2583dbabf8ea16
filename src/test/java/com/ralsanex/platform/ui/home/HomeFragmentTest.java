/*
 * Drives MainActivity's home tab and several home widgets under Robolectric against the test
 * server in ServerRule, checking what the city's answers put on screen and which screens taps
 * start. Most tests build MainActivity and then wait with helpers that sleep briefly for network
 * threads and advance the main looper: waitForText searches the view tree for an exact string,
 * feed waits for the waterfall list, and itemView pages and lays out the feed until an item of a
 * type is bound. Started screens are read with next, which skips unrelated intents. Several tests
 * restore login, city and location state in finally blocks; the last tests bind hand-made data to
 * single widgets in a bare Activity.
 */
package com.ralsanex.platform.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.buildinginfo.detail.ClickListener;
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;
import com.ralsanex.platform.car.ui.TicketAggregationActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.ui.CityChooseActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.discount.PurchaseActivity;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.housecirclenew.HouseCircleActivity;
import com.ralsanex.platform.ranklist.RanlListDetailActivity;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.ui.home.adapter.WaterfallAdapter;
import com.ralsanex.platform.ui.home.model.Column;
import com.ralsanex.platform.ui.home.model.SubList;
import com.ralsanex.platform.ui.home.model.WaterfallModel;
import com.ralsanex.platform.ui.home.widget.SubscribeSuccessDialog;
import com.ralsanex.platform.ui.home.widget.SubscribeWidget;
import com.ralsanex.platform.ui.home.widget.feed.HomeFeedSunnyWidget;
import com.ralsanex.platform.ui.home.widget.feed.HomeTopWidget;
import com.ralsanex.platform.ui.live.TRTCLiveActivity;
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.CityCacheUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search returning the first TextView whose text equals the string exactly, or
     * null; it ignores visibility, so a hidden view can match.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits up to 1200 rounds, about 30 s of real sleep, and returns whatever findText gives at
     * the end, so a caller asserting non-null fails when the text never came.
     */
    private static TextView waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 1200 && findText(root, text) == null; i++) {
            // On a first start, requests sent before the key exchange fail and clear the key, which
            // can fail a load sent at the same time; the user then taps the error page to retry.
            View loading = root.getRootView().findViewById(R.id.homeFeedLoading);
            View error = loading == null ? null : loading.findViewById(R.id.errorLayout);
            // isShown needs the error layout and all its parents visible, so a hidden error page
            // is never clicked.
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return findText(root, text);
    }

    /** The feed list, which exists only once the server's nav answer has made the feed's pages. */
    private static RecyclerView feed(MainActivity main) throws InterruptedException {
        // The same 1200-round poll; the assertion makes a missing feed fail here with a message
        // instead of as a null later.
        for (int i = 0; i < 1200 && main.findViewById(R.id.mWaterfalRecyclerView) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        RecyclerView feed = main.findViewById(R.id.mWaterfalRecyclerView);
        assertNotNull("the home feed never came", feed);
        return feed;
    }

    @Test
    public void homeTabShowsTheMenusNewsAndFeedHousesOfTheCityFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.home_container);

        // Menus, search words and feed tab names are waited for one by one, since each is found
        // anywhere in the home container.
        assertNotNull(waitForText(home, "地图找房"));
        assertNotNull(waitForText(home.findViewById(R.id.tv_search_explore_house), "翠湖花园"));
        assertNotNull(waitForText(home, "推荐"));
        assertNotNull(waitForText(home, "附近"));

        RecyclerView feed = feed(main);
        // row climbs from the matched name to its feed row, so the price is read from the same row
        // as that building.
        assertEquals("均价72000元/㎡", ((TextView) row(waitForText(feed, "望京新城")).findViewById(R.id.house_price)).getText().toString());
        List<String> names = new ArrayList<>();
        for (WaterfallModel.Waterfall item : ((WaterfallAdapter) feed.getAdapter()).getData()) {
            // Only items of type 0 are kept; the expected list holds the three house names in data
            // order.
            if (item.getItemType() == 0) names.add(item.getName());
        }
        assertEquals(Arrays.asList("翠湖花园", "望京新城", "亦庄悦府"), names);

        // the pull-to-refresh header (behind the city name and search box) shows only while the user pulls
        assertFalse(findText(home, "下拉刷新").isShown());
    }

    @Test
    public void aFeedRowAMenuAndTheSearchBoxOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.home_container);

        // The building's feed row starts BuildingInformationActivity with its hid and the current
        // city code.
        row(waitForText(feed(main), "望京新城")).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("hid"));
        assertEquals("bj", started.getStringExtra("city"));

        // row climbs to the child of the nearest RecyclerView holding the 优惠 text, and that whole
        // row is clicked.
        row(waitForText(home, "优惠")).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The tap passes the word currently shown in the search box on as search_keyword.
        waitForText(home.findViewById(R.id.tv_search_explore_house), "翠湖花园").performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFilterActivityK.class.getName(), started.getComponent().getClassName());
        assertEquals("翠湖花园", started.getStringExtra("search_keyword"));
    }

    @Test
    public void theFeedBindsItsTopicCommentListAndPictureItemsInTheirOwnLayouts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertNotNull(waitForText(feed, "望京新城"));

        // Each text call pages the feed until the first item of that type is bound, so these lines
        // need not follow the feed's order.
        assertEquals("北京买房交流圈", text(feed, "topic", R.id.topic_title));
        assertEquals("128人正在讨论", text(feed, "topic", R.id.content_view));
        assertEquals("望京新城", text(feed, "preferred", R.id.name_label));
        assertEquals("翠湖花园的户型怎么样？", text(feed, "comment", R.id.comment_title));
        assertEquals("亦庄悦府", text(feed, "may_like", R.id.title_text));
        assertEquals("周末去看了望京新城的样板间", text(feed, "dynamic", R.id.content_view));
        assertEquals("看房小王", text(feed, "dynamic", R.id.name_label));
        assertEquals("翠湖花园样板间直播", text(feed, "live", R.id.content_view));
        assertEquals("356观看", text(feed, "live", R.id.live_status_view));
        assertEquals("三室两厅A户型", text(feed, "housetype", R.id.name_text));
        assertEquals("3室2厅2卫", text(feed, "housetype", R.id.room_view));
        // The picture card's play icon is INVISIBLE, which keeps its space in the layout, rather
        // than GONE.
        assertEquals(View.INVISIBLE, itemView(feed, "picture").findViewById(R.id.play_image).getVisibility());
        assertEquals("北京热销楼盘榜", text(feed, "rank", R.id.rank_title));
        assertEquals("均价65000元/㎡", text(feed, "rank", R.id.price_view));
        assertEquals("按需求找房", text(feed, "choice", R.id.title_view));
        assertEquals("地铁房", text(feed, "choice", R.id.choice_name));
        assertEquals("北京口碑榜", text(feed, "review", R.id.review_title));
    }

    @Test
    public void theRankCardOpensItsRanking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertNotNull(waitForText(feed, "望京新城"));

        // The click goes on the rank title inside the card, not on the card's own view.
        itemView(feed, "rank").findViewById(R.id.rank_title).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RanlListDetailActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is built into a real ranking screen, which loads its list from the
        // server using the intent's extras.
        RanlListDetailActivity rank = Robolectric.buildActivity(RanlListDetailActivity.class, started).setup().get();
        assertNotNull(waitForText(rank.getWindow().getDecorView(), "北京热销楼盘TOP2"));
    }

    @Test
    public void oneTapOnTheDynamicCardOpensItsVideoAndOneOnItsLikeCountsItAQuickSecondTapIsDropped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertNotNull(waitForText(feed, "望京新城"));
        View card = itemView(feed, "dynamic");
        Thread.sleep(1100); // no tap within the throttle's second before this one

        // The first tap after the quiet second opens the video screen; the second follows at once,
        // inside the throttle's second, so videoStarted finds no new video intent.
        card.performClick();
        Intent started = videoStarted(main);
        assertNotNull(started);
        card.performClick();
        assertNull(videoStarted(main));
        // The recorded intent is built into the video screen to check that it shows the video view
        // and the card's text.
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, video.findViewById(R.id.sv_video_view).getVisibility());
        assertEquals("周末去看了望京新城的样板间", ((TextView) video.findViewById(R.id.sv_content)).getText().toString());

        UserBean user = new UserBean();
        user.uid = "u5";
        user.username = "看房人";
        // The avatar URL points at the test server, so any image load for it is answered there.
        user.headurl = SERVER.server().baseUrl() + "img/u5.jpg";
        LoginManager.getInstance().login(user); // kept in the preferences, which each test starts without
        // Another quiet second, so the like tap is not dropped by the same throttle as the card
        // taps before it.
        Thread.sleep(1100);
        TextView like = card.findViewById(R.id.like_view);
        like.performClick();
        // The like view turns selected only after the server's answer, so the loop polls for that
        // state before reading the count.
        for (int i = 0; i < 400 && !like.isSelected(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(like.isSelected());
        assertEquals("13", like.getText().toString());
    }

    @Test
    public void theTopAndMiddleBlocksShowTheServersTitlePreAdColumnsHotListsBannersAndThemeHousesAndOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View preAd = main.findViewById(R.id.group_pre_ad); // ae_top's pic_max, shown for 3 s once its picture is in
        // Waits for the pre-ad picture to load and its group to show before tapping it.
        await(preAd::isShown);
        preAd.performClick();
        // next skips any other intents recorded before it and takes the first WebViewActivity
        // intent.
        assertEquals("http://m.example/subject/1", next(main, WebViewActivity.class).getStringExtra("url"));

        TextView title = waitForText(main.findViewById(R.id.top_title), "冬季购房节 领券享优惠"); // ad_text, in its own font
        Thread.sleep(1100); // no throttled tap within the second before this one
        title.performClick();
        assertEquals("http://m.example/subject/4", next(main, WebViewActivity.class).getStringExtra("url"));
        ((TwoLevelHeader) main.findViewById(R.id.header)).openTwoLevel(true); // the pull's second floor, released
        // 3100 ms of looper time covers that 3 s delay with 100 ms to spare, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100)); // its link opens 3 s later
        assertEquals("http://m.example/subject/5", next(main, WebViewActivity.class).getStringExtra("url"));

        assertNotNull(waitForText(main.findViewById(R.id.mSlidingLayout), "热门视频")); // the column tabs, 直播 shown
        // The live column's pager shows the news item, whose row opens the news page in the
        // WebView screen.
        row(waitForText(main.findViewById(R.id.mViewPagerLive), "翠湖花园二期开盘")).performClick();
        assertEquals("http://m.example/news/f1", next(main, WebViewActivity.class).getStringExtra("url"));
        // tv_more inside the column group starts HouseCircleActivity on tab 0; the -1 default
        // exposes a missing extra.
        main.findViewById(R.id.mColumnGroup).findViewById(R.id.tv_more).performClick();
        assertEquals(0, next(main, HouseCircleActivity.class).getIntExtra("targetTab", -1));
        // The weekly-hot strip joins its label and the three names with spaces into one text,
        // matched exactly.
        assertNotNull(waitForText(main.findViewById(R.id.mWeeklyHot), "热搜楼盘榜  翠湖花园 望京新城 亦庄悦府"));

        waitForText(main.findViewById(R.id.mFindHouseWechat), "立即预约").performClick(); // banner_middle's mini program
        // The mini program cannot be opened without the app it runs in, so the tap shows this
        // toast instead of starting a screen.
        assertEquals("需要先安装微信才能打开微信小程序", ShadowToast.getTextOfLatestToast());
        View themes = main.findViewById(R.id.mHomeEtcWidget); // show_middle's theme: the city's buildings
        assertEquals("优质好盘", ((TextView) themes.findViewById(R.id.tv_title)).getText().toString());
        // A quiet second again, so the theme-house tap is not dropped by the throttle after the
        // earlier taps.
        Thread.sleep(1100);
        row(waitForText(themes, "望京新城")).performClick();
        assertEquals("102", next(main, BuildingInformationActivity.class).getStringExtra("hid"));
    }

    @Test
    public void aShortFingersPullDownTheHomeReloadsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView search = waitForText(main.findViewById(R.id.tv_search_explore_house), "翠湖花园");
        assertNotNull(waitForText(feed(main), "望京新城"));
        // The pull starts at the centre of the search box in window coordinates, so the touches
        // land on the home's content.
        int[] at = new int[2];
        search.getLocationInWindow(at);
        // For example a box at (40, 120) sized 600 by 80 gives x = 340 and y = 160.
        float x = at[0] + search.getWidth() / 2f, y = at[1] + search.getHeight() / 2f;
        View window = main.getWindow().getDecorView();
        // All events share the same down time; each move uses the current uptime, so the gesture
        // reads as a slow drag.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 50; i++) { // a slow pull, 250 px down: past the refresh header's height, short of the floor
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // Each step moves 5 px further than the last after 25 ms of looper time, so the
            // fiftieth move sits at y + 250.
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + 5 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 250, 0));
        // RefreshReleased right after the up event shows the pull passed the refresh header's
        // trigger height without opening the second floor.
        assertEquals(RefreshState.RefreshReleased, ((SmartRefreshLayout) main.findViewById(R.id.common_refresh_layout)).getState());
        assertNotNull(waitForText(main.findViewById(R.id.refreshHeader), "刷新完成")); // show_top asked again and answered
    }

    @Test
    public void aTopicCardWithOnePictureKeepsItsTitleAndOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 北京's 推荐 answers top_info.choice_list only: topic cards, the second with one picture
        TextView card = waitForText(feed(main), "看房专车");
        assertNotNull(card);
        ((View) card.getParent()).performClick();
        assertEquals("31", next(main, TicketAggregationActivity.class).getStringExtra("topic_id"));
    }

    @Test
    public void signedInTheHomeShowsTheTicketNoticeAndTheSubscribeDialogWhoseConfirmSubscribes() throws Exception {
        // ServerRule.login gives the login answer for that phone number, parsed into the signed-in
        // user; the finally block logs out so later tests start signed out.
        LoginManager.getInstance().login(new Gson().fromJson(ServerRule.login("13800005656"), UserBean.class));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNotNull(waitForText(main.findViewById(R.id.homeTicketNotice), "您有1张看房专车券待使用，预约后专车接送看房"));
            // The subscribe dialog is a DialogFragment tagged sub_dialog_tag, and await polls
            // until the home has added it.
            await(() -> main.getSupportFragmentManager().findFragmentByTag("sub_dialog_tag") != null);
            View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sub_dialog_tag")).getView();
            assertNotNull(findText(dialog.findViewById(R.id.mHouseSubscribe), "开盘通知"));
            assertNotNull(findText(dialog.findViewById(R.id.mNewsSubscribe), "楼盘动态"));
            // Confirm sends the subscription and then shows SubscribeSuccessDialog, which the next
            // await waits for.
            dialog.findViewById(R.id.btn_confirm).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof SubscribeSuccessDialog);
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订阅成功"));
        } finally {
            LoginManager.getInstance().logout();
        }
    }

    @Test
    public void theHomesSubscribeDialogShownWhenTheScreenTurnsIsShownAgainInsteadOfCrashing() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication()); // a later start: the chat SDK that signing out tells
        LoginManager.getInstance().login(new Gson().fromJson(ServerRule.login("13800005656"), UserBean.class));
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("sub_dialog_tag") != null);
            // recreate destroys and rebuilds the activity with its saved state, so the fragment
            // manager restores the dialog along with the new home.
            controller.recreate(); // the device turns while the dialog shows
            // the rebuilt dialog closes, and the rebuilt home asks again and shows its own, with the lists
            await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("sub_dialog_tag") != null
                    && ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sub_dialog_tag")).getView() != null);
            // Read only after the await found a dialog with a view, so getView is not null here
            // when the wait succeeded.
            View dialog = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sub_dialog_tag")).getView();
            assertNotNull(findText(dialog.findViewById(R.id.mHouseSubscribe), "开盘通知"));
            // The rebuilt activity is taken through pause, stop and destroy so its lifecycle ends
            // within this test.
            controller.pause().stop().destroy();
        } finally {
            LoginManager.getInstance().logout();
        }
    }

    @Test
    public void aCityPickedFromTheHomesCityNameShowsOnTheHomeWithItsFeed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = main.findViewById(R.id.home_container);
        // The feed is loaded first, so the city change replaces a fully built home.
        assertNotNull(waitForText(feed(main), "望京新城"));
        try {
            // pickCity drives the real picker screen; the finally block restores Beijing even when
            // an assertion fails.
            pickCity(main, "上海");

            assertNotNull(waitForText(home, "浦江华庭"));
            assertEquals("上海", ((TextView) main.findViewById(R.id.tv_selected_city)).getText().toString());
            // 上海's 推荐 answers top_info.topic_list: the strip of its review and theme; the review opens the evaluation
            await(() -> main.findViewById(R.id.rv_theme_and_evaluation) != null);
            RecyclerView strip = main.findViewById(R.id.rv_theme_and_evaluation);
            // The review row for 浦江华庭 starts EvaluationActivity with hid 201 and the new city's
            // code.
            row(waitForText(strip, "浦江华庭")).performClick();
            Intent review = next(main, EvaluationActivity.class);
            assertEquals("201", review.getStringExtra("hid"));
            assertEquals("sh", review.getStringExtra("city"));
            // Scrolling the strip to its last item binds the theme card beyond the first screen,
            // so the text search can find it.
            strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
            assertNotNull(waitForText(strip, "滨江改善"));
        } finally {
            controller.pause().stop().destroy();
            backToBeijing();
        }
    }

    @Test
    public void theNearbyBarAndFeedTabShowThePickedCitysBuildingsNearestTheFixAndNoneBeforeAFix() throws Exception {
        // longitudeValue and latitudeValue are the unlocated defaults; the loop below compares
        // latitudeString with latitudeValue to tell when a fix has arrived.
        LocationConfig.longitudeString = LocationConfig.longitudeValue; // a new start: not located yet
        LocationConfig.latitudeString = LocationConfig.latitudeValue;
        MainActivity unlocated = Robolectric.buildActivity(MainActivity.class).setup().get(); // no location permission
        assertNotNull(waitForText(unlocated.findViewById(R.id.home_container), "地图找房"));
        // With no fix the nearby bar stays GONE.
        assertEquals(View.GONE, unlocated.findViewById(R.id.cl_house_nearby).getVisibility());
        TextView ask = waitForText(nearbyTab(unlocated), "开启定位，查看附近楼盘"); // the feed's 附近 tab, with no point
        // The prompt text exists before its page is visible, so this waits until it is actually
        // shown.
        for (int i = 0; i < 1200 && !ask.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(ask.isShown());

        // a later start (its SDKs started): location allowed, the device's fix in Xuhui, Shanghai; a new process has no
        // location client yet (an earlier test's would listen to that test's device)
        java.lang.reflect.Field client = com.ralsanex.platform.util.LocationHelper.class.getDeclaredField("instance");
        client.setAccessible(true);
        // set(null, null) clears the static instance field, so the next caller builds a new
        // location client.
        client.set(null, null);
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Both location permissions are granted before the second main screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (int i = 0; i < 1200 && LocationConfig.latitudeString.equals(LocationConfig.latitudeValue); i++) { // GPS and network report the fix each second until the app has it
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location fix = new Location(provider);
                    fix.setLatitude(31.19);
                    fix.setLongitude(121.43);
                    fix.setAccuracy(20f);
                    fix.setTime(System.currentTimeMillis());
                    shadowOf(locations).setProviderEnabled(provider, true);
                    // Both providers are enabled every round, but a fix is sent only every 40
                    // rounds, once per second of looper time (40 × 25 ms).
                    if (i % 40 == 0) shadowOf(locations).simulateLocation(fix);
                }
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            pickCity(main, "北京"); // (the located city, 上海, is kept as the cached one: picking it again changes nothing)
            // From the fix, Beijing's nearest building is shown in km with one decimal; inside
            // Shanghai the nearest shows in whole metres, as the 551m below.
            assertEquals("距您最近的楼盘亦庄悦府,仅1055.2km", nearby(main, "亦庄悦府"));

            pickCity(main, "上海");
            assertEquals("距您最近的楼盘徐汇公馆,仅551m", nearby(main, "徐汇公馆"));
            // A tap on the bar opens the nearest building's detail, hid 202.
            main.findViewById(R.id.cl_house_nearby).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(BuildingInformationActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("202", started.getStringExtra("hid"));
            RecyclerView feed = nearbyTab(main).findViewById(R.id.mWaterfalRecyclerView); // the 附近 tab: nearest first
            assertEquals("551m", ((TextView) row(waitForText(feed, "徐汇公馆")).findViewById(R.id.house_distance)).getText().toString());
            // The 附近 tab's data is ordered nearest first: 徐汇公馆 at 551 m comes before 浦江华庭.
            assertEquals("徐汇公馆", ((WaterfallAdapter) feed.getAdapter()).getData().get(0).getName());
            assertEquals("浦江华庭", ((WaterfallAdapter) feed.getAdapter()).getData().get(1).getName());
        } finally {
            // Closes the second main screen and restores Beijing and the unlocated strings, so
            // later tests do not see this fix.
            controller.pause().stop().destroy();
            backToBeijing();
            LocationConfig.longitudeString = LocationConfig.longitudeValue;
            LocationConfig.latitudeString = LocationConfig.latitudeValue;
        }
    }

    /** The page of the home's feed tab 附近 (index_nav.json's type 3) once a tap on its tab has shown it. */
    private static View nearbyTab(MainActivity main) throws InterruptedException {
        ((View) waitForText(main.findViewById(R.id.tableLayout), "附近").getParent().getParent()).performClick(); // its tab
        // ViewPager2 holds its pages in an internal RecyclerView, its first child, so the shown
        // page is the view holder at the current item.
        ViewPager2 pager = main.findViewById(R.id.vpTwoHomeFeed);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Waits up to 1200 rounds for that page's holder after the tab tap; a page never bound
        // makes the return line throw.
        for (int i = 0; i < 1200 && pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** The home's nearby bar once it names the building (or what it shows after a wait). */
    private static String nearby(MainActivity main, String building) throws InterruptedException {
        // Polls until the bar's text contains the building's name; the full text is returned so
        // the caller can check the distance too.
        for (int i = 0; i < 1200 && !((TextView) main.findViewById(R.id.tv_house_info)).getText().toString().contains(building); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return ((TextView) main.findViewById(R.id.tv_house_info)).getText().toString();
    }

    /** Picks the city from the home's city name (the picker's list of v70/city/lists.json). */
    private static void pickCity(MainActivity main, String city) throws Exception {
        // the home containers of earlier main screens, never destroyed, listen still: only this one's may
        Field listeners = CityChangeNotifier.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(CityChangeNotifier.getInstance())).retainAll(main.getSupportFragmentManager().getFragments());
        // Tapping the city name starts the picker, and its recorded intent is built into a real
        // CityChooseActivity.
        main.findViewById(R.id.tv_selected_city).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), started.getComponent().getClassName());
        CityChooseActivity choose = Robolectric.buildActivity(CityChooseActivity.class, started).setup().get();
        RecyclerView cities = choose.findViewById(R.id.rv_domestic_city);
        // the location and hot-city headers, then the four cities
        for (int i = 0; i < 1200 && cities.getAdapter().getItemCount() < 6; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // A fixed 1080 by 1920 layout binds the rows so findText can reach the city's name, and
        // row then clicks the whole city row.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1080, 1920);
        row(findText(cities, city)).performClick();
        // The picker finishes itself once a city is picked; the home hears of the change through
        // CityChangeNotifier's listeners kept above.
        assertTrue(choose.isFinishing());
    }

    /** The city the home applied at its start, for the next tests. */
    private static void backToBeijing() {
        // The city record is parsed from JSON into CityBean.City, with its map x and y as strings,
        // and applied through CityCacheUtil.
        CityCacheUtil.applyCity(new Gson().fromJson("{\"city_en\":\"bj\",\"city_cn\":\"北京\",\"city_esf\":\"bj\","
                + "\"esf\":\"1\",\"ljd\":\"1\",\"is_esf\":\"1\",\"city_en_v\":\"bj\",\"map\":{\"x\":\"116.40\",\"y\":\"39.90\"}}",
                CityBean.City.class));
    }

    @Test
    public void oneTapOnTheLiveAndHouseTypeCardsOpensTheLiveRoomAndTheHouseType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertNotNull(waitForText(feed, "望京新城"));

        // Clicking the live card's own view starts the live room screen.
        itemView(feed, "live").performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(TRTCLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r5", room.getStringExtra("room_id")); // a room v70/live/detail.json answers

        itemView(feed, "housetype").performClick();
        Intent type = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseTypeInformationActivity.class.getName(), type.getComponent().getClassName());
        // seq and hid come from the feed's house type item.
        assertEquals("1", type.getStringExtra("seq"));
        assertEquals("101", type.getStringExtra("hid"));
    }

    @Test
    public void aColumnOfATypeTheAppDoesNotKnowKeepsEveryColumnTabAndCanBePicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in a bare Activity, the widget runs with no home or server; column type 100 is not
        // one of the app's known types, yet it still gets its own tab, the third.
        HomeTopWidget top = new HomeTopWidget(activity);
        top.setColumns("", Arrays.asList(new Column("1", "资讯", null, null), new Column("7", "专栏", null, null),
                new Column("100", "热门视频", null, null)));

        TabLayout tabs = top.findViewById(R.id.mSlidingLayout);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(findText(tabs.getTabAt(2).getCustomView(), "热门视频"));
        // Selecting tab 1 and then tab 2 checks that the unknown column's tab can be picked and
        // stays selected at position 2.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void aSunnyCardWithFiveSaleListsShowsThemAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // buildAttributeSet gives an empty attribute set, so the two-argument constructor runs
        // outside inflation.
        HomeFeedSunnyWidget sunny = new HomeFeedSunnyWidget(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(sunny);
        List<WaterfallModel.SaleItem> sales = new ArrayList<>();
        for (String name : new String[]{"一居", "两居", "三居", "四居", "别墅"}) sales.add(new WaterfallModel.SaleItem(name, "room", name));
        // Only the fourth argument, the sale list, is set; the other parts of TopInfo are null.
        sunny.setSunnyData(new WaterfallModel.TopInfo(null, null, null, sales, null));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sunny.findViewById(R.id.rv_sunny_node);
        // Five children means each of the five sale items was laid out, the last being 别墅.
        assertEquals(5, list.getChildCount());
        assertNotNull(findText(list, "别墅"));
    }

    @Test
    public void aTopicCardWithOneHeaderShowsItInTheFirstSlotOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<WaterfallModel.Waterfall> items = new ArrayList<>();
        // A topic item whose header array has one entry, while the card has three header image
        // slots.
        items.add(new Gson().fromJson("{\"type\":\"topic\",\"title\":\"圈\",\"header\":[\"u1\"]}", WaterfallModel.Waterfall.class));
        list.setAdapter(new WaterfallAdapter(items, null));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        View card = list.getChildAt(0);
        // Only slot 0 is shown; slots 1 and 2 are GONE because the header list has a single entry.
        assertEquals(View.VISIBLE, card.findViewById(R.id.header_image0).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.header_image1).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.header_image2).getVisibility());
    }

    @Test
    public void aSubscribeListWithoutADefaultKeepsTheServersTicksAsNoChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeWidget widget = new SubscribeWidget(activity);
        // The default is empty, the server marks 开盘通知 ticked and 变价通知 not, and the click listener
        // does nothing.
        widget.bindData("楼盘订阅", "", R.drawable.fz_ic_home_subscribe_house,
                Arrays.asList(new SubList("1", "开盘通知", "1"), new SubList("2", "变价通知", "0")),
                (ClickListener<Object>) (type, state, item) -> { });
        // With nothing clicked and no default to compare against, the widget reports the selection
        // as unchanged.
        assertFalse(widget.hasSelectionChanged());
    }

    /** The screen of that class the main screen started since the last look (it also asks for permissions meanwhile). */
    private static Intent next(MainActivity main, Class<?> screen) {
        // Drains started intents in order, dropping those with no component or of another class;
        // dropped intents are gone for later calls.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        // Throws once the queue is empty with no match, so a screen that was never started fails
        // here.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Runs the main looper until the condition holds (or a while has passed). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Bounded at 1200 rounds, about 30 s of real sleep, and returns without failing, so the
        // caller's next check reports a condition that never held.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The video page the main screen started since the last look (it also asks for permissions meanwhile), or null. */
    private static Intent videoStarted(MainActivity main) {
        // Like next, but returns null when no video intent is queued, so a caller can assert that
        // a tap started nothing.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && ShortVideoActivity.class.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    /** Scrolls the feed to the first item of the given type and returns its bound row. */
    private static View itemView(RecyclerView feed, String type) throws InterruptedException {
        // Adapter positions include header rows, so each data index is shifted by
        // getHeaderLayoutCount.
        WaterfallAdapter adapter = (WaterfallAdapter) feed.getAdapter();
        int position = -1;
        // The server answers ten items a page; later types come with the next page, which the
        // feed asks for when its end is shown.
        for (int tries = 0; tries < 400 && position < 0; tries++) {
            for (int i = 0; i < adapter.getData().size() && position < 0; i++) {
                // For example, with one header row a type first found at data index 4 is adapter
                // position 5.
                if (type.equals(adapter.getData().get(i).getType())) position = i + adapter.getHeaderLayoutCount();
            }
            if (position < 0) {
                // Laying out at the last item shows the feed's end, which asks for the next page;
                // the outer loop then searches the grown data again, up to 400 tries.
                layoutAt(feed, adapter.getItemCount() - 1);
                Thread.sleep(25);
            }
        }
        RecyclerView.ViewHolder holder = null;
        // Up to 20 layout passes at the target position, since one pass may not yet have bound its
        // holder.
        for (int i = 0; i < 20 && holder == null; i++) {
            layoutAt(feed, position);
            holder = feed.findViewHolderForAdapterPosition(position);
        }
        // The shown positions and the feed's size go into the failure message, to tell a type that
        // never loaded from one never laid out.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < feed.getChildCount(); i++) shown.append(feed.getChildAdapterPosition(feed.getChildAt(i))).append(' ');
        if (holder == null) throw new AssertionError(type + " at " + position + " of " + adapter.getItemCount() + ", shown: " + shown + ", size " + feed.getWidth() + "x" + feed.getHeight());
        assertNotNull(type, holder);
        return holder.itemView;
    }

    @Test
    public void theFeedsEndShowsTheNoMoreFooterAfterAHouseTypePageWasLeft() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        assertNotNull(waitForText(feed, "望京新城"));
        // a house type opened from the feed and left again (its unread badge reads the chat SDK's preferences)
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(main, HouseTypeInformationActivity.class).putExtra("city", "bj").putExtra("hid", "101").putExtra("seq", "1");
        // The house type screen runs its whole lifecycle and is destroyed before the feed is paged
        // again.
        Robolectric.buildActivity(HouseTypeInformationActivity.class, intent).setup().pause().stop().destroy();

        WaterfallAdapter adapter = (WaterfallAdapter) feed.getAdapter();
        // Keeps laying out at the last item, which asks for more pages, until a footer appears;
        // that footer must hold the no-more view.
        for (int i = 0; i < 1200 && adapter.getFooterLayoutCount() == 0; i++) {
            layoutAt(feed, adapter.getItemCount() - 1);
            Thread.sleep(25);
        }
        assertNotNull(adapter.getFooterLayout().findViewById(R.id.waterFallEmptyView));
    }

    /**
     * Scrolls, then remeasures and relays the list at its current size and runs 25 ms of looper
     * time, so the scroll takes effect and the holders there are bound without a real frame.
     */
    private static void layoutAt(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    /** The text of the view with the given id in the first bound item of the type (also inside its nested list). */
    private static String text(RecyclerView feed, String type, int id) throws InterruptedException {
        View view = itemView(feed, type).findViewById(id);
        // The type names the failure when that card has no view with the id.
        assertNotNull(type, view);
        return ((TextView) view).getText().toString();
    }

    /**
     * Climbs parents until the view's parent is a RecyclerView and returns that list's direct
     * child, the item row; the view must sit inside a RecyclerView, or the climb reaches a null
     * parent and throws.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
