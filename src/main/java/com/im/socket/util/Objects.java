/*
 * Null check: throws NullPointerException with the given message, which may be null, and otherwise
 * returns the argument.
 */
package com.im.socket.util;

public final class Objects {

	private Objects() {
	}

	public static <T> T requireNonNull(T obj) {
		return requireNonNull(obj, null);
	}

	public static <T> T requireNonNull(T obj, String message) {
		if (obj == null) {
			throw new NullPointerException(message);
		}
		return obj;
	}
}
