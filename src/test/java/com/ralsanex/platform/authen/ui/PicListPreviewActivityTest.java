/*
 * Checks that PicListPreviewActivity pages through a list of SendImage pictures passed under
 * photoListKey, shows each picture's description as its caption, and closes when the bottom bar is
 * tapped. No server is involved.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.SendImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PicListPreviewActivityTest {

    /**
     * Builds a SendImage with just a source and a description set.
     */
    private static SendImage image(String src, String description) {
        SendImage image = new SendImage();
        image.src = src;
        image.description = description;
        return image;
    }

    @Test
    public void pagesThroughThePicturesWithTheirCaptionsAndTheBarCloses() {
        ArrayList<SendImage> images = new ArrayList<>();
        images.add(image("http://img.example/a.jpg", "客厅"));
        images.add(image("http://img.example/b.jpg", "主卧"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicListPreviewActivity.class)
                .putExtra(PicListPreviewActivity.photoListKey, images);
        PicListPreviewActivity activity = Robolectric.buildActivity(PicListPreviewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView caption = activity.findViewById(R.id.description);

        // Two images passed in give two pages, and page 0's caption is the first image's
        // description.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("客厅", caption.getText().toString());
        // setCurrentItem with smoothScroll false jumps straight to page 1; idling the main looper
        // lets the page-change callback update the caption before it is read.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主卧", caption.getText().toString());

        activity.findViewById(R.id.bottom_bar).performClick();
        assertTrue(activity.isFinishing());
    }
}
