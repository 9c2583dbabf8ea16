/*
 * Read-only view shared by the HttpResp message and its Builder, so callers can read the code and
 * the header Attribute list from either one.
 */
package matrix.sdk.protocol;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface Dalmelia$HttpRespOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasCode();

  public abstract int getCode();

  public abstract List<Dalmelia$Attribute> getHeadersList();

  public abstract Dalmelia$Attribute getHeaders(int index);

  public abstract int getHeadersCount();

  public abstract List<? extends Dalmelia$AttributeOrBuilder> getHeadersOrBuilderList();

  public abstract Dalmelia$AttributeOrBuilder getHeadersOrBuilder(int index);
}
