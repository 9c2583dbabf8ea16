/*
 * Starts the operator form with a CompanyAuthData carrying the company name and phone. The test
 * types the operator's name and ID number, then hands in a city and an ID-card picture as activity
 * results. It waits for the next-step button and taps it, then polls until PlatformSettingActivity
 * is started. The data passed on must merge the company fields with the operator's, and the server
 * must have recorded an ID check for this user and number.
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

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.bean.CompanyAuthData;
import com.ralsanex.platform.authentication.ui.PlatformSettingActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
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
public class OperatorsAuthActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theOperatorIsCheckedAndTheCompanyApplicationGoesToThePlatformSettings() throws Exception {
        UserBean user = new UserBean();
        user.uid = "54";
        user.token = "t54";
        user.username = "li54";
        LoginManager.getInstance().login(user);
        CompanyAuthData company = new CompanyAuthData();
        company.setCompanyName("海淀置业有限公司");
        company.setPhoneNum("13800000054");
        // The screen reads the company data from the request_data extra and passes it on after
        // adding its own fields.
        Intent start = new Intent().putExtra("request_data", company);
        OperatorsAuthActivity activity = Robolectric.buildActivity(OperatorsAuthActivity.class, start).setup().get();
        Button next = activity.findViewById(R.id.btn_next_step);

        ((EditText) activity.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_id_card_number)).setText("110101199202021234");
        CityBean.City city = new CityBean.City();
        city.city_en = "bj";
        city.city_cn = "北京";
        // The city comes back as a City object under result_data. Its city_en is what
        // getChoiceCityEn returns later.
        activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("result_data", city));
        File picture = folder.newFile("idcard.jpg");
        // A real 40x30 grey JPEG, so the screen can decode and upload the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(picture.toPath(), jpeg.toByteArray());
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Up to 400 rounds of 25 ms. The button turns on only after the main-thread posts from the
        // upload have run.
        for (int i = 0; i < 400 && !next.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(next.isEnabled());

        next.performClick();
        Intent settings = null;
        // The start happens after the server answers the ID check, so the queue is polled.
        // getNextStartedActivity consumes the intent, so it is kept in a variable.
        for (int i = 0; i < 400 && settings == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PlatformSettingActivity.class.getName(), settings.getComponent().getClassName());
        CompanyAuthData data = (CompanyAuthData) settings.getSerializableExtra("request_data");
        assertEquals("海淀置业有限公司", data.getCompanyName());
        assertEquals("李四", data.getRealName());
        assertEquals("bj", data.getChoiceCityEn());
        // The server recorded the check with the logged-in uid and the typed ID number, which
        // shows the request used both.
        JsonObject check = SERVER.server().stored("idcard_checks").get(0);
        assertEquals("54", check.get("uid").getAsString());
        assertEquals("110101199202021234", check.get("idcard").getAsString());
    }
}
