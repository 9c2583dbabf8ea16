/*
 * Maps a wire number to its MsgExtType constant, or to null for unknown numbers.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Internal;

final class LeimProtobuf$MsgExtType$1 implements Internal.EnumLiteMap<LeimProtobuf$MsgExtType> {
  public LeimProtobuf$MsgExtType findValueByNumber(int number) {
    return LeimProtobuf$MsgExtType.valueOf(number);
  }
}
