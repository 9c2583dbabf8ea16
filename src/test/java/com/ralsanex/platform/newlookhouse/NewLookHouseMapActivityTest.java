/*
 * Drives the look-house map screen under Robolectric and checks what it shows for one line and
 * where its sign-up button leads. Each test builds its activity through start, which puts the
 * from_where flag and a serialized line into the intent and runs the activity through setup. The
 * first test then clicks sign-up and uses waitUntil to poll for the next started activity before
 * it reads the line handed on.
 */
package com.ralsanex.platform.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.info.NewLookHouseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A look-house line on the map: its time and sign-ups, and the sign-up it leads to. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseMapActivityTest {

    /**
     * Polls up to 200 rounds. Each round sleeps 25 ms of real time and advances the main looper by
     * 25 ms, so it gives up after about 200 × 25 ms = 5 s. It never fails by itself: the caller's
     * assertions report a timeout. The final idle runs whatever the last round posted.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewLookHouseMapActivity start(boolean fromWhere) {
        // as the line cards start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLookHouseMapActivity.class);
        // With true the sign-up bar stays; the second test passes false and expects that bar to be
        // gone.
        intent.putExtra("from_where", fromWhere);
        // The same key is used on the intent the map screen starts next, so the line travels
        // between screens under one name.
        intent.putExtra("NewLookHouseParentItemInfo", LookHouseLines.haidian());
        return Robolectric.buildActivity(NewLookHouseMapActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLinesTimeAndSignUpsAndLeadsToTheSignUp() throws InterruptedException {
        final NewLookHouseMapActivity activity = start(true);

        assertEquals("海淀专线", activity.titleView.getText().toString());
        assertEquals("12月20日 09:00-15:00", ((TextView) activity.findViewById(R.id.date_info)).getText().toString());
        assertEquals("28", ((TextView) activity.findViewById(R.id.signup_num)).getText().toString());
        assertNotNull(activity.findViewById(R.id.mapView));

        activity.findViewById(R.id.btn_signup_now).performClick();
        // The one-element array lets the lambda hand the intent it polled back out to the test.
        final Intent[] next = new Intent[1];
        // The start of the sign-up screen is polled for, not read once, because it may come from
        // posted work rather than directly inside the click.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ImmediatelySignUpActivity.class.getName(), next[0].getComponent().getClassName());
        NewLookHouseInfo.NewLookHouseParentItemInfo line =
                (NewLookHouseInfo.NewLookHouseParentItemInfo) next[0].getSerializableExtra("NewLookHouseParentItemInfo");
        // The line passed on keeps its id (301), and its from_where is set to the map screen's
        // name, so the sign-up screen can tell where it came from.
        assertEquals(301, line.getId());
        assertEquals("NewLookHouseMapActivity", line.getFrom_where());
    }

    @Test
    public void fromAnotherPageTheSignUpBarIsHidden() {
        NewLookHouseMapActivity activity = start(false);
        // GONE rather than INVISIBLE: the bar takes no room when the screen is opened from
        // elsewhere.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_sign).getVisibility());
    }
}
