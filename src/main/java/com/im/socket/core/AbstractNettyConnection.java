/*
 * Base class for a client connection. It holds host, port, config, the connected flag and the set
 * of connection listeners. Subclasses supply connectInternal, loginInternal and
 * sendPacketInternal. connect and login first refuse to run when already connected, while
 * sendPacket refuses when not connected. Packets passed to processPacket move through two
 * executors: the one-thread pool hands each packet to the single-thread executor, which calls
 * sendPacket, so sends happen one at a time in arrival order. The call* helpers fan events out to
 * every registered listener.
 */
package com.im.socket.core;

import android.util.Log;

import com.im.socket.core.IMException.AlreadyConnectedException;
import com.im.socket.core.IMException.NotConnectedException;
import com.im.socket.model.Packet;
import com.im.socket.util.ConnectionListener;
import com.im.socket.util.Objects;
import com.im.socket.util.StringUtils;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.util.LogUtil;

import java.io.Reader;
import java.io.Writer;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each instance takes the next value of the static counter when its fields initialize: the first
 * connection gets 0 and the second gets 1. That happens before the constructor body, so the thread
 * factories created there already see this connection's number.
 */
@SuppressWarnings({ "rawtypes", "unused" })
public abstract class AbstractNettyConnection implements NettyConnection {

	/**
	 * 连接计数器
	 */
	private static final AtomicInteger connectionCounter = new AtomicInteger(0);

	/**
	 * 连接计数器值
	 */
	protected final int connectionCounterValue = connectionCounter.getAndIncrement();

	/**
	 * 主机地址
	 */
	protected String host;

	/**
	 * 端口号
	 */
	protected int port;

	/**
	 * 读取&写入器
	 */
	protected Reader reader;
	
	protected Writer writer;


	// Reported by getPacketReplyTimeout; the setter leaves it untouched, so it reads 5000 ms.
	private long packetReplayTimeOut = 5000L;
	private final ThreadPoolExecutor poolExecutorService;
	private final ExecutorService singleThreadedExecutorService;

	protected final ConnectionConfiguration config;
	

	// A copy-on-write set, so listeners can be added or removed while a notification loop is
	// iterating; each loop sees a snapshot.
	protected final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<ConnectionListener>();
	protected boolean connected = false;
	protected final Lock connectionLock = new ReentrantLock();
	


	// The pool has one thread and a bounded queue of 100. Once that queue is full, further execute
	// calls get the executor's default rejection, a RejectedExecutionException. Registered
	// creation listeners are told of the connection before this constructor returns.
	protected AbstractNettyConnection(ConnectionConfiguration config) {

		poolExecutorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100),
				new SocketExecutorThreadFactory(this, "Processor"));
		singleThreadedExecutorService = Executors
				.newSingleThreadExecutor(new SocketExecutorThreadFactory(this, "Single Threaded Executor"));
		this.config = config;


		for (ConnectionCreationListener listener : NettyConnectionRegisty.getConnectionCreationListeners()) {
			listener.connectionCreated(this);
		}
	}
	
	@Override
	public void addConnectionListener(ConnectionListener connectionListener) {
		connectionListeners.add(connectionListener);		
	}

	// Each listener call is wrapped so an exception is logged and the remaining listeners are
	// still notified.
	protected void callConnectionAuthenticatedListener(String login) {
		for(ConnectionListener listener : connectionListeners){
			try{
				listener.authenticated(login);
			}catch(Exception e){
				LogUtil.e("Exception in authenticated listener" + e);
			}
		}
	}

	protected void callConnectionClosedListener() {
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.connectionClosed();
			} catch (Exception e) {
				LogUtil.e("Error in listener while closing connection" + e);
			}
		}
	}

	// These calls are not wrapped, so an exception from one listener stops the loop and reaches
	// the caller.
	protected void callConnectionConnectedListener() {
		for (ConnectionListener listener : connectionListeners) {
			listener.connected();
		}
	}

	protected void callConnectionFail() {
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.connectionFail();
			} catch (Exception e) {
				LogUtil.e("Error in listener while closing connection" + e);
			}
		}
	}

	protected void callConnectionReconnectionIn(int seconds) {
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.reconnectingIn(seconds);
			} catch (Exception e) {
				LogUtil.e("notifyReconnection()" + e);
			}
		}
	}

	protected void callConnectionReconnectionSucc() {
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.reconnectionSuccessful();
			} catch (Exception e) {
				LogUtil.e("notifyReconnection()" + e);
			}
		}
	}

	protected void callRecEvent(LeimProtobuf$Msg msg) {
		for (ConnectionListener listener : connectionListeners) {
			listener.onRecEvent(msg);
		}
	}

	protected void callTokenInvalid() {
		for (ConnectionListener listener : connectionListeners) {
			listener.onTokenInvalid();
		}
	}

	// Synchronized, so concurrent connect and login calls run one after another; the connected
	// check and connectInternal happen under the same monitor.
	public synchronized AbstractNettyConnection connect() throws AlreadyConnectedException {
		throwAlreadyConnectedException();
		connectInternal();
		return this;
	}

	protected abstract void connectInternal();

	public ConnectionConfiguration getConfig() {
		return config;
	}

	@Override
	public int getConnectionCounter() {
		return this.connectionCounterValue;
	}

	protected Lock getConnectionLock() {
		return connectionLock;
	}

	@Override
	public String getInetHost() {
		return config.inetHost;
	}

	@Override
	public int getInetPort() {
		return config.inetPort;
	}

	@Override
	public long getPacketReplyTimeout() {
		return packetReplayTimeOut;
	}

	// Queues the send on the single-thread executor, so packets go out in the order they were
	// queued. A NotConnectedException is only printed, and that packet is dropped.
	protected void invokePacketCollectorsAndNotifyListeners(final Packet packet) {
		singleThreadedExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					sendPacket(packet);
				} catch (NotConnectedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean isAuthenticated() {
		return false;
	}

	@Override
	public boolean isConnect() {
		return this.connected;
	}

	@Override
	public boolean isUsingCompression() {
		return false;
	}

	// The token is validated before the connected check, so an empty token fails even on a
	// connected instance.
	public synchronized void login(String auth) throws AlreadyConnectedException {
		StringUtils.requireNotNullOrEmpty(auth, "Username must not be null or empty");
		throwAlreadyConnectedException();
		loginInternal(auth);
	}
	
	protected abstract void loginInternal(String auth);

	// The assert runs only when assertions are enabled; otherwise a null packet reaches sendPacket
	// and fails there.
	protected void processPacket(final Packet packet) {
		assert (packet != null);
		poolExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				Log.i("TT", " process a packet ");
				invokePacketCollectorsAndNotifyListeners(packet);
			}
		});
	}

	@Override
	public void removeConnectionListener(ConnectionListener connectionListener) {
		connectionListeners.remove(connectionListener);
	}

	@Override
	public void sendPacket(Packet packet) throws NotConnectedException {
		Objects.requireNonNull(packet, " packet  must not be null ");
		throwNotConnectedException();
		sendPacketInternal(packet);
	}
	
	protected abstract void sendPacketInternal(Packet packet) throws NotConnectedException;

	@Override
	public void setPacketReplyTimeout(long timeout) {
	}
	
	protected void throwAlreadyConnectedException() throws AlreadyConnectedException {
		if (isConnect()) {
			throw new AlreadyConnectedException();
		}
	}

	protected void throwNotConnectedException() throws NotConnectedException {
		if (!isConnect()) {
			throw new NotConnectedException();
		}
	}

}
