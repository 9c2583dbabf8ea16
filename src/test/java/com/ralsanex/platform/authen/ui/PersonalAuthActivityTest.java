/*
 * Walks PersonalAuthActivity's identity form end to end with the class-wide ServerRule. The test
 * fills the name and ID number, picks a city through ChooseCityActivity and feeds its result back,
 * then hands in an ID-card picture through onActivityResult and presses next. The activity then
 * has the server check the ID and starts PlatformSettingActivity with a PersonalAuthData extra
 * holding the form. The test checks that extra and the check the server stored. Steps that depend
 * on the network wait by sleeping and draining the main looper in bounded loops.
 */
package com.ralsanex.platform.authen.ui;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.bean.PersonalAuthData;
import com.ralsanex.platform.authentication.ui.PlatformSettingActivity;
import com.ralsanex.platform.citychoose.ui.ChooseCityActivity;
import com.ralsanex.platform.login.bean.UserBean;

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
public class PersonalAuthActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A fresh temporary folder per test holds the JPEG handed to the form; JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theFilledFormIsCheckedByTheServerAndHandedToThePlatformSettings() throws Exception {
        UserBean user = new UserBean();
        user.uid = "52";
        user.token = "t52";
        user.username = "zhang52";
        user.setMobile("13800000052");
        LoginManager.getInstance().login(user);
        PersonalAuthActivity activity = Robolectric.buildActivity(PersonalAuthActivity.class).setup().get();
        Button next = activity.findViewById(R.id.btn_next_step);

        ((EditText) activity.findViewById(R.id.et_input_user_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_input_id_card_number)).setText("110101199001011234");
        activity.findViewById(R.id.ll_choice_city).performClick();
        // The city row only starts the chooser; the chosen city comes back through an activity
        // result, which the test has to deliver itself.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), choose.getComponent().getClassName());
        // The chooser is built from the very intent the form started, so it sees whatever extras
        // the form put on it.
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        RecyclerView cities = chooser.findViewById(R.id.rv_domestic_city);
        for (int i = 0; i < 400 && cities.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // measure and layout are called by hand because nothing lays out views in this test,
            // and a RecyclerView creates child rows only during layout; 480 by 800 gives the first
            // row room.
            cities.measure(0, 0);
            cities.layout(0, 0, 480, 800);
        }
        assertEquals("北京", ((TextView) cities.getChildAt(0).findViewById(R.id.selet_city)).getText().toString());
        cities.getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        // receiveResult hands the chooser's result code and intent to the form as if the chooser
        // had returned, using the original intent so the request matches.
        shadowOf(activity).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The form shows the city's name here, while the data handed on later carries its code
        // "bj".
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_input_choice_city)).getText().toString());

        File picture = folder.newFile("idcard.jpg");
        // A real JPEG file, not empty bytes, so whatever reads the picture gets valid image data;
        // 40 by 30 in grey keeps it small.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(picture.toPath(), jpeg.toByteArray());
        // Calls onActivityResult directly with request code 1001 and the file's Uri; the next
        // button is only expected to become enabled after this, which the loop below waits for.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 400 && !next.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(next.isEnabled());

        next.performClick();
        Intent settings = null;
        // The server check comes before the next page starts, so the loop polls
        // getNextStartedActivity, which also consumes the intent it returns.
        for (int i = 0; i < 400 && settings == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PlatformSettingActivity.class.getName(), settings.getComponent().getClassName());
        PersonalAuthData data = (PersonalAuthData) settings.getSerializableExtra("request_data");
        assertEquals("张三", data.getRealName());
        assertEquals("bj", data.getChoiceCityEn());
        assertEquals("110101199001011234", data.getIdcardNum());
        // Only the suffix is compared, because the start of the URL depends on the server's
        // address.
        assertTrue(data.getIdcardUrl().endsWith("/img/upload.jpg"));
        // The server kept the ID check the form made, so the test can see which uid and number
        // were sent.
        JsonObject check = SERVER.server().stored("idcard_checks").get(0);
        assertEquals("52", check.get("uid").getAsString());
        assertEquals("110101199001011234", check.get("idcard").getAsString());
    }
}
