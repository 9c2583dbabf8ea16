package im;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code can read either one without a
 * copy.
 */
@SuppressWarnings("all")
public interface IMMessage$MessagePullRepParamOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>bool latest = 8;</code>
     * @return The latest.
     */
    boolean getLatest();

    /**
     * <pre>
     * 查询最大版本号
     * </pre>
     *
     * <code>int64 max_version = 7;</code>
     * @return The maxVersion.
     */
    long getMaxVersion();

    /**
     * <pre>
     * 查询最小版本号
     * </pre>
     *
     * <code>int64 min_version = 6;</code>
     * @return The minVersion.
     */
    long getMinVersion();

    /**
     * <code>int32 page = 1;</code>
     * @return The page.
     */
    int getPage();

    /**
     * <code>int32 page_size = 2;</code>
     * @return The pageSize.
     */
    int getPageSize();

    /**
     * <code>string receiver = 5;</code>
     * @return The receiver.
     */
    String getReceiver();

    /**
     * <code>string receiver = 5;</code>
     * @return The bytes for receiver.
     */
    ByteString getReceiverBytes();

    /**
     * <code>.im.RECEPTION reception = 4;</code>
     * @return The reception.
     */
    IMPacket$RECEPTION getReception();

    /**
     * <code>.im.RECEPTION reception = 4;</code>
     * @return The enum numeric value on the wire for reception.
     */
    int getReceptionValue();

    /**
     * <code>string sort = 3;</code>
     * @return The sort.
     */
    String getSort();

    /**
     * <code>string sort = 3;</code>
     * @return The bytes for sort.
     */
    ByteString getSortBytes();
}
