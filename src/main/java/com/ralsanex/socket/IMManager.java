/*
 * Singleton that owns an IM socket connection; init must run before getInstance, which otherwise
 * throws. connect builds a configuration, creates the client and its connection, and runs the
 * blocking connect on ConnectThread. The connection's callbacks post messages to mHandler, which
 * keeps isLogin up to date, notifies IMEngineListeners, resends queued failed messages after a
 * connect and schedules a reconnect 10 seconds after a failure. sendMessage arms a 30-second
 * timeout check and moves beans into and out of messageFaile.
 */
package com.ralsanex.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.im.socket.LeimProtobufUtils;
import com.im.socket.core.NettyClientConfiguration;
import com.im.socket.core.NettyClientConnection;
import com.im.socket.core.NioSocketClient;
import com.im.socket.model.Packet;
import com.im.socket.util.ConnectionListener;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.listener.IMEngineListener;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMCommonUtils;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class IMManager {
	/**
	 * Volatile so the double-checked locking in init publishes a fully built instance.
	 */
	private static volatile IMManager instance;
	private Context context;
	public Handler mHandler;
	public static NettyClientConnection mConn;
	public static NioSocketClient mClient;

	// 发送消息超时时间
	public final int MESSAGE_TIME_OUT = 30 * 1000;
	// 发送中的消息
	public List<IMMessageBaseBean> messageSending;
	// 发送失败的消息
	public List<IMMessageBaseBean> messageFaile;
	/**
	 * Static and shared by every caller; it is set true only on login success and reset to false
	 * on connect, close and each failure path.
	 */
	public static boolean isLogin = false;

	private int loginTimes;

	/**
	 * A copy-on-write list lets the handler loops iterate safely even if a listener is removed
	 * during a callback.
	 */
	List<IMEngineListener> mLiseners;
	private ConnectThread connectThread;
	private NettyClientConfiguration config;
	private Gson gson;

	private IMManager(Context c) {
		this.context = c;
		this.messageSending = new ArrayList<IMMessageBaseBean>();
		this.messageFaile = new ArrayList<IMMessageBaseBean>();
		this.mLiseners = new CopyOnWriteArrayList<>();
		gson = new Gson();
		setHandler();
	}

	public static IMManager getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException(" not init yet !");
		}
		return instance;
	}

	/**
	 * Only the first call creates the instance; later calls with another context are ignored.
	 */
	public static void init(Context c) {
		if (instance == null) {
			synchronized (IMManager.class) {
				if (instance == null) {
					instance = new IMManager(c);
				}
			}
		}
	}

	private void setHandler() {
		// A Handler built without a Looper binds to the current thread's looper, so init must be
		// called on a thread that has one; timeOutHandler has the same need.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				LogUtil.d(" msg what " + msg.what);
				switch (msg.what) {
				case IMCommonUtils.MSG_WHAT_CONNECT_SUC:
					LogUtil.d("连接成功--setHandler");
					// A fresh connection is not logged in yet, so isLogin is cleared and MSGID
					// restarts at 0.
					isLogin = false;
					IMCommon.MSGID = 0;
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onSuccess(IMCommonUtils.MSG_WHAT_CONNECT_SUC, null);
						}
					}
					if (messageFaile.size() > 0) {
						// 遍历副本，sendMessage 会修改失败列表
						for (IMMessageBaseBean bean : new ArrayList<IMMessageBaseBean>(messageFaile)) {
							// A successful resend removes the first equal entry from messageFaile;
							// a failed one appends the bean again.
							IMManager.this.sendMessage(bean);
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_RECONNECT_SUC:
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							// A reconnect is reported with the same code as a first connect, so
							// listeners cannot tell the two apart.
							lisener.onSuccess(IMCommonUtils.MSG_WHAT_CONNECT_SUC, null);
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_RECONNECT_FAIL:
					isLogin = false;
					// Any message on this one-off handler triggers connect, so the empty message
					// sent with a 10-second delay acts as a retry timer.
					new Handler() {
						@Override
						public void handleMessage(Message delayed) {
							super.handleMessage(delayed);
							connect();
						}
					}.sendEmptyMessageDelayed(0, 10 * 1000);
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onError(IMCommonUtils.MSG_WHAT_FAILURE_CONNECT, "");
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_CONNECT_FAIL:
					LogUtil.d("连接失败---");
					isLogin = false;
					new Handler() {
						@Override
						public void handleMessage(Message delayed) {
							super.handleMessage(delayed);
							connect();
						}
					}.sendEmptyMessageDelayed(0, 10 * 1000);
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onDisconnect();
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_TOKEN_INVALID:
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onError(IMCommonUtils.MSG_WHAT_TOKEN_INVALID, null);
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_LOGIN_SUC: {
					// msg.obj is the session string handed to authenticated(); it is saved to
					// preferences only when non-empty.
					String userName = (String) msg.obj;
					LogUtil.e("MSG_WHAT_LOGIN_SUC--登录成功--" + userName);
					if (!TextUtils.isEmpty(userName)) {
						IMSharedPrefUtil.put("leju_user_name", userName);
					}
					isLogin = true;
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onSuccess(IMCommonUtils.MSG_WHAT_LOGIN_SUC, null);
						}
					}
					break;
				}
				case IMCommonUtils.MSG_WHAT_LOGIN_FAIL:
					LogUtil.e("登录失败");
					isLogin = false;
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onError(IMCommonUtils.MSG_WHAT_LOGIN_FAIL, "");
						}
					}
					break;
				case IMCommonUtils.MSG_WHAT_CONNECT_CLOSE:
					LogUtil.e("连接关闭");
					isLogin = false;
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onDisconnect();
						}
					}
					break;
				default:
					break;
				}
			}
		};

	}
	/**
	 * Runs 30 seconds after each sendMessage call and re-reads the message by msg_id, so it sees
	 * state changes made since the send. Only a message still in send state 1 is switched to 3 and
	 * reported to listeners as FAILURE_SEND.
	 */
	private Handler timeOutHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			LogUtil.e("消息发送超时：开始判断");

			IMMessageBaseBean messsage = (IMMessageBaseBean) msg.obj;
			if (messsage != null) {
				messsage = IMConversation.getMessageByMsgId(messsage.msg_id);

				if (messsage != null && messsage.getSendState() == 1) {
					messsage.setSendState(3);
					if (mLiseners.size() > 0) {
						for (IMEngineListener lisener : mLiseners) {
							lisener.onError(IMCommonUtils.MSG_WHAT_FAILURE_SEND, messsage);
						}
					}
				}
			}

		};
	};

	public void addIMEngineLisener(IMEngineListener lisener) {
		if (lisener != null) {
			// The list is cleared before the add, so after this call only the newest listener
			// remains.
			mLiseners.clear();
			mLiseners.add(0, lisener);
		}
	}

	/**
	 * Synchronized so that overlapping retries cannot build two connections at once. Any old
	 * connection is shut down first. setConfig always assigns config, so a new client is created
	 * on each call, and a connect thread starts only when the new connection is not already
	 * connected.
	 */
	public synchronized void connect() {
		if (mConn != null) {
			mConn.shutdown();
			mConn = null;
		}
		setConfig();
		if (config != null) {
			mClient = new NioSocketClient(config, context);
			mConn = (NettyClientConnection) mClient.getAbstractConnection();
			mConn.addConnectionListener(connectionListener);
		}
		if (mConn != null) {
			if (!mConn.isConnect()) {
				connectThread = new ConnectThread();
				connectThread.start();
			}
		}
	}

	public void disConnect() {
		if (mConn != null) {
			mConn.shutdown();
		}
	}

	public boolean isConnect() {
		boolean flag = false;
		if (mConn != null) {
			flag = mConn.isConnect();
		}
		return flag;
	}

	public boolean isLogin() {
		return isLogin;

	}

	/**
	 * Every callback except onRecEvent posts to mHandler, so state changes and listener calls run
	 * on its looper thread. onRecEvent calls the listeners directly on whichever thread invokes
	 * it.
	 */
	public ConnectionListener connectionListener = new ConnectionListener() {

		@Override
		public void connected() {
			mHandler.sendEmptyMessage(IMCommonUtils.MSG_WHAT_CONNECT_SUC);
		}

		@Override
		public void authenticated(String session) {
			Message msg = new Message();
			msg.obj = session;
			msg.what = IMCommonUtils.MSG_WHAT_LOGIN_SUC;
			mHandler.sendMessage(msg);
		}

		@Override
		public void reconnectionSuccessful() {
			mHandler.sendEmptyMessage(IMCommonUtils.MSG_WHAT_RECONNECT_SUC);

		}

		@Override
		public void reconnectionFailed() {
			mHandler.sendMessage(mHandler.obtainMessage(IMCommonUtils.MSG_WHAT_RECONNECTING));

		}

		@Override
		public void reconnectingIn(int seconds) {
			mHandler.sendMessage(mHandler.obtainMessage(IMCommonUtils.MSG_WHAT_RECONNECTING, seconds));

		}

		@Override
		public void onTokenInvalid() {
			// Token expiry reaches listeners only after a 10-second delay.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(IMCommonUtils.MSG_WHAT_TOKEN_INVALID), 10 * 1000);

		}

		@Override
		public void connectionClosed() {
			mHandler.sendEmptyMessage(IMCommonUtils.MSG_WHAT_CONNECT_CLOSE);

		}

		@Override
		public void connectionFail() {
			// Message 13 schedules a reconnect and reports error 200 to listeners.
			mHandler.sendEmptyMessage(IMCommonUtils.MSG_WHAT_RECONNECT_FAIL);

		}

		@Override
		public void onRecEvent(LeimProtobuf$Msg msg) {
			for (IMEngineListener lisener : mLiseners) {
				lisener.onRecEvent(msg);
			}
		}
	};

	/**
	 * Returns silently when there is no live connection. If sending throws, it retries after 10
	 * seconds: it logs in again if still connected and not logged in, and reconnects otherwise.
	 */
	public void login(final String token) {
		if (mConn == null || !mConn.isConnect()) {
			return;
		}
		try {
			Packet tpacket = new Packet();
			tpacket.setBoday(LeimProtobufUtils.setLogin(token));
			mClient.sendPacket(tpacket);
		} catch (Exception e) {
			e.printStackTrace();
			new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (mConn.isConnect() && !isLogin) {
						login(token);
					} else {
						connect();
					}
				}
			}.sendEmptyMessageDelayed(0, 10 * 1000);
		}
	}

	public void onDestory() {
		if (mConn != null)
			mConn.onDestroy();
	}

	public void removeAllIMEngineListener() {
		mLiseners.clear();
	}

	public void removeIMEngineListener(IMEngineListener lisener) {
		if (lisener != null) {
			mLiseners.remove(lisener);
		}
	}

	public void sendMessage(IMMessageBaseBean messageBeaned) {

		LogUtil.e("开始发送消息");

		Message msg = new Message();
		msg.obj = messageBeaned;
		// The timeout is armed before the send is attempted, so every message is checked after 30
		// seconds, even one that went out at once.
		timeOutHandler.sendMessageDelayed(msg, MESSAGE_TIME_OUT);
		// 在ext中强制添加visit字段
		JSONObject extOBJ;
		try {
			// visit is forced to "6" in every case: an empty ext becomes {"visit":"6"}, and an ext
			// of {"a":1} keeps a and gains visit. An ext that is not valid JSON throws and is
			// handled in the catch as a failed send.
			if (TextUtils.isEmpty(messageBeaned.ext)) {
				extOBJ = new JSONObject();
				extOBJ.put("visit", "6");
				messageBeaned.ext = extOBJ.toString();
			} else {
				extOBJ = new JSONObject(messageBeaned.ext);
				extOBJ.put("visit", "6");
				messageBeaned.ext = extOBJ.toString();
			}
			Packet tpacket = new Packet();
			tpacket.setBoday(IMMessageModel
					.changeSendMessage(messageBeaned));
			mConn.sendPacket(tpacket);
			// After a successful send, the first equal entry is dropped from the failed list, so a
			// resent bean leaves the queue.
			for (int i = 0; i < messageFaile.size(); i++) {
				if (messageFaile.get(i).equals(messageBeaned)) {
					messageFaile.remove(i);
					return;
				}
			}
		} catch (Exception e) {
			// A failed bean is queued for the next CONNECT_SUC resend. If the link is still up,
			// listeners hear of the failure. Otherwise the connection is shut down and rebuilt.
			messageFaile.add(messageBeaned);
			if (mConn.isConnect()) {
				if (mLiseners.size() > 0) {
					for (IMEngineListener lisener : mLiseners) {
						lisener.onError(IMCommonUtils.MSG_WHAT_FAILURE_SEND, messageBeaned);
					}
				}
			} else {
				mConn.shutdown();
				connect();
			}
		}

	}

	/**
	 * Host and port come from preferences with defaults. A socket.server property of the form
	 * host:port overrides both and is split at the last colon: "box:7000" gives host "box" and
	 * port 7000. A leading colon (index 0) is rejected, and a port that is not numeric throws
	 * NumberFormatException.
	 */
	public void setConfig() {
		String host = IMSharedPrefUtil.get("leju_im_host", "im-socket.example");
		int port = IMSharedPrefUtil.get("leju_im_post", 9191);
		// the setting socket.server (host:port) names the long link's server (the stand-in on this machine)
		String server = System.getProperty("socket.server");
		if (server != null && server.lastIndexOf(':') > 0) {
			host = server.substring(0, server.lastIndexOf(':'));
			port = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
		}
		config = NettyClientConfiguration.build().setInetHost(host).setInetPort(port).build();
	}

	/**
	 * Keeps the blocking connect off the handler's thread. On an exception, CONNECT_FAIL is posted
	 * only if the connection is still down, and that message schedules a new connect after 10
	 * seconds.
	 */
	class ConnectThread extends Thread {

		// 长链接开始
		@Override
		public void run() {
			super.run();
			try {
				mConn.connect();

			} catch (Exception e) {
				e.printStackTrace();
				if (!mConn.isConnect()) {
					mHandler.sendEmptyMessage(IMCommonUtils.MSG_WHAT_CONNECT_FAIL);
				}
			}
		}

	}
}
