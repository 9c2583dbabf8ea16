/*
 * Robolectric test of the letter side bar's touch handling. A touch picks the letter under it,
 * moving within the same row reports nothing new, and a move below the last letter is ignored.
 */
package com.ralsanex.platform.mine.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    @Test
    public void touchingARowPicksItsLetterOnceAndIgnoresTouchesBelowTheLetters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar sideBar = new SideBar(activity);
        sideBar.setLetterArray(new String[]{"A", "B", "C", "D"});
        List<String> picked = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(picked::add);
        // Each letter is taken to fill one row of this height. So y = 2.5 rows falls on index 2,
        // which is "C", and y = 2 rows + 1 px stays on index 2. At y = 9 rows the touch is past
        // the fourth and last letter.
        int row = activity.getResources().getDimensionPixelSize(R.dimen.side_bar_height);

        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, row * 2 + row / 2f, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, row * 2 + 1, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, row * 9, 0));

        assertEquals(1, picked.size());
        assertEquals("C", picked.get(0));
    }
}
