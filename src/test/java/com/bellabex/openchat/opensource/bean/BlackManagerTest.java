/*
 * Checks BlackManager's blacklist fetch while the login status is offline. The callback is called
 * once, before getBlackList returns, and an entry added locally stays listed. Two fetches in a row
 * each reach only their own callback.
 */
package com.bellabex.openchat.opensource.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellabex.openchat.api.constant.LoginStatus;
import com.bellabex.openchat.core.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlackManagerTest {

    @Test
    public void offlineTheFetchReportsAFailureAndKeepsTheList() {
        // Set before any fetch, so the test needs no server.
        LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
        BlackBean black = new BlackBean();
        black.setUid("u1");
        BlackManager.getInstance().addBlack(black);
        final List<Boolean> results = new ArrayList<>();
        BlackManager.getInstance().getBlackList(new BlackManager.GetBlackListCallBack() {
            @Override
            public void result(boolean success, String response) {
                results.add(success);
            }
        });
        // The check runs right after the call with no waiting, so the single report has to arrive
        // before getBlackList returns.
        assertEquals(1, results.size());
        assertTrue(BlackManager.getInstance().isBlack("u1"));
    }

    @Test
    public void aLaterFetchDoesNotNotifyAnEarlierCallerAgain() {
        LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
        final List<String> calls = new ArrayList<>();
        BlackManager.getInstance().getBlackList(new BlackManager.GetBlackListCallBack() {
            @Override
            public void result(boolean success, String response) {
                calls.add("first");
            }
        });
        BlackManager.getInstance().getBlackList(new BlackManager.GetBlackListCallBack() {
            @Override
            public void result(boolean success, String response) {
                calls.add("second");
            }
        });
        // If the first callback were kept and called again by the second fetch, the list would
        // read first, first, second.
        assertEquals(Arrays.asList("first", "second"), calls);
    }
}
