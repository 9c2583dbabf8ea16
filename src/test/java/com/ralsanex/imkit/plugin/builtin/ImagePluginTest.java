/*
 * Runs the gallery plugin on a PluginHost input bar. The click should launch the picture selector
 * for a result, with the shared selection config set, and two picked pictures fed back through the
 * host become two messages stored for the partner. Setup grants storage and camera permissions
 * before each test. Teardown idles the main looper, clears DataManager and idles again.
 */
package com.ralsanex.imkit.plugin.builtin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.ralsanex.imkit.message.ImageMessage;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePluginTest {
    private PluginHost chat;

    @Before
    public void openTheChat() {
        chat = new PluginHost();
        // All three permissions are granted up front, so the click runs with them already held and
        // the selector launch is the next started activity.
        shadowOf(chat.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void settle() {
        // Work still queued from the test runs before the store is cleared, and the second idle
        // runs anything queued during the clear, so nothing carries into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        DataManager.clearAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upToNinePicturesPickedFromTheGalleryAreEachSent() {
        ImagePlugin gallery = new ImagePlugin();
        gallery.onClick(chat.fragment, chat.extension);

        Intent opened = shadowOf(chat.activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), opened.getComponent().getClassName());
        // The selection config is a shared instance, read after the click so it holds what the
        // click set up.
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(2, config.selectionMode);
        assertEquals(9, config.maxSelectNum);

        // deliver turns plugin code 188 into the input bar's request code for this plugin, then
        // passes the result code and the intent that putIntentResult built from the two pictures,
        // a.png first and b.png second.
        chat.deliver(gallery, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(
                CameraPluginTest.picture("/sdcard/Pictures/a.png", 640, 480),
                CameraPluginTest.picture("/sdcard/Pictures/b.png", 800, 600)))));

        // The stored list is newest first, so b.png, delivered second, is at index 0 and a.png at
        // index 1.
        List<Message> sent = DataManager.getMessages(PluginHost.PARTNER);
        assertEquals(2, sent.size());
        // newest first
        assertEquals("/sdcard/Pictures/b.png", ((ImageMessage) sent.get(0).getContent()).getLocalUrl());
        assertEquals("/sdcard/Pictures/a.png", ((ImageMessage) sent.get(1).getContent()).getLocalUrl());
    }
}
