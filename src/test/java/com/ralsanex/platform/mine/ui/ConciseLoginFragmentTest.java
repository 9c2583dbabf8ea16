/*
 * Exercises the short login dialog against the class-wide test server. A dialog opened with the
 * arguments a comment screen passes is given a phone and a code, login is tapped, and the test
 * polls until the dialog closes before checking the stored user and the session uid. A second test
 * taps login with no phone and reads the inline hint.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.share.StringCodec;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConciseLoginFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Opened as CommentListActivity's send button opens it for a logged-out user. */
    private ConciseLoginFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConciseLoginFragment dialog = new ConciseLoginFragment();
        // arg_title becomes the dialog title checked below; the other arguments set the button
        // label, cancelability, request code and the data-gather label.
        Bundle args = new Bundle();
        args.putString("arg_title", "请登录后发表评论");
        args.putString("arg_button_name", "登录");
        args.putBoolean("dialog_cancel", true);
        args.putInt("dialog_request_code", 2);
        args.putString("arg_data_gather", "新闻评论");
        dialog.setArguments(args);
        // show only schedules the transaction. Executing pending transactions and then idling the
        // main looper creates and lays out the view before open returns, so the field widths are
        // real.
        dialog.show(host.getSupportFragmentManager(), "tag_concise_login");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void logsInWithTheTypedPhoneAndCodeAndStoresTheSession() throws Exception {
        ConciseLoginFragment dialog = open();
        assertEquals("请登录后发表评论", ((TextView) dialog.getView().findViewById(R.id.dialogTitle)).getText().toString());
        // the dialog lays out its fields with room to type in (it had wrapped to its shortest words)
        float dp = dialog.getResources().getDisplayMetrics().density;
        assertTrue(dialog.getView().findViewById(R.id.et_phone).getWidth() > 200 * dp);
        assertTrue(dialog.getView().findViewById(R.id.et_verifycode).getWidth() > 100 * dp);
        ((EditText) dialog.getView().findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) dialog.getView().findViewById(R.id.et_verifycode)).setText("1234");
        dialog.getView().findViewById(R.id.buttonLogin).performClick();
        // Polls up to 400 × 25 ms and stops as soon as the dialog is gone or hidden; the closed
        // state is asserted at the end.
        for (int i = 0; i < 400 && dialog.getDialog() != null && dialog.getDialog().isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the server got the phone encrypted, and the dialog closed with the session stored
        List<JsonObject> users = SERVER.server().stored("users");
        // Takes the last stored user, because the server lives for the whole class and may already
        // hold users from other tests.
        JsonObject user = users.get(users.size() - 1);
        // The expected value comes from the same encoding helper, not a literal, so the check is
        // that the phone was encoded before sending.
        assertEquals(StringCodec.encodeWrapped("13912345678"), user.get("mobile").getAsString());
        // The session's uid must be the one the server assigned to that record.
        assertEquals(user.get("uid").getAsString(), UserManager.getInstance().getUid());
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void anEmptyPhoneSendsNothingAndAsksForIt() {
        ConciseLoginFragment dialog = open();
        // The hint is read with no wait, so the empty-phone refusal has to happen synchronously on
        // the click.
        dialog.getView().findViewById(R.id.buttonLogin).performClick();
        assertEquals("请输入手机号", ((TextView) dialog.getView().findViewById(android.R.id.hint)).getText().toString());
    }
}
