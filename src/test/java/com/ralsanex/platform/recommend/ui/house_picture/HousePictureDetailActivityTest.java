/*
 * Starts the house-picture detail screen with the city, building id, sequence and house type it
 * reads from its intent, waits until the stub server's data fills the type label, then checks the
 * price, index, comment and building labels and that the other-pictures view is visible.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HousePictureDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheHouseTypeItIsStartedForWithTheBuildingsOtherTypes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePictureDetailActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("seq", "1").putExtra("housetype", "A1");
        // The extras name building 101 and house type A1 at sequence 1; the expected label texts
        // below are what the stub server holds for that type.
        HousePictureDetailActivity activity = Robolectric.buildActivity(HousePictureDetailActivity.class, intent).setup().get();
        TextView type = activity.findViewById(R.id.house_picture_type);
        // Waits at most 800 rounds of 25 ms of real time, with the looper clock moved forward by
        // the same amount each round, about 20 s in all, and stops as soon as the type label has
        // text. A shown loading-error view is clicked to retry, so a failed first request does not
        // stall the wait.
        for (int i = 0; i < 800 && type.getText().length() == 0; i++) {
            View error = activity.findViewById(R.id.view_loading_error);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // If the wait ran out, the label is still empty and this assertion is where the test
        // fails.
        assertEquals("3室2厅2卫", type.getText().toString());
        assertEquals("约780万/套", ((TextView) activity.findViewById(R.id.house_picture_price_text)).getText().toString());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.house_picture_current_index)).getText().toString());
        assertEquals("户型方正，采光好", ((TextView) activity.findViewById(R.id.house_picture_house_comment)).getText().toString());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.house_pic_card_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.house_picture_other_picture_view).getVisibility());
    }
}
