package com.ralsanex.platform.format;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void whenTheServersLatestIsTheAppsOwnVersionTheCheckSaysItIsUpToDate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);
        final int[] status = {Integer.MIN_VALUE};
        manager.checkUpdate(code -> status[0] = code);
        for (int i = 0; i < 1200 && status[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(-1, status[0]);

        manager.showUpdateDialog(activity, true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前已是最新版本", ((TextView) shadowOf(dialog).getView()).getText().toString());
    }
}
