/*
 * Checks the phone verification screen that guards the second-hand house report, first its local
 * checks on the number and then a full code exchange. Every launch goes through start, which
 * passes the address shown, isNew false and room id "r1". Empty and too-short numbers are refused
 * with a toast and leave the request button enabled. A valid number disables the button, and a
 * dialog reports that the code was sent. After that, a wrong code gives a toast, while the right
 * one stores the number in shared preferences, finishes the screen and opens the report for the
 * same room.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 手机验证 before the second-hand house report, started as SecondHandBuildingReportActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
    }

    /**
     * Message of the dialog that confirms a sent code; the test waits until the latest dialog
     * shows exactly this text.
     */
    private static final String SENT = "验证码已发送至手机，请注意查收！";

    /**
     * Returns null while no dialog has been shown, so the wait in the second test can poll it
     * before the first dialog exists.
     */
    private static String latestDialogMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static PhoneVerifyActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerifyActivity.class);
        intent.putExtra("address", "《南京西路100弄1号楼101室》");
        intent.putExtra("isNew", false);
        intent.putExtra("id", "r1");
        return Robolectric.buildActivity(PhoneVerifyActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyOrShortPhoneIsRefusedWithoutARequest() {
        PhoneVerifyActivity activity = start();
        assertEquals("《南京西路100弄1号楼101室》", ((TextView) activity.findViewById(R.id.address)).getText().toString());

        activity.findViewById(R.id.btn_request_code).performClick();
        assertEquals("请先输入手机号!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("1380013");
        // Seven digits fail the format check, so this click gets the format error rather than the
        // empty-number one.
        activity.findViewById(R.id.btn_request_code).performClick();
        assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
        // the button stays enabled: no code was asked for
        assertTrue(activity.findViewById(R.id.btn_request_code).isEnabled());

        // The verify button runs the same number check before any code is looked at, so the same
        // toast appears even though no code was entered.
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("手机号码格式错误!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRightCodeVerifiesThePhoneAndOpensTheHouseReport() throws InterruptedException {
        // The stored number is cleared first, so the value asserted at the end can only come from
        // this verification.
        SharedPrefUtil.put("leju_pref_field_verify_mobile", null);
        PhoneVerifyActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800138000");
        activity.findViewById(R.id.btn_request_code).performClick();
        assertFalse(activity.findViewById(R.id.btn_request_code).isEnabled());
        // the code is sent: the screen says so in a dialog
        AssessmentActivityTest.waitFor(() -> SENT.equals(latestDialogMessage()));
        assertEquals(SENT, latestDialogMessage());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("000000");
        // The code 000000 must be refused with a toast while the screen stays open.
        activity.findViewById(R.id.btn_verify).performClick();
        AssessmentActivityTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_code)).setText("123456");
        // The right code goes into the same field; waiting on isFinishing lets the check of the
        // code complete before the stored number is read.
        activity.findViewById(R.id.btn_verify).performClick();
        AssessmentActivityTest.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13800138000", SharedPrefUtil.get("leju_pref_field_verify_mobile", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("id"));
    }
}
