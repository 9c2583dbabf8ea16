/*
 * Walks the membership application form. A submit without a proof picture is refused with a toast.
 * A picture delivered through onActivityResult is then shown, and a second submit reaches the test
 * server. The test waits for the success layout and then checks the stored application against the
 * fields typed in.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonageJoinVipActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theFormAsksForTheProofPictureThenSendsTheRequest() throws Exception {
        UserBean user = new UserBean();
        user.uid = "64";
        user.token = "t64";
        // The signed-in uid "64" is what the stored application is checked for at the end.
        LoginManager.getInstance().login(user);
        PersonageJoinVipActivity activity = Robolectric.buildActivity(PersonageJoinVipActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.organizations_name)).setText("Harbour Realty");
        ((EditText) activity.findViewById(R.id.employee_name)).setText("Senior agent");
        View submit = activity.findViewById(R.id.submit_btn);

        submit.performClick();
        // Only the two text fields are filled at this point, so the picture is the one thing the
        // form is missing.
        assertEquals("请上传您的证明资料", ShadowToast.getTextOfLatestToast());

        // The picture is passed as a Bitmap under the "data" extra, with request code 1000 and
        // RESULT_OK, and this call is made directly instead of through a real picker. An 8 by 8
        // bitmap is enough to produce a non-empty photo value.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        activity.onActivityResult(1000, Activity.RESULT_OK, photo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.join_vip_img).getVisibility());
        submit.performClick();

        View success = activity.findViewById(R.id.join_vip_success_layout);
        // Polls up to 1200 rounds of 25 ms of real sleep while the request is answered on another
        // thread. Each idle then runs the posted result on the main looper.
        for (int i = 0; i < 1200 && success.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, success.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        // Takes the first stored application. This is the only test in the class, so nothing
        // earlier has been stored on the class-wide server.
        JsonObject sent = SERVER.server().stored("addv_applications").get(0);
        assertEquals("64", sent.get("uid").getAsString());
        assertEquals("Harbour Realty", sent.get("company").getAsString());
        // The picture is only checked to be non-empty, not compared with the bitmap sent.
        assertTrue(sent.get("photo").getAsString().length() > 0);
    }
}
