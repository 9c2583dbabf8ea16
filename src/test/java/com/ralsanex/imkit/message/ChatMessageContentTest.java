/*
 * Checks the wire form and the parcel form of chat message contents. A TextMessage's encoded JSON
 * carries the emoji tag as its character, the sender under user, and the extra map, but not the
 * local extra. Decoding that JSON restores the text. A user object with no name is rejected as
 * null. A LocationMessage written to a Parcel and read back through CREATOR keeps its coordinates,
 * place, image, sender name and extra.
 */
package com.ralsanex.imkit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsanex.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageContentTest {

    @Test
    public void aTextMessageEncodesItsEmojiSenderAndExtraAndDecodesBack() throws Exception {
        TextMessage sent = TextMessage.fromContent("看房吗[/u1F601]");
        sent.setUserInfo(new UserInfo("u7", "李经纪", "http://img.example/7.png"));
        sent.getExtra().put("houseId", "12");
        sent.getLocalExtra().put("draft", true);

        JSONObject wire = JSON.parseObject(new String(sent.encode(false), "UTF-8"));

        // The tag [/u1F601] names code point U+1F601, which UTF-16 writes as the surrogate pair
        // D83D DE01.
        assertEquals("看房吗\uD83D\uDE01", wire.getString("content"));
        assertEquals("u7", wire.getJSONObject("user").getString("id"));
        assertEquals("李经纪", wire.getJSONObject("user").getString("name"));
        assertEquals("12", wire.getJSONObject("extra").getString("houseId"));
        // Only the local extra is left out; the extra put earlier is on the wire.
        assertFalse(wire.containsKey("localExtra"));

        // This message is built with null content, so the text checked below can only come from
        // decode.
        TextMessage received = TextMessage.fromContent(null);
        received.decode(wire);
        UserInfo sender = received.parseJsonToUserInfo(wire.getJSONObject("user"));
        assertEquals("看房吗\uD83D\uDE01", received.getContent());
        assertEquals("http://img.example/7.png", sender.getPortrait());
    }

    @Test
    public void aUserWithoutANameIsNotTakenFromTheWire() {
        JSONObject user = new JSONObject();
        user.put("id", "u9");
        user.put("icon", "http://img.example/9.png");

        // With an id and an icon but no name, parsing gives null instead of a user.
        assertNull(TextMessage.fromContent("hi").parseJsonToUserInfo(user));
    }

    @Test
    public void aLocationMessageSurvivesAParcel() {
        LocationMessage sent = LocationMessage.create(39.9087, 116.3975, "天安门东 3 号楼", "http://map.example/s.png");
        sent.setUserInfo(new UserInfo("u7", "李经纪", null));
        sent.getExtra().put("city", "bj");

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel is rewound so that CREATOR reads from the first value written.
        parcel.setDataPosition(0);
        LocationMessage received = LocationMessage.CREATOR.createFromParcel(parcel);

        // A zero tolerance works because a Parcel stores each double bit for bit.
        assertEquals(39.9087, received.getLatitude(), 0);
        assertEquals(116.3975, received.getLongitude(), 0);
        assertEquals("天安门东 3 号楼", received.getPoi());
        assertEquals("http://map.example/s.png", received.getImage());
        assertEquals("李经纪", received.getUserInfo().getName());
        assertEquals("bj", received.getExtra().getString("city"));
    }
}
