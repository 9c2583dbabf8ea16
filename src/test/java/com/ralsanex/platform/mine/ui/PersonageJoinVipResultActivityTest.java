/*
 * Checks that the back button on the membership result screen finishes the activity.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonageJoinVipResultActivityTest {

    @Test
    public void theResultScreenClosesFromItsBackButton() {
        // Started with no intent extras.
        PersonageJoinVipResultActivity activity =
                Robolectric.buildActivity(PersonageJoinVipResultActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.back_btn).performClick();

        assertTrue(activity.isFinishing());
    }
}
