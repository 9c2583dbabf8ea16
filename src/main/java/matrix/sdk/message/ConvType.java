/*
 * Maps conversation kinds to integer codes and back; valueOf(3), or any other unmatched code,
 * yields unknown instead of null.
 */
package matrix.sdk.message;

public enum ConvType {
	single (1),
	group (2),
	unknown (99);
	private final int value;
	private ConvType (int value) {
		this.value = value;
	}
	public static ConvType valueOf(int value) {
		ConvType dests[] = ConvType.values();
		for (ConvType dest : dests) {
			if (value == dest.get()) {
				return dest;
			}
		}
		
		return ConvType.unknown;
	}
	public final int get () {
		return value;
	}
}
