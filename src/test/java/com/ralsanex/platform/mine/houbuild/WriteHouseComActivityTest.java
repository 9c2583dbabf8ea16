package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WriteHouseComActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void publishingSendsTheCommentForTheBuildingAndClosesWithTheServersMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteHouseComActivity.class)
                .putExtra(WriteHouseComActivity.UNIQUE_ID, "101");
        WriteHouseComActivity activity = Robolectric.buildActivity(WriteHouseComActivity.class, intent).setup().get();
        assertEquals("写点评", ((TextView) activity.findViewById(R.id.common_top_title_in_center)).getText().toString());

        ((EditText) activity.findViewById(R.id.write_house_commit_ed)).setText("离地铁近，小区安静");
        activity.findViewById(R.id.common_top_button_in_right).performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = SERVER.server().stored("comments");
        assertEquals(1, stored.size());
        assertEquals("101", stored.get(0).get("unique_id").getAsString());
        assertEquals("离地铁近，小区安静", stored.get(0).get("content").getAsString());
    }
}
