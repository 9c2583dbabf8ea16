/*
 * Read-only view shared by the message and its Builder: each of the five fields has a has method
 * reporting its presence bit and a getter returning its value, or the default when absent.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface WChatMessage$DalmeliaExtContentOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasThumbnail();
  
  public abstract ByteString getThumbnail();
  
  public abstract boolean hasContent();
  
  public abstract ByteString getContent();
  
  public abstract boolean hasFileLength();
  
  public abstract int getFileLength();
  
  public abstract boolean hasFileName();
  
  public abstract String getFileName();
  
  public abstract boolean hasPieceSize();
  
  public abstract int getPieceSize();
}
