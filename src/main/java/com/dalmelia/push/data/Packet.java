/*
 * A protocol frame: version and command bytes plus the body's length and bytes, stored as given.
 */
package com.dalmelia.push.data;

public class Packet {
	public byte version;
	public byte command;
	public int length;
	public byte[] body;

	public Packet(byte version, byte command, int length, byte[] body) {
		this.version = version;
		this.command = command;
		this.length = length;
		this.body = body;
	}
}
