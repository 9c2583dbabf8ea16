/*
 * Read accessors shared by the sync response message and its builder: three optional scalars, each
 * paired with a has-check, and two repeated Meta lists for client-side and server-side changes.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder.
 */
public interface WChatMessage$SyncRespOrBuilder extends MessageOrBuilder {
    boolean hasNextKey();

    String getNextKey();

    boolean hasFolderId();

    String getFolderId();

    boolean hasIsFullSync();

    boolean getIsFullSync();

    /**
     * The list and indexed getters read the same entries; the index runs from 0 to
     * getClientChangesCount() minus one.
     */
    List<WChatMessage$Meta> getClientChangesList();

    WChatMessage$Meta getClientChanges(int index);

    int getClientChangesCount();

    /**
     * Following protobuf convention, the OrBuilder views let a builder expose entries still being
     * edited without building them into Meta messages.
     */
    List<? extends WChatMessage$MetaOrBuilder> getClientChangesOrBuilderList();

    WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int index);

    List<WChatMessage$Meta> getServerChangesList();

    WChatMessage$Meta getServerChanges(int index);

    int getServerChangesCount();

    List<? extends WChatMessage$MetaOrBuilder> getServerChangesOrBuilderList();

    WChatMessage$MetaOrBuilder getServerChangesOrBuilder(int index);

}
