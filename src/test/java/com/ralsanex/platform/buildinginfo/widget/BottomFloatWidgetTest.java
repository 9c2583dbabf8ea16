package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The house-type page's footer card (BottomFloatWidget): a building whose footer names a consultant with a chat id
 * (翠湖花园, hid 101) labels the bottom bar 在线咨询, and a tap opens the chat with that consultant.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomFloatWidgetTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void freshClickThrottle() throws Exception {
        // the throttle keeps the time of the last tap in a static field, across tests
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(ClickThrottle.INSTANCE, 0L);
    }

    @Test
    public void theBottomBarOpensTheConsultantsChat() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // a signed-in visitor: the chat opens without the login first
        LoginManager.getInstance().setLoggedIn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("seq", "1").putExtra("id", "");
        HouseTypeInformationActivity activity = Robolectric.buildActivity(HouseTypeInformationActivity.class, intent).setup().get();
        View bar = activity.findViewById(R.id.mBottomWidget).findViewById(R.id.bottom_layout);
        TextView label = bar.findViewById(R.id.areaView);
        TextView building = activity.findViewById(R.id.tv_building_name);
        for (int i = 0; i < 800 && (label.getText().length() == 0 || building.getText().length() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("在线咨询", label.getText().toString());

        bar.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a1", chat.getStringExtra("to_uid"));
        assertEquals("张经理", chat.getStringExtra("to_nick"));
        assertEquals(3, chat.getIntExtra("chat_type", 0));
        assertEquals("101", chat.getStringExtra("ext_hid"));
        LoginManager.getInstance().setLoggedIn(false);
        // the page's later answers land here, not in the next test's set-up
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}
