/*
 * Read-only view shared by the slice message and its Builder: getters for the four fields plus
 * their presence checks.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface WChatMessage$DataSliceOrBuilder extends MessageOrBuilder {
    ByteString getData();

    int getIndex();

    int getLimit();

    String getMd5();

    boolean hasData();

    boolean hasIndex();

    boolean hasLimit();

    boolean hasMd5();
}
