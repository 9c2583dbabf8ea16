package com.im.socket.util;

/**
 * String checks of the socket client (beside Objects.requireNonNull).
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Returns the string when it has text; null or empty throws IllegalArgumentException with the
	 * message.
	 */
	public static <CS extends CharSequence> CS requireNotNullOrEmpty(CS cs, String message) {
		if (cs == null || cs.length() == 0) {
			throw new IllegalArgumentException(message);
		}
		return cs;
	}
}
