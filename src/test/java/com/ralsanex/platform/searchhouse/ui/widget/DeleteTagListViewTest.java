/*
 * Checks DeleteTagListView's search history by recording each listener callback, in order, as a
 * string. A plain click should report a search and a long press should select a tag. A click on a
 * selected tag should remove it from both the tag list and the child views. Removing the last tag
 * should report that the list is empty.
 */
package com.ralsanex.platform.searchhouse.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteTagListViewTest {

    /**
     * Each tag gets hid "h" plus its id, so id 1 gives h1.
     */
    private static TagBean history(int id, String title) {
        TagBean bean = new TagBean(id, title);
        bean.setHid("h" + id);
        return bean;
    }

    @Test
    public void aHistoryWordIsSearchedOnClickAndRemovedOnlyAfterALongPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteTagListView history = new DeleteTagListView(activity);
        List<String> events = new ArrayList<>();
        history.setOnTagClickListener(new DeleteTagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, TagBean tag) {
                events.add("search " + tag.getTitle());
            }

            @Override
            public void onTagsEmpty() {
                events.add("empty");
            }

            @Override
            public void onTagLongClick(TagView view, TagBean tag) {
                events.add("select " + tag.getTitle());
            }

            @Override
            public void onTagRemoved(TagView view, TagBean tag) {
                events.add("removed " + tag.getTitle());
            }
        });
        TagBean first = history(1, "Riverside Garden");
        TagBean second = history(2, "Olympic Park");
        history.setTags(Arrays.asList(first, second));

        // findTagView returns the tag's container; the clickable TagView is its child with id
        // label.
        TagView firstView = history.findTagView(first).findViewById(R.id.label);
        assertEquals("Riverside Garden", firstView.getText().toString());
        firstView.performClick();
        firstView.performLongClick();
        // The same click now removes the tag, because the long press before it selected it.
        firstView.performClick();

        assertEquals(Arrays.asList("search Riverside Garden", "select Riverside Garden", "removed Riverside Garden"), events);
        assertEquals(1, history.getTags().size());
        assertEquals(1, history.getChildCount());

        View secondView = history.findTagView(second).findViewById(R.id.label);
        secondView.performLongClick();
        secondView.performClick();

        // Index 3 holds the second tag's select event, so the empty report comes right after it.
        assertEquals("empty", events.get(4));
        assertEquals(0, history.getChildCount());
    }
}
