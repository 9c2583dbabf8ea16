/*
 * Maps group operations to one-byte codes and back; codes 1 to 3 are add, remove and quit, and any
 * other byte gives unknown (0).
 */
package matrix.sdk.protocol;

public enum GroupOperationType {
	addMember             ((byte) 1),
	removeMember          ((byte) 2),
	quitGroup             ((byte) 3),
	unknown               ((byte) 0);

    private final byte code;
    private GroupOperationType(byte code) {
        this.code = code;
    }

    public final byte toByte() {
        return code;
    }

    public static GroupOperationType valueOf(byte code) {
        for (GroupOperationType type : values()) {
            if (code == type.toByte()) {
                return type;
            }
        }
        return GroupOperationType.unknown;
    }
}
