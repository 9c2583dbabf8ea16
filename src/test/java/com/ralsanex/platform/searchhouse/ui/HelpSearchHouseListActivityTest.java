package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help-search result list: a screen with no layout of its own (its getRootLayoutId is 0). */
@RunWith(RobolectricTestRunner.class)
public class HelpSearchHouseListActivityTest {

    @Test
    public void opensWithNothingChosenOnTheBaseScreenAloneItsTitleBarHidden() {
        // as the help-search page starts it when done, nothing chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpSearchHouseListActivity.class)
                .putExtra("price_sum", "").putExtra("pricerange", "").putExtra("housetype", "").putExtra("tags_id", "");
        HelpSearchHouseListActivity activity = Robolectric.buildActivity(HelpSearchHouseListActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.container)).getChildCount());
        assertEquals(View.GONE, activity.getTitleLayout().getVisibility());
    }
}
