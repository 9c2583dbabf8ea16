/*
 * Checks the full-screen picture preview that opens from a chat image's markup. Each test builds
 * the activity with Robolectric from an intent whose "arg_uri" extra holds an HTML img tag, then
 * reads the tap listener of the PhotoView with id iv_photo. The first test also drives the main
 * looper to see when a tap closes the screen.
 */
package com.ralsanex.platform.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void aTapOnTheChatPictureClosesThePreviewShortlyAfter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("arg_uri", "<img src=\"http://img.example/room.jpg\" style=\"width:100%\">");
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        PhotoView photo = activity.findViewById(R.id.iv_photo);
        assertNotNull(photo.getOnPhotoTapListener());

        // The tap must not finish the activity straight away, so isFinishing stays false until the
        // main looper runs again.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertFalse(activity.isFinishing());

        // Advancing the main looper by 200 ms runs the delayed close, so the screen is finishing
        // by then.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureTagWithoutAStyleOpensThePreview() {
        // The same tag without a style attribute must still build the screen and wire the tap
        // listener.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("arg_uri", "<img src=\"http://img.example/room.jpg\">");
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        assertNotNull(((PhotoView) activity.findViewById(R.id.iv_photo)).getOnPhotoTapListener());
    }
}
