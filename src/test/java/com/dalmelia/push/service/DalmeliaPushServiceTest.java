package com.dalmelia.push.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.dalmelia.push.DalmeliaPushReceiver;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.handler.ResponseProcessor;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DalmeliaPushServiceTest {

    @Test
    public void aNoticeFromTheServerIsBroadcastToTheAppItIsFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DalmeliaPushService.class).create();
        List<PayLoadMessage> got = new ArrayList<>();
        app.registerReceiver(new DalmeliaPushReceiver() {
            @Override
            public void onMessage(Context context, PayLoadMessage payLoadMessage) {
                got.add(payLoadMessage);
            }
        }, new IntentFilter("me.dalmelia.push.action.7"));

        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        CodedOutputStream e = CodedOutputStream.newInstance(entry);
        e.writeString(1, "houseId");
        e.writeString(2, "1024");
        e.flush();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream b = CodedOutputStream.newInstance(body);
        b.writeString(1, "A new flat matches your search");
        b.writeInt32(3, 2);
        b.writeString(4, "7");
        b.writeByteArray(5, entry.toByteArray());
        b.flush();
        byte[] bytes = body.toByteArray();
        new ResponseProcessor().process(new Packet((byte) 1, (byte) 20, bytes.length, bytes));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals("A new flat matches your search", got.get(0).alert);
        assertEquals(2, got.get(0).badge);
        assertEquals("1024", got.get(0).customDictionary.get("houseId"));
    }
}
