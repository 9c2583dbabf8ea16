package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder.
 */
public interface WChatMessage$FolderSyncRespOrBuilder extends MessageOrBuilder {
    boolean hasId();

    String getId();

    boolean hasNextKey();

    String getNextKey();

    boolean hasIsFullSync();

    boolean getIsFullSync();

    List<String> getChildIdList();

    int getChildIdCount();

    String getChildId(int index);

}
