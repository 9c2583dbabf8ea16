/*
 * Fills the company form and hands the screen two picture results as if from a picker. It waits
 * until the next-step button turns on, then taps it. The intent to OperatorsAuthActivity must
 * carry a CompanyAuthData holding the typed fields and both scan URLs, which come back from the
 * test server.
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

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authentication.bean.CompanyAuthData;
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
public class CompanyAuthActivityTest {

    /**
     * Answers the picture uploads for the whole class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The folder and every picture in it are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a real 40x30 grey JPEG at quality 90, so the screen gets decodable image bytes from a
     * file URI.
     */
    private File picture(String name) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(file.toPath(), jpeg.toByteArray());
        return file;
    }

    @Test
    public void theCompanyFormWithBothScansGoesOnToTheOperatorPage() throws Exception {
        UserBean user = new UserBean();
        user.uid = "53";
        user.token = "t53";
        LoginManager.getInstance().login(user);
        CompanyAuthActivity activity = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        Button next = activity.findViewById(R.id.btn_next_step);

        ((EditText) activity.findViewById(R.id.et_business_name)).setText("海淀置业有限公司");
        ((EditText) activity.findViewById(R.id.et_company_address)).setText("北京市海淀区中关村大街1号");
        ((EditText) activity.findViewById(R.id.tv_business_license)).setText("110108000000001");
        // The request codes are passed straight to onActivityResult with the license and
        // authorization files, skipping any picker. The screen tells the two scans apart only by
        // code.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("license.jpg"))));
        activity.onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("authorization.jpg"))));
        // Polls up to 400 times, 25 ms each. idle() runs the main-thread posts that the upload
        // callbacks make, and the button turns on only after those run.
        for (int i = 0; i < 400 && !next.isEnabled(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(next.isEnabled());

        next.performClick();
        Intent operator = shadowOf(activity).getNextStartedActivity();
        assertEquals(OperatorsAuthActivity.class.getName(), operator.getComponent().getClassName());
        CompanyAuthData data = (CompanyAuthData) operator.getSerializableExtra("request_data");
        assertEquals("海淀置业有限公司", data.getCompanyName());
        assertEquals("110108000000001", data.getBusinessLicense());
        // Both URLs end in the same upload path, so only their presence on the data is checked,
        // not which file they came from.
        assertTrue(data.getBusinessScanUrl().endsWith("/img/upload.jpg"));
        assertTrue(data.getAuthScanUrl().endsWith("/img/upload.jpg"));
    }
}
