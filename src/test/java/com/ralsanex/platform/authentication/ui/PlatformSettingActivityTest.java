/*
 * Checks the last step of the personal platform application. The screen gets the earlier answers
 * in a PersonalAuthData extra and enables confirm only once both the name and the intro are
 * filled. It then posts the registration and finishes with RESULT_OK and a clear_activities flag.
 * The logo is a real JPEG written to a temporary folder, because the data holds a file URI to it
 * as well as a logo URL. The posted record is read back from the server's platform_registrations.
 */
package com.ralsanex.platform.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.bean.PersonalAuthData;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlatformSettingActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * TemporaryFolder is a per-test rule, so the logo file is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePersonalApplicationIsSubmittedWithThePlatformNameIntroAndLogo() throws Exception {
        File logo = folder.newFile("logo.jpg");
        // A 20 by 20 bitmap filled blue and compressed as JPEG at quality 90 gives a small valid
        // image file for whatever reads the album URI.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(logo.toPath(), jpeg.toByteArray());
        PersonalAuthData data = new PersonalAuthData();
        data.setRealName("张三");
        data.setIdcardNum("110101199001011234");
        data.setIdcardUrl("http://img.example/idcard.jpg");
        data.setChoiceCityEn("bj");
        data.setPlatformLogoUrl("http://img.example/logo.jpg");
        // The album URI points at the file just written. The logo URL is a separate field, and
        // that URL, not the local file, is expected as headurl.
        data.setPlatformLogoAlbumUri(Uri.fromFile(logo).toString());
        Intent start = new Intent().putExtra("request_data", data);
        PlatformSettingActivity activity = Robolectric.buildActivity(PlatformSettingActivity.class, start).setup().get();
        Button confirm = activity.findViewById(R.id.btn_confirm);

        ((EditText) activity.findViewById(R.id.et_platform_name)).setText("海淀看房团");
        // With only the name filled, the button stays disabled; filling the intro completes the
        // form.
        assertTrue(!confirm.isEnabled());
        ((EditText) activity.findViewById(R.id.et_platform_intro)).setText("每周带看海淀新盘，分享实探");
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            // Unlike the publishing tests, this loop uses idle(), which runs tasks already due
            // without moving the looper clock forward.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default false means a missing clear_activities extra fails this check.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("clear_activities", false));
        // The server's field names differ from the bean's: the platform name goes as username, the
        // ID number as idcard, the logo URL as headurl and the chosen city as city.
        JsonObject sent = SERVER.server().stored("platform_registrations").get(0);
        assertEquals("海淀看房团", sent.get("username").getAsString());
        assertEquals("110101199001011234", sent.get("idcard").getAsString());
        assertEquals("http://img.example/logo.jpg", sent.get("headurl").getAsString());
        assertEquals("bj", sent.get("city").getAsString());
    }
}
