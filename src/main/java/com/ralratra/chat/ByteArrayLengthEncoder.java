/*
 * Netty encoder that prefixes each outgoing byte array with its length in two big-endian bytes
 * before the parent ByteArrayEncoder writes it. One-byte arrays are the exception and pass through
 * without a prefix.
 */
package com.ralratra.chat;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

import java.util.List;

/**Byte encoder
 */
public class ByteArrayLengthEncoder extends ByteArrayEncoder {

  @Override protected void encode(ChannelHandlerContext ctx, byte[] msg, List<Object> out) throws
      Exception {
    byte[] byteWrapLength = byteWarpLength(msg);
    super.encode(ctx, byteWrapLength, out);
  }

  //字节前面添加长度
  public static byte[] byteWarpLength(byte[] bytes) {
    // A one-byte array is sent unchanged, while an empty array becomes the two bytes 0, 0.
    if(bytes.length == 1)
     return bytes;
    byte[] sizeBytes = new byte[2 + bytes.length];
    // Example: a 300-byte array gets the prefix 0x01 0x2C, since 300 = 1*256 + 44.
    byte[] lengthBytes = intToBytes(bytes.length);
    System.arraycopy(lengthBytes, 0, sizeBytes, 0, lengthBytes.length);
    System.arraycopy(bytes,0,sizeBytes,2,bytes.length);
    return sizeBytes;
  }

  //转化为两字节的byte数组
  public static byte[] intToBytes(int v) {
    byte[] b = new byte[2];
    // Only the low 16 bits survive, so lengths above 65535 wrap; a length of 65536 encodes as 0,
    // 0.
    b[0] = (byte) ((v >> 8) & 0xFF);
    b[1] = (byte) ((v) & 0xFF);
    return b;
  }
}
