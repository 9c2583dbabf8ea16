/*
 * Lists server environments with fixed numeric codes.
 */
package matrix.sdk;

public enum ServerType {
	
	dalmeliaPlatform(1),
	dalmeliaActivity(2),
	dalmeliaTestPlatform(3),
	dalmeliaDevPlatform(4),
	unknown(99);
	
	private final int value;
	
	private ServerType(int value) {
		this.value = value;
	}
	
	public final int get(){
		return value;
	}
	
    /**
     * Reverse lookup by code; an unmatched value such as 7 gives unknown (99), never null.
     */
    public static ServerType valueOf(int value) {
    	for( ServerType each : ServerType.values() )
            if( value == each.value )
                return each;
        	return unknown;
    }
}
