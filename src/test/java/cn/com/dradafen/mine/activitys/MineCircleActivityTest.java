/*
 * Robolectric tests of the "my circles" screen, run against the server that the class-wide
 * ServerRule provides. Each test starts MineCircleActivity and polls the main looper until rows
 * arrive. It then lays the RecyclerView out at a fixed size so that view holders exist, and checks
 * a row's text and the Intent its click starts. The second test swaps the esf_circles source for
 * one that a flag can switch to throwing, walking the list through a failed next-page load and a
 * retry from the footer. SERVER is shared by both tests, so the finally block resets the source.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.activity.CircleDetailActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCircleActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersCirclesAndOpensOne() throws Exception {
        // City code and provider are static and must be set before setup(), because setup() runs
        // onCreate, which may already send the list request.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        MineCircleActivity activity = Robolectric.buildActivity(MineCircleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_mine_circle);
        // The loop polls at most 400 times, 25 ms apart, about ten seconds in all. The sleep lets
        // the response arrive, and idle() runs the callbacks posted to the main looper. On timeout
        // it just stops, and the assertions below fail instead.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and layout pass the list binds no rows, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("望京买房圈", ((TextView) second.findViewById(R.id.tv_mine_name)).getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The circle's id travels in the "gid" extra.
        assertEquals("g2", next.getStringExtra("gid"));
    }

    @Test
    public void aPageThatFailedToLoadIsLoadedWhenTheUserRetries() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // 15 circles in all: a full first page and 5 more
        java.util.List<com.google.gson.JsonObject> more = new java.util.ArrayList<>();
        for (int i = 4; i <= 15; i++) {
            com.google.gson.JsonObject circle = new com.google.gson.JsonObject();
            circle.addProperty("gid", "g" + i);
            circle.addProperty("name", "圈子" + i);
            more.add(circle);
        }
        // This is a one-element array because a lambda may only capture effectively final locals,
        // yet the test must flip the flag later.
        boolean[] down = {false};
        // The source returns the same list on every call until down is set, then throws so the
        // request fails.
        SERVER.server().source("esf_circles", () -> {
            if (down[0]) throw new IllegalStateException("server down");
            return more;
        });
        try {
            MineCircleActivity activity = Robolectric.buildActivity(MineCircleActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_mine_circle);
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
            // The first page holds ten circles.
            waitFor(() -> adapter.getData().size() == 10);
            // the next page fails to load
            down[0] = true;
            // Laying out binds rows toward the end of the list, which is what starts the next-page
            // request while the server is down.
            layout(list);
            // The failed load is observed through the toast it shows.
            waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            // the user taps the footer to try again, and the server answers
            down[0] = false;
            waitFor(() -> {
                // Layout runs on every pass because the footer's holder only exists after a layout
                // that follows the adapter's change of state.
                layout(list);
                return list.findViewHolderForAdapterPosition(adapter.getLoadMoreViewPosition()) != null;
            });
            // Tapping the footer after the failure requests the same page again, now with the
            // server answering.
            list.findViewHolderForAdapterPosition(adapter.getLoadMoreViewPosition()).itemView.performClick();
            layout(list);
            waitFor(() -> adapter.getData().size() == 15);
            assertEquals(15, adapter.getData().size());
        } finally {
            // This restores an empty source so the class-wide server stops serving this test's
            // list.
            SERVER.server().source("esf_circles", java.util.ArrayList::new);
        }
    }

    /**
     * Idling after layout runs whatever the layout pass posted to the main looper.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same ten-second bound as above; it returns without failing on timeout and leaves the verdict
     * to the caller's assertion.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
