/*
 * Builds a chat message with ChatUtil and sends it through the same three handlers the client puts
 * on its socket. The framed bytes are then fed back in and decoded. Every header and chat field is
 * checked to survive the round trip. A second test checks that an empty body builds no message.
 */
package com.ralratra.chat.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralratra.chat.ByteArrayLengthEncoder;
import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.ChatUtil;
import com.ralratra.chat.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;

@RunWith(RobolectricTestRunner.class)
public class EIMProtobufUtilsTest {

    /**
     * The stored UID becomes the sender: buildMessage or setChat reads it, and the test expects it
     * back as the header's from field.
     */
    @Before
    public void setUp() {
        EIMInit.context = RuntimeEnvironment.getApplication();
        SharedPrefenceUtil.putString(Constant.UID, "buyer-1");
    }

    @Test
    public void aChatFrameComesBackWholeThroughTheClientsPipeline() {
        MessageEntity message = ChatUtil.buildMessage(EIMProtobuf.BodyType.text, "agent-9",
                "Is the flat on Park Road still for sale?", "{\"hid\":\"77\"}", EIMProtobuf.ChatType.p2pA);

        // the pipeline EIMClient sets up for its socket
        EmbeddedChannel channel = new EmbeddedChannel(new LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2),
                new ProtobufDecoder(EIMProtobuf.Msg.getDefaultInstance()), new ByteArrayLengthEncoder());
        // On an EmbeddedChannel, writeOutbound passes through the outbound encoder only, producing
        // one length-prefixed buffer.
        channel.writeOutbound(EIMProtobufUtils.setChat(message));
        ByteBuf frame = channel.readOutbound();
        // Inbound, LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2) reads a two-byte length at
        // offset 0 with no adjustment and strips those two bytes, for frames up to 1000000 bytes.
        // ProtobufDecoder then parses the body as a Msg.
        channel.writeInbound(frame);
        EIMProtobuf.Msg received = channel.readInbound();

        assertEquals(EIMProtobuf.MsgType.chat, received.getHeader().getType());
        assertEquals("buyer-1", received.getHeader().getFrom());
        assertEquals("agent-9", received.getHeader().getTo());
        // The id is the one buildMessage generated and stored on the entity.
        assertEquals(message.msgId, received.getHeader().getMsgId());
        EIMProtobuf.Chat chat = received.getChat();
        assertEquals("Is the flat on Park Road still for sale?", chat.getBody());
        assertEquals("text", chat.getBodyType());
        assertEquals(EIMProtobuf.ChatType.p2pA, chat.getChatType());
        assertEquals("{\"hid\":\"77\"}", chat.getExt());
    }

    @Test
    public void anEmptyMessageIsNotBuilt() {
        // Same arguments as above except an empty body, and buildMessage returns null instead of
        // an entity.
        assertNull(ChatUtil.buildMessage(EIMProtobuf.BodyType.text, "agent-9", "", "{}", EIMProtobuf.ChatType.p2pA));
    }
}
