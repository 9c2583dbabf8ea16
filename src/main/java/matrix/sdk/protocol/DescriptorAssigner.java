/*
 * Binds the message types of the WChatMessage proto file to WChatMessage's static descriptor and
 * accessor-table fields, picking each type from the root file descriptor by position, 0 through
 * 17. The protobuf runtime calls assignDescriptors while it builds that file descriptor and hands
 * in the finished root. Tables built with two arguments keep only the field names, while the
 * four-argument ones for Command and MetaSet are bound to their classes at once.
 */
package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills in WChatMessage's static descriptors once the file descriptor of WChatMessage.proto is
 * built: one message descriptor and one field accessor table per message, in the order the
 * messages stand in the proto file. The proto file declares no extensions. protobuf-java 3.x binds
 * a table to its classes through reflection and wants more accessors than these 2.x-style messages
 * have (byte forms of string fields, setters on every builder); only Command and MetaSet have them
 * all. The other tables name their fields only: the SDK reads and writes those messages through
 * their own accessors and never prints or compares them.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Set before the message descriptors, which are all read from this same root.
        WChatMessage.fileDescriptor = root;
        // Each index must match the message's place in the proto file. Inserting a message shifts
        // every later index here, and also the positions 6 and 8 that ChatMessageHandler and
        // CallbackFifteenHandler pass to getMessageTypes().
        WChatMessage.dalmeliaExtContentDescriptor = root.getMessageTypes().get(0);
        // A table's names are matched one to one, in order, with the descriptor's fields, so they
        // must follow the proto's field declaration order and count: Thumbnail is the first field
        // here and PieceSize the fifth.
        WChatMessage.dalmeliaExtContentFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.dalmeliaExtContentDescriptor,
                new String[] {"Thumbnail", "Content", "FileLength", "FileName", "PieceSize"});
        WChatMessage.metaDescriptor = root.getMessageTypes().get(1);
        WChatMessage.metaFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.metaDescriptor,
                new String[] {"Id", "Type", "From", "To", "Time", "Content", "ContentExt", "SpanId", "SpanSequenceNo"});
        WChatMessage.dataSliceDescriptor = root.getMessageTypes().get(2);
        WChatMessage.dataSliceFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.dataSliceDescriptor,
                new String[] {"Index", "Limit", "Data", "Md5"});
        WChatMessage.fileDataDescriptor = root.getMessageTypes().get(3);
        WChatMessage.fileDataFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.fileDataDescriptor,
                new String[] {"Id", "Slice"});
        WChatMessage.commandDescriptor = root.getMessageTypes().get(4);
        // Passing the message and builder classes makes the table look up getCode, setCode and the
        // other accessors by reflection right here. An accessor missing from either class makes
        // this constructor throw while the file descriptor is being built.
        WChatMessage.commandFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.commandDescriptor,
                new String[] {"Code", "Id", "Data"},
                WChatMessage$Command.class, WChatMessage$Command.Builder.class);
        // ChatMessageHandler and CallbackFifteenHandler read Unread's folderId and num by name
        // through DynamicMessage and the descriptor, not through this table, so this table staying
        // unbound does not stop them.
        WChatMessage.unreadDescriptor = root.getMessageTypes().get(5);
        WChatMessage.unreadFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.unreadDescriptor, new String[] {"FolderId", "Num", "Content"});
        // Index 6 is the Notice type that ChatMessageHandler parses pushes with.
        WChatMessage.noticeDescriptor = root.getMessageTypes().get(6);
        WChatMessage.noticeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.noticeDescriptor, new String[] {"Unread"});
        WChatMessage.getItemUnreadReqDescriptor = root.getMessageTypes().get(7);
        WChatMessage.getItemUnreadReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.getItemUnreadReqDescriptor, new String[] {"FolderId"});
        // Index 8 is the type that CallbackFifteenHandler parses unread answers with.
        WChatMessage.getItemUnreadRespDescriptor = root.getMessageTypes().get(8);
        WChatMessage.getItemUnreadRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.getItemUnreadRespDescriptor, new String[] {"Unread"});
        WChatMessage.folderSyncReqDescriptor = root.getMessageTypes().get(9);
        WChatMessage.folderSyncReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.folderSyncReqDescriptor,
                new String[] {"Id", "Key"});
        WChatMessage.folderSyncRespDescriptor = root.getMessageTypes().get(10);
        WChatMessage.folderSyncRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.folderSyncRespDescriptor,
                new String[] {"Id", "NextKey", "IsFullSync", "ChildId"});
        WChatMessage.folderCreateReqDescriptor = root.getMessageTypes().get(11);
        WChatMessage.folderCreateReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.folderCreateReqDescriptor,
                new String[] {"UserChatWith", "AnotherUser"});
        WChatMessage.folderCreateRespDescriptor = root.getMessageTypes().get(12);
        WChatMessage.folderCreateRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.folderCreateRespDescriptor,
                new String[] {"FolderId", "UserChatWith", "AnotherUser"});
        WChatMessage.folderDeleteReqDescriptor = root.getMessageTypes().get(13);
        WChatMessage.folderDeleteReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.folderDeleteReqDescriptor,
                new String[] {"UserChatWith", "IsContentOnly", "FolderId"});
        WChatMessage.syncReqDescriptor = root.getMessageTypes().get(14);
        WChatMessage.syncReqFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.syncReqDescriptor,
                new String[] {"Key", "FolderId", "IsFullSync", "IsForward", "HintChildId", "ClientChanges"});
        // CallbackSevenHandler parses this type with WChatMessage$SyncResp.parseFrom and reads it
        // through the class's own getters, such as getNextKey and getServerChangesList.
        WChatMessage.syncRespDescriptor = root.getMessageTypes().get(15);
        WChatMessage.syncRespFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.syncRespDescriptor,
                new String[] {"NextKey", "FolderId", "IsFullSync", "ClientChanges", "ServerChanges"});
        // Bound to its classes like Command, so the same reflective lookup runs here.
        WChatMessage.metaSetDescriptor = root.getMessageTypes().get(16);
        WChatMessage.metaSetFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.metaSetDescriptor,
                new String[] {"Meta"},
                WChatMessage$MetaSet.class, WChatMessage$MetaSet.Builder.class);
        // This is the last position, 17; a message appended to the proto file gets no descriptor
        // unless a matching entry is added after this one.
        WChatMessage.groupOperationDescriptor = root.getMessageTypes().get(17);
        WChatMessage.groupOperationFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                WChatMessage.groupOperationDescriptor,
                new String[] {"GroupId", "Type", "Username", "Extend"});
        // Null tells the runtime there are no extensions to register for this file.
        return null;
    }
}
