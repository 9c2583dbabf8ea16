/*
 * Maps wire numbers to MsgType constants by delegating to MsgType.valueOf(int).
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Internal;

final class LeimProtobuf$MsgType$1
implements Internal.EnumLiteMap<LeimProtobuf$MsgType>
{
public LeimProtobuf$MsgType findValueByNumber(int number)
{
  return LeimProtobuf$MsgType.valueOf(number);
}
}
