/*
 * Robolectric test of the followed-houses screen. It builds a MyAttentionActivity and pumps the
 * main looper until the hot list has two rows and the content layout is visible. It then lays out
 * both lists and checks their rows. It also scrolls the hot strip to its second house and taps the
 * right title button, which turns the title to 完成 and shows the followed rows' bottom bars.
 */
package com.ralsanex.platform.home.attention;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Reads the text of a view in the row'th attached child, which exists only after layOut has
     * run.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Width is exactly 1080 px and height at most 1920 px, so the list takes only the height its
     * rows need. Laying out at that measured height creates the child views the assertions read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void showsTheFollowedAndHotHousesAndTheEditButtonShowsTheRemoveBars() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView followed = activity.findViewById(R.id.top_recycler_view);
        RecyclerView hot = activity.findViewById(R.id.bottom_recycler_view);
        View content = activity.findViewById(R.id.content_layout);
        // Keeps polling until both conditions hold, the hot list with two rows and the content
        // visible, for at most 800 rounds of 25 ms.
        for (int i = 0; i < 800 && (hot.getAdapter().getItemCount() < 2 || content.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // A further 100 ms lets callbacks posted after the last check run before the lists are
        // laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        layOut(followed);
        layOut(hot);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(2, followed.getAdapter().getItemCount());
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals("翠湖花园", text(followed, 0, R.id.d_index_home_item_name));
        assertEquals("置业顾问小王", text(followed, 1, R.id.d_index_home_item_name));
        assertEquals(View.GONE, followed.getChildAt(0).findViewById(R.id.d_view_attention_bottom).getVisibility());
        assertEquals("望京新城", text(hot, 0, R.id.tv_hot_house_title));
        assertEquals("+关注", text(hot, 0, R.id.tv_action_click));
        // the strip shows one house a screen: the second is the next one along
        hot.scrollToPosition(1);
        layOut(hot);
        // After the scroll and relayout, child 0 is the second hot house, whose button reads 已关注
        // instead of +关注.
        assertEquals("西山林语", text(hot, 0, R.id.tv_hot_house_title));
        assertEquals("已关注", text(hot, 0, R.id.tv_action_click));

        // Taps the right button of the common top bar; 100 ms of looper time then lets the change
        // settle before the followed list is laid out again.
        activity.findViewById(R.id.common_top_button_in_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        layOut(followed);
        assertEquals("完成", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());
        assertEquals(View.VISIBLE, followed.getChildAt(0).findViewById(R.id.d_view_attention_bottom).getVisibility());
    }
}
