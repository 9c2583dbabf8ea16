/*
 * Read accessors shared by the message and its Builder, so code can read from either one.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

public interface WChatMessage$FolderDeleteReqOrBuilder extends MessageOrBuilder {

	String getFolderId();

	boolean getIsContentOnly();

	String getUserChatWith();

	boolean hasFolderId();

	boolean hasIsContentOnly();

	boolean hasUserChatWith();
}
