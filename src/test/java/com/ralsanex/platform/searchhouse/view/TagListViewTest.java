/*
 * Checks under Robolectric that a tag list holding one tag is removed by a long press followed by
 * a tap. The test asserts that the removal ends delete mode and fires both the single-removal and
 * the all-removed callbacks. The listener turns each callback into a text event so the asserts can
 * look for it by content.
 */
package com.ralsanex.platform.searchhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralsanex.platform.searchhouse.bean.TagBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagListViewTest {

    @Test
    public void removingTheLastTagInDeleteModeEndsDeleteModeAndReportsTheListEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagListView tags = new TagListView(activity);
        // Collects one text entry per callback; it is final so the anonymous listener can add to
        // it.
        final List<String> events = new ArrayList<>();
        tags.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public boolean onTagLongClick(TagView view, TagBean tagBean) {
                return true;
            }

            @Override
            public void onTagClick(TagView view, TagBean tagBean) {
                events.add("click " + tagBean.getTitle());
            }

            @Override
            public void onTagRemoved(TagView view, TagBean tagBean) {
                events.add("removed " + tagBean.getTitle());
            }

            @Override
            public void onAllTagsRemoved() {
                events.add("all removed");
            }
        });
        TagBean only = new TagBean(1, "望京新城");
        tags.setTags(Collections.singletonList(only));

        View view = tags.findTagView(only);
        // The long press switches the list into delete mode, which is checked next. The tap that
        // follows is then made in delete mode, and it is that tap that removes the tag.
        view.performLongClick();
        assertTrue(tags.isDeleteMode());
        view.performClick();

        // No child view is left once the only tag is removed. The listener must also have seen the
        // single removal and the list going empty, and delete mode must have switched off by
        // itself.
        assertEquals(0, tags.getChildCount());
        assertTrue(events.contains("removed 望京新城"));
        assertTrue(events.contains("all removed"));
        assertFalse(tags.isDeleteMode());
    }
}
