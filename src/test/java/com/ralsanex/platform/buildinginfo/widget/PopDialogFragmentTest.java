/*
 * Shows PopDialogFragment with activity_id, city, hid and source arguments, and checks three steps
 * in order. With no title given, it shows the default title. A tap on tv_more starts
 * TicketRuleActivity, passing activity_id and hid through. A single tap on iv_close removes the
 * fragment. The @Before step zeroes ClickThrottle's lastClickTime by reflection, so no tap from an
 * earlier test counts against this test's taps.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.car.ui.TicketRuleActivity;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PopDialogFragmentTest {

    @Before
    public void freshClickThrottle() throws Exception {
        // the throttle keeps the time of the last tap in a static field, across tests
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        // lastClickTime is private, so access is opened first; setting it to 0 puts the last tap
        // far in the past.
        last.setAccessible(true);
        last.setLong(ClickThrottle.INSTANCE, 0L);
    }

    @Test
    public void theTicketDialogOpensItsRulesAndOneTapOnCloseDismissesIt() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("activity_id", "a1");
        args.putString("city", "bj");
        args.putString("hid", "101");
        args.putString("source", "building");
        PopDialogFragment dialog = new PopDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "ticket");
        // show only commits the fragment transaction; idling the main looper runs it, so
        // requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();

        // no title given: the default one
        assertEquals("看房车票", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        root.findViewById(R.id.tv_more).performClick();
        // getNextStartedActivity returns the intent the tap started without launching the
        // activity.
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("a1", rules.getStringExtra("activity_id"));
        assertEquals("101", rules.getStringExtra("hid"));

        // the user reads the dialog a while, then taps close once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // One tap only: after it, the fragment must no longer be found by its tag.
        root.findViewById(R.id.iv_close).performClick();
        // Dismissal is committed as a transaction too, so the looper is drained before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ticket"));
    }
}
