/*
 * Holds an id string and a byte payload; only the payload has accessors.
 */
package com.im.socket.model;

public class Packet {
	private String id;

	private byte[] boday;

	public byte[] getBoday() {
		return boday;
	}

	public void setBoday(byte[] boday) {
		this.boday = boday;
	}

}
