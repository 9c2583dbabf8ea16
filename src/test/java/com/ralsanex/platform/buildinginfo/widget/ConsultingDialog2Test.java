/*
 * Drives ConsultingDialog2, built through its Builder, through a full subscription. The project's
 * subscribe_list decides which cb_ checkboxes are enabled. A phone number of the wrong length is
 * refused with a toast while the dialog stays open. A valid number, sent with the name and code to
 * the server the class rule runs, closes the dialog and toasts 订阅成功. AppInitializer.init sets up
 * the application before the dialog is built.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.beans.NewProject;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsultingDialog2Test {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void offersTheProjectsSubscriptionsAndSubscribesAValidPhoneWithTheCode() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("city", "bj");
        params.put("hid", "101");
        params.put("type", "7");
        // subscribe_list [1,3] names the options on offer. cb_1 and cb_3 are enabled; cb_2,
        // missing from the list, is disabled.
        ConsultingDialog2 dialog = new ConsultingDialog2.Builder(activity)
                .setProject(new Gson().fromJson("{\"subscribe_list\":[1,3]}", NewProject.class))
                .setParams(params)
                .setTitle("摇号订阅")
                .setPhone("")
                .build();
        dialog.show();

        assertTrue(dialog.findViewById(R.id.cb_1).isEnabled());
        assertFalse(dialog.findViewById(R.id.cb_2).isEnabled());
        assertTrue(dialog.findViewById(R.id.cb_3).isEnabled());

        ((EditText) dialog.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) dialog.findViewById(R.id.phone_edit)).setText("1380013800");
        ((EditText) dialog.findViewById(R.id.code)).setText("A12");
        // The phone 1380013800 has ten digits, one short of 13800138000, so submit must stop at
        // validation. The toast is consulting_phone_invalid and the dialog stays up.
        dialog.findViewById(R.id.submit_button).performClick();
        assertEquals(activity.getString(R.string.consulting_phone_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.phone_edit)).setText("13800138000");
        dialog.findViewById(R.id.submit_button).performClick();
        // The server's answer arrives asynchronously. The loop sleeps 25 ms of real time and
        // drains the main looper, up to 600 times (about 15 s), and stops once the dialog is
        // dismissed. The asserts below fail if it never is.
        for (int i = 0; i < 600 && dialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(dialog.isShowing());
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
    }
}
