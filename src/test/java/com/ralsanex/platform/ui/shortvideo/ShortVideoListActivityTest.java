/*
 * Runs ShortVideoListActivity under Robolectric against ServerRule's server and checks its topics,
 * the chosen-video strip, the column tabs and rows, the badges, navigation to ShortVideoActivity
 * and the layout after a drag. openLoaded is the shared entry: it waits for the key exchange made
 * at app start, builds the activity, and polls until both tabs and the first column's rows exist.
 * Helpers find content without fixed ids: findText walks the view tree by text, columnRows finds
 * the ShortVideoListFragment whose "column" argument matches, and at reads window coordinates.
 * Each polling loop both sleeps, so network threads can answer, and advances the main looper, so
 * their posted callbacks run.
 */
package com.ralsanex.platform.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first and pre-order: it returns the first TextView whose text matches exactly,
     * checking a view before its children, or null if none matches.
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

    private static RecyclerView firstColumnRows(ShortVideoListActivity activity) {
        return columnRows(activity, "1");
    }

    private static RecyclerView columnRows(ShortVideoListActivity activity, String column) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages without a view are skipped, so this returns null until the matching page has
            // one; that is why callers poll it.
            if (page instanceof ShortVideoListFragment && page.getView() != null
                    && column.equals(page.getArguments().getString("column"))) return page.getView().findViewById(R.id.mShortVideoRecommend);
        }
        return null;
    }

    /** Opened as the home's 短视频 entry opens it, once its topics, tabs and first column have loaded. */
    private static ShortVideoListActivity openLoaded() throws InterruptedException {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // the start's IM sign-in makes the first key exchange; the screen's own requests wait for it, so no
        // key swapped in between makes them fail their retries and leave the tabs or rows empty
        for (int i = 0; i < 1200 && SpUtil.getString("com.ralsanex.platform.MAUTH", "").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        ShortVideoListActivity activity = Robolectric.buildActivity(ShortVideoListActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        // v70/shortvideo/get_topic_list.json, then the first column's v70/shortvideo/dynamic_list.json
        for (int i = 0; i < 1200 && (tabs.getTabCount() < 2 || firstColumnRows(activity) == null || firstColumnRows(activity).getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return activity;
    }

    @Test
    public void showsTheServersTopicsChosenVideosAndColumnTabs() throws Exception {
        ShortVideoListActivity activity = openLoaded();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("新盘", tabs.getTabAt(1).getText().toString());
        assertEquals(2, firstColumnRows(activity).getAdapter().getItemCount());

        View topics = activity.findViewById(R.id.mShortVideoTopicWidget);
        assertNotNull(findText(topics, "开盘速递"));
        assertNotNull(findText(topics, "新盘开盘第一手消息"));

        RecyclerView chosen = activity.findViewById(R.id.mShortVideoChosen);
        // A RecyclerView binds rows only after measure and layout; the AT_MOST height lets it size
        // to its content, so viewholders for the first items exist.
        chosen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        chosen.layout(0, 0, 1080, chosen.getMeasuredHeight());
        assertEquals(4, chosen.getAdapter().getItemCount());
        View first = chosen.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖花园", ((TextView) first.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("置业顾问小王", ((TextView) first.findViewById(R.id.mUsername)).getText().toString());
    }

    @Test
    public void theChosenVideosAndCardsShowTheirPostersBadgesAndAChosenVideoOpensWithItsTitle() throws Exception {
        ShortVideoListActivity activity = openLoaded();
        RecyclerView chosen = activity.findViewById(R.id.mShortVideoChosen);
        RecyclerView cards = firstColumnRows(activity);
        for (RecyclerView list : new RecyclerView[]{chosen, cards}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        // sv1's poster: a svip, level and smile badge, its video picked (is_good)
        View first = chosen.findViewHolderForAdapterPosition(0).itemView;
        // Badges are checked for visibility only; the card's smile badge is then clicked to check
        // where it leads.
        for (int badge : new int[]{R.id.iv_level, R.id.iv_flag, R.id.ic_smile}) assertEquals(View.VISIBLE, first.findViewById(badge).getVisibility());
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        for (int badge : new int[]{R.id.goodIcon, R.id.mSvip, R.id.identIcon, R.id.smileIcon}) assertEquals(View.VISIBLE, card.findViewById(badge).getVisibility());
        card.findViewById(R.id.smileIcon).performClick();
        // The started page's url extra is the server's base URL plus smile/u1.html.
        assertEquals(SERVER.server().baseUrl() + "smile/u1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        first.performClick();
        // The video screen is built from the exact intent that the chosen row's tap started, as
        // the app would start it.
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("翠湖花园样板间实拍", ((TextView) video.findViewById(R.id.sv_title)).getText().toString());
    }

    @Test
    public void theNewHouseTabListsItsColumnsVideos() throws Exception {
        ShortVideoListActivity activity = openLoaded();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        tabs.getTabAt(1).select(); // 新盘: v70/shortvideo/dynamic_list.json with column 2
        // After the tab change, this polls until a page for column "2" exists with rows, with the
        // same 30 s bound.
        for (int i = 0; i < 1200 && (columnRows(activity, "2") == null || columnRows(activity, "2").getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        RecyclerView rows = columnRows(activity, "2");
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals("亦庄悦府", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mHouseName)).getText().toString());
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        // getLocationInWindow gives the top-left corner in window pixels, so views in different
        // parents can be compared.
        view.getLocationInWindow(at);
        return at;
    }

    @Test
    public void theListStartsUnderTheTitleBarAndDraggingTheTopAwayShowsTheRowsWithTheirCaptions() throws Exception {
        ShortVideoListActivity activity = openLoaded();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        // Advancing the looper 100 ms runs any pending posted work before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View titleBar = activity.findViewById(R.id.title_layout_root);
        // The topic widget's top equals the title bar's bottom: the content starts directly under
        // the bar, with no overlap and no gap.
        assertEquals(at(titleBar)[1] + titleBar.getHeight(), at(activity.findViewById(R.id.mShortVideoTopicWidget))[1]);

        // the user drags the topics and chosen videos up, out of the way
        View chosen = activity.findViewById(R.id.mShortVideoChosenWidget);
        float x = at(chosen)[0] + chosen.getWidth() / 2f;
        float y = at(chosen)[1] + chosen.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // A down at the centre of the chosen strip, then 20 moves 10 ms and 20 px apart (400 px
        // upward in all), then an up at the last point.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 210, MotionEvent.ACTION_UP, x, y - 400, 0));
        // One second of looper time lets any settling scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        View row = firstColumnRows(activity).findViewHolderForAdapterPosition(0).itemView;
        TextView caption = row.findViewById(R.id.mWho_car);
        assertEquals("翠湖花园样板间实拍，三居南北通透。", caption.getText().toString());
        // The caption must be shown with a height, its top at or below the tabs' bottom and its
        // bottom inside the window, so it is fully visible.
        assertTrue(caption.isShown() && caption.getHeight() > 0);
        assertTrue(at(caption)[1] >= at(tabs)[1] + tabs.getHeight());
        assertTrue(at(caption)[1] + caption.getHeight() <= window.getHeight());
    }
}
