/*
 * Drives the CallStateMonitor singleton through Robolectric's TelephonyManager shadow and records,
 * in order, each callback it fires. Because the instance is shared, the test stops it first, as an
 * earlier screen closing would leave it, and then starts it again. Only after that does it change
 * the call state.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallStateMonitorTest {

    @Test
    public void aRingingCallIsReportedAsRingingOnlyAndAsOffhookOnceAnswered() {
        AppInitializer2.init(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        CallStateMonitor.getInstance().setCallback(new CallStateMonitor.CallStateCallback() {
            @Override public void onRinging() { seen.add("ringing"); }
            @Override public void onIdle() { seen.add("idle"); }
            @Override public void onOffhook() { seen.add("offhook"); }
        });
        CallStateMonitor.getInstance().stopListening(); // as an earlier chat screen closing leaves it
        // Listening starts again after the stop, so the state changes below must still reach the
        // callback even after an earlier stopListening.
        CallStateMonitor.getInstance().startListening();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Drops anything the callback heard during setup, so the asserts see only the two state
        // changes made below.
        seen.clear();

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000001");
        assertEquals("[ringing]", seen.toString());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13800000001");
        // RINGING and then OFFHOOK add one entry each. Answering a ringing call therefore adds
        // offhook with no idle in between.
        assertEquals("[ringing, offhook]", seen.toString());
        // Stops the shared instance so it does not go on listening into later tests.
        CallStateMonitor.getInstance().stopListening();
    }
}
