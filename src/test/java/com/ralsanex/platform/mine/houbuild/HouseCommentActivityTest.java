package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseCommentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The bottom bar names the building in dark text on its white bar (the bar's title colour defaults to white). */
    @Test
    public void theBottomBarNamesTheBuildingInDarkText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseCommentActivity.class)
                .putExtra(HouseCommentActivity.KEY_CITY, "bj")
                .putExtra(HouseCommentActivity.HID, "101")
                .putExtra(HouseCommentActivity.HOUSE_ID, "u101");
        HouseCommentActivity activity = Robolectric.buildActivity(HouseCommentActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_bottom_interact_title);
        for (int i = 0; i < 400 && !"翠湖花园".contentEquals(title.getText()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("翠湖花园", title.getText().toString());
        assertEquals(0xFF333333, title.getCurrentTextColor());
    }
}
