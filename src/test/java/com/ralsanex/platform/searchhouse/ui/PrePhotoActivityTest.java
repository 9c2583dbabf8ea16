/*
 * Robolectric test for PrePhotoActivity. Given a list of photo URLs and a start index, its pager
 * holds every photo and opens on the given index, and a tap on the root layout closes it.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authen.ui.PicListPreviewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrePhotoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsThePhotosFromTheStartIndexAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrePhotoActivity.class)
                .putStringArrayListExtra(PicListPreviewActivity.photoListKey, new ArrayList<>(Arrays.asList(
                        "http://img.stand-in.example/comment/1.jpg", "http://img.stand-in.example/comment/2.jpg")))
                .putExtra("extra_start_index", 1);
        // The list goes under PicListPreviewActivity's key, and the start index goes under
        // "extra_start_index".
        PrePhotoActivity activity = Robolectric.buildActivity(PrePhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Start index 1 opens the pager on the second photo.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // A tap anywhere on the root layout finishes the activity.
        activity.findViewById(R.id.root_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
