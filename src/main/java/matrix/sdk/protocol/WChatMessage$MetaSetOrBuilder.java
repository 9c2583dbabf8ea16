package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder.
 */
public interface WChatMessage$MetaSetOrBuilder extends MessageOrBuilder {
    List<WChatMessage$Meta> getMetaList();

    WChatMessage$Meta getMeta(int index);

    int getMetaCount();

    List<? extends WChatMessage$MetaOrBuilder> getMetaOrBuilderList();

    WChatMessage$MetaOrBuilder getMetaOrBuilder(int index);

}
