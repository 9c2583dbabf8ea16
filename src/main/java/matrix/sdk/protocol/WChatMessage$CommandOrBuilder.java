/*
 * Read-only view shared by the message and its Builder; each getter has a matching has method that
 * tells unset from default.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface WChatMessage$CommandOrBuilder extends MessageOrBuilder
{
  public abstract ByteString getCode();

  public abstract ByteString getData();

  public abstract int getId();

  public abstract boolean hasCode();

  public abstract boolean hasData();

  public abstract boolean hasId();
}
