/*
 * Runs the SDK session lifecycle. initSDK stores the context, device and platform settings and
 * registers a connectivity receiver. OauthUser fetches OAuth tokens over HTTP and then calls
 * authWChat for the handshake; doLogout tears the session down. Requests travel as MessageEntity
 * packets put on wChatStore.messageQ, and syncQueue blocks on wChatStore.syncBlockingQ for the
 * reply whose callback id matches. The static wChatStore and managerCenter hold the shared state
 * (auth flag, uid, tokens, sync keys, retry tables) that most methods read or change, and the
 * sending methods check connection or authentication before queueing.
 */
package matrix.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import matrix.sdk.countly.Countly;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.SyncKey;
import matrix.sdk.protocol.WChatMessage$FolderSyncResp;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.udp.SendSipUDPServer;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.CheckUtil;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.DeviceInfo;
import matrix.sdk.util.HeartBeat;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.NetworkReceiver;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;
import matrix.sdk.util.DalmeliaUtil;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BasicImpl {
	
	/**
	 * Static, so every instance shares one store: the outgoing messageQ, the reply queue
	 * syncBlockingQ, per-conversation syncKeys and sendMeta queues, and the timeoutList and
	 * tagTimeList tables.
	 */
	protected static WChatStore wChatStore;	// 存储接口
	/**
	 * Static session state shared by all instances: auth flag, uid, tokens, connection status,
	 * platform settings and the scheduler used by doActive.
	 */
	protected static ManagerCenter managerCenter;
	
	/**
	 * Set by initSDK to the application context and used by doLogout to unregister the receiver;
	 * doLogout checks for null in case initSDK never ran.
	 */
	private static Context appContext;
	/**
	 * The same receiver object is registered in initSDK and unregistered in doLogout, so both
	 * calls must go through the same instance.
	 */
	private NetworkReceiver networkReceiver = new NetworkReceiver();
	
	/**
	 * Its base URL is refreshed from managerCenter by initSDK.
	 */
	protected ShortConnect shortConnect = new ShortConnect();
		
	
	// 发送登出
	private boolean doLogout(boolean sendLogout) {
		if(DebugConfig.DEBUG)
			System.out.println("User exec logout");
			
		// 向服务器发送登出请求
		if (sendLogout) {
			try {
				// The logout packet uses callback id "20" and type 400.
				byte[] dataEntity = DalmeliaUtil.generateRequestEntity(
						"20", 400,
						null, null);
				MessageEntity entity = new MessageEntity(dataEntity);
				WChatStore.getWChatStore().messageQ.put(entity);		
			} catch (Exception ex) {
			}
		
			try {
				// The one-second pause comes before any state is cleared, leaving whatever
				// consumes messageQ time to take the logout packet; an interrupt only ends the
				// pause early.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		
		managerCenter.setAuthed(false);
		
		// 停止心跳
		HeartBeat.stopTimer();
		
		// 清理全局变量中的数据
		managerCenter.clear();
		
		// 清理消息提醒通道
		NotifyCenter.closeNotifyCenter();
		
		wChatStore.clearWChatStore();
		
		if(managerCenter.CountlyEnable)
			Countly.sharedInstance().onStop();

		try {
			// Android throws IllegalArgumentException for a receiver that is not registered, for
			// example when registration in initSDK failed; the catch absorbs it.
			if (appContext != null && networkReceiver != null) {
				appContext.unregisterReceiver(networkReceiver);
			}			
		} catch (Exception e) {			
		}
		
		if(DebugConfig.DEBUG)
			System.out.println("User exec logout completed");

		return true;
	}
	
	
	// O2.0认证	
	protected AuthResultData OauthUser(String udid, String client_id, String client_secret, boolean isBackground, int retry)
			throws WChatException {
		
		AuthResultData result;
		
		managerCenter.isBackground = isBackground;
		try {
			if (managerCenter.isAuthed()) {
				result = new AuthResultData(true, null);
			} 
			else { 
				// 检测必要配置参数
				managerCenter.checkDeviceInfo();
		
				CheckUtil.StringCheck(udid, "udid");
				
				// retry is replaced by the TimeoutCheck result and is passed on to authWChat,
				// where syncQueue uses it as the handshake reply wait in seconds.
				retry = CheckUtil.TimeoutCheck(retry, 2);					
				
				// 设置请求数据，uri
				HttpPost request = new HttpPost(managerCenter.getUrl()+"/app/token");
				
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				// Form fields for the udid grant; client_id and client_secret are sent exactly as
				// passed in.
				nvps.add(new BasicNameValuePair("redirect_url", "urn:ietf:wg:oauth:2.0:oob"));
				nvps.add(new BasicNameValuePair("grant_type", "udid"));
				nvps.add(new BasicNameValuePair("udid", udid));
				nvps.add(new BasicNameValuePair("client_id", client_id));
				nvps.add(new BasicNameValuePair("client_secret", client_secret));
				
				try {
					request.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// 设置连接超时
				HttpParams httpParams = new BasicHttpParams();
				// Pool wait, connect and read are each capped at 5000 ms, so a stalled server
				// fails within seconds instead of blocking login.
				ConnManagerParams.setTimeout(httpParams, 5000);	// 该参数设置从连接池获取Connection的超时
				HttpConnectionParams.setConnectionTimeout(httpParams, 5000); // 设置请求超时
				HttpConnectionParams.setSoTimeout(httpParams, 5000);	// 设置等待数据超时，socket连接超时
				
				HttpClient httpClient = new DefaultHttpClient(httpParams);
				try{
					// 发送POST请求
					HttpResponse response = httpClient.execute(request);
					
					// 如果服务器成功地返回响应
					if (response.getStatusLine().getStatusCode() == 200) {
						// 获取服务器响应字符串
						String rawTokeninfo = EntityUtils.toString(response.getEntity(), "utf-8").trim();
						
						// 解析返回信息
						JSONObject jsonObj = new JSONObject(rawTokeninfo);
						// Tokens are stored only when "result" holds both access_token and
						// refresh_token. A non-200 status or a reply without them sets no token
						// here, yet the handshake below still runs.
						if (jsonObj.has("result")) {
							JSONObject tokenObj = jsonObj.getJSONObject("result");
					
							if (tokenObj.has("refresh_token")
									&& tokenObj.has("access_token")) {
								managerCenter.setOtoken(tokenObj.getString("access_token"));
								managerCenter.setRefreshToken(tokenObj.optString("refresh_token"));
							}
						}
					}					
				}
				catch (Exception e) {
					// Any send or parse failure, JSON errors included, becomes code 602; the
					// finally block still shuts the connection manager down.
					throw new WChatException(e.getMessage(), 602);
				}
				finally {
					httpClient.getConnectionManager().shutdown();
				}
				
				managerCenter.setAuthType("WOAuth");
				managerCenter.setOauth(true);
			
				result = authWChat("WOAuthShake", retry);				
			}
		}
		catch (WChatException e)
		{
			throw e;
		}
		return result;
	}
	
	
	// 认证
	protected AuthResultData authWChat(String authmode, int retry) throws WChatException {
		boolean bResult = false;
		boolean bHandshake = false;
		int iServiceCode = 0;
		String sServiceMsg = null;
		
		AuthResultData result = new AuthResultData();
		
		// 设置请求数据
		byte[] dataEntity = DalmeliaUtil.generateRequestEntityHandshake(authmode);
		MessageEntity entity = new MessageEntity(dataEntity);

		// 接收同步回复
		try {
			Dalmelia$DalmeliaPacket dalmeliaPack = syncQueue(
					entity, authmode, retry);
			
			// The uid is stored whenever a reply arrives, even if the handshake code below then
			// rejects it.
			managerCenter.setUid(dalmeliaPack.getUid());
		
			if (dalmeliaPack.getContent() != null) {
				// Parsing failures are ignored: malformed content counts as having no handshake
				// code, and any config already applied stays applied.
				try {
					String rawShake = dalmeliaPack.getContent().toStringUtf8();
					if (rawShake.length() > 0) {
						JSONObject jsonObj = new JSONObject(rawShake);
						
						if (jsonObj.has("handshakeCode")) {
							iServiceCode = jsonObj.getInt("handshakeCode");
							
							// Only 600 and 601 are rejections, and only for them is "content" read
							// as the error message; any other code lets authentication proceed.
							switch(iServiceCode){
								case 600:
									bHandshake = true;
									break;
								case 601:
									bHandshake = true;
									break;
								default:
									break;
							}
							
							if(bHandshake && jsonObj.has("content"))
								sServiceMsg = jsonObj.getString("content");
						}
					
						
						// 获取服务器配置信息conf中包括分片大小，修改sip超时时间             
						if (jsonObj.has("conf")) {
							JSONObject confObj = jsonObj.getJSONObject("conf");
							
							// Only a positive pieceSize is applied; 0 or -1 keeps the current
							// slice size.
							if (confObj.has("pieceSize")) {
								int sSize = confObj.getInt("pieceSize");
								if(sSize>0)
									managerCenter.setSliceSize(sSize);
							}
							
							if (confObj.has("missTimeout")) {
								int msT = confObj.getInt("missTimeout");
								SyncSipUDPClient.instance().missTimeout = msT;
							}
							
							if(managerCenter.MediaEnable && confObj.has("missTimeout")){
								// With media enabled, missTimeout is applied when "conf" carries
								// it; otherwise the current value is kept.
								int  missTimeout = confObj.getInt("missTimeout");
								SyncSipUDPClient.instance().missTimeout = missTimeout;							
							}
						}
						
						if (jsonObj.has("userInfo")) {							
							JSONObject userObj = jsonObj.getJSONObject("userInfo");
							result.userInfo = userObj.toString();
						}
						
						// systemTime is taken only when media is disabled.
						if(!managerCenter.MediaEnable && jsonObj.has("systemTime")){
							long time=jsonObj.getLong("systemTime");
							SyncSipUDPClient.instance().systemTime=time;
						}
					}
				} catch (Exception e) {
				}
			}

			// Code 600 is thrown as 600 and 601 as 620; both are thrown inside the try, so the
			// catch below runs the same cleanup as a transport failure.
			if (bHandshake) {
				switch(iServiceCode){
					case 600:
						throw new WChatException(sServiceMsg, 600);
					case 601:
						throw new WChatException(sServiceMsg, 620);
				}
			}
			
			managerCenter.setToken(dalmeliaPack.getText());
			managerCenter.setAuthType("MAuth");
			
			bResult = true;
		} catch (WChatException e) {
			if(DebugConfig.DEBUG)
				System.out.println("Auth failed before foldersync!");			
			DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging, "Auth failed before foldersync!", "");

			NotifyCenter.clientNotifyChannel.add(notice);		 			
			
			if(managerCenter.isBackground)
				managerCenter.reConnectLater();
			else
				doLogout(false);
			
			// Rethrown with the original message and code, after cleanup.
			throw new WChatException(e.getMessage(), e, e.getCode());			
		}
						
		// 查询未读消息列表
		WChatUtil.getUnreadItem();
		
		// 启动心跳
		HeartBeat.startTimer(240L, 240L);
		
		managerCenter.setAuthed(true);
		
		if(managerCenter.CountlyEnable)
			Countly.sharedInstance().onStart();

		// Failures leave by exception, so bResult is always true here.
		if (bResult) {
			result.success = true;	}
		
		return result;
	}
	
	
	
	// 创建会话
	protected String createConversation(String toUid, ConvType iType) throws WChatException {
		if (DebugConfig.DEBUG)
			System.out.println("Create conversation with " + toUid);	
		
		String conId;
		
		if (ConvType.single == iType)
		{
			conId = FolderID.onConversation(managerCenter.getUid(), toUid);
			if (false == wChatStore.syncKeys.containsKey(conId)) {
				wChatStore.syncKeys.put(conId, WChatUtil.TAG_SYNC_KEY);
				
				if (DebugConfig.DEBUG)
					System.out.println("Create conversation with " + toUid + " successed!");
			}					
		}
		else if (ConvType.group == iType)
		{
			conId = FolderID.onGroup(managerCenter.getUid(), toUid);
			if (false == wChatStore.syncKeys.containsKey(conId)) {
				wChatStore.syncKeys.put(conId, WChatUtil.TAG_SYNC_KEY);
			}
		}
		else{
			throw new WChatException("聊天类型需要指定", 603);
		}

		return conId;
	}
	
	
	// 心跳请求
	protected void doActive() {
		
		MessageEntity entity = null;
		
		// 设置请求数据
		byte[] dataEntity = DalmeliaUtil.generateRequestEntity(
				"1", 1, null,
				null);
		entity = new MessageEntity(dataEntity);
		
		managerCenter.reSetRetryCon();
		
		HeartbeatTask heartbeatTask = new HeartbeatTask(this);	
		
		if (!managerCenter.isConnected()){
			ScheduledFuture<?> future = managerCenter.scheduledTimer.schedule(heartbeatTask, 1, TimeUnit.SECONDS);
			wChatStore.tagTimeList.put("1", future);
		}
		else{		
			try {
				wChatStore.messageQ.put(entity);
			} catch (InterruptedException e) {				
				if(DebugConfig.DEBUG)
					System.out.println("发送心跳请求被中断!");
			}		
		}
	}

		 
	// 文件夹同步
	protected void folderSync(){
		String root_id = FolderID.onRoot(managerCenter.getUid());
			
		Map<String, ConvType> sKeys = new HashMap<String, ConvType>();	
		while(true){
			String strDone = "false";
			// 设置请求数据
			MessageEntity entity = WChatUtil.folderSync(root_id);
		
			// 接收同步回复
			try {			
				if(DebugConfig.DEBUG)
					System.out.println("############################### send folderSync request ###############################");
	
				Dalmelia$DalmeliaPacket dalmeliaPack = syncQueue(entity, "8", 60);
													                                                                 
				WChatMessage$FolderSyncResp rsp;			
				rsp = WChatMessage$FolderSyncResp.parseFrom(dalmeliaPack.getContent().toByteArray());
				
				   List<String> queue_ids = rsp.getChildIdList();
				   for(String queue_id : queue_ids){
					   wChatStore.syncKeys.put(queue_id, WChatUtil.TAG_SYNC_KEY);
					   
					   // Example: an id "p-T-u7" where T equals FolderID.CONV_TAG maps u7 to
					   // single. Ids with fewer than three dash parts, or other tags, are
					   // registered but not mapped, and a later id with the same uid overwrites
					   // the kind.
					   String[] segs = queue_id.split("-");
					   if(segs.length>=3){
						   String strTag = segs[1];
						   String strToUid = segs[2];
						   
						   if(strTag.equals(FolderID.CONV_TAG))
							   sKeys.put(strToUid, ConvType.single);
						   else if(strTag.equals(FolderID.GROU_TAG))
							   sKeys.put(strToUid, ConvType.group);
						   else if(strTag.equals(FolderID.PROP_TAG))
							   continue;
					   }
				   }
				   
				   // 还有后续数据时继续同步，不发通知
				   if(!SyncKey.isEmpty(rsp.getNextKey()))
					   continue;
				   strDone = "true";
			} 
			catch (WChatException e) {			
			} 
			catch (InvalidProtocolBufferException e) {			
			}	
			
			if(DebugConfig.DEBUG)
				System.out.println("############################### receive folderSync response #############################");
				
			// 通知界面会话同步结果
			DalmeliaNotice notice = new DalmeliaNotice(NoticeType.conversation, sKeys, strDone);

			NotifyCenter.clientNotifyChannel.add(notice);		 			
			return;
		}
	}
	

	/**
	 * Stores the application context instead of the passed one, initializes Countly or OpenUDID,
	 * registers the connectivity receiver, then saves device and platform settings. It points
	 * shortConnect at the configured URL and, with media enabled, starts the UDP server.
	 */
	protected void initSDK(Context context, DeviceInfo deviceInfo, String app_id, ServerType server_type, String client_id, String client_secret,String channel)
			throws WChatException {

	   Context tmpContext = context.getApplicationContext();
	   
	   if(managerCenter.CountlyEnable)
		   Countly.sharedInstance().init(tmpContext);
	   else
		   OpenUDID_manager.sync(tmpContext);
	   
	   managerCenter.setContext(tmpContext);
	   appContext = tmpContext;

	   try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			// Registration errors are ignored; doLogout's later unregister then fails inside its
			// own catch.
			filter.setPriority(1000);			
			tmpContext.registerReceiver(networkReceiver, filter);
		} catch (Exception e) {
		}
	   
	   managerCenter.setDeviceInfo(deviceInfo);
	   
	   // 保存应用平台配置
	   managerCenter.setPlatformInfo(app_id, server_type, client_id,
				client_secret,channel);

	   // Runs after the platform settings are stored, so the base URL reflects them.
	   shortConnect.resetBaseUrl();
	   
	   if(managerCenter.MediaEnable){
		  // Each call creates a new cached pool and runs SendSipUDPServer.instance() on it.
		  ExecutorService executorService = Executors.newCachedThreadPool();
		  executorService.execute(SendSipUDPServer.instance()); //启动udp服务器
	   }
	}
	
	/**
	 * 用户登出
	 *
	 */
	public boolean logout(){
		// Sends the logout packet and waits one second before clearing state; the result is always
		// true.
		return doLogout(true);
	}

	
	// 设置设备信息
	protected DeviceInfo prepareForDeviceInfo(){
		// Fixed client version 7.7 and the device model string from Build.MODEL.
		DeviceInfo deviceInfo=new DeviceInfo();
		deviceInfo.clientVersionMajor = 7;
		deviceInfo.clientVersionMinor = 7;
		deviceInfo.deviceType = Build.MODEL;	
		return deviceInfo;
	}
	
	
	// 微博接口
	protected boolean sendCommRequest(String uri, int type,byte[] data,String msgId,int retry)
			throws WChatException {
		
		// 设置请求数据
		byte[] dataEntity = DalmeliaUtil.generateRequestEntityExt(msgId,type,ByteString.copyFromUtf8(uri),data);
		MessageEntity entity = new MessageEntity(dataEntity);
		entity.setTimeoutTag(msgId);
		
		if (!managerCenter.isConnected()) {
			DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,"网络中断 sendCommRequest", "");
			NotifyCenter.clientNotifyChannel.add(notice);		 			
			throw new WChatException("网络启动失败", 610);
			}

			wChatStore.timeoutList.put(msgId, retry);
			try{
				if(DebugConfig.DEBUG)
					System.out.println("############################### send weiboex request ###############################");

				wChatStore.messageQ.put(entity);
			}
			catch(InterruptedException e){
				throw new WChatException("发送微博接口请求被中断", e, 608);
			}

		return true;
	}
	
	// 消息元数据
	protected void sendMeta(String conId, WChatMessage$Meta meta, int retry) throws WChatException{
		if (DebugConfig.DEBUG)
			System.out.println("发送消息：" + meta.getId() + "-------------------------");
		
		if (!managerCenter.isConnected()) {
			DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,"网络中断 sendMeta", "");
			NotifyCenter.clientNotifyChannel.add(notice);		 			
			throw new WChatException("网络启动失败", 610);
			}
			
			Queue<WChatMessage$Meta> queue = wChatStore.sendMeta.get(conId);
			if(queue==null){
				queue = new LinkedList<WChatMessage$Meta>();
				wChatStore.sendMeta.put(conId, queue);
			}

			queue.add(meta);
			wChatStore.sendMeta.put(conId, queue);
			
			if(retry!=0)
				wChatStore.timeoutList.put(meta.getId(), retry);
			
			WChatUtil.sync(conId);
	}
		
	
	// 文本发送
	protected boolean sendTextUniform(String msgId, String toUid, String content,
			ConvType iType, byte[] buffer, int retry,MetaMessageType metatype)throws WChatException {
		if (DebugConfig.DEBUG)
			System.out.println("say to " + toUid + ":" + content);

		// 检测认证
		CheckUtil.AuthCheck(managerCenter.isAuthed());		
		
		// 输入内容检测
		CheckUtil.InputLengthCheck(
				CheckUtil.StringCheck(msgId, "msgId") +
				CheckUtil.StringCheck(content, "text") +
				CheckUtil.TouidCheck(toUid, managerCenter.getUid(), iType),
				buffer);
		
		// 创建会话
		if(ConvType.group == iType)
			toUid = GroupIdConv.uidTogid(toUid);
		
		String conversationId = createConversation(toUid,iType);
		
		// 获取本地增量计数器
		String c_id = wChatStore.getIncrementID(msgId);
			         
		WChatMessage$Meta meta = WChatUtil.generatedTextMeta(c_id, toUid, content, buffer, metatype); 
			
		// 发送
		sendMeta(conversationId, meta,retry);
		
		return true;
	}
	
	
	// 同步请求队列
	protected Dalmelia$DalmeliaPacket syncQueue(MessageEntity entity, String mode, int timeout) throws WChatException {
		Dalmelia$DalmeliaPacket pack = null;
		
		boolean isConnect=managerCenter.startConnection(false);
		
		if (!isConnect) {
		DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,"网络中断 syncQueue", "");
		NotifyCenter.clientNotifyChannel.add(notice);		 			
		throw new WChatException("网络启动失败", 610);
		}
		
		if(DebugConfig.DEBUG)
			System.out.println("send Auth request!");
		
		// This logging notice is posted on every call, whatever the mode.
		DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,"send Auth request!", "");
		NotifyCenter.clientNotifyChannel.add(notice);		 			
			
		try {
			wChatStore.syncBlockingQ.clear();
			wChatStore.messageQ.put(entity);
		} catch (InterruptedException e) {
			throw new WChatException(mode+"请求被中断", e, 608);
		}
		
		try {

			while (true) {
				
				 pack = wChatStore.syncBlockingQ.poll(
						timeout, TimeUnit.SECONDS);
				 
				if(pack == null)
					throw new WChatException(mode+"请求超时", 601);
				else if(pack.getCode() != 200)
					throw new WChatException(mode+"请求失败", 609);

				else if(!mode.equals(pack.getCallbackId()))
					continue;
				
				break;
			}
	
		} catch (InterruptedException e) {
			throw new WChatException(mode+"回复被中断", e, 608);
		}
						return pack;
	}
}
