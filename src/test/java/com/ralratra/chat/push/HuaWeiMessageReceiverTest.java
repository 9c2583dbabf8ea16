/*
 * Calls the Huawei receiver's onNewToken twice, first with a real token and then with an empty
 * one. It polls the rule's server for stored device tokens. Exactly one report is expected, with
 * the first token and the saved app id, so the empty token is not reported.
 */
package com.ralratra.chat.push;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ralratra.chat.EIMInit;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiMessageReceiverTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aNewPushTokenIsReportedForTheApp() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        // Cleared so the token report is sent to the rule's server.
        Constant.IS_USE_SZB_SDK = false;
        // The reported record takes its appId from this saved value.
        SharedPrefenceUtil.putString("appId", "app-7");
        HuaWeiMessageReceiver receiver = Robolectric.setupService(HuaWeiMessageReceiver.class);

        receiver.onNewToken("hw-token-1");
        receiver.onNewToken("");

        List<JsonObject> tokens = SERVER.server().stored("device_tokens");
        // Polls up to 100 times at 100 ms, about ten seconds, until a first report lands.
        for (int i = 0; i < 100 && tokens.isEmpty(); i++) {
            Thread.sleep(100);
            tokens = SERVER.server().stored("device_tokens");
        }
        // The extra wait gives a report of the empty token time to arrive, so the size-1 check
        // would catch it.
        Thread.sleep(300);
        tokens = SERVER.server().stored("device_tokens");
        assertEquals(1, tokens.size());
        assertEquals("hw-token-1", tokens.get(0).get("deviceToken").getAsString());
        assertEquals("app-7", tokens.get(0).get("appId").getAsString());
    }
}
