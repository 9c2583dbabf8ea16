/*
 * Holds the SDK's connection and sign-in state in one shared instance and drives connecting,
 * re-authenticating and scheduled reconnects. Credentials are kept RSA-encrypted and turned into
 * handshake headers by getAuthHeader and getHandshakeReq. setDeviceInfo must run before
 * setPlatformInfo, because the user-agent is built from the device's udid and deviceType.
 * startConnection checks the active network, opens the socket through ConnectionClient and, when
 * re-auth applies, calls reAuthWChat. reAuthWChat queues a handshake on wChatStore.messageQ and
 * waits on wChatStore.syncBlockingQ for the reply with callback id "3". reConnectLater schedules a
 * ReconnectTask with a growing delay and records it in wChatStore.tagTimeList, so only one
 * reconnect is pending at a time.
 */
package matrix.sdk.util;

import android.content.Context;
import android.net.NetworkInfo;

import com.google.protobuf.ByteString;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import matrix.sdk.ServerType;
import matrix.sdk.DalmeliaInfo;
import matrix.sdk.countly.Countly;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.protocol.Dalmelia$Attribute;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.Dalmelia$HttpReq;

import org.json.JSONObject;

public class ManagerCenter {

	/**
	 * The single instance that getInstance creates on its first call.
	 */
	static ManagerCenter managerCenter;

	static WChatStore wChatStore = WChatStore.getWChatStore();
	public static int UDP_WchatPort = 9090;
	public static int UDP_MediaPort = 5050;
	/**
	 * Static, but read and written through this. reConnectLater picks its delay from the value and
	 * then increments it. The constructor and reSetRetryCon set it back to 0.
	 */
	protected static int retryConnectTimes=0;//重试连接次数
	/**
	 * Key under which the pending reconnect future is stored in wChatStore.tagTimeList. While that
	 * entry exists, reConnectLater returns without scheduling another task.
	 */
	protected static String retryConnectMsgid="retry_msg_01";//重试连接标识

	Context mContext;

	private String authType;
	private String uid;
	private volatile String token;
	public String clientId;
	private boolean authHeaderEnabled = false;
	private boolean oauth = false;
	/**
	 * Volatile so that a flag set on one thread is seen by the others, such as the isConnected
	 * check inside the wait loop of reAuthWChat.
	 */
	private volatile boolean authed = false;
	private volatile boolean connected = false;

	private String serverIp;
	private String encryptedCredentials;
	private String encryptedOtoken;
	private String refreshToken;
	private int netType = 100;
	/**
	 * 512 * 100 = 51200 by default, and it can be changed through setSliceSize.
	 */
	private int sliceSize = 512 * 100;
	private int metaMaxLength = 512 * 100;
	private String url;
	public ScheduledExecutorService scheduledTimer ;
	private String historyServerIp = "http://history.example";
	private byte protocolVersion=10;
	public String sdkVersion="0.7.5";
	
	private DeviceInfo deviceInfo;
	/**
	 * Starts as "" rather than null, so getUseragent can call contains on it before
	 * setPlatformInfo has run.
	 */
	private String useragent = "";
	private String language = "";
	
	/**
	 * Written by startConnection each time it inspects the active network, and set to NONE when
	 * there is none.
	 */
	private volatile NetworkType networkType = NetworkType.NONE;

	public boolean isBackground = false;
	public boolean MediaEnable = false;
	public boolean CountlyEnable = false;
	
	private ManagerCenter() {
		super();
		retryConnectTimes = 0;
		// Three worker threads, which reConnectLater uses to run delayed ReconnectTask jobs.
		scheduledTimer = Executors.newScheduledThreadPool(3);
	}

