/*
 * Read-only view of a packet's fields shared by the built message and its builder, so code can
 * read either without building. Each field has a has method for presence and a getter, and the
 * nested HTTP fields also offer an OrBuilder view.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface Dalmelia$DalmeliaPacketOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasSort();
  
  /**
   * Only meaningful when hasSort is true; values are the constants in DalmeliaSort.
   */
  public abstract int getSort();
  
  public abstract boolean hasCallbackId();
  
  /**
   * Returns the stored or default value even when hasCallbackId is false, so presence must be
   * checked separately.
   */
  public abstract String getCallbackId();
  
  public abstract boolean hasCode();
  
  public abstract int getCode();
  
  public abstract boolean hasText();
  
  public abstract String getText();
  
  public abstract boolean hasUid();
  
  public abstract String getUid();
  
  public abstract boolean hasUri();
  
  public abstract ByteString getUri();
  
  public abstract boolean hasContent();
  
  public abstract ByteString getContent();
  
  public abstract boolean hasAttache();
  
  public abstract ByteString getAttache();
  
  public abstract boolean hasHttpReq();
  
  public abstract Dalmelia$HttpReq getHttpReq();
  
  public abstract Dalmelia$HttpReqOrBuilder getHttpReqOrBuilder();
  
  public abstract boolean hasHttpResp();
  
  public abstract Dalmelia$HttpResp getHttpResp();
  
  public abstract Dalmelia$HttpRespOrBuilder getHttpRespOrBuilder();
}
