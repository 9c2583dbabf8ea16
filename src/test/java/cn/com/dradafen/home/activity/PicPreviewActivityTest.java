/*
 * Opens PicPreviewActivity with three picture URLs and a start index of 1. It checks that the
 * pager holds all three and starts on the tapped one. Moving to index 2 must turn the counter into
 * "3/3", a one-based position over the total. With no tapped-view position supplied, the back
 * press and the back icon must each finish the activity straight away.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PicPreviewActivityTest {

    @Test
    public void opensAtTheTappedPictureAndCountsThePages() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://esf-api.example/img/p1.jpg",
                "http://esf-api.example/img/p2.jpg", "http://esf-api.example/img/p3.jpg"));
        // as a circle post's picture grid opens it (no thumbnails: the pictures stand in)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicPreviewActivity.class)
                .putStringArrayListExtra("imgList", pictures).putExtra("startIndex", 1);
        // setup runs the activity through create, start, resume and becoming visible, so the pager
        // and counter exist before the checks.
        PicPreviewActivity activity = Robolectric.buildActivity(PicPreviewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pic_preview_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Passing false skips smooth scrolling so the page changes at once. The idle then runs any
        // posted page-change work, and index 2 of 3 shows as "3/3".
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.num_tv)).getText().toString());

        // without the tapped view's place there is no closing animation: back closes at once, as the back icon does
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A second activity is built from the same intent because the first one is already
        // finishing.
        PicPreviewActivity again = Robolectric.buildActivity(PicPreviewActivity.class, intent).setup().get();
        again.findViewById(R.id.pic_preview_back).performClick();
        assertTrue(again.isFinishing());
    }
}
