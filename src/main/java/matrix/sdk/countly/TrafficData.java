/*
 * Holds one row of the traffic_statistics table: a network type, the yyyyMMdd day its counters
 * belong to, one counter per kind of traffic and their total. TYPE_WIFI and TYPE_MOBILE are the
 * type values the database seeds. DataBaseManager fills instances from a cursor and, when a new
 * day starts, sends each one as an analytics event keyed by its type.
 */
package matrix.sdk.countly;

import java.io.Serializable;

/**
 * Traffic
 */
public class TrafficData implements Serializable {
	
	/** TYPE WIFI */
	public static String TYPE_WIFI = "traffic_wifi";
	
	/** TYPE mobile */
	public static String TYPE_MOBILE = "traffic_mobile";
	
	/** TYPE */
	public String type;
	
	/** Date */
	public long date;
	
	/** Total */
	public long total;
	
	/** Restful Request */
	public long api_request;
	
	/** Restful response */
	public long api_response;
	
	/** message request */
	public long chat_request;
	
	/** message response */
	public long chat_response;
	
	/** stat request */
	public long stat;
	
	/** others */
	public long others;
	
	/** image */
	public long img;
	
	/** third party */
	public long thirdparty;
	
	public TrafficData() {
		
	}

	/**
	 * Sets every field from the argument of the same name.
	 */
	public TrafficData(final String type, final long date, final long total, final long api_request,
			final long api_response, final long chat_request, final long chat_response, final long stat,
			final long others, final long img, final long thirdparty) {
		this.type = type;
		this.date = date;
		this.total = total;
		this.api_request = api_request;
		this.api_response = api_response;
		this.chat_request = chat_request;
		this.chat_response = chat_response;
		this.stat = stat;
		this.others = others;
		this.img = img;
		this.thirdparty = thirdparty;
	}
	
}
