/*
 * Builds a text Meta with WChatUtil.generatedTextMeta, puts it in a SyncReq, and wraps that in a
 * DalmeliaPacket through DalmeliaUtil.generateRequestEntity. The packet is then written
 * length-delimited, read back, and checked layer by layer. setUp stores the uid and token that the
 * builders read, so the Meta's sender is 1001 and the packet's text is token-1. A second test
 * shows that a Meta lacking its required fields is refused on parse.
 */
package matrix.sdk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import matrix.sdk.util.DalmeliaUtil;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatUtil;

import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat message goes out as the SDK builds it (WChatUtil's Meta inside a SyncReq inside a
 * DalmeliaPacket, framed as the long link frames it) and comes back with every field.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketRoundTripTest {
    // the application starts under Robolectric: its calls go to the stand-in server
    @ClassRule
    public static ServerRule server = new ServerRule();


    @Before
    public void setUp() {
        // Both values must be set before anything is built: the Meta's from and the packet's text
        // are checked against them.
        ManagerCenter.getInstance().setUid("1001");
        ManagerCenter.getInstance().setToken("token-1");
    }

    @Test
    public void syncRequestKeepsItsMessageThroughThePacketAndTheFrame() throws Exception {
        // The arguments are id m1_1, receiver 2002, content 你好, extra bytes {7, 8} and type text.
        // The extra bytes come back as the content of a DalmeliaExtContent parsed from contentExt.
        WChatMessage$Meta meta = WChatUtil.generatedTextMeta("m1_1", "2002", "你好", new byte[] {7, 8}, MetaMessageType.text);
        WChatMessage$SyncReq req = WChatMessage$SyncReq.newBuilder().setKey("k5").setFolderId(FolderID.onConversation("1001", "2002"))
                .addClientChanges(meta).build();
        // The returned bytes are a serialized DalmeliaPacket with sort 257 and callback id "7".
        // The test expects no uri on it after the null last argument.
        byte[] packet = DalmeliaUtil.generateRequestEntity("7", 257, req.toByteString(), null);

        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // writeDelimitedTo writes a varint length before the packet, and parseDelimitedFrom reads
        // exactly one such frame. The second read, at the end of the stream, returns null, which
        // shows the frame held a single packet.
        Dalmelia$DalmeliaPacket.parseFrom(packet).writeDelimitedTo(wire);
        ByteArrayInputStream in = new ByteArrayInputStream(wire.toByteArray());
        Dalmelia$DalmeliaPacket back = Dalmelia$DalmeliaPacket.parseDelimitedFrom(in);
        assertNull(Dalmelia$DalmeliaPacket.parseDelimitedFrom(in));

        assertEquals(257, back.getSort());
        assertEquals("7", back.getCallbackId());
        assertEquals("token-1", back.getText());
        assertFalse(back.hasUri());
        WChatMessage$SyncReq reqBack = WChatMessage$SyncReq.parseFrom(back.getContent());
        assertEquals("k5", reqBack.getKey());
        assertEquals("1001-conv-2002", reqBack.getFolderId());
        assertEquals(1, reqBack.getClientChangesCount());
        WChatMessage$Meta metaBack = reqBack.getClientChanges(0);
        assertEquals("m1_1", metaBack.getId());
        // The type travels as a one-byte ByteString, so the first byte is turned back into a
        // MetaMessageType.
        assertEquals(MetaMessageType.text, MetaMessageType.valueOf(metaBack.getType().byteAt(0)));
        assertEquals("1001", metaBack.getFrom());
        assertEquals("2002", metaBack.getTo());
        assertEquals(meta.getTime(), metaBack.getTime());
        assertEquals("你好", metaBack.getContent().toStringUtf8());
        assertEquals(ByteString.copyFrom(new byte[] {7, 8}),
                WChatMessage$DalmeliaExtContent.parseFrom(metaBack.getContentExt()).getContent());
        // Protobuf's text form of the packet must name the callbackId field with its quoted value.
        assertTrue(back.toString().contains("callbackId: \"7\""));
    }

    @Test
    public void messageWithoutItsRequiredFieldsIsNotParsed() {
        // a Meta needs its id and type: one with only a receiver is refused when read
        byte[] partial = WChatMessage$Meta.newBuilder().setTo("2002").buildPartial().toByteArray();
        try {
            WChatMessage$Meta.parseFrom(partial);
            fail("parsed a Meta without id and type");
        } catch (InvalidProtocolBufferException expected) {
            // The message shows the refusal came from missing required fields, not from malformed
            // bytes.
            assertTrue(expected.getMessage().contains("missing required fields"));
        }
    }
}
