/*
 * Fetches the description of a live program from a URL on a background thread, parses the JSON
 * into a VMSLiveVideoInfo with its available definitions, and hands the result to an
 * OnVMSRequestCallback. startRequest cancels any running task, clears mInfo and launches a
 * VMSRequestAsyncTask. doInBackground checks connectivity, performs the GET and calls parseJson,
 * which either builds the info or reports an error. onPostExecute then reports completion only if
 * mInfo was built, so mInfo is the state the worker and main threads share. A cancelled task never
 * reaches onPostExecute.
 */
package com.sina.sinavideo.sdk.utils.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sina.sinavideo.sdk.utils.LogS;
import com.sina.sinavideo.sdk.utils.VDResolutionData;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VDVMSLiveVideoParser {
	private static final String TAG = VDVMSLiveVideoParser.class.getSimpleName();
	/**
	 * Passed as the tags value when getPlayUrl builds a colonel URL.
	 */
	private static String STR_TAG = "videoapp_android";
	private static final int CONNETED_TIMEOUT = 20;// 20s超时后自动断开连接
	/**
	 * The only code value that parseJson accepts as success.
	 */
	private static final long RESULT_OK = 1;
	/**
	 * Mode names that getPlayUrl maps to a URL template; any other mode yields null.
	 */
	private static final String STR_TRANSCODE_OVS = "ovs";
	private static final String STR_TRANSCODE_COLONEL = "colonel";
    /**
     * %1$s receives the video id.
     */
    private static final String URL_FORMAT_M3U8 = "http://m3u8-host.example/player/ovs1_vod_rid_%1$s_br_9_pn_weitv_tn_0_sig_md5.m3u8 ";
    /**
     * %1$s receives the video id and %2$s receives STR_TAG.
     */
    private static final String URL_FORMAT_MP4 = "http://playback-host.example/v_play_ipad.php?vid=%1$s&tags=%2$s";
    /**
     * Null until parseJson succeeds; startRequest and a JSON error reset it to null.
     */
    private VMSLiveVideoInfo mInfo;
	private VMSRequestAsyncTask mTask;
    /**
     * Created in the constructor and shared by every task this parser starts.
     */
    private DefaultHttpClient sHttpClient;
    private Context mContext;
    private VDVMSLiveVideoRequest.OnVMSRequestCallback mCallback;
	
    /**
     * Builds the HTTP client up front, so every request from this parser uses one connection pool.
     */
    public VDVMSLiveVideoParser(Context context, VDVMSLiveVideoRequest.OnVMSRequestCallback callback) {
    	mCallback = callback;
    	mContext = context;
        if (sHttpClient == null) {
            sHttpClient = createHttpClient();
        }
    }
    
	/**
	 * Configures HTTP/1.1 with 20000 ms connect and read timeouts, an 8192-byte socket buffer and
	 * at most 4 pooled connections, for http on port 80 and https on port 443.
	 */
	private DefaultHttpClient createHttpClient() {
		// sets up parameters
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params,
				"ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		// 连接超时
		HttpConnectionParams.setConnectionTimeout(params,
				CONNETED_TIMEOUT * 1000);
		// 请求超时
		HttpConnectionParams.setSoTimeout(params, CONNETED_TIMEOUT * 1000);
		// 设置socket缓冲区大小
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// 设置最大连接数
		ConnManagerParams.setMaxTotalConnections(params, 4);
		// sets up the scheme registry
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		// sets up the http client and connection manager
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}
	
	/**
	 * Applies String.format to uri with params; a null or empty uri is returned unformatted. For
	 * example, URL_FORMAT_MP4 with "123" and STR_TAG yields the query
	 * vid=123&tags=videoapp_android.
	 */
	public static String makeUri(String uri, Object... params) {
	    if (!TextUtils.isEmpty(uri)) {
	    	uri = String.format(uri, params);
	    }
		
		return uri;
	}
	
	/**
	 * "ovs" fills the M3U8 template with vid, "colonel" fills the MP4 template with vid and
	 * STR_TAG, and any other mode, null included, returns null.
	 */
	private String getPlayUrl(String vid, String mode) {
		String url = null;
		if (STR_TRANSCODE_OVS.equals(mode)) {
			// ovs 
			url = makeUri(URL_FORMAT_M3U8, vid);
		} else if (STR_TRANSCODE_COLONEL.equals(mode)) {
			// colonel
			url = makeUri(URL_FORMAT_MP4, vid, STR_TAG);
		}
		
		return url;
	}
	
	/**
	 * Expects code, message and a data object holding program_id, title, media_tag, image,
	 * channel_id and a streams array. Each getString throws JSONException when its key is missing,
	 * which sends parsing to the error path even for fields that are read but not kept. Only
	 * program_id and the streams reach mInfo.
	 */
	private void parseJson(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			long code = jsonObject.getLong("code");
			String message = jsonObject.getString("message");
			// A non-OK code reports a response error and stops parsing.
			if (RESULT_OK != code) {
				vmsParserResponseError();
				return;
			}
			
			jsonObject = jsonObject.getJSONObject("data");
			String program_id = jsonObject.getString("program_id");
			String title = jsonObject.getString("title");
			String media_tag = jsonObject.getString("media_tag");
			String image = jsonObject.getString("image");
			String channel_id = jsonObject.getString("channel_id");
			// mInfo is created only after the success code and all data fields have been read, so
			// any earlier failure leaves it at the null set by startRequest.
			mInfo = new VMSLiveVideoInfo();
			mInfo.setVideoID(program_id);
			JSONArray streamS = jsonObject.getJSONArray("streams");
			VDResolutionData resolutionData = new VDResolutionData();
			// Each stream must carry protocal, address, channel, delay and live_system. Only
			// streams whose live_system is lps, in any case, add definitions; ovs and other
			// systems are skipped.
			for (int i = 0; i < streamS.length(); i++) {
				jsonObject = (JSONObject) streamS.opt(i);
				String protocol = jsonObject.getString("protocal");
				String address = jsonObject.getString("address");
				String channel = jsonObject.getString("channel");
				String delay = jsonObject.getString("delay");
				String live_system = jsonObject.getString("live_system");
				if (live_system.equalsIgnoreCase("lps")) {
					String definition = jsonObject.getString("definition");
					String codec = jsonObject.getString("codec");
					
					// definition is a comma-separated list. Each name among cif, sd, hd, fhd and
					// 3d, matched case-insensitively, adds a resolution with the lowercase name,
					// this stream's address and channel parsed as an integer. For "SD,hd" on
					// channel "2", sd and hd are added, both on channel 2. Unknown names, or names
					// with spaces such as " hd", add nothing.
					String[] strs = definition.split(",");
					for (String str : strs) {
						if (str.equalsIgnoreCase("cif")) {
						    VDResolutionData.VDResolution cif = new VDResolutionData.VDResolution("cif", address, Integer.valueOf(channel), 0);
						    resolutionData.addResolution(cif);
						} else if (str.equalsIgnoreCase("sd")) {
						    VDResolutionData.VDResolution sd = new VDResolutionData.VDResolution("sd", address, Integer.valueOf(channel), 0);
						    resolutionData.addResolution(sd);
						} else if (str.equalsIgnoreCase("hd")) {
						    VDResolutionData.VDResolution hd = new VDResolutionData.VDResolution("hd", address, Integer.valueOf(channel), 0);
						    resolutionData.addResolution(hd);
						} else if (str.equalsIgnoreCase("fhd")) {
						    VDResolutionData.VDResolution fhd = new VDResolutionData.VDResolution("fhd", address, Integer.valueOf(channel), 0);
						    resolutionData.addResolution(fhd);
						} else if (str.equalsIgnoreCase("3d")) {
						    VDResolutionData.VDResolution d = new VDResolutionData.VDResolution("3d", address, Integer.valueOf(channel), 0);
						    resolutionData.addResolution(d);
						}
						
						// The first token of the first lps stream with a non-empty address sets
						// the defaults, even when that token matched no known name. The default
						// key is the whole definition string, such as "sd,hd", not the single
						// token.
						if (TextUtils.isEmpty(mInfo.getDefaultJumpUrl())) {
							// 设置默认地址与清晰度
							mInfo.setDefaultJumpUrl(address);
							mInfo.setDefaultDefKey(definition);
						}
					}
					
				} else if (live_system.equalsIgnoreCase("ovs")) {
				}
			}
			
			// Replaces the empty data made by the VMSLiveVideoInfo constructor, so the info holds
			// no entries if no lps stream listed a known definition.
			mInfo.setDefinitionInfo(resolutionData);
		} catch (JSONException e) {
			// Dropping the partly built info stops onPostExecute from reporting completion after
			// the JSON error.
			mInfo = null;
			vmsParserJsonError();
			e.printStackTrace();
		}
	}
		
    public class VMSRequestAsyncTask extends AsyncTask<Void, Void, Void> {	
    	private String mUrl;
    	
    	public VMSRequestAsyncTask(String url) {
    		mUrl = url;
		}
    	
		/**
		 * Runs on the worker thread. With no connected active network it reports
		 * ERROR_NETWORK_DISABLED without making a request; otherwise it performs one GET whose 200
		 * body goes to parseJson, while any other status or I/O failure reports
		 * ERROR_REQUEST_ERROR.
		 */
		@Override
		protected Void doInBackground(Void... params1) {
			// check Network state first
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null || netInfo.getState() != NetworkInfo.State.CONNECTED) {
                // NetError
            	vmsNetworkError();
            } else {
	            try {
	                    LogS.d(TAG, "parse url " + mUrl);
	                    HttpGet httpUriRequest = new HttpGet(mUrl);
	
	                    if (sHttpClient == null) {
	                        sHttpClient = createHttpClient();
	                    }
	
	                    HttpResponse response = sHttpClient.execute(httpUriRequest);
	                    // check the response status code
	                    int status = response.getStatusLine().getStatusCode();
	                    LogS.w(TAG, " retryConnect statusCode = " + status);
	
	                    if (status == HttpStatus.SC_OK) {
	                        HttpEntity entity = response.getEntity();
	                        if (entity != null) {
	                            // read json file
	                            String result = EntityUtils.toString(response.getEntity());
	                            // EntityUtils.toString falls back to ISO-8859-1 when the response
	                            // names no charset, so re-encoding as ISO-8859-1 restores the raw
	                            // bytes, which are then decoded as UTF-8.
	                            String strRsule = new String(result.getBytes("ISO-8859-1"), "UTF-8");
	                            parseJson(strRsule);
	                            LogS.d(TAG, "status OK, read file");
	                        } else {
	                            // A 200 response without a body is only logged; mInfo stays null,
	                            // so neither onComplete nor onError is called for this request.
	                            LogS.e(TAG, "parse error");
	                        }
	                    } else {
	                        LogS.e(TAG, "parse error");
	                        if (response.getEntity() != null) {
	                            // Consuming the body releases the connection back to the shared
	                            // pool before the error is reported.
	                            response.getEntity().consumeContent();
	                        }
	                        vmsRequestError();
	                    }
	            } catch (ClientProtocolException e) {
	                // Each catch handles an IOException subtype, so these must stay ahead of the
	                // IOException catch. They differ only in the logged label, and all of them
	                // report ERROR_REQUEST_ERROR.
	                LogS.e(TAG, "ClientProtocolException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            } catch (ConnectTimeoutException e) {
	                LogS.e(TAG, "ConnectTimeoutException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            } catch (ConnectException e) {
	                LogS.e(TAG, "ConnectException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            } catch (SocketTimeoutException e) {
	                LogS.e(TAG, "SocketTimeoutException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            } catch (SocketException e) {
	                LogS.e(TAG, "SocketException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            } catch (IOException e) {
	                LogS.e(TAG, "IOException " + e);
	                vmsRequestError();
	                e.printStackTrace();
	            }
            }
            
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Fires after every run; it reports only when mInfo is non-null, and mInfo is cleared
			// when each request starts.
			vmsParserJsonComplete();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
    }
	
    /**
     * These error helpers are called from doInBackground, so the error callbacks run on the worker
     * thread, not the main thread.
     */
    private void vmsNetworkError() {
    	if (mCallback != null) {
    		mCallback.onError(VDVMSLiveVideoRequest.ERROR_NETWORK_DISABLED);
    	}
    }
    
    private void vmsRequestError() {
    	if (mCallback != null) {
    		mCallback.onError(VDVMSLiveVideoRequest.ERROR_REQUEST_ERROR);
    	}
    }
    
    private void vmsParserResponseError() {
    	if (mCallback != null) {
    		mCallback.onError(VDVMSLiveVideoRequest.ERROR_RESPONSE_ERROR);
    	}
    }
    
    private void vmsParserJsonError() {
    	if (mCallback != null) {
    		mCallback.onError(VDVMSLiveVideoRequest.ERROR_JSON_ERROR);
    	}
    }
    
    private void vmsParserJsonComplete() {
    	if (mCallback != null && mInfo != null) {
    		mCallback.onComplete(mInfo);
    	}
    }
    
    /**
     * cancel(true) interrupts the worker. A cancelled AsyncTask skips onPostExecute, so no
     * onComplete follows, though an error raised inside doInBackground before the task stops can
     * still be reported.
     */
    public void cancalRequest() {
    	if (mTask != null) {
    		mTask.cancel(true);
    	}
    }
    
    /**
     * id is used as the complete request URL; VDVMSLiveVideoRequest passes an already formatted
     * URL here. Cancelling the previous task and clearing mInfo first means a failed new run
     * cannot report the old info.
     */
    public void startRequest(String id) {
    	if (mTask != null) {
    		mTask.cancel(true);
    	}
    	
        mInfo = null;
        mTask = new VMSRequestAsyncTask(id);
        mTask.execute();
    }
}
