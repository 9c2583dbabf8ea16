/*
 * Read-only accessors shared by the presence message and its Builder, so callers can read either
 * one through a single type; each hasX reports whether that field was set.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LeimProtobuf$PresenceOrBuilder extends
		MessageOrBuilder {
	public boolean hasClientId();

	public String getClientId();

	public ByteString getClientIdBytes();

	public boolean hasOppoClientId();

	public String getOppoClientId();

	public ByteString getOppoClientIdBytes();

	public boolean hasPresenceType();

	public LeimProtobuf$PresenceType getPresenceType();
}
