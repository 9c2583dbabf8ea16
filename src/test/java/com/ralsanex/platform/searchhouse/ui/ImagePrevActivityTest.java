/*
 * Tests ImagePrevActivity, which is given a picture url on the ServerRule's base url and an
 * optional title. open builds the activity and polls until the image view holds a BitmapDrawable,
 * meaning the download has been decoded. The tests then check the title and its fallback, the
 * hidden right button, that back finishes the activity, and that a double tap toggles the scale
 * between 1 and the view's maximum zoom.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.view.widget.ImageViewScaleTouch;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImagePrevActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static ImagePrevActivity open(String title) throws InterruptedException {
        // The url points at the rule's server, so the picture is fetched over HTTP inside the
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePrevActivity.class)
                .putExtra("url", SERVER.server().baseUrl() + "img/house_type_1.jpg");
        // With a null title the extra is left out entirely, so the activity's own default title is
        // used.
        if (title != null) {
            intent.putExtra("title", title);
        }
        ImagePrevActivity activity = Robolectric.buildActivity(ImagePrevActivity.class, intent).setup().get();
        ImageViewScaleTouch image = activity.findViewById(R.id.image_prev_imageView1);
        // Runs up to 1200 rounds of 25 ms, about 30 seconds; any other drawable, or none, keeps
        // the loop waiting.
        for (int i = 0; i < 1200 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void doubleTap(View view) {
        // Two down/up pairs share the time base t, with the second down 150 ms after the first,
        // inside Android's double-tap timeout.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper by 500 ms of its clock so delayed tap handling and any zoom
        // animation finish before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void showsThePictureUnderItsTitleAndBackCloses() throws Exception {
        ImagePrevActivity activity = open("户型图");
        ImageViewScaleTouch image = activity.findViewById(R.id.image_prev_imageView1);

        assertEquals("户型图", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // The right-hand title button is hidden on this page.
        assertEquals(View.GONE, activity.findViewById(R.id._right).getVisibility());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id._back).performClick();
        // The back click finishes the activity right away, so isFinishing is already true.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATitleItIsThePicturePreview() throws Exception {
        ImagePrevActivity activity = open(null);
        assertEquals("图片预览", ((TextView) activity.findViewById(R.id._title)).getText().toString());
    }

    @Test
    public void aDoubleTapZoomsThePictureToItsMostAndASecondBackToItsSize() throws Exception {
        ImagePrevActivity activity = open("户型图");
        ImageViewScaleTouch image = activity.findViewById(R.id.image_prev_imageView1);
        // Before any tap the picture sits at scale 1.
        assertEquals(1f, image.getScale(), 0.01f);

        doubleTap(image);
        // The maximum zoom must be above 1, or the first double tap would not change the scale.
        assertTrue(image.getMaxZoom() > 1f);
        assertEquals(image.getMaxZoom(), image.getScale(), 0.01f);

        doubleTap(image);
        // The second double tap brings the scale back down to 1.
        assertEquals(1f, image.getScale(), 0.01f);
    }
}
