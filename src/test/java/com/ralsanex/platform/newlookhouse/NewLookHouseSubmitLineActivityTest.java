/*
 * Drives the building intention screen, which opens a dialog form for one house as soon as it
 * starts, and checks that a filled form posts to the test server while a form with no phone does
 * not. start sets up the building as a line entity with house id, title, city and origin, then
 * runs setup, after which the latest dialog is the form. One ServerRule is shared by the class, so
 * posted records pile up across tests. Each test therefore reads only the newest record, or
 * compares the count against a value taken before acting.
 */
package com.ralsanex.platform.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.info.NewLookHouseInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A building's look-house intention: the dialog posts lookhouse/intention_apply.json for the house. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseSubmitLineActivityTest {

    /**
     * A class rule, so one server runs for the whole class and its stored intention applies carry
     * over from one test to the next.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Same bounded poll as in the map test: at most 200 rounds of 25 ms sleep plus 25 ms of looper
     * time, then one last idle.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewLookHouseSubmitLineActivity start() {
        // as the building pages start it: the building as a line with its house id and title
        NewLookHouseInfo.NewLookHouseParentItemInfo entity = new NewLookHouseInfo.NewLookHouseParentItemInfo();
        entity.setTitle("翠湖花园");
        entity.setHouse_id("101");
        // The city posted later comes from this field, as the city assertion below shows.
        entity.setCity_name("bj");
        entity.setFrom_where("NewHouseBuildingInfoActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLookHouseSubmitLineActivity.class);
        intent.putExtra("NewLookHouseParentItemInfo", entity);
        return Robolectric.buildActivity(NewLookHouseSubmitLineActivity.class, intent).setup().get();
    }

    @Test
    public void postsTheIntentionForTheHouse() throws InterruptedException {
        final NewLookHouseSubmitLineActivity activity = start();
        final Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("翠湖花园", ((TextView) form.findViewById(R.id.line_name)).getText().toString());
        // When opened from a building page, the form hides its phone button.
        assertEquals(View.GONE, form.findViewById(R.id.btn_phone).getVisibility());

        ((EditText) form.findViewById(R.id.edName)).setText("张先生");
        ((EditText) form.findViewById(R.id.edPhone)).setText("13900000003");
        form.findViewById(R.id.imConfirm).performClick();
        // Success shows as a different dialog that has a dismiss button. The wait needs both
        // conditions, so it only stops once the result dialog itself is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != form
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss) != null);

        List<JsonObject> posted = SERVER.server().stored("lookhouse_intention_applies");
        // Records persist across tests, so the last stored one is the one this test just posted.
        JsonObject mine = posted.get(posted.size() - 1);
        // The form posts the entity's house id as hid, its city name as city and the typed phone
        // as mobile.
        assertEquals("101", mine.get("hid").getAsString());
        assertEquals("bj", mine.get("city").getAsString());
        assertEquals("13900000003", mine.get("mobile").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss).performClick();
        // Dismissing the result dialog finishes the whole activity, not only the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        AppContext.cityEN = "bj";
        start();
        // The count is taken before the click so the final comparison holds whatever the other
        // test has already stored.
        int before = SERVER.server().stored("lookhouse_intention_applies").size();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edName)).setText("张先生");
        // Only the name is filled in; the phone field stays empty.
        form.findViewById(R.id.imConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal is a toast. The form stays showing and nothing new is stored, as the
        // before/after count shows.
        assertEquals("请输入姓名和正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertEquals(before, SERVER.server().stored("lookhouse_intention_applies").size());
    }
}
