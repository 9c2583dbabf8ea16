/*
 * Robolectric test of how Receiver dispatches on the intent's "what" extra. Code 2 with an
 * IMMessage in "data" reaches receiveMessage with that code, code 26 reaches loginCallBack, and
 * code 7 reaches neither method.
 */
package com.ralsanex.socket.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ralsanex.socket.bean.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    @Test
    public void aChatIsHandedOnWithItsCodeALoginResultAsLoginAndOtherCodesAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        // Each listener call is recorded as a string. A single list comparison then shows both the
        // order of calls and that code 7 produced none.
        List<String> calls = new ArrayList<>();
        app.registerReceiver(new Receiver(new MessageListener() {
            @Override
            public void receiveMessage(IMMessage message, int callBackCode) {
                calls.add(callBackCode + ":" + message.getBody());
            }

            @Override
            public void loginCallBack(int messageType, Object message) {
                calls.add("login " + messageType);
            }
        }), new IntentFilter("im"));
        IMMessage chat = new IMMessage(IMMessage.TYPE_TEXT);
        chat.setBody("Is the flat still free?");

        app.sendBroadcast(new Intent("im").putExtra("what", 2).putExtra("data", chat));
        app.sendBroadcast(new Intent("im").putExtra("what", 26));
        app.sendBroadcast(new Intent("im").putExtra("what", 7));
        // The three broadcasts wait on the main looper, and idling delivers them in the order they
        // were sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("2:Is the flat still free?", "login 26"), calls);
    }
}
