/*
 * Maps network kinds to fixed int codes and back; any code with no matching constant decodes to
 * UNKNOWN.
 */
package com.dalmelia.push.data;

public enum NetworkType {
	
	WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), NONE(5), UNKNOWN(99);
	
	private final int value;
	
	private NetworkType(int value) {
		this.value = value;
	}
	
	public int get(){
		return value;
	}
	
	public static NetworkType valueOf( int value ){
		for( NetworkType item : NetworkType.values() ){
			if( value == item.value ){
				return item;
			}
		}
		// For example, code 7 matches no constant and lands here.
		return UNKNOWN;
	}
	
}
