/*
 * Robolectric tests of two overlay views. StuckView's WaitingBar lights three dots in turn on the
 * main looper's clock and clears everything on destroy. FlurBg shows a tip text and a shrunken
 * copy of a picture, and hides the picture when given null.
 */
package com.ralsanex.szb.pull.pullview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ralsanex.szb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StuckViewTest {

    /**
     * Returns the resource id of the dot's background drawable at the given index, using
     * Robolectric's record of where each drawable came from.
     */
    private static int dotArt(WaitingBar bar, int index) {
        return shadowOf(bar.getChildAt(index).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theStuckHintLightsItsThreeDotsOneBySecondThenStartsAgain() {
        StuckView stuck = new StuckView(RuntimeEnvironment.getApplication());
        WaitingBar bar = stuck.findViewById(R.id.wait_stuck_loading);

        assertEquals(3, bar.getChildCount());
        assertEquals(R.drawable.circle_white, dotArt(bar, 0));
        assertEquals(R.drawable.circle_black, dotArt(bar, 1));

        // idleFor advances the main looper's clock by one second and runs the delayed steps that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.circle_white, dotArt(bar, 1));
        assertEquals(R.drawable.circle_black, dotArt(bar, 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.circle_white, dotArt(bar, 2));

        // two seconds with all three lit, then back to the first dot only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.circle_white, dotArt(bar, 0));
        assertEquals(R.drawable.circle_black, dotArt(bar, 1));
        assertEquals(R.drawable.circle_black, dotArt(bar, 2));

        // destroy must empty both the stuck view and the bar. The bar reference was kept from
        // before, so its own child count can still be checked.
        stuck.destroy();
        assertEquals(0, stuck.getChildCount());
        assertEquals(0, bar.getChildCount());
    }

    @Test
    public void theBlurredBackgroundShowsTheTipAndHidesWithoutAPicture() {
        FlurBg flur = new FlurBg(RuntimeEnvironment.getApplication());
        View picture = flur.findViewById(R.id.iv_bg);
        flur.setTips("主播暂时离开");
        assertEquals("主播暂时离开",
                ((android.widget.TextView) flur.findViewById(R.id.tv_stuck_loading)).getText().toString());

        // Null hides the picture view at once, with no looper idling.
        flur.setBg(null);
        assertEquals(View.GONE, picture.getVisibility());

        flur.setBg(android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888));
        // Visibility is checked after idling, so any work the view posted for the picture has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picture.getVisibility());
        // shrunk to an eighth per side before blurring
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) picture).getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        // 400 / 8 = 50 and 300 / 8 = 37.5, which truncates to 37.
        assertEquals(37, shown.getHeight());
    }
}
