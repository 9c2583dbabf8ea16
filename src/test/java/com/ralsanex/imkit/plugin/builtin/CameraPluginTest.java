/*
 * Checks CameraPlugin inside a PluginHost chat. A click opens the picture selector's camera
 * activity for a result. The result handed back with request code 188 decides what is sent to
 * PluginHost.PARTNER. A picture with a size is sent as one ImageMessage carrying its path, width
 * and height. A picture of 0 by 0 only raises the 图片已损坏 toast and sends nothing. After each test
 * the main looper is drained and DataManager cleared, so no message carries over.
 */
package com.ralsanex.imkit.plugin.builtin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralsanex.imkit.message.ImageMessage;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPluginTest {
    private PluginHost chat;

    /**
     * Only path, width and height are set, since those are the only values the tests check or
     * vary.
     */
    static LocalMedia picture(String path, int width, int height) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    @Before
    public void openTheChat() {
        chat = new PluginHost();
        // These permissions are granted before the click, because the tests expect the click to
        // start the camera activity directly.
        shadowOf(chat.activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void settle() {
        // the sends fail (no IM link here) and are marked failed; then nothing is left for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Idling before the clear lets the pending failed sends finish. Idling after it runs
        // anything the clear posted.
        DataManager.clearAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTakenPhotoIsSentToTheChatPartnerAsAnImage() {
        CameraPlugin camera = new CameraPlugin();
        camera.onClick(chat.fragment, chat.extension);

        Intent opened = shadowOf(chat.activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), opened.getComponent().getClassName());

        // Passes a one-picture result with code 188 and RESULT_OK to the plugin through the host,
        // as the selector would return it.
        chat.deliver(camera, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Arrays.asList(picture("/sdcard/DCIM/Camera/IMG_1.jpg", 1080, 1920)))));

        List<Message> sent = DataManager.getMessages(PluginHost.PARTNER);
        assertEquals(1, sent.size());
        ImageMessage image = (ImageMessage) sent.get(0).getContent();
        assertEquals("/sdcard/DCIM/Camera/IMG_1.jpg", image.getLocalUrl());
        // The size comes back as floats, so the int 1080 is compared as 1080f with no tolerance.
        assertEquals(1080f, image.getWidth(), 0f);
        assertEquals(1920f, image.getHeight(), 0f);
    }

    @Test
    public void aPictureWithoutSizeIsReportedBrokenAndNotSent() {
        CameraPlugin camera = new CameraPlugin();
        camera.onClick(chat.fragment, chat.extension);

        // A width and height of 0 make this the broken-picture case.
        chat.deliver(camera, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Arrays.asList(picture("/sdcard/DCIM/Camera/IMG_2.jpg", 0, 0)))));

        assertEquals("图片已损坏", ShadowToast.getTextOfLatestToast());
        // No message is stored for the partner at all, not even a failed one.
        assertTrue(DataManager.getMessages(PluginHost.PARTNER).isEmpty());
    }
}
