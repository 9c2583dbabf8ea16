/*
 * Checked exception of the socket client, with two fixed-message subclasses: one for connecting
 * while already connected and one for using a connection that is not connected.
 */
package com.im.socket.core;

public class IMException extends Exception {

	public IMException(String message) {
		super(message);
	}

	public static class AlreadyConnectedException extends IMException {
		public AlreadyConnectedException() {
			super("The connection is already connected");
		}
	}

	public static class NotConnectedException extends IMException {
		public NotConnectedException() {
			super("The connection is not connected");
		}
	}
}
