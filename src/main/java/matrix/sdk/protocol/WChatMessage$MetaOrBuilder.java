/*
 * Read-only view shared by the message and its builder: each of the nine fields has a presence
 * test and a getter, so callers can read either one without knowing which they hold.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface WChatMessage$MetaOrBuilder extends MessageOrBuilder {
  boolean hasId();
  
  String getId();
  
  boolean hasType();
  
  ByteString getType();
  
  boolean hasFrom();
  
  String getFrom();
  
  boolean hasTo();
  
  String getTo();
  
  boolean hasTime();
  
  int getTime();
  
  boolean hasContent();
  
  ByteString getContent();
  
  boolean hasContentExt();
  
  ByteString getContentExt();
  
  boolean hasSpanId();
  
  String getSpanId();
  
  boolean hasSpanSequenceNo();
  
  int getSpanSequenceNo();
}
