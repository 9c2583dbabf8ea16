/*
 * Opens ImageScanSimpleActivity with three PhotoBeans in the "paths" extra and position 2, with
 * only src set on each photo. It checks that the ViewPager's adapter holds all three photos, that
 * the pager starts on the third, and that its pages are built with a PhotoView.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.common.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageScanSimpleActivityTest {

    @Test
    public void opensOnTheTappedPhotoOfTheList() {
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PhotoBean photo = new PhotoBean();
            photo.src = "http://img.example/house" + i + ".jpg";
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScanSimpleActivity.class)
                .putExtra("paths", photos).putExtra("position", 2);
        ImageScanSimpleActivity activity = Robolectric.buildActivity(ImageScanSimpleActivity.class, intent).setup().get();
        // Idling the main looper runs the queued work after setup, so the pager has created its
        // pages before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.big_img_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Position is zero-based, so 2 selects the third of the three photos.
        assertEquals(2, pager.getCurrentItem());

        assertTrue(pager.getChildCount() > 0);
        // Child 0 is whichever page the pager attached first. The check only needs some page built
        // from the layout that has a PhotoView as photo_view.
        assertTrue(pager.getChildAt(0).findViewById(R.id.photo_view) instanceof PhotoView);
    }
}
