/*
 * Read-only accessors shared by the SyncReq message and its Builder. Code can read key, folder id,
 * both flags, the hint child id and the clientChanges entries from either one without knowing
 * whether it has been built.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface WChatMessage$SyncReqOrBuilder extends MessageOrBuilder {
    WChatMessage$Meta getClientChanges(int i);

    int getClientChangesCount();

    List<WChatMessage$Meta> getClientChangesList();

    WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int i);

    List<? extends WChatMessage$MetaOrBuilder> getClientChangesOrBuilderList();

    String getFolderId();

    String getHintChildId();

    boolean getIsForward();

    boolean getIsFullSync();

    String getKey();

    boolean hasFolderId();

    boolean hasHintChildId();

    boolean hasIsForward();

    boolean hasIsFullSync();

    boolean hasKey();
}
