/*
 * Calls HttpRequestManager.getBuildList against the rule's server and waits on a latch for either
 * callback. Both callbacks store their outcome in a shared slot. A failure is stored as text that
 * will not parse as a JSON array, so the test fails. On success it expects two buildings, in a
 * fixed order.
 */
package com.ralratra.chat.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.ServerRule;

import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anAgentsBuildingListComesFromTheDataFiles() throws Exception {
        // The HTTP layer reads the static EIMInit context, so it must be set before the request.
        EIMInit.context = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback write a result that the test thread
        // reads after the latch opens.
        final String[] answer = new String[1];
        HttpRequestManager.getBuildList("a1", new ResponseCallback() {
            @Override
            public void onSuccess(int status, String data) {
                answer[0] = data;
                done.countDown();
            }

            @Override
            public boolean onFailure(int errorCode, String errorMsg) {
                answer[0] = "failure " + errorCode + " " + errorMsg;
                done.countDown();
                // Returning false is simply the value this callback chooses to hand back to the
                // request manager.
                return false;
            }
        });
        // Fails if neither callback ran within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        JSONArray buildings = new JSONArray(answer[0]);
        assertEquals(2, buildings.length());
        assertEquals("翠湖花园", buildings.getJSONObject(0).getString("name"));
        assertEquals("亦庄悦府", buildings.getJSONObject(1).getString("name"));
    }
}
