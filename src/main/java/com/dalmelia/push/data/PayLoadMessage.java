/*
 * A push payload: alert text, sound, badge count, app id and custom key-value pairs.
 */
package com.dalmelia.push.data;

import java.io.Serializable;
import java.util.Map;

public class PayLoadMessage implements Serializable {
	public String alert;
	public String sound;
	public int badge;
	public String appId;
	public Map<String, String> customDictionary;
}
