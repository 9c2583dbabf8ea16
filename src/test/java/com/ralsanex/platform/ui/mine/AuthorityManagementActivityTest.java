/*
 * Drives the permission screen end to end with only the camera permission granted. It opens the
 * settings screen, clicks its permission row, and builds the permission screen from the intent
 * that click started, so the route is checked along with the screen. It then waits for the list to
 * fill and lays it out. It checks the title and the two rows with their states, and checks that a
 * row's button sends the user to the system details page for this app.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthorityManagementActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheServersPermissionsWithTheirStateAndOpensTheAppSettings() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        // Only the camera is granted, so the first row reads 已开启 while the second row, not
        // granted, offers 去设置.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_permission).performClick();
        AuthorityManagementActivity activity = Robolectric.buildActivity(AuthorityManagementActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.mPermissionInfo);
        // The list fills asynchronously. Each round sleeps 25 ms and runs what is queued on the
        // main looper, for at most 600 rounds, about 15 seconds. A timeout ends the loop silently,
        // and the count assertion below then fails.
        for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this fixed 1080 by 1920 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("权限管理", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // the phone entry is not among the kinds this screen lists
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("相机", ((TextView) list.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());
        assertEquals("已开启", ((TextView) list.getChildAt(0).findViewById(R.id.mButton)).getText().toString());
        assertEquals("推荐附近楼盘", ((TextView) list.getChildAt(1).findViewById(R.id.mDesc)).getText().toString());
        assertEquals("去设置", ((TextView) list.getChildAt(1).findViewById(R.id.mButton)).getText().toString());

        // The second row is the one not granted, so its button is the one expected to open the
        // app's details settings, addressed by a package: URI.
        list.getChildAt(1).findViewById(R.id.mButton).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
