/*
 * Round-trips socket IM messages through the builders, the parser and the length encoder. A
 * private helper pushes bytes through the real encoder. One test checks that a chat frame carries
 * a correct prefix and decodes back from its body, and that heartbeats pass through unframed. The
 * other test checks a refused login answer, a login token, and that a truncated packet parses to
 * null.
 */
package com.im.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.im.socket.util.ByteArrayLengthEncoder;
import com.ralsanex.socket.bean.ChatMsg;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgType;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;

import org.junit.Test;

/**
 * The socket IM's own wire rules: LeimProtobuf envelopes built by LeimProtobufUtils, framed by
 * ByteArrayLengthEncoder (two-byte big-endian length, one-byte heartbeats unframed).
 */
public class LeimProtobufUtilsTest {

    /**
     * Writes the bytes through an EmbeddedChannel holding only the encoder and copies whatever
     * buffer comes out. It releases that buffer so Netty's reference counting is balanced.
     */
    private static byte[] frame(byte[] body) {
        EmbeddedChannel channel = new EmbeddedChannel(new ByteArrayLengthEncoder());
        channel.writeOutbound(body);
        ByteBuf out = channel.readOutbound();
        byte[] bytes = new byte[out.readableBytes()];
        out.readBytes(bytes);
        out.release();
        return bytes;
    }

    @Test
    public void aChatIsFramedWithItsLengthAndReadsBackFromTheBody() {
        ChatMsg chat = new ChatMsg();
        chat.setMsgID(7);
        chat.setFrom("u1");
        chat.setTo("u2");
        chat.setBody("看房吗");
        chat.setCreateTime(1700000000L);
        chat.setBodyType("txt");

        // The body is the serialized envelope alone, and the frame adds the prefix in front of it.
        byte[] body = LeimProtobufUtils.setChat(chat);
        byte[] framed = frame(body);

        // Worked example: a 300-byte body gives a 302-byte frame whose first two bytes are 0x01
        // and 0x2C, since 1 * 256 + 44 = 300.
        assertEquals(body.length + 2, framed.length);
        assertEquals(body.length, ((framed[0] & 0xff) << 8) | (framed[1] & 0xff));
        // Dropping the two prefix bytes leaves exactly the bytes setChat produced, so getMsg
        // parses them as a whole message.
        LeimProtobuf$Msg msg = LeimProtobufUtils.getMsg(Arrays.copyOfRange(framed, 2, framed.length));
        assertEquals(LeimProtobuf$MsgType.chat, msg.getMsgType());
        assertEquals("看房吗", msg.getChat().getBody());
        assertEquals("u2", msg.getChat().getTo());
        // ext was not given, so it is not sent.
        assertFalse(msg.getChat().hasExt());
        // the one-byte heartbeat goes out as it is
        assertArrayEquals(LeimProtobufUtils.setBytePing(), frame(LeimProtobufUtils.setBytePing()));
    }

    @Test
    public void aRefusedLoginCarriesTheErrorAndACutPacketReadsAsNothing() {
        // Status 1 goes with an error text. The third argument never appears as a client id in the
        // parsed answer, as hasClientId confirms below.
        byte[] refused = LeimProtobufUtils.setLoginAck(1, "token invalid", "ignored");
        LeimProtobuf$Msg msg = LeimProtobufUtils.getMsg(refused);
        assertEquals(LeimProtobuf$MsgType.loginAck, msg.getMsgType());
        assertEquals(1, msg.getLoginAck().getStatus());
        assertEquals("token invalid", msg.getLoginAck().getErrMsg());
        assertFalse(msg.getLoginAck().hasClientId());

        byte[] login = LeimProtobufUtils.setLogin("tok-1");
        // The login envelope carries the given token unchanged in its clientToken field.
        assertTrue(LeimProtobufUtils.getMsg(login).getLogin().getClientToken().equals("tok-1"));
        // half a packet (as a split read would give) is not a message
        assertNull(LeimProtobufUtils.getMsg(Arrays.copyOf(login, login.length - 3)));
    }
}
