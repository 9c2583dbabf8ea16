package matrix.sdk.message;

/**
 * An error of the chat SDK with its numeric code (603 no client id, 604 registration failed,
 * 606 file to send missing or unreadable, 608 interrupted, 610 network start failed ...).
 */
public class WChatException extends Exception {
	private final int code;

	public WChatException(String message, int code) {
		super(message);
		this.code = code;
	}

	public WChatException(String message, Throwable cause, int code) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
