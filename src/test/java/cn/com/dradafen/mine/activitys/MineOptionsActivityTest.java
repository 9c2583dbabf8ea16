/*
 * Tests the options screen. It checks that the cache-size label reads as a decimal number followed
 * by MB. It taps the licence entry and checks that the started Intent targets ImageShowActivity
 * with a "title" extra. It then builds that screen from the same Intent to check the title reaches
 * its title bar. No server wait is needed, since everything asserted is set during setup.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineOptionsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCacheSizeAndOpensTheLicence() {
        MineOptionsActivity activity = Robolectric.buildActivity(MineOptionsActivity.class).setup().get();
        String size = ((TextView) activity.findViewById(R.id.mine_option_clean_num)).getText().toString();
        // The pattern needs digits, a dot, more digits and "MB", so "0.00MB" passes but "0MB"
        // fails; the actual text is the failure message.
        org.junit.Assert.assertTrue(size, size.matches("\\d+\\.\\d+MB"));

        activity.findViewById(R.id.mine_option_license).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("营业执照", next.getStringExtra("title"));

        // Building from next gives the image screen exactly the extras the options screen sent.
        ImageShowActivity image = Robolectric.buildActivity(ImageShowActivity.class, next).setup().get();
        assertEquals("营业执照", ((TextView) image.findViewById(R.id.title_textview)).getText().toString());
    }
}
