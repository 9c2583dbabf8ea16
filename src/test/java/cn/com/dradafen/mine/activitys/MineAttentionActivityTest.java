/*
 * Checks the favourites and follows screen, MineAttentionActivity, tab by tab. Each test first
 * stores a favourite or follow through ApiUtils.collect and waits for the server to confirm it, so
 * the tab's first load finds it. Then it opens the screen, switches tabs with the radio buttons
 * and reads list rows. rowsOf unwraps the footer adapter and waits for rows, shown finds a
 * top-level tab fragment by class, and waitFor does the polling for all of them. Other tests swipe
 * a row open and recreate the activity to check that tabs and nested lists are restored once.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.mine.fragment.AttentionCommunityFragment;
import cn.com.dradafen.mine.fragment.AttentionFansFragment;
import cn.com.dradafen.mine.fragment.AttentionHouseFragment;
import cn.com.dradafen.mine.fragment.AttentionTopicFragment;
import cn.com.dradafen.utils.ApiUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MineAttentionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aFavouriteCommunityIsListedOnTheCommunityTab() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // the favourite is kept the way the community page keeps it
        collect("2001", "base", "home");

        MineAttentionActivity activity = Robolectric.buildActivity(MineAttentionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_attention);
        // the list carries a load-more footer: the rows are those of the wrapped adapter
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Same roughly 10 s poll as waitFor, watching the wrapped adapter because the outer one
        // also counts the footer.
        for (int i = 0; i < 400 && rows.getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one row: the favourite stored just above.
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("翠湖小区", ((TextView) row.findViewById(R.id.tv_attention_community_name)).getText().toString());
        // The unit price shows as the plain number with no unit or separators.
        assertEquals("68000", ((TextView) row.findViewById(R.id.tv_unit_price)).getText().toString());
    }

    @Test
    public void aFavouriteCommunityRowSwipesOpenToShowItsMenu() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        collect("2001", "base", "home");
        MineAttentionActivity activity = Robolectric.buildActivity(MineAttentionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_attention);
        // Called only to wait until rows have loaded; the returned adapter is not needed here.
        rowsOf(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After layout the list's first child is the first on-screen row, taken as a ViewGroup so
        // its menu child can be reached.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The menu is the row's first child, and its translationX is what the swipe should bring
        // to 0.
        View menu = row.getChildAt(0);
        // a finger drags the row to the left, as a user opens its menu
        float x = row.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms and 60 px apart, carry the finger 600 px left over 100 ms; the
        // ACTION_UP at t+120 lands at x-600.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
        // Idling runs anything the row posted once the finger lifted, before the menu offset is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // the row stays open: its menu has slid fully into view
        assertEquals(0f, menu.getTranslationX(), 0f);
    }

    /**
     * Polls up to 400 times with a 25 ms sleep and a main-looper idle, about 10 s. On timeout it
     * returns quietly, so the caller's next read or assertion is what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes cate before type and passes them to collect in the other order. For example,
     * openTab("h1", "salehouse", "base", rb_house) calls collect("h1", "base", "salehouse"). It
     * sets the statics, stores the favourite before building the screen, then clicks the tab and
     * idles so the tab's transaction runs.
     */
    private static MineAttentionActivity openTab(String id, String cate, String type, int tab) throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        collect(id, type, cate);
        MineAttentionActivity activity = Robolectric.buildActivity(MineAttentionActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Keeps the favourite or follow and waits until the server has stored it. */
    private static void collect(String id, String type, String cate) throws InterruptedException {
        // Only requestSuccess sets the flag; a failure leaves it false, so waitFor runs out its
        // full time and the test carries on unconfirmed.
        boolean[] kept = {false};
        ApiUtils.collect(RuntimeEnvironment.getApplication(), id, type, cate, "add", new cn.com.dradafen.utils.http.HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String result) {
                kept[0] = true;
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
        // Returns once the server has answered with success, or after about 10 s.
        waitFor(() -> kept[0]);
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the given class,
     * or null; nested lists are reached through getChildFragmentManager.
     */
    private static <T extends Fragment> T shown(MineAttentionActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Unwraps the HeaderViewListAdapter around lv_attention found under the given view and waits
     * for at least one row; after a timeout it returns the still-empty adapter.
     */
    private static ListAdapter rowsOf(View view) throws Exception {
        ListView list = view.findViewById(R.id.lv_attention);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() > 0);
        return rows;
    }

    @Test
    public void aFavouriteHouseIsListedOnTheHouseTabAndOpens() throws Exception {
        MineAttentionActivity activity = openTab("h1", "salehouse", "base", R.id.rb_house);
        // The house tab holds child fragments, and the sale-house list is the first of them.
        Fragment sale = shown(activity, AttentionHouseFragment.class).getChildFragmentManager().getFragments().get(0);
        ListView list = sale.requireView().findViewById(R.id.lv_attention);
        ListAdapter rows = rowsOf(sale.requireView());
        assertEquals("翠湖小区 南北通透三居", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_house_title)).getText().toString());
        list.performItemClick(null, 0, 0);
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The house id reaches HouseDetailActivity in its "houseid" extra.
        assertEquals("h1", next.getStringExtra("houseid"));
    }

    @Test
    public void aFollowedAgentAndAFollowedUserAreListedOnTheFollowTab() throws Exception {
        // followed the way an agent's shop follows
        MineAttentionActivity activity = openTab("r1", "person", "follow", R.id.rb_attention);
        Fragment fans = shown(activity, AttentionFansFragment.class);
        // The follow tab's first child fragment is the list of followed agents.
        ListView agents = fans.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.lv_attention);
        ListAdapter rows = rowsOf(fans.getChildFragmentManager().getFragments().get(0).requireView());
        View agent = rows.getView(0, null, agents);
        assertEquals("张经理", ((TextView) agent.findViewById(R.id.tv_agent_name)).getText().toString());
        // Agency and years of work are joined by a bar with two spaces on each side.
        assertEquals("安居地产  |  从业5年", ((TextView) agent.findViewById(R.id.tv_agent_age)).getText().toString());

        // This user follow is stored before the inner tab is first shown, so that list's first
        // load finds it.
        collect("u9", "follow", "followedperson");
        // Searching from fans.requireView() hits the follow tab's own rb_house, not the activity's
        // tab button with the same id.
        fans.requireView().findViewById(R.id.rb_house).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click adds a second child fragment, the list of followed users, at index 1.
        View users = fans.getChildFragmentManager().getFragments().get(1).requireView();
        ListAdapter people = rowsOf(users);
        View person = people.getView(0, null, users.findViewById(R.id.lv_attention));
        assertEquals("看房小能手", ((TextView) person.findViewById(R.id.fans_mobile)).getText().toString());
        // The counts line joins posts and fans with a spaced bar.
        assertEquals("动态: 3 | 粉丝: 10", ((TextView) person.findViewById(R.id.fans_number)).getText().toString());
    }

    @Test
    public void aFavouriteTopicIsListedOnTheTopicTab() throws Exception {
        MineAttentionActivity activity = openTab("t1", "topic", "base", R.id.rb_topic);
        RecyclerView list = shown(activity, AttentionTopicFragment.class).requireView().findViewById(R.id.rv_topic);
        // A RecyclerView has no footer wrapper, so the wait watches its adapter's item count
        // directly.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖小区停车位怎么样", ((TextView) row.findViewById(R.id.base_msg_title_tv)).getText().toString());
        assertEquals("李女士", ((TextView) row.findViewById(R.id.base_msg_name_tv)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneCopyOfEachTab() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        org.robolectric.android.controller.ActivityController<MineAttentionActivity> controller =
                Robolectric.buildActivity(MineAttentionActivity.class).setup();
        // The community tab is up from launch (the first test reads it without a click); clicking
        // topic adds the topic tab.
        controller.get().findViewById(R.id.rb_topic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the device is turned: the restored tabs are used again, not added a second time
        MineAttentionActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two tab types opened before the turn are counted: a doubled restore would give
        // 4, and a wrong hide state would change shown.
        int tabs = 0, shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionCommunityFragment || f instanceof AttentionTopicFragment) {
                tabs++;
                if (!f.isHidden()) shown++;
            }
        }
        assertEquals(2, tabs);
        assertEquals(1, shown);
    }

    @Test
    public void theFollowTabStillListsTheFollowedAgentsOnceAfterTheScreenTurns() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // The follow is stored before the screen exists, so the follow tab's first load includes
        // it.
        collect("r1", "follow", "person");
        org.robolectric.android.controller.ActivityController<MineAttentionActivity> controller =
                Robolectric.buildActivity(MineAttentionActivity.class).setup();
        controller.get().findViewById(R.id.rb_attention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the device is turned: the system makes the follow tab again from the saved screen
        MineAttentionActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored follow tab is looked up by the tag the activity gave it, not by class.
        Fragment follow = activity.getSupportFragmentManager().findFragmentByTag("attention_2");
        // it is still the follow tab (the agents the user follows), and holds one list of them
        assertEquals(1, follow.getChildFragmentManager().getFragments().size());
        View agents = follow.getChildFragmentManager().getFragments().get(0).requireView();
        View agent = rowsOf(agents).getView(0, null, agents.findViewById(R.id.lv_attention));
        assertEquals("张经理", ((TextView) agent.findViewById(R.id.tv_agent_name)).getText().toString());
    }
}
