/*
 * Checks the picture preview. Opened with a picture URI and ARG_SHOW_TITLE set to true, it shows
 * its title bar, and the title bar's right button finishes the screen with result code 18.
 */
package com.ralsanex.socket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.im.socket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void thePreviewOfAPictureToSendShowsItsTitleAndConfirmsWithItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.ARG_URI, "http://img.example/room.jpg")
                .putExtra(PhotoViewActivity.ARG_SHOW_TITLE, true);
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_view).getVisibility());

        activity.findViewById(R.id.title_right_btn).performClick();

        assertTrue(activity.isFinishing());
        // The activity shadow keeps the code passed to setResult, so it can still be read after
        // finish.
        assertEquals(18, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
