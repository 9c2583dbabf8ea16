/*
 * Attaches LiveGraphicTextFragment for room r1 of live l1 with live type 1 and waits for its
 * text-and-picture list to fill. The first row must show the pin tag before its time and have no
 * pictures. The second row must show the host name and one picture.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveGraphicTextFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Reads the text of a view inside the laid-out child at row. A child index matches an adapter
     * position only while the list is unscrolled.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRoomsTextMessagesWithTheirTimesAndPictures() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveGraphicTextFragment fragment = new LiveGraphicTextFragment();
        Bundle args = new Bundle();
        args.putString("live_type", "1");
        args.putString("live_id", "l1");
        args.putString("live_room_id", "r1");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.mTextPicRecyclerView);
        // Up to 800 polls of 25 ms real sleep plus 25 ms of main-looper time, until the adapter
        // has two rows. The assertion after the loop reports a timeout.
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The pattern carries no zone, so expected times are formatted in the JVM's default zone.
        // The fragment is expected to render its times the same way.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // the pinned message: its time behind the pin tag
        assertEquals("置顶" + format.format(new Date(1797213900000L)), text(list, 0, R.id.live_text_pic_item_time));
        assertEquals("样板间开放时间：每天9点到18点", text(list, 0, R.id.live_text_pic_item_content));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.live_text_pic_item_recycler).getVisibility());
        // The second row's time has no pin prefix.
        assertEquals(format.format(new Date(1797213600000L)), text(list, 1, R.id.live_text_pic_item_time));
        assertEquals("置业顾问小王", text(list, 1, R.id.live_text_pic_item_compere_name));
        RecyclerView pictures = list.getChildAt(1).findViewById(R.id.live_text_pic_item_recycler);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getAdapter().getItemCount());
    }
}
