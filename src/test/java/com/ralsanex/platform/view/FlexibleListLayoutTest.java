/*
 * Checks that FlexibleListLayout keeps exactly one child view per adapter item when the same
 * adapter is set twice. After two setAdapter calls and one added item, the layout must hold 3
 * children, matching the adapter's 3 items. Repeated setAdapter calls must not add extra rows when
 * the data later changes.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlexibleListLayoutTest {

    @Test
    public void settingTheSameAdapterAgainKeepsOneViewPerItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlexibleListLayout layout = new FlexibleListLayout(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("海淀", "朝阳")));
        layout.setAdapter(adapter);
        // a later load sets the same adapter again, as the look-house map's district bar does
        layout.setAdapter(adapter);

        // ArrayAdapter.add notifies observers by default, so the layout must refresh from this
        // change alone, with no further setAdapter call.
        adapter.add("西城");

        assertEquals(3, layout.getChildCount());
    }
}
