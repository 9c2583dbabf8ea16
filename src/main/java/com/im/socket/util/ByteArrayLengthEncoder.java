/*
 * Netty encoder that writes each outgoing byte array with a two-byte, high-byte-first length
 * prefix, except one-byte messages, which go out unchanged.
 */
package com.im.socket.util;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

import java.util.List;

public class ByteArrayLengthEncoder extends ByteArrayEncoder {

	/**
	 * 包装数据：除单字节数据外，在数据前加上两字节（高位在前）的长度。
	 */
	public static byte[] byteWarpLength(byte[] bytes) {
		int lenth = bytes.length;
		// Length 1 skips the prefix; length 300 becomes 0x01 0x2C followed by the 300 data bytes.
		if (lenth != 1) {
			byte[] lenBytes = intToBytes(lenth);
			byte[] warpBytes = new byte[lenBytes.length + lenth];
			System.arraycopy(lenBytes, 0, warpBytes, 0, lenBytes.length);
			System.arraycopy(bytes, 0, warpBytes, lenBytes.length, lenth);
			bytes = warpBytes;
		}

		return bytes;
	}

	public static byte[] intToBytes(int lenth) {
		byte[] lenBytes = new byte[2];
		// Only the low 16 bits survive, so 70000 encodes as 0x11 0x70, the same as 4464.
		lenBytes[0] = (byte) (lenth >> 8 & 0xff);
		lenBytes[1] = (byte) (lenth & 0xff);
		return lenBytes;
	}

	@Override
	protected void encode(ChannelHandlerContext ctx, byte[] msg, List<Object> out) throws Exception {
		msg = byteWarpLength(msg);
		super.encode(ctx, msg, out);
	}

}
