/*
 * Checks a remote config for a newer plugin version and, when the remote one is newer, downloads
 * the APK and moves it to the stored plugin path. downloadPluginInfo starts a PluginUpgrade task,
 * which calls request, then parseJson, then startDownload, then handleFile (deleteOldFile followed
 * by reName). The results are reported through IPluginUpgradeListener from inside the task. All
 * work goes through one singleton that holds the Context and a lazily built HTTP client, which
 * both task classes share. The plugin path and the version numbers are kept through
 * VDSharedPreferencesUtil.
 */
package com.sina.sinavideo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.sina.sinavideo.sdk.utils.AsyncTask;
import com.sina.sinavideo.sdk.utils.LogS;
import com.sina.sinavideo.sdk.utils.VDSharedPreferencesUtil;
import com.sina.sinavideo.sdk.utils.VDUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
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
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginDownloadManager {
	/**
	 * Timeout in seconds. createHttpClient multiplies it by 1000, so 20 becomes 20000 ms for both
	 * the connect timeout and the socket read timeout.
	 */
	private static final int CONNETED_TIMEOUT = 20;
	public static final String TEMP = ".temp";
	public static PluginDownloadManager instance = null;
	private static String TAG = "PluginDownloadManager";
	private static final String Pluginupgrade_Prefix_Debug = "http://config.example/player/configtest.d.html?appid=";
	private static final String Pluginupgrade_Prefix = "http://config.example/player/config.d.html?appid=";
	/**
	 * Name of the preferences file read by isFirstInstall and wiped by
	 * clearPluginUpgradeInfoLocal.
	 */
	public static final String PLUGIN_INFO_PREF = "plugin_info_pref";

	private String mPluginType;
	
	public static final int UPDATE_MODE_GENERAL = 0;
	public static final int UPDATE_MODE_FORCE = 1;

	protected boolean check(String pluginDir, String fileName) {
		return false;
	}
	
	/**
	 * Returns true only while the "first_time" key is unset or true, and flips it to false in the
	 * same call. The first call returns true and every later call returns false, until the
	 * preferences file is cleared. commit writes synchronously, so the change is on disk before
	 * the method returns.
	 */
	public boolean isFirstInstall() {
		SharedPreferences prefer = mContext.getSharedPreferences(PLUGIN_INFO_PREF,Context.MODE_PRIVATE);
		boolean first_time = prefer.getBoolean("first_time", true);
		if(first_time){
			SharedPreferences.Editor editor = prefer.edit();
			editor.putBoolean("first_time", false);
			editor.commit();
		}
		return first_time;
	}
	
	public String getPluginChannel(String plugininName) {
		return null;
	}
	
	public PackageInfo getPluginPackageInfo(String plugininName) {
		return null;
	}
	
	/**
	 * The argument is handed to PluginUpgrade as the value appended to the config URL prefix. Both
	 * callbacks here only log, so the caller gets no result back.
	 */
	public void downloadPluginInfo(String mUrl) {
		new PluginUpgrade(mUrl, new IPluginUpgradeListener() {
			
			@Override
			public void onSuccess(boolean send_success) {
				Log.d("plugin_dev","plugin download success");
			}
			
			@Override
			public void onFailure() {
				Log.d("plugin_dev","downloadPlugin Info failed");
			}
		}).execute();
	}
	
	public String getPluginVersionName(String plugininName) {
		return null;
	}
	
	private Context mContext;
	public String filePath = null;

	private DefaultHttpClient sHttpClient;
	private PackageInfo packageInfo;
 
	private ExecutorService mExecutorService;
	private PluginUpgradeInfo mPluginUpgradeInfo;

	public PluginUpgradeInfo getmPluginUpgradeInfo() {
		return mPluginUpgradeInfo;
	}

	public void setmPluginUpgradeInfo(PluginUpgradeInfo mPluginUpgradeInfo) {
		this.mPluginUpgradeInfo = mPluginUpgradeInfo;
	}

	/**
	 * Being synchronized means that concurrent first calls build only one instance. Later calls
	 * ignore their Context and keep the one passed first.
	 */
	public static synchronized PluginDownloadManager getInstance(Context c) {
		if (instance == null) {
			instance = new PluginDownloadManager(c);
		}
		return instance;
	}

	private PluginDownloadManager(Context c) {
		this.mContext = c;
		// Example: for the package "a.b" this gives "/data/data/a.b/plugins", since File.separator
		// is "/" on Android.
		filePath = "/data/data/" + mContext.getPackageName() + File.separator + "plugins";
		mPluginUpgradeInfo = new PluginUpgradeInfo();
	}

	/**
	 * Builds a client with a thread-safe connection manager, capped at 4 total connections, so the
	 * one shared client can serve both task types. Plain http is registered on port 80 and https
	 * on port 443.
	 */
	private DefaultHttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();

		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);

		// 设置连接超时和Socket超时
		HttpConnectionParams.setConnectionTimeout(params,
				CONNETED_TIMEOUT * 1000);
		HttpConnectionParams.setSoTimeout(params, CONNETED_TIMEOUT * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// 设置HttpClient支持HTTP和HTTPS两种模式
		ConnManagerParams.setMaxTotalConnections(params, 4);
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),
				443));

		// 使用线程安全的连接管理来创建HttpClient
		ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		return new DefaultHttpClient(conMgr, params);
	}

	// 接口监听,下载插件成功失败分别调用相应的Callback方法
	public interface IPluginUpgradeListener {
		void onSuccess(boolean send_success);

		void onFailure();
	}

	/**
	 * Background task that fetches the upgrade JSON and, when needed, downloads and installs the
	 * new plugin file.
	 */
	public class PluginUpgrade extends AsyncTask<Void, Void, Void> {
		private String mUrl;
		IPluginUpgradeListener mCallback;

		/**
		 * The argument is not used directly: getUrl appends it to the release prefix to form the
		 * request URL.
		 */
		public PluginUpgrade(String appId, IPluginUpgradeListener callback) {
			mUrl = getUrl(appId);
			mCallback = callback;
		}

		public String getUrl(String appId) {
			String upgradeUrlPrefix = Pluginupgrade_Prefix;
			StringBuilder url = new StringBuilder(upgradeUrlPrefix);
			url.append(appId);
			return url.toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return request();
		}

		/*
		 * func:request plugin upgrade url param: void return Void
		 */
		private Void request() {
			// The config request is made only on a connected network that is not mobile data. Any
			// other state, including no active network, reports onFailure at once.
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// 仅在非移动网络下请求
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED
					&& info.getType() != ConnectivityManager.TYPE_MOBILE) {
				try {
					LogS.d(TAG, "parse url " + mUrl);
					HttpGet post = new HttpGet(mUrl);
					// The client is created on first use and kept in the outer instance, so later
					// requests reuse it.
					if (sHttpClient == null) {
						sHttpClient = createHttpClient();
					}
					HttpResponse response = sHttpClient.execute(post);
					// 1c.判断服务器返回状态,200为正常
					int statusCode = response.getStatusLine().getStatusCode();
					LogS.w(TAG, " retryConnect statusCode = " + statusCode);
					// A non-200 status or a missing body reports onFailure. A 200 with a body
					// reports nothing here, because parseJson decides which callback, if any,
					// fires.
					if (statusCode == 200) {
						if (response.getEntity() != null) {
							// EntityUtils falls back to ISO-8859-1 when the response names no
							// charset. Re-encoding with ISO-8859-1 recovers the raw bytes, which
							// are then decoded as UTF-8.
							String res = EntityUtils.toString(response
									.getEntity());
							// 2.1对返回信息进行关键字提取
							parseJson(new String(
									res.getBytes("ISO-8859-1"), "UTF-8"));
							LogS.d(TAG, "status OK, read file");
						} else {
							LogS.e(TAG, "parse error");
							mCallback.onFailure();
						}
					} else {
						LogS.e(TAG, "parse error");
						mCallback.onFailure();
					}
				} catch (ClientProtocolException e) {
					LogS.e(TAG, "ClientProtocolException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (ConnectTimeoutException e) {
					LogS.e(TAG, "ConnectTimeoutException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (ConnectException e) {
					LogS.e(TAG, "ConnectException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketTimeoutException e) {
					LogS.e(TAG, "SocketTimeoutException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketException e) {
					LogS.e(TAG, "SocketException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (IOException e) {
					LogS.e(TAG, "IOException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				}
			} else {
				mCallback.onFailure();
			}
			// The task is typed Void, so null is the only possible result. Outcomes travel only
			// through mCallback.
			return null;
		}

		/*
		 * func:unpack upgrade info json param: String jsonStr return
		 */
		private void parseJson(String jsonStr) {
			try {
				JSONObject jsonRoot = new JSONObject(jsonStr);
				// A missing "versioncode" or "url" key, or a wrong type, throws JSONException and
				// reports onFailure.
				int versionCode = jsonRoot.getInt("versioncode");
				String apkFileUrl = jsonRoot.getString("url");

				// 存入本地配置信息
				PluginUpgradeInfo pluginUpgradeInfo = new PluginUpgradeInfo();
				pluginUpgradeInfo.setUpgradeVersion(versionCode);
				pluginUpgradeInfo.setApkFileUrl(apkFileUrl);
				
				// Only the upgrade version is persisted here. The APK URL is held just in the
				// local object.
				savePluginUpgradeInfo(pluginUpgradeInfo);

				// The download happens only when the remote version is strictly newer: remote 5
				// against local 4 downloads, while 4 against 4 only logs and fires neither
				// callback.
				if (compareVersion(versionCode)) {
					// 需要更新,开始下载
					boolean success = startDownload(apkFileUrl);
					if (success) {
						// The downloaded flag is stored before onSuccess(true) is called.
						VDSharedPreferencesUtil.setPluginDownload(mContext, true);
						mCallback.onSuccess(true);
					}
						
					else
						mCallback.onFailure();
				} else {
					LogS.d("plugin_dev", "versionCode not match");
				}
			} catch (JSONException e) {
				mCallback.onFailure();
			}
		}

		/**
		 * Returns true only if the response streamed fully into the temp file and handleFile then
		 * succeeded. Unlike request, this accepts any connected network type, and with no
		 * connection it returns false.
		 */
		private boolean startDownload(String apkFileUrl) {
			String tempFilePath = getTempFilePath();
		
			File file = new File(tempFilePath);
			// Removes a leftover temp file from an earlier attempt before anything new is written.
			if(file.exists()){
				file.delete();
			}
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			boolean success = false;
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
				try {
					LogS.d(TAG, "parse url " + apkFileUrl);
					HttpGet post = new HttpGet(apkFileUrl);
					if (sHttpClient == null) {
						sHttpClient = createHttpClient();
					}
					HttpResponse response = sHttpClient.execute(post);
					// 1c.判断服务器返回状态,200为正常
					int statusCode = response.getStatusLine().getStatusCode();
					LogS.w(TAG, " retryConnect statusCode = " + statusCode);
					if (statusCode == 200) {
						if (response.getEntity() != null) {
							HttpEntity entity = response.getEntity();
							// The content length can be -1 when the server does not send it. It is
							// only printed and never used to check the copy.
							long length = entity.getContentLength();
							System.out.println("长度 :" + length);
							byte buf[] = new byte[1024];
							int len = 0;
							// The try-with-resources closes both streams even if a read fails.
							// That IOException reaches the catch below, which returns false.
							try (InputStream is = entity.getContent();
									OutputStream outStream = new FileOutputStream(
											tempFilePath)) {
								while ((len = is.read(buf)) != -1) {
									outStream.write(buf, 0, len);
								}
							}
						} else {
							return false;
						}
					}
					else{
						return false;
					}
				} catch (ClientProtocolException e) {
					LogS.e(TAG, "ClientProtocolException " + e);
					e.printStackTrace();
					return false;
				} catch (ConnectTimeoutException e) {
					LogS.e(TAG, "ConnectTimeoutException " + e);
					e.printStackTrace();
					return false;
				} catch (ConnectException e) {
					LogS.e(TAG, "ConnectException " + e);
					e.printStackTrace();
					return false;
				} catch (SocketTimeoutException e) {
					LogS.e(TAG, "SocketTimeoutException " + e);
					e.printStackTrace();
					return false;
				} catch (SocketException e) {
					LogS.e(TAG, "SocketException " + e);
					e.printStackTrace();
					return false;
				} catch (IOException e) {
					LogS.e(TAG, "IOException " + e);
					e.printStackTrace();
					return false;
				}
				 // Reached only after the whole body has been copied and the streams are closed.
				 success = handleFile(tempFilePath);
			}
			return success;
		}
		
		
	}
	
	
	

	/**
	 * Deletes the current plugin file before renaming, so the rename does not rely on replacing an
	 * existing target.
	 */
	private boolean handleFile(String tempFilePath) {
		deleteOldFile();
		return reName(tempFilePath);
		
	}

	/**
	 * The flag starts true, so the method returns true without moving anything when either the
	 * temp path or the stored plugin path is empty. It returns false when the temp file is
	 * missing, the rename fails, or an exception is thrown.
	 */
	private boolean reName(String tempFilePath) {
		boolean flag = true;
		try {
			if(!TextUtils.isEmpty(tempFilePath)){
				String path = VDSharedPreferencesUtil.getPluginPath(mContext);
				if(!TextUtils.isEmpty(path)){
					File tempfile = new File(tempFilePath);
					if(tempfile.exists()){
						flag = tempfile.renameTo(new File(path));
					} else {
						flag = false;
					}
				}
			
			}
		} catch (Exception e) {
			flag = false;
		}
		
		return flag;
	}

	private void deleteOldFile() {
		String path = VDSharedPreferencesUtil.getPluginPath(mContext);
		if (path != null) {
			File file = new File(path);
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Temporary download path, next to the stored plugin if there is one.
	 * 
	 * @return String
	 */
	public String getTempFilePath() {
		// Defaults to "sinaplugin/temPlugin.apk" under the SD-card data path. When a plugin path
		// is stored, the temp file goes in that same directory instead: "/x/y/plugin.apk" gives
		// "/x/y/temPlugin.apk". This keeps the later rename within a single directory.
		String path = null;
		String defaultDir = VDUtility.getSDCardDataPath(mContext);
		path = defaultDir + "/sinaplugin/" + "temPlugin.apk";
		String oldPath = VDSharedPreferencesUtil.getPluginPath(mContext);
		if(oldPath != null){
			path = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + "temPlugin.apk";
		}
		return path;
	}

	public void savePluginUpgradeInfo(PluginUpgradeInfo info) {
		VDSharedPreferencesUtil.setPluginUpgradeVersion(mContext,
				info.getUpgradeVersion());
	}

	/**
	 * Uses a strict greater-than against the locally stored plugin version, so an equal version
	 * returns false.
	 */
	public boolean compareVersion(int versionCode) {
		int loacalVersion = VDSharedPreferencesUtil.getPluginVersion(mContext);
		if (versionCode > loacalVersion) {
			return true;
		} else {
			return false;
		}
	}

	


	/**
	 * Clearing the file removes every key, including "first_time", so isFirstInstall would return
	 * true again afterwards.
	 */
	private void clearPluginUpgradeInfoLocal() {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PLUGIN_INFO_PREF,Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Listener for judge download over or not
	 */
	public interface Downaloadlistener {
		public void downloadSusscess();

		public void downloadFailed();
	}
	
	/**
	 * Listener for judge download over or not
	 */
	public interface IDynamicDownloadListener {
		public void onProgress(float progress);

		public void onSuccess(String path);
		
		public void onFailure(String errorMsg , int errorCode);
	}
	
	
	/**
	 * Downloads a given APK URL to the path from getFilePath, with the same connectivity check as
	 * startDownload but without replacing the stored plugin. Only failures are reported through
	 * the callback.
	 */
	public class PluginDownload extends AsyncTask<Void, Void, Void> {
		private String mUrl;
		IPluginUpgradeListener mCallback;
		private String tempFileName;

		public PluginDownload(String apkFileUrl, IPluginUpgradeListener callback) {
			mUrl = apkFileUrl;
			mCallback = callback;
		}

	

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			tempFileName = getFilePath();
			return startDownload();
		}

		private String getFilePath() {
			return null;
		}

		private Void startDownload() {
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
				try {
					LogS.d(TAG, "parse url " + mUrl);
					HttpGet post = new HttpGet(mUrl);
					if (sHttpClient == null) {
						sHttpClient = createHttpClient();
					}
					HttpResponse response = sHttpClient.execute(post);
					// 1c.判断服务器返回状态,200为正常
					int statusCode = response.getStatusLine().getStatusCode();
					LogS.w(TAG, " retryConnect statusCode = " + statusCode);
					// A non-200 status reports onFailure. A 200 with no body reports nothing.
					if (statusCode == 200) {
						if (response.getEntity() != null) {
							HttpEntity entity = response.getEntity();
							long length = entity.getContentLength();
							System.out.println("长度 :" + length);
							InputStream is = entity.getContent();
							byte buf[] = new byte[1024];
							int len = 0;
							OutputStream outStream = new FileOutputStream(
									tempFileName);
							while ((len = is.read(buf)) != -1) {
								outStream.write(buf, 0, len);
							}
							outStream.close();
							is.close();
						}
					}
					else{
						mCallback.onFailure();
					}
				} catch (ClientProtocolException e) {
					LogS.e(TAG, "ClientProtocolException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (ConnectTimeoutException e) {
					LogS.e(TAG, "ConnectTimeoutException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (ConnectException e) {
					LogS.e(TAG, "ConnectException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketTimeoutException e) {
					LogS.e(TAG, "SocketTimeoutException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (SocketException e) {
					LogS.e(TAG, "SocketException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				} catch (IOException e) {
					LogS.e(TAG, "IOException " + e);
					mCallback.onFailure();
					e.printStackTrace();
				}
			}
			else{
				mCallback.onFailure();
			}
			return null;
		}
		
	}


}
