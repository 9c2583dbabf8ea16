/*
 * Checks that the car booking's success screen stays open when started with the title, location
 * and phone extras that a booking passes. It runs on its base screen with nothing added to the
 * container and the title bar gone. Robolectric's setup drives the activity through create, start
 * and resume before any assertion runs.
 */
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

/** The car booking's success page: a screen with no layout of its own (its getRootLayoutId is 0). */
@RunWith(RobolectricTestRunner.class)
public class EnrollCarSuccessActivityTest {

    @Test
    public void opensAfterABookingWithTheBaseScreenAloneItsTitleBarHidden() {
        // as CarActivity starts it after a booking
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollCarSuccessActivity.class)
                .putExtra("title", "翠湖花园").putExtra("location", "中关村大街").putExtra("phone", "13800000001");
        EnrollCarSuccessActivity activity = Robolectric.buildActivity(EnrollCarSuccessActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        // An empty container means no content layout was inflated into the base screen, which
        // agrees with a root layout id of 0.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.container)).getChildCount());
        assertEquals(View.GONE, activity.getTitleLayout().getVisibility());
    }
}
