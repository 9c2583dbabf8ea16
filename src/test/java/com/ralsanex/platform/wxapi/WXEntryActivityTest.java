/*
 * Checks that a WeChat sign-in reply with ERR_AUTH_DENIED makes the WeChat callback screen report
 * a single CANCLE result to the BindNotifier's listeners and then finish.
 */
package com.ralsanex.platform.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.platform.mine.bean.BindBean;
import com.ralsanex.platform.share.BindNotifier;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aDeniedWeChatSignInIsReportedAsCancelledAndTheCallbackCloses() {
        List<BindNotifier.BindType> results = new ArrayList<>();
        BindNotifier.BindListener listener = (BindNotifier.BindType type, BindBean bean) -> results.add(type);
        // BindNotifier is a process-wide singleton, so the listener is removed in the finally
        // block. If it stayed registered, it would keep collecting results in later tests.
        BindNotifier.getInstance().addListener(listener);
        try {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
            resp.state = "THIRD_PARTY_LOGIN";

            activity.onResp(resp);

            // Exactly one result is expected, so a second notification for the same reply fails
            // here.
            assertEquals(1, results.size());
            assertEquals(BindNotifier.BindType.CANCLE, results.get(0));
            assertTrue(activity.isFinishing());
        } finally {
            BindNotifier.getInstance().removeListener(listener);
        }
    }
}
