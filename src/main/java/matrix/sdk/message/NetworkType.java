/*
 * Maps network kinds to integer codes 1 to 5 and back; any unmatched code, such as 0, gives
 * UNKNOWN (99).
 */
package matrix.sdk.message;

public enum NetworkType {
	WIFI (1),
	MOBILE_2G (2),
	MOBILE_3G (3),
	MOBILE_4G (4),
	NONE (5),
	UNKNOWN (99);
	private final int value;
	private NetworkType (int value) {
		this.value = value;
	}
	public static NetworkType valueOf(int value) {
		for (NetworkType dest : values()) {
			if (value == dest.get()) {
				return dest;
			}
		}
		
		return NetworkType.UNKNOWN;
	}
	public final int get () {
		return value;
	}
}
