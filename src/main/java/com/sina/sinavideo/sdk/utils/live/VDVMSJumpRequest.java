/*
 * Asks a server, with a background HTTP GET, for the host and server time of a live stream and
 * writes them into a VDVMSStreamInfo the caller supplies. startRequest builds the URL from the
 * info's address and channelid and starts a VMSJumpAsyncTask. The task checks connectivity,
 * fetches and parses the JSON off the main thread, and onPostExecute then reports completion.
 * mInfo is the shared state: parseJson fills it in place, and the network and request error paths
 * null it so the completion step stays silent. onError is raised on the worker thread, while
 * onComplete arrives on the main thread.
 */
package com.sina.sinavideo.sdk.utils.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.sina.sinavideo.sdk.utils.LogS;
import com.sina.sinavideo.sdk.utils.VDApplication;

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
import org.json.JSONObject;

public class VDVMSJumpRequest {
	private static final String TAG = VDVMSJumpRequest.class.getSimpleName();
	/**
	 * getRequestUrl appends this query to the caller's base URL and fills it: %1$s takes the
	 * resource id, %2$s the app name and %3$s the app version.
	 */
	public static String params = "?format=json&platform=android&resource_id=%1$s&&appname=%2$s&appversion=%3$s";
	/**
	 * In seconds; createHttpClient multiplies it by 1000, giving 20000 ms for both the connect
	 * timeout and the read timeout.
	 */
	private static final int CONNETED_TIMEOUT = 20;// 20s超时后自动断开连接
	private static final long RESULT_OK = 1;
	/**
	 * Receives the outcome of a startRequest: onComplete with the same info object that was passed
	 * in, or onError with one of the VDVMSLiveVideoRequest error codes.
	 */
	public interface VDVMSLiveJumpCallback {
		void onComplete(VDVMSStreamInfo info);
		void onError(int error);
	}
	
	private VMSJumpAsyncTask mTask;
	/**
	 * Set by startRequest, filled by parseJson on the worker thread and read by onPostExecute;
	 * null means the run failed before parsing.
	 */
	public VDVMSStreamInfo mInfo;
    /**
     * Built lazily by the first task, then reused by later requests on this instance, so they
     * share one connection pool.
     */
    private DefaultHttpClient sHttpClient;
    public Context mContext;
    public VDVMSLiveJumpCallback mCallback;
    
    public VDVMSJumpRequest(Context context, VDVMSLiveJumpCallback callback) {
    	mCallback = callback;
    	mContext = context;
    }
    
    /**
     * Configures an HTTP/1.1 client with 20 s connect and read timeouts, an 8192-byte socket
     * buffer and at most 4 pooled connections, for http on port 80 and https on port 443. The
     * thread-safe connection manager lets worker threads share the client.
     */
    private DefaultHttpClient createHttpClient() {
        // sets up parameters
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        HttpProtocolParams.setUseExpectContinue(params, true);
        // 连接超时
        HttpConnectionParams.setConnectionTimeout(params, CONNETED_TIMEOUT * 1000);
        // 请求超时
        HttpConnectionParams.setSoTimeout(params, CONNETED_TIMEOUT * 1000);
        // 设置socket缓冲区大小
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // 设置最大连接数
        ConnManagerParams.setMaxTotalConnections(params, 4);
        // sets up the scheme registry
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // sets up the http client and connection manager
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }
    
    /**
     * Expects a JSON object with server_host, server_time and BWType. All three reads happen
     * before either field is written, so a missing key or malformed text leaves host and
     * serverTime as they were. The exception is ignored, so the caller still gets onComplete with
     * the info unchanged.
     */
    private void parseJson(String result) {
    	
		try {
			
			JSONObject jsonObj = new JSONObject(result);
			String host = jsonObj.getString("server_host");
			String server_time = jsonObj.getString("server_time");
			String BWType = jsonObj.getString("BWType");
			mInfo.serverTime = server_time;
			mInfo.host = host;
			
		} catch (Exception e) {
			
		}
    }
    
    /**
     * Clears mInfo before reporting, so onPostExecute, which runs afterwards, skips onComplete.
     */
    private void vmsNetworkError() {
    	mInfo = null;
    	if (mCallback != null) {
    		mCallback.onError(VDVMSLiveVideoRequest.ERROR_NETWORK_DISABLED);
    	}
    }
    
    /**
     * Reached for a non-200 status and for every I/O exception during the GET; like the network
     * case, it nulls mInfo first.
     */
    private void vmsRequestError() {
    	mInfo = null;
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
    
    /**
     * Called on the main thread from onPostExecute; it reports nothing when an error path nulled
     * mInfo or when there is no callback.
     */
    private void vmsParserJsonComplete() {
    	if (mCallback != null && mInfo != null) {
    		mCallback.onComplete(mInfo);
    	}
    }
    
    /**
     * Concatenates url with the params query and then formats the whole string. For base B, id 7,
     * app name A and version 2, the result is B followed by the query carrying resource_id=7,
     * appname=A and appversion=2. url must not contain % signs, because it becomes part of the
     * format pattern.
     */
    public String getRequestUrl(String url, String id) {
    	return String.format(url + params, id, VDApplication.getInstance().getAPPName(),
    			VDApplication.getInstance().getAPPVersion());
    }
    
    /**
     * info must be non-null with address and channelid set; it is kept and mutated in place by
     * parseJson, and dropped on a network or request error so that only onError reports it.
     */
    public void startRequest(VDVMSStreamInfo info) {

    	mInfo = info;
    	
        // address serves as the base URL and channelid as the resource id.
        String url = getRequestUrl(mInfo.address, mInfo.channelid);
        // Each call starts a new task and keeps only the latest one in mTask; earlier tasks are
        // not cancelled and still call the same callback when they finish.
        mTask = new VMSJumpAsyncTask(url);
        mTask.execute();
    }
    
    public class VMSJumpAsyncTask extends AsyncTask<Void, Void, Void> {
    	
    	private String mUrl;

    	public VMSJumpAsyncTask(String url) {
    		mUrl = url;
		}
    	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread. With no connected active network it reports a network error
		 * without contacting the server; otherwise it performs one GET and routes the outcome to
		 * parseJson or to an error callback.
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
	
	                    // Created on the first run only; later runs of this instance reuse the
	                    // client and its pool.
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
	                            // EntityUtils.toString decodes with ISO-8859-1 when the response
	                            // names no charset, mapping each byte to one char. Re-encoding the
	                            // text as ISO-8859-1 restores the raw bytes, which are then
	                            // decoded as UTF-8, so non-Latin JSON text comes out intact.
	                            String strRsule = new String(result.getBytes("ISO-8859-1"), "UTF-8");
	                            parseJson(strRsule);
	                            LogS.d(TAG, "status OK, read file");
	                        } else {
	                            // A 200 response with no body is only logged, so no error fires
	                            // and onPostExecute still reports the info unchanged.
	                            LogS.e(TAG, "parse error");
	                        }
	                    } else {
	                        LogS.e(TAG, "parse error");
	                        if (response.getEntity() != null) {
	                            // Consuming the body returns the connection to the shared pool;
	                            // otherwise it stays leased out of the 4 the client allows.
	                            response.getEntity().consumeContent();
	                        }
	                        vmsRequestError();
	                    }
	            } catch (ClientProtocolException e) {
	                // Every catch here handles an IOException subtype, so these must stay ahead of
	                // the IOException catch. They differ only in the logged label, and each one
	                // ends in vmsRequestError.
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
			// Runs on the main thread after doInBackground, so any onComplete arrives there, while
			// errors arrive on the worker thread.
			vmsParserJsonComplete();
		}
    }
}
