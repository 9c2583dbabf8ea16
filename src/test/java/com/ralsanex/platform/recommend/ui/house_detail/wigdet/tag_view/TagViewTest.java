/*
 * Checks TagView's tag list: how many tags it keeps, which text view each style binds, and that an
 * empty list hides it. Each test puts a new TagView in an activity's content and idles the main
 * looper, so the inner RecyclerView lays out rows that getChildAt can reach.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TagViewTest {

    private TagView shownTagView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagView tagView = new TagView(activity);
        // Attaching matters, since a RecyclerView outside a laid-out hierarchy creates no child
        // views.
        activity.setContentView(tagView);
        return tagView;
    }

    @Test
    public void showsTheTagsItIsGivenUpToTheLimit() {
        TagView tagView = shownTagView();
        // Five tags with 1 as the second argument and 3 as the third leave three items. The first
        // tag stays first.
        tagView.setTags(Arrays.asList("Near metro", "Low density", "Lake view", "School", "Parking"), 1, 3);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = tagView.findViewById(R.id.tag_view_recycler_view);
        assertEquals(View.VISIBLE, tagView.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.item_tag_name);
        assertEquals("Near metro", first.getText().toString());
    }

    @Test
    public void roundStyleShowsTheTagInItsRoundBackground() {
        TagView tagView = shownTagView();
        // With 2 as the second argument, the row binds item_tag_name_round_bg instead of
        // item_tag_name.
        tagView.setTags(Collections.singletonList("Lake view"), 2);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = tagView.findViewById(R.id.tag_view_recycler_view);
        TextView tag = list.getChildAt(0).findViewById(R.id.item_tag_name_round_bg);
        assertEquals("Lake view", tag.getText().toString());
    }

    @Test
    public void anEmptyListHidesTheView() {
        TagView tagView = shownTagView();
        // No idle is needed; the empty list sets GONE during the call itself.
        tagView.setTags(Collections.<String>emptyList(), 1);
        assertEquals(View.GONE, tagView.getVisibility());
    }
}