	/**
	 * Throws code 603 until setDeviceInfo has stored a device, and again after clear has dropped
	 * it.
	 */
	public void checkDeviceInfo() throws WChatException {
		if (deviceInfo == null) {
			throw new WChatException("请先设置设备信息",
					603);
		}
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ManagerCenter getInstance() {
		if (managerCenter == null) {
			managerCenter = new ManagerCenter();
		}
		return managerCenter;
	}

	// 清除请求token的用户名和密码
	public void clear() {
		if(DebugConfig.DEBUG)System.out.println("Clear managerCenter information");
		// The connection is stopped before the credentials are dropped. authType, encryptedOtoken
		// and refreshToken are not touched here.
		ConnectionClient.stop();
		encryptedCredentials = null;
		this.token = null;
		this.deviceInfo = null;
	}

	/**
	 * Picks the credential by the prefix of authType. For example, "MAuth" gives the session
	 * token, "MWBasic" gives the encrypted user:password, and "MWOAuth" gives the encrypted OAuth
	 * token. A null or unrecognised type gives null.
	 */
	public String getAuthHeader() {
		if (authType == null)
			return null;
		if (authType.startsWith("MAuth")) {
			return getToken();
		} else if (authType.startsWith("Basic")
				|| authType.startsWith("MBasic")
				|| authType.startsWith("WBasic")
				|| authType.startsWith("MWBasic")) {
			return encryptedCredentials;
		} else if (authType.startsWith("OAuth")
				|| authType.startsWith("MOAuth")
				|| authType.startsWith("WOAuth")
				|| authType.startsWith("MWOAuth")) {
			return encryptedOtoken;
		}
		return null;
	}

	public String getAuthType() {
		return authType;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The authorization header is added only when both the type and its credential are present.
	 * Its value is the type, a space, then the credential, for example "Basic <cipher>".
	 * X-Provider is always added. The builder is returned unbuilt so the caller can still extend
	 * it.
	 */
	protected Dalmelia$HttpReq.Builder getHandshakeReq() {
		Dalmelia$HttpReq.Builder builder = Dalmelia$HttpReq.newBuilder();
		if (getAuthType() != null && getAuthHeader() != null) {
			builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
					ByteString.copyFromUtf8("authorization")).setValue(
					ByteString.copyFromUtf8(getAuthType() + " "
							+ getAuthHeader())));
		}
		if (getUseragent() != null) {
			// The getUseragent call may also substitute the UDID placeholder into the stored
			// user-agent string.
			builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
					ByteString.copyFromUtf8("X-WVersion")).setValue(
					ByteString.copyFromUtf8(getUseragent())));
		}
		//加入语言字段
		if (getLanguage() != null) {
			// getLanguage returns "" until setPlatformInfo runs, so this header is then sent with
			// an empty value.
			builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
					ByteString.copyFromUtf8("Accept-Language")).setValue(
					ByteString.copyFromUtf8(getLanguage())));
		}
		if (getRefreshToken() != null) {
			// getRefreshToken is non-null only for OAuth-family auth types, so other types never
			// send this header.
			builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
					ByteString.copyFromUtf8("Refresh-Token")).setValue(
					ByteString.copyFromUtf8(getRefreshToken())));
		}
		if(clientId!=null){
			builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
					ByteString.copyFromUtf8("X-Client-ID")).setValue(
					ByteString.copyFromUtf8(clientId)));
		}
		
		builder.addHeaders(Dalmelia$Attribute.newBuilder().setName(
				ByteString.copyFromUtf8("X-Provider")).setValue(
				ByteString.copyFromUtf8("dalmelia")));
		return builder;
	}


	public String getHistoryServerIp() {
		return historyServerIp;
	}
	public String getLanguage() {
		return language;
	}

	public int getMetaMaxLength() {
		return metaMaxLength;
	}

	public int getNetType() {
		return netType;
	}
	
	public NetworkType getNetworkType() {
		return networkType;
	}
	
	public byte getProtocolVersion() {
		return protocolVersion;
	}
	
	public String getRefreshToken() {
		if (authType == null)
			return null;
		if (authType.startsWith("OAuth")
				|| authType.startsWith("MOAuth")
				|| authType.startsWith("WOAuth")
				|| authType.startsWith("MWOAuth")) {
			return refreshToken;
		}
		return null;
	}
	
	public String getServerIp() {
		return serverIp;
	}
	
	public int getSliceSize() {
		return sliceSize;
	}

	public String getToken() {
		return token;
	}


	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * setDeviceInfo stores the placeholder "REPLACE_UDID" when OpenUDID is not ready yet. Once it
	 * is ready, the first call here rewrites the stored string for good, so later calls skip the
	 * replacement.
	 */
	public String getUseragent() {
		if (useragent.contains("REPLACE_UDID") && OpenUDID_manager.isInitialized()) {
			useragent = useragent.replaceFirst("REPLACE_UDID",
					OpenUDID_manager.getOpenUDID());
		}
		return useragent;
	}
	
	public boolean isAuthed() {
		return authed;
	}
	
	public boolean isConnected() {
		return connected;
	}

	public boolean isAuthHeader() {
		return authHeaderEnabled;
	}

	public boolean isOauth() {
		return oauth;
	}
	/**
	 * Return codes: 200 means success and the token is taken from the reply's text. 400 means no
	 * reply within 30 s. 401 means the reply code was not 200, and an authLapse notice is posted.
	 * 402 means the server sent handshakeCode 600 with a system notice. 403 means the connection
	 * dropped or the wait was interrupted.
	 */
	public int reAuthWChat() {
		byte[] requestEntityHandshake = DalmeliaUtil
				.generateRequestEntityHandshake("3");
		MessageEntity mEntity = new MessageEntity(requestEntityHandshake);
		if(DebugConfig.DEBUG)System.out.println("reAuthWChat BasicHandShake ");
		NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, Thread
				.currentThread().getName()+"reAuthWChat BasicHandShake ", ""));
		try {
			// Emptied first, so a reply left over from an earlier request is not taken as the
			// answer to this handshake.
			ManagerCenter.wChatStore.syncBlockingQ.clear();
			ManagerCenter.wChatStore.messageQ.put(mEntity);
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, Thread
					.currentThread().getName()+"reAuthWChat messageQ.put 成功 ", ""));
			Dalmelia$DalmeliaPacket receive;
			// Replies with other callback ids are skipped. Each poll waits up to 30 s, so the
			// total wait can run longer while unrelated packets keep arriving. Connectivity is
			// checked again on every pass.
			while (true) {
				if (!isConnected()) {
					return 403;
				}
				receive = ManagerCenter.wChatStore
						.syncBlockingQ.poll(30,
								TimeUnit.SECONDS);
				if (receive == null) {
					if(DebugConfig.DEBUG)System.out.println("reAuthWChat processing timeout.");
					NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging,
							Thread.currentThread().getName()+"reAuthWChat processing timeout.", ""));
					return 400;
				}
				if (receive.getCode() != 200) {
					if(DebugConfig.DEBUG)System.out.println("reAuthWChat processing not 200 ok.");
					NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging,
							"reAuthWChat processing not 200 ok.", ""));
					NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.authLapse,null, null));
					return 401;
				}
				String callbackId = receive.getCallbackId();
				NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging,
						"CallBackId=====" + callbackId, ""));
				if ("3".equals(callbackId)) {
					break;
				} else {
					continue;
				}
			}
			// If parsing the content fails, the error is only logged and control falls through to
			// the success path.
			if (receive.getContent() != null) {
				String content = null;
				try {
					content = receive.getContent().toStringUtf8();
					if (content.length() > 0) {
						JSONObject obj = new JSONObject(content);
						if (obj.has("handshakeCode")
								&& 600 == obj
										.getInt("handshakeCode")) {
							// Wraps the server's message as a type 2 notice from "system",
							// addressed to the uid in the reply.
							String data = "{\"type\":2, "
									+ "\"from\":\""
									+ "system"
									+ "\", "
									+ "\"content\":\""
									+ obj.getString("content")
									+ "\", " + "\"to\":\""
									+ receive.getUid() + "\"}";
							NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.notice,
									data, ""));
							return 402;
						}
					}
				} catch (Exception e) {
					NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(
							NoticeType.logging, Thread
									.currentThread().getName()
									+ "====="
									+ e.getMessage(), ""));
					e.printStackTrace();
				}
			}
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.reconnected,
					"", ""));

			if(DebugConfig.DEBUG)System.out.println("重新认证成功 ，reconnected");
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging,
					"重新认证成功 reAuthWChat processing successfully", ""));
			
			// The token comes from the reply's text and replaces the stored one only on this
			// success path.
			setToken(receive.getText());

			return 200;
		} catch (InterruptedException e) {
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, Thread
					.currentThread().getName()
					+ "====重新认证被中断"
					+ e.getMessage()
					+ e.getCause(), ""));
			e.printStackTrace();
		}

		// Reached only when the wait was interrupted.
		return 403;
	}

	public void reConnectLater() {
		// No reconnect is scheduled when the client is neither authed nor in the background, when
		// there is no timer, or when it is already connected.
		if (!(isAuthed()||isBackground) ||scheduledTimer==null|| isConnected()) {
			if(DebugConfig.DEBUG)System.out.println("不重连。。。"+isAuthed()+isConnected()+ManagerCenter.getInstance().getNetworkType().toString());
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(
					NoticeType.logging,
					"不重连。。。isAuthed()=" + isAuthed()
							+ " isConnected()=" + isConnected()+" NetworkType="+ManagerCenter.getInstance().getNetworkType().toString(), ""));
			return;
		}
		if (wChatStore.tagTimeList.containsKey(this.retryConnectMsgid)) {
			// 如果定时器还在；则结束这次的重连
			if(DebugConfig.DEBUG)System.out.println("reConnect had the one timer in queue.");
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(
					NoticeType.logging,
					"reConnect had the one timer in queue.", ""));
			return;
		}
		// Delays by attempt: attempts 0 to 3 wait 1, 3, 8 and 15 s, and every later attempt waits
		// 30 s. For example, the third call (counter at 2) waits 8 s, and the counter then becomes
		// 3.
		int tagTime ;
		switch (this.retryConnectTimes) {
		case 0:
			tagTime = 1;
			break;
		case 1:
			tagTime = 3;
			break;
		case 2:
			tagTime = 8;
			break;
		case 3:
			tagTime = 15;
			break;
		default:
			tagTime = 30;
			break;
		}
		this.retryConnectTimes++;
		if(wChatStore!=null)wChatStore.resetCurrentResources();
		if(DebugConfig.DEBUG)System.out.println("reConnect with time : " + tagTime);
		NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, Thread
				.currentThread().getName()+"reConnect with time: " + tagTime, ""));
		ReconnectTask thread = new ReconnectTask(this);

		ScheduledFuture<?> tagThraed = scheduledTimer.schedule(thread, tagTime,
				TimeUnit.SECONDS);
		// Recording the future here blocks further scheduling until this key is removed from
		// tagTimeList.
		wChatStore.tagTimeList.put(this.retryConnectMsgid, tagThraed);

	}

	/**
	 * 重置重连次数
	 */
	public void reSetRetryCon() {
		this.retryConnectTimes = 0;
	}
	
	public void setAuthed(boolean authed) {
		this.authed = authed;
	}
		
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	
	public void setAuthHeader(boolean authHeaderEnabled) {
		this.authHeaderEnabled = authHeaderEnabled;
	}
	
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}
		
	/**
	 * deviceType is checked first, then the udid is set to the real OpenUDID or to the placeholder
	 * that getUseragent later replaces.
	 */
	public void setDeviceInfo(DeviceInfo device) throws WChatException {
		CheckUtil.StringCheck(device.deviceType, "deviceType");
		if (!OpenUDID_manager.isInitialized()) {
			device.udid = "REPLACE_UDID";
		} else {
			device.udid = OpenUDID_manager.getOpenUDID();
		}
		this.deviceInfo = device;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}
	
	public void setOauth(boolean oauth) {
		this.oauth = oauth;
	}
		
	/**
	 * The token is stored only in encrypted form. An encryption failure is rethrown with code 604.
	 */
	public void setOtoken(String token) throws WChatException {
		try {
			this.encryptedOtoken = RsaTool.encryptPassword(token);
		} catch (WChatException e) {
			throw new WChatException(e.getMessage(), e, 604);
		}
	}
	
	/**
	 * Needs deviceInfo to be set already, since udid and deviceType are read from it. Dashes in
	 * deviceType become spaces because the fields are joined with "-". For example, "0.7.5",
	 * "demo", udid U, "Pixel-3" and "10" give "0.7.5-demo-U-Pixel 3-10".
	 */
	public void setPlatformInfo(String sdkNameWithVersion, ServerType serverType, String language,
			String osVersion, String clientId) throws WChatException {
		if(clientId==null)throw new WChatException("请设置ClientId",603);
		this.clientId=clientId;
		this.useragent = this.sdkVersion + "-" + sdkNameWithVersion + "-"
				+ (deviceInfo.udid) + "-"
				+ (deviceInfo.deviceType).replace("-", " ") + "-"
				+ osVersion;
		this.language = language;

		// The platform, test and dev cases all switch debug output on. Test and dev share the long
		// server address and the history host, and differ only in url.
		switch (serverType) {
		case dalmeliaPlatform:
			setServerIp(DalmeliaInfo.serverIpLong);
			DebugConfig.DEBUG = true;
			url = DalmeliaInfo.serverIpShort;
			historyServerIp = "http://history.example";
			if (ManagerCenter.getInstance().CountlyEnable) {
				Countly.sharedInstance().setConfig(DalmeliaInfo.countlyServerURL,
						clientId);
			}
			break;
		// dalmeliaActivity leaves the server addresses and debug flag as they are.
		case dalmeliaActivity:
			break;
		case dalmeliaTestPlatform:
			setServerIp(DalmeliaInfo.testServerIpLong);
			DebugConfig.DEBUG = true;
			url = DalmeliaInfo.testServerIpShort;
			historyServerIp = "http://test.history.example";
			if (ManagerCenter.getInstance().CountlyEnable) {
				Countly.sharedInstance().setConfig(
						DalmeliaInfo.testCountlyServerURL, clientId);
			}
			break;
		case dalmeliaDevPlatform:
			setServerIp(DalmeliaInfo.testServerIpLong);
			DebugConfig.DEBUG = true;
			url = DalmeliaInfo.devServerIpShort;
			historyServerIp = "http://test.history.example";
			if (ManagerCenter.getInstance().CountlyEnable) {
				Countly.sharedInstance().setConfig(
						DalmeliaInfo.testCountlyServerURL, clientId);
			}
			break;
		}
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	
	public void setSliceSize(int sliceSize) {
		this.sliceSize = sliceSize;
	}
	
	public void setToken(String token) {
		if(DebugConfig.DEBUG)System.out.println("setToken");
		this.token = token;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * Username and password are joined with ":" before encryption, so "u" and "p" become "u:p". A
	 * failure is rethrown with code 604.
	 */
	public void setUsernamePassword(String Username, String Password) throws WChatException {
		try {
			this.encryptedCredentials = RsaTool.encryptPassword(Username + ":"
					+ Password);
		} catch (WChatException e) {
			throw new WChatException(e.getMessage(), e, 604);
		}
	}
	/**
	 * Synchronized so that two callers cannot open the socket at the same time. It returns at once
	 * if already connected, and returns false with NetworkType NONE when there is no active
	 * network.
	 */
	public synchronized boolean startConnection(boolean updateStatus)
			{
		if(isConnected()){
			if(DebugConfig.DEBUG)System.out.println("网络正在运行！");
			return connected;
		}
		NetworkInfo activeNetwork = NetworkUtil.getNetworkInfo(mContext);
		if(activeNetwork ==null||!activeNetwork.isConnected()){
			ManagerCenter.getInstance().setNetworkType(NetworkType.NONE);
			return false;
		}
		NetworkType networkType = NetworkUtil
				.getNetworkTypeName(activeNetwork);
		ManagerCenter.getInstance().setNetworkType(networkType);
		boolean connect = false;
		if(DebugConfig.DEBUG)System.out.println("开始连接");
		String ip = getServerIp();
		connect = ConnectionClient
				.connect(InetSocketAddress.createUnresolved(ip,9090));
		// A second port is tried only on WiFi. On mobile networks a failure on 9090 ends the
		// attempt.
		if (!connect && getNetworkType().equals(NetworkType.WIFI)) {
			connect = ConnectionClient.connect(InetSocketAddress.createUnresolved(
					ip, 8080));
		}
		if (connect) {
			if(DebugConfig.DEBUG)System.out.println("网络连接启动成功！" + "停止端口轮询");
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, Thread
					.currentThread().getName()+"停止端口轮询"+" startConnection()=="+isConnected(), ""));
		}
		setConnected(connect);

		// Re-auth runs when connected and either already authed, or when updateStatus is set while
		// in the background with a credential available.
		if (isConnected()
				&& ((updateStatus && isBackground && getAuthHeader() != null) || isAuthed())) {
			if(DebugConfig.DEBUG)System.out.println("重连成功，开始重新认证。。。");
			reSetRetryCon();
			int code = reAuthWChat();
			// Only 400 clears the connected flag. 200 resets the store's connection state and
			// fetches unread items, while 401 and 403 leave the flag as it is.
			switch (code) {
			case 400:
				setConnected(false);
				break;
			case 200:
				wChatStore.resetConnectionState();
				WChatUtil.getUnreadItem();
				break;
			case 401:
				break;
			case 403:
				break;
			default:
				break;
			}
		} else {
			if(DebugConfig.DEBUG)System.out.println(isConnected()+" "+(getAuthHeader() != null));
		}
		return connected;
	}

	/**
	 * Shares the instance lock with startConnection, so a stop cannot interleave with a connect in
	 * progress.
	 */
	public synchronized void stopConnection()  {
		ConnectionClient.stop();
	}

}
