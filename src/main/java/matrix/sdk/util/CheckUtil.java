package matrix.sdk.util;

import matrix.sdk.message.ConvType;
import matrix.sdk.message.WChatException;

/**
 * Checks of the SDK's inputs. The checks of values return their size in bytes, so that a caller
 * can sum them and check the total against the largest message (InputLengthCheck).
 */
public class CheckUtil {

	public static void AuthCheck(boolean authed) throws WChatException {
		if (!authed) {
			throw new WChatException("用户未认证", 605);
		}
	}

	public static int StringCheck(String value, String name) throws WChatException {
		if (value == null || value.length() == 0) {
			throw new WChatException(name + "不能为空", 603);
		}
		return value.getBytes().length;
	}

	public static int IntCheck(int value, String name) throws WChatException {
		if (value < 0) {
			throw new WChatException(name + "不能小于0", 603);
		}
		return 4;
	}

	public static int ByteArrayCheck(byte[] value, String name) throws WChatException {
		if (value == null || value.length == 0) {
			throw new WChatException(name + "不能为空", 603);
		}
		return value.length;
	}

	/** The receiver must be given, and a single chat must not be with oneself. */
	public static int TouidCheck(String toUid, String uid, ConvType type) throws WChatException {
		int length = StringCheck(toUid, "touid");
		if (type == ConvType.single && toUid.equals(uid)) {
			throw new WChatException("不能给自己发消息", 603);
		}
		return length;
	}

	/** The checked values and the extra data together must fit in one message. */
	public static void InputLengthCheck(int length, byte[] extra) throws WChatException {
		int total = length + (extra == null ? 0 : extra.length);
		if (total > ManagerCenter.getInstance().getMetaMaxLength()) {
			throw new WChatException("输入内容过长", 607);
		}
	}

	/** Seconds to wait for an answer: the caller's, else 30 for each of the request's parts. */
	public static int TimeoutCheck(int timeout, int parts) {
		if (timeout > 0) {
			return timeout;
		}
		return 30 * Math.max(parts, 1);
	}
}
