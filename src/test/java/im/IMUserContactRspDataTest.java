/*
 * Round-trips IMUser protobuf messages through their wire bytes. A contact page with two rows
 * parses back equal to the one built, with row order, the mixed Chinese and English payload and
 * the enum direction kept. A blocklist message cut short by three bytes must fail to parse with
 * InvalidProtocolBufferException.
 */
package im;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class IMUserContactRspDataTest {

    @Test
    public void contactPageEncodesAndDecodesWithItsRowsInOrder() throws Exception {
        IMUser.UserContactRspData page = IMUser.UserContactRspData.newBuilder()
                .setPage(2)
                .setPageSize(20)
                .setTotal(21)
                .addRows(IMUser.UserContactRspData.Row.newBuilder()
                        .setDirection(IMPacket.DIRECTION.RECEIVE)
                        .setReceiver("agent-7")
                        .setMsgUuid("m-1")
                        .setMsgType("text")
                        .setMsgPayload("你好, is the flat still free?")
                        .setTime(1700000000000L)
                        .setUnreadCount(3))
                .addRows(IMUser.UserContactRspData.Row.newBuilder()
                        .setReceiver("agent-9")
                        .setTime(1690000000000L))
                .build();

        IMUser.UserContactRspData read = IMUser.UserContactRspData.parseFrom(page.toByteArray());

        assertEquals(2, read.getPage());
        assertEquals(21, read.getTotal());
        assertEquals(2, read.getRowsCount());
        assertEquals("agent-7", read.getRows(0).getReceiver());
        assertEquals("你好, is the flat still free?", read.getRows(0).getMsgPayload());
        assertEquals(3, read.getRows(0).getUnreadCount());
        assertEquals(IMPacket.DIRECTION.RECEIVE, read.getRows(0).getDirection());
        // The second row never set unreadCount, so it reads back as the proto default 0.
        assertEquals(0, read.getRows(1).getUnreadCount());
        // Whole-message equality also covers the fields not asserted one by one, such as pageSize,
        // msgUuid, msgType and both times.
        assertEquals(page, read);
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedBytesAreRejected() throws Exception {
        byte[] whole = IMUser.UserBlocklistData.newBuilder()
                .addRows(IMUser.UserBlocklistData.Row.newBuilder().setReceiver("agent-7").setCtime(5))
                .build().toByteArray();
        // The single row sits inside a length-delimited entry longer than three bytes. After the
        // cut, that entry's length prefix promises more bytes than remain, so parsing stops with
        // an error.
        byte[] cut = java.util.Arrays.copyOf(whole, whole.length - 3);
        IMUser.UserBlocklistData.parseFrom(cut);
    }
}
