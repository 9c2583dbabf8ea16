/*
 * Drives the full-screen album viewer under Robolectric. A fastjson-built list of two photos and a
 * start index go in as intent extras, and the activity is built up to the resumed state. The test
 * then checks that the pager lands on the given index and that the caption shows position over
 * total followed by the photo's introduction. Last, it checks that the close button finishes the
 * activity.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PersonalShopAlbumScanActivityTest {

    @Test
    public void opensAtTheTappedPhotoWithItsCaptionAndCloses() throws Exception {
        // the shop's album hands over its photos and the tapped position
        ArrayList<PersonalShopAlbumBean> photos = new ArrayList<>(JSON.parseArray(
                "[{\"url\":\"http://img.example/p1.jpg\",\"introduction\":\"门店外景\"},{\"url\":\"http://img.example/p2.jpg\",\"introduction\":\"签约室\"}]",
                PersonalShopAlbumBean.class));
        // The index is zero-based, so 1 selects the second photo, and the caption reads 2|2
        // (position 1 + 1 over a total of 2) followed by that photo's introduction.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalShopAlbumScanActivity.class)
                .putExtra("albumBeanList", photos).putExtra("index", 1);
        PersonalShopAlbumScanActivity activity = Robolectric.buildActivity(PersonalShopAlbumScanActivity.class, intent).setup().get();
        // Runs whatever setup queued on the main looper, so the pager position and caption are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("2|2    签约室", ((TextView) activity.findViewById(R.id.tv_describe)).getText().toString());

        // the binder's click debounce is a static flag another test may have left shut
        java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        // The field is static, so the target object is null; setting it true lets the next click
        // reach the listener.
        open.setBoolean(null, true);
        // With the flag still shut, this click would be dropped and the activity would stay open.
        activity.findViewById(R.id.iv_close).performClick();
        // lets the click debounce of the binder open again
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing turns true as soon as finish() runs, so no further lifecycle step is needed
        // to see the close.
        assertTrue(activity.isFinishing());
    }
}
