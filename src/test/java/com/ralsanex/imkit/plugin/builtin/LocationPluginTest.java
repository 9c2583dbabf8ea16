/*
 * Runs the location plugin inside a real RobotConversationActivity opened for conversation
 * "robot_2001", using the chat fragment and input bar found in its layout. Before each test an
 * ImConfig is installed whose onClickLocationPlugin records the target id in pickedFor. After each
 * test the config is set back to null. With both location permissions granted, the click must pick
 * for the conversation. Without them, the recorded permission request is denied, and the test
 * expects an explaining dialog and no pick.
 */
package com.ralsanex.imkit.plugin.builtin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.dradafen.lejuIm.activitys.RobotConversationActivity;

import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.config.ImConfig;
import com.ralsanex.imkit.message.LocationMessage;
import com.ralsanex.imkit.widget.ImExtension;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {
    private RobotConversationActivity activity;
    private Fragment chat;
    private ImExtension extension;
    private String pickedFor;

    @Before
    public void openTheChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2001")
                .putExtra("sina_id", "2001")
                .putExtra("sina_name", "阳光花园");
        // setup carries the activity through create, start and resume, so the fragment is attached
        // and has a view before it is looked up.
        activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();
        // The fragment id comes from the app module's R and the input bar id from imkit's R.
        chat = activity.getSupportFragmentManager().findFragmentById(cn.com.dradafen.R.id.robot_im_layout);
        extension = chat.requireView().findViewById(R.id.rl_bottom);
        // onShowLocation is left empty because only the plugin click is observed.
        ImManager.setConfig(new ImConfig() {
            @Override
            public void onShowLocation(Context context, LocationMessage message) {
            }

            @Override
            public void onClickLocationPlugin(Context context, String targetId) {
                // pickedFor stays null unless the plugin reaches this callback, and the refusal
                // test depends on that.
                pickedFor = targetId;
            }
        });
    }

    @After
    public void dropTheConfig() {
        ImManager.setConfig(null);
    }

    @Test
    public void withLocationGrantedTheAppPicksAPlaceForTheChatPartner() {
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        new LocationPlugin().onClick(chat, extension);

        // The target is the conversation_id extra "robot_2001", not the sina_id "2001".
        assertEquals("robot_2001", pickedFor);
    }

    @Test
    public void refusingLocationExplainsItAndPicksNothing() {
        new LocationPlugin().onClick(chat, extension);

        // No permission was granted here, so the click should leave a request on the shadow
        // activity. Asserting non-null first gives a clear failure if it did not.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The recorded request is answered with two denials, passed back through the activity as
        // the system would pass them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The dialog text is also the failure message, so a wrong text shows up in the report.
        // Only the leading "需要" is checked.
        assertTrue(message, message.startsWith("需要"));
        assertNull(pickedFor);
    }
}
