/*
 * Logs in a user who has a mobile number and opens TRTCPreLiveActivity for live l1. It waits for
 * the host name and for the preview page's reserve button, then drives the report dialog. Empty
 * text, and text under ten characters, each give a toast and keep the dialog open. Valid text
 * closes the dialog and thanks the user, and SERVER must then hold one feedback entry: the trimmed
 * content, type live and the user's mobile.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.ui.widget.ReportDialog;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The live room's report button: the report dialog checks the text, then sends it with the user's mobile. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportDialogTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * One poll step: 25 ms of real sleep for background threads, then 25 ms of main-looper time.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    @Test
    public void aReportNeedsTenCharactersAndIsThenKeptByTheServer() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        // Clears recorded dialogs so getLatestDialog can only return one created in this test.
        ShadowDialog.reset();
        UserBean user = new UserBean();
        user.uid = "u9";
        user.setMobile("13800000009");
        LoginManager.getInstance().login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCPreLiveActivity.class)
                .putExtra("live_id", "l1").putExtra("room_id", "r1");
        TRTCPreLiveActivity activity = Robolectric.buildActivity(TRTCPreLiveActivity.class, intent).setup().get();
        // the room's detail and its first page, the preview
        TextView host = activity.findViewById(R.id.mHostSrcName);
        LivePreviewFragment preview = null;
        // Waits until the host name is filled, a LivePreviewFragment is attached and its reserve
        // button has text. The fragment is looked up again on every step because it may be added
        // after setup.
        for (int i = 0; i < 800 && (host.getText().length() == 0 || preview == null || preview.getView() == null
                || ((TextView) preview.getView().findViewById(R.id.btn_reserve)).getText().length() == 0); i++) {
            idle();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof LivePreviewFragment) preview = (LivePreviewFragment) page;
            }
        }
        assertEquals("置业顾问小王", host.getText().toString());

        activity.findViewById(R.id.iv_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReportDialog);
        EditText text = dialog.findViewById(R.id.et_content);

        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您要举报的内容", ShadowToast.getTextOfLatestToast());
        // 画面有广告 is five characters, under the ten the dialog requires.
        text.setText("画面有广告");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("输入内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Trimmed, this is 16 characters, so it passes. The check below shows that it is stored
        // without the surrounding spaces.
        text.setText("  直播里在推销与楼盘无关的理财产品  ");
        dialog.findViewById(R.id.tv_submit).performClick();
        // The dialog is expected to close once the submission is answered, so this polls up to 400
        // steps.
        for (int i = 0; i < 400 && dialog.isShowing(); i++) idle();
        assertFalse(dialog.isShowing());
        // v70/user/user_suggest.json keeps it (store feedback) and thanks the user
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = SERVER.server().stored("feedback");
        assertEquals(1, kept.size());
        assertEquals("直播里在推销与楼盘无关的理财产品", kept.get(0).get("content").getAsString());
        assertEquals("live", kept.get(0).get("type").getAsString());
        assertEquals("13800000009", kept.get(0).get("mobile").getAsString());
        // Logging out at the end keeps this user from carrying over into later tests in the same
        // JVM. The logout is skipped if an assertion above fails.
        LoginManager.getInstance().setLoggedIn(false);
    }
}
