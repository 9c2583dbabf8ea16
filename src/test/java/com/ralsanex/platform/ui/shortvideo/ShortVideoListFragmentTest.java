/*
 * Hosts ShortVideoListFragment alone in a bare FragmentActivity under Robolectric and checks what
 * its "column" and "category" arguments lead to against ServerRule's server. An unknown column
 * shows only the empty state, with no retry button, loading view or list. Column 1 lists its two
 * videos and opens ShortVideoActivity on a tap. Each test resets app setup and key data first,
 * then polls while advancing the main looper until the asynchronous load shows.
 */
package com.ralsanex.platform.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aColumnWithoutVideosShowsTheEmptyStateWithoutRetryButton() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putString("column", "no_such_column");
        fragment.setArguments(args);
        // commitNow runs the add at once, so requireView() below returns the created view instead
        // of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        View empty = root.findViewById(R.id.emptyLayout);
        // Up to 800 rounds of 25 ms, about 20 s; the loop stops as soon as the empty layout is
        // visible, and the assert after it fails if it never became visible.
        for (int i = 0; i < 800 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // In this empty state the button is hidden, and the loading and list views are gone as
        // well.
        assertEquals(View.GONE, root.findViewById(R.id.emptyBtn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mShortVideoRecommendWidget).getVisibility());
    }

    @Test
    public void aColumnShowsItsVideosFromTheServerAndATapOpensTheVideo() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putString("column", "1");
        args.putString("category", "video");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.mShortVideoRecommend);
        // The loop waits for both an item count and a bound viewholder at position 0, because the
        // count can rise before the row is laid out, and until then
        // findViewHolderForAdapterPosition returns null.
        for (int i = 0; i < 800 && (list.getAdapter().getItemCount() == 0 || list.findViewHolderForAdapterPosition(0) == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mShortVideoRecommendWidget).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.emptyLayout).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖花园样板间实拍，三居南北通透。", ((TextView) first.findViewById(R.id.mWho_car)).getText().toString());
        assertEquals("翠湖花园", ((TextView) first.findViewById(R.id.mHouseName)).getText().toString());
        assertEquals("12次观看", ((TextView) first.findViewById(R.id.tv_play_count)).getText().toString());

        first.performClick();
        // The intent carries the item's dynamic id sv1, the column "1" given in the arguments, and
        // the city bj.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ShortVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sv1", started.getStringExtra("dynamic_id"));
        assertEquals("1", started.getStringExtra("column"));
        assertEquals("bj", started.getStringExtra("city"));
    }
}
