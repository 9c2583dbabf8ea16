/*
 * Inflates the real list-row layout so that ExpandableTextView finds its child views, binds a
 * short text, and checks that the toggle view then reads "expand".
 */
package com.ralsanex.platform.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void aCollapsedRowOffersToExpand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated with a null parent, so the row is never attached or laid out.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_home_attention_common_header_text, null);
        ExpandableTextView view = row.findViewById(R.id.content);

        // bindText gets the text and 0 as its second argument.
        view.bindText("楼盘动态", 0);

        assertEquals("展开", ((TextView) view.findViewById(R.id.expand_collapse)).getText().toString());
    }
}
