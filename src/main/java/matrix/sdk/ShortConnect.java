/*
 * Sends asynchronous HTTP requests through ApiHttpClient. shortConnect chooses the full URL and
 * response style, and sendRequest turns the query string and optional body into parameters and
 * dispatches them. Relative paths get baseUrl prepended, which starts as
 * DalmeliaInfo.serverIpShort and becomes managerCenter.getUrl() after resetBaseUrl.
 */
package matrix.sdk;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import matrix.sdk.util.ApacheHttpClient;
import matrix.sdk.util.ApiHttpClient;
import matrix.sdk.util.HttpCallback;
import matrix.sdk.util.ManagerCenter;

public class ShortConnect {
	
	private ApiHttpClient httpClient;
	
	protected ManagerCenter managerCenter;
	
	private String baseUrl = DalmeliaInfo.serverIpShort;
	
	
	public ShortConnect(){		
		httpClient = new ApacheHttpClient();
		managerCenter = ManagerCenter.getInstance();
	}
	
	
	/**
	 * The query "a=1&b&c=x%20y" becomes a→"1", b→"", c→"x y"; URLDecoder also turns '+' into a
	 * space, and "a=1=2" keeps only "1". data goes under key only when non-empty. Any type but
	 * GET, MUTIPART included, is sent as POST, and autodetect selects the byte-returning callback.
	 * Results arrive through callback; the return is always true.
	 */
	private boolean sendRequest(String url, Map headers, String query, RequestType type, String key, byte[] data, HttpCallback callback, boolean autodetect, int timeout){
		Map<String, Object> params = new HashMap<String, Object>();
		if (query != null && query.length() > 0) {

			String[] paramters = query.split("&");
			for (int i = 0; i < paramters.length; i++) {

				String[] segment = paramters[i].split("=");
				if (segment.length < 2 && segment.length > 0) {
					params.put(segment[0], "");
				} else {
					params.put(segment[0],
							URLDecoder.decode(segment[1]));
				}
			}
		}

		if(data != null && data.length > 0)
			params.put(key, data);
					
		ApiHttpClient.RequestBuilder rB;
		if(type == RequestType.GET)
			rB = httpClient.buildGet(url);
		else
			rB = httpClient.buildPost(url);	
		
		if(!autodetect)
			rB.withHeader(headers).withParam(params).withTimeout(timeout).executeAsync(callback);
		else
			rB.withHeader(headers).withParam(params).withTimeout(timeout).executeAsyncWithByteReturn(callback);

		return true;
	}
	
	
	public void resetBaseUrl(){
		this.baseUrl = managerCenter.getUrl();
	}
	
	
	public boolean shortConnect(String url, Map headers, String param, RequestType type, String key, byte[] data, HttpCallback callback, int timeout){
		
		boolean wResult;
		
		// Only absolute URLs containing getHistoryMessage take the byte-returning path; a relative
		// path never does.
		if((url.contains("http://") || url.contains("https://")) && url.contains("getHistoryMessage")){
			wResult = sendRequest(url, headers, param, type, key, data, callback, true, timeout);		
		}
		else if(url.contains("http://") || url.contains("https://")){
			wResult = sendRequest(url, headers, param, type, key, data, callback, false, timeout);
		}
		else{
			wResult = sendRequest(baseUrl+url, headers, param, type, key, data, callback, false, timeout);
		}
		
		return wResult;
	}
}
