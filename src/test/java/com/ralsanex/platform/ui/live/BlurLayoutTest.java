/*
 * Lays a BlurLayout over a view split into a red left half and a blue right half, under
 * Robolectric's native graphics mode so drawing produces real pixels. It checks that near the
 * colour boundary the layout's own drawing mixes the two colours.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurLayoutTest {

    @Test
    public void theLayoutShowsWhatLiesBehindItBlurredSoASharpEdgeBlends() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout behind = new LinearLayout(activity); // red on the left half, blue on the right
        View red = new View(activity);
        red.setBackgroundColor(Color.RED);
        View blue = new View(activity);
        blue.setBackgroundColor(Color.BLUE);
        behind.addView(red, new LinearLayout.LayoutParams(0, 200, 1f));
        behind.addView(blue, new LinearLayout.LayoutParams(0, 200, 1f));
        FrameLayout root = new FrameLayout(activity);
        root.addView(behind, new FrameLayout.LayoutParams(300, 200));
        BlurLayout blur = new BlurLayout(activity); // as the live room lays it over its cover
        root.addView(blur, new FrameLayout.LayoutParams(300, 200));
        activity.setContentView(root);

        Bitmap shown = null;
        // The blurred image may take time to appear. The loop redraws the layout into a fresh 300
        // by 200 bitmap every 25 ms, up to 400 times, until the pixel at 100,100 is no longer
        // fully transparent.
        for (int i = 0; i < 400; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            shown = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            blur.draw(new Canvas(shown));
            if (Color.alpha(shown.getPixel(100, 100)) != 0) break;
        }

        int nearTheEdge = shown.getPixel(146, 100); // 4 px left of where red meets blue
        // With equal weights the halves meet at x=150. Pure red has blue 0 and red 255, so blue
        // above 40 and red below 215 at x=146 show blue bleeding across the edge. The pixel's hex
        // is the failure message.
        assertTrue(Integer.toHexString(nearTheEdge), Color.blue(nearTheEdge) > 40 && Color.red(nearTheEdge) < 215);
    }
}
