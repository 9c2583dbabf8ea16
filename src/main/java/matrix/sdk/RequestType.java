/*
 * Maps HTTP request kinds to fixed numbers 0 to 2.
 */
package matrix.sdk;

public enum RequestType {

	POST(0),GET(1),MUTIPART(2);

	private final int value;
	
	private RequestType(int value) {
		this.value = value;
	}
	
	public final int get(){
		return value;
	}
	
    /**
     * Reverse lookup by number; an unmatched value such as 5 gives null.
     */
    public static RequestType valueOf(int value) {
    	for( RequestType each : RequestType.values() )
            if( value == each.value )
                return each;
        	return null;
    }
}
