/*
 * Tests the purchase intention form as it opens after registration. Before each test a uid and
 * token are set on the user singleton. start() launches the form with the register extras and
 * waits until its budget options, which are filled in after creation, exist. A full submission is
 * checked on the server's stored intention, and a submission without a budget must show a notice
 * and keep the screen open.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsumerPurchaseIntentionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void loggedIn() {
        // This uid is what the stored intention must carry, as checked against "4242" below.
        UserBean.getInstance().setUid("4242");
        UserBean.getInstance().setToken("t4242");
    }

    /**
     * Up to 400 rounds of a 25 ms sleep plus running the main looper's due tasks; it stops after
     * about 10 s without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Started as RegistActivity starts it after a registration. */
    private static ConsumerPurchaseIntentionActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumerPurchaseIntentionActivity.class);
        // arg_jump_btn makes the form show its skip button, which the first test asserts is
        // visible.
        intent.putExtra("arg_jump_btn", true);
        intent.putExtra("arg_from", "tag_register");
        final ConsumerPurchaseIntentionActivity activity = Robolectric.buildActivity(ConsumerPurchaseIntentionActivity.class, intent).setup().get();
        // Until the budget group has children, the radio buttons the tests pick do not exist yet.
        waitFor(() -> ((RadioGroup) activity.findViewById(R.id.rg_intention_budget)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void savesTheChosenHouseTypeAndBudget() throws Exception {
        final ConsumerPurchaseIntentionActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_intention_jump).getVisibility());
        RadioGroup types = activity.findViewById(R.id.rg_intention_house_type);
        RadioGroup budgets = activity.findViewById(R.id.rg_intention_budget);
        // Children are counted from zero. In this data the sent value is the index plus one: type
        // child 1 (二居) is sent as "2" and budget child 2 is sent as "3".
        assertEquals("二居", ((RadioButton) types.getChildAt(1)).getText().toString());
        types.check(types.getChildAt(1).getId());
        budgets.check(budgets.getChildAt(2).getId());
        ((EditText) activity.findViewById(R.id.et_intention_housename)).setText("翠湖花园");
        // Submission saves through the server and then finishes the screen, so the test waits for
        // finishing before reading the store.
        activity.findViewById(R.id.tv_intention_submit).performClick();
        waitFor(activity::isFinishing);

        List<JsonObject> saved = SERVER.server().stored("intentions");
        // Takes the last stored intention, since the server store lives for the whole class.
        JsonObject intention = saved.get(saved.size() - 1);
        assertEquals("4242", intention.get("uid").getAsString());
        assertEquals("2", intention.get("house_type").getAsString());
        assertEquals("3", intention.get("budget").getAsString());
        assertEquals("翠湖花园", intention.get("housename").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void savingWithoutABudgetIsRefused() throws Exception {
        ConsumerPurchaseIntentionActivity activity = start();
        RadioGroup types = activity.findViewById(R.id.rg_intention_house_type);
        // Only a house type is chosen. The notice is read with no wait because the refusal happens
        // on the click itself.
        types.check(types.getChildAt(0).getId());
        activity.findViewById(R.id.tv_intention_submit).performClick();
        assertEquals("请选择意向户型和预算", ((TextView) activity.findViewById(R.id.tv_intention_notice)).getText().toString());
        assertTrue(!activity.isFinishing());
    }
}
