/*
 * Holds one analytics record in public fields: keys, the user and device ids, a timestamp, the SDK
 * version, and session, event and metric payloads kept as strings. It has no logic of its own and
 * is Serializable, so an instance can be stored or passed as a whole.
 */
package matrix.sdk.countly;

import java.io.Serializable;

/**
 * Count Data
 */
public class CountData implements Serializable {
	
	/** API KEY */
	public String app_key;
	
	/** User ID */
	public String uid;
	
	/** Device ID */
	public String device_id;
	
	/** Timestamp */
	public long timestamp;
	
	/** SDK Version */
	public String sdk_version;
	
	/** Start Timestamp */
	public String begin_session;
		
	/** Duration */
	public String session_duration;
	
	/** End Timestamp */
	public String end_session;
	
	/** Event */
	public String events;
	
	/** metrics */
	public String metrics;
	
	public CountData() {
		
	}
	
	/**
	 * Copies each argument into the field of the same name, in the same order as the fields are
	 * declared.
	 */
	public CountData(String app_key, String uid, String device_id, long timestamp, String sdk_version,
			String begin_session, String session_duration, String end_session, String events, String metrics) {
		this.app_key = app_key;
		this.uid = uid;
		this.device_id = device_id;
		this.timestamp = timestamp;
		this.sdk_version = sdk_version;
		this.begin_session = begin_session;
		this.session_duration = session_duration;
		this.end_session = end_session;
		this.events = events;
		this.metrics = metrics;
	}
}
