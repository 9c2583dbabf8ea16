/*
 * Maps message content kinds to one-byte codes and back, with valueOf falling back to unknown (0).
 */
package matrix.sdk.protocol;

public enum MetaMessageType {
    text                  ((byte) 1),
    voice                 ((byte) 2),
    video                 ((byte) 3),
    image                 ((byte) 4),
    file                  ((byte) 5),
    operation			  ((byte) 7),	
    location              ((byte) 8),
    property              ((byte) 9),
    
    /**
     * The codes skip 6 and 10 to 15, so valueOf returns unknown for those bytes.
     */
    html                  ((byte) 16),
    mixed                 ((byte) 17),
    audio                 ((byte) 18),
    chatsip               ((byte) 19),
    conference            ((byte) 20),
    unknown               ((byte) 0);

    private final byte code;
    private MetaMessageType(byte code) {
        this.code = code;
    }

    public final byte toByte() {
        return code;
    }

    /**
     * A linear scan over all constants; the codes are unique, so at most one constant matches.
     */
    public static MetaMessageType valueOf(byte code) {
        for (MetaMessageType type : values()) {
            if (code == type.toByte()) {
                return type;
            }
        }
        return MetaMessageType.unknown;
    }
}
