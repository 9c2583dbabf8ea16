/*
 * Opens the account status screen with a PlatformAccountInfo extra and checks how each status
 * field is rendered. It then follows the add-V application round trip: tapping the apply button
 * starts PersonageJoinVipActivity, and an OK result from it switches the button to its in-review
 * state. Leaving the screen hands back the info under "result_data" with addv_status set to "0".
 * The two tests cover the two ways out, the system back press and the title bar's left button, and
 * both must return that result.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountStatusActivityTest {

    @Test
    public void showsTheAccountAndAnAddVRequestSentFromItComesBackInReview() {
        PlatformAccountInfo info = new PlatformAccountInfo();
        info.score = "86";
        // status "1" renders as 正常, while score and article_count are shown exactly as given.
        info.status = "1";
        info.article_count = "12";
        // original_status "0" renders as 审核中 with the label disabled, so it cannot be tapped.
        info.original_status = "0";
        // addv_status "2" is the state that offers 立即申请 with the button enabled, and the rest of
        // the test relies on being able to tap it.
        info.addv_status = "2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountStatusActivity.class)
                .putExtra("account_info", info);
        ActivityController<AccountStatusActivity> controller =
                Robolectric.buildActivity(AccountStatusActivity.class, intent).setup();
        AccountStatusActivity activity = controller.get();

        assertEquals("86", ((TextView) activity.findViewById(R.id.account_index)).getText().toString());
        assertEquals("正常", ((TextView) activity.findViewById(R.id.account_status)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.publish_article_num)).getText().toString());
        TextView original = activity.findViewById(R.id.original_label);
        assertEquals("审核中", original.getText().toString());
        assertFalse(original.isEnabled());

        TextView verify = activity.findViewById(R.id.to_verify);
        assertEquals("立即申请", verify.getText().toString());
        assertTrue(verify.isEnabled());
        verify.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonageJoinVipActivity.class.getName(), started.getComponent().getClassName());

        // The returned intent is empty, so the screen changes state from the RESULT_OK code alone.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals("审核中", verify.getText().toString());
        assertFalse(verify.isEnabled());

        activity.onBackPressed();
        PlatformAccountInfo back = (PlatformAccountInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("result_data");
        // After the OK result, the info handed back carries addv_status "0", the value that goes
        // with the in-review label.
        assertEquals("0", back.addv_status);
    }

    @Test
    public void theTitleBarBackSendsTheRequestedStatusBackToo() {
        PlatformAccountInfo info = new PlatformAccountInfo();
        info.addv_status = "2";
        AccountStatusActivity activity = Robolectric.buildActivity(AccountStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountStatusActivity.class)
                        .putExtra("account_info", info)).setup().get();
        activity.findViewById(R.id.to_verify).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());

        // common_top_button_in_left is the title bar's back button; it must finish the screen with
        // RESULT_OK and the same result data as the system back press.
        activity.findViewById(R.id.common_top_button_in_left).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0", ((PlatformAccountInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("result_data")).addv_status);
    }
}
