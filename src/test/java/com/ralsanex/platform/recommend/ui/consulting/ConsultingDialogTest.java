/*
 * Checks ConsultingDialog, built through its Builder on a plain Activity after
 * AppInitializer.init. It verifies the title, subtitle and submit text the dialog shows. It also
 * checks that both the submit button and the get-code button reject an empty phone number and the
 * seven-digit "1391111", each with its own toast. After a rejection the dialog stays showing, and
 * the loading overlay over the code button stays hidden.
 */
package com.ralsanex.platform.recommend.ui.consulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;

import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConsultingDialogTest {

    @Test
    public void showsItsTitlesAndRefusesAMissingOrWrongPhoneNumber() {
        // Each test initialises the app before building any activity or dialog.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("city", "bj");
        params.put("hid", "101");
        // The city, hid and type parameters go to the dialog through setNormalParams. Neither test
        // checks how they are used.
        params.put("type", "4");
        ConsultingDialog dialog = new ConsultingDialog.Builder(activity)
                .setTitle("获取优惠")
                .setSubtitle("领取成功后您将有机会获得专属购房补贴")
                .setSubmitText("立即获取")
                .setNormalParams(params)
                .create();
        dialog.show();
        assertTrue(dialog.isShowing());
        // The views are looked up on the dialog itself, so these checks pass only after show() has
        // inflated its content.
        assertEquals("获取优惠", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("领取成功后您将有机会获得专属购房补贴", ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString());
        TextView submit = dialog.findViewById(R.id.btn_submit);
        assertEquals("立即获取", submit.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_tel)).setText("");
        submit.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_tel)).setText("1391111");
        submit.performClick();
        assertEquals("您输入的手机号码不正确", ShadowToast.getTextOfLatestToast());
        // A refused number leaves the dialog open instead of dismissing it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aRefusedNumberLeavesNoLoadingOverTheCodeButton() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("city", "bj");
        params.put("hid", "101");
        params.put("type", "4");
        ConsultingDialog dialog = new ConsultingDialog.Builder(activity)
                .setTitle("获取优惠")
                .setNormalParams(params)
                .create();
        dialog.show();
        TextView getCode = dialog.findViewById(R.id.tv_get_code);

        ((EditText) dialog.findViewById(R.id.et_tel)).setText("");
        getCode.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Because the overlay is still GONE right after the refusal, the number check ends the
        // click before any loading view is shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_loading_progress).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_tel)).setText("1391111");
        getCode.performClick();
        assertEquals("您输入的手机号码不正确", ShadowToast.getTextOfLatestToast());
        // The same holds for a number that is present but too short, not only for an empty field.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_loading_progress).getVisibility());
    }
}
