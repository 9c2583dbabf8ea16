package com.ralsanex.platform.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.platform.dialog.ApplyLookHouseDialog;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.widget.NewLeJuDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The look-house sign-up: the line's dialog posts lookhouse/apply.json and the line is kept for the bus list. */
@RunWith(RobolectricTestRunner.class)
public class ImmediatelySignUpActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to about five seconds of 25 ms rounds, advancing the looper's clock each time, then a
     * final idle() to run anything the last round posted.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a fresh line, so setting its origin page does not leak into other tests.
     */
    private static ImmediatelySignUpActivity start() {
        // as the line cards start it: the line, marked with the page it came from
        NewLookHouseInfo.NewLookHouseParentItemInfo line = LookHouseLines.haidian();
        line.setFrom_where("NewLookHouseActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImmediatelySignUpActivity.class);
        intent.putExtra("NewLookHouseParentItemInfo", line);
        return Robolectric.buildActivity(ImmediatelySignUpActivity.class, intent).setup().get();
    }

    @Test
    public void aSignUpIsPostedAndTheLineWithThePhoneIsKept() throws InterruptedException {
        AppContext.cityEN = "bj";
        AppContext.IMEI = "imei-1";
        final ImmediatelySignUpActivity activity = start();
        // The form dialog is opened during setup, so it is available as soon as the activity is
        // built.
        final Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply instanceof ApplyLookHouseDialog);
        assertEquals("海淀专线", ((TextView) apply.findViewById(R.id.line_name)).getText().toString());

        ((EditText) apply.findViewById(R.id.edName)).setText("王先生");
        ((EditText) apply.findViewById(R.id.edPhone)).setText("13900000001");
        apply.findViewById(R.id.imConfirm).performClick();
        final NewLookHouseSignInfoDao signs = new NewLookHouseSignInfoDao(activity);
        // Waits for both the result dialog and a saved row, because the test reads each of them
        // afterwards and either may come second.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewLeJuDialog && !signs.findAll().isEmpty());

        // The server keeps every posted body under this key for the whole class, so this test's
        // post is the last entry and not the first.
        List<JsonObject> posted = SERVER.server().stored("lookhouse_signups");
        JsonObject mine = posted.get(posted.size() - 1);
        assertEquals("王先生", mine.get("name").getAsString());
        assertEquals("13900000001", mine.get("mobile").getAsString());
        // line_id and activity_id come from the line's id 301 and activity id "71", so the post
        // carries the line it was opened with.
        assertEquals("301", mine.get("line_id").getAsString());
        assertEquals("71", mine.get("activity_id").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("海淀专线", ((TextView) done.findViewById(R.id.line_name)).getText().toString());
        // The phone from the form is the one stored with the line, and the bus list later shows it
        // on its card.
        assertEquals("13900000001", signs.findAll().get(0).getSign_phone_no());

        // "my buses" opens the bus list
        done.findViewById(R.id.btn_seebus).performClick();
        // The button starts the bus list through the activity, so the intent is recorded there.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewLookHouseBusActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        AppContext.cityEN = "bj";
        start();
        // Counted before the click, so the check below holds however many sign-ups earlier tests
        // posted.
        int before = SERVER.server().stored("lookhouse_signups").size();
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.edPhone)).setText("13900000001");
        apply.findViewById(R.id.imConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isShowing());
        // An unchanged count shows the refusal happened before any request.
        assertEquals(before, SERVER.server().stored("lookhouse_signups").size());
    }
}
