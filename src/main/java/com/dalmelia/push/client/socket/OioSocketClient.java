/*
 * Keeps one blocking TCP link to the push server per process. reconn() checks that the device is
 * online, tears down any previous link with close(), and starts ConnectRunnable. ConnectRunnable
 * makes up to three attempts; on success it publishes the socket and streams, starts
 * ReceiveRunnable, sends the registration and starts the heartbeat timer. ReceiveRunnable parses
 * framed packets for ResponseProcessor and calls reconn() when the stream ends or fails. Shared
 * fields are changed under the instance lock, and the interrupts that close() sends tell old
 * threads to stop.
 */
package com.dalmelia.push.client.socket;

import android.net.NetworkInfo;

import com.dalmelia.push.client.HeartBeat;
import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.client.codec.WPushUtil;
import com.dalmelia.push.data.NetworkType;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.handler.ResponseProcessor;
import com.dalmelia.push.util.Log;
import com.dalmelia.push.util.NetworkUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import matrix.sdk.countly.OpenUDID_manager;

public class OioSocketClient
{
	private static Socket client = null;
	private static PushbackInputStream inputStream = null;
	private static OutputStream outputStream = null;
	private static Thread connectThread = null;
	private static Thread receiverThread = null;
	public String HOST = "203.0.113.10";
	private int PORT = 2199;
	/**
	 * These values are only ever assigned and compared whole, never combined.
	 */
	private final int STATE_OPEN = 1;
	private final int STATE_CLOSE = 2;
	private final int STATE_CONNECT_START = 4;
	private final int STATE_CONNECT_SUCCESS = 8;
	private final int STATE_CONNECT_FAILED = 16;
	private final int STATE_CONNECT_WAIT = 32;

	/**
	 * Starting at CONNECT_START makes isNeedConn true, so the first connect() proceeds.
	 */
	private int state = STATE_CONNECT_START;
	private ResponseProcessor processor;

	private OioSocketClient()
	{
		Log.e("OioSocketClient初始化");
		processor = new ResponseProcessor();
	}

	public static OioSocketClient getInstance()
	{
		return SingletonClassInstance.instance;
	}

	/**
	 * The instance is created on the first getInstance() call, and class initialization makes that
	 * creation thread-safe.
	 */
	private static class SingletonClassInstance
	{
		private static final OioSocketClient instance = new OioSocketClient();
	}

	/**
	 * Returns false only when a connect has succeeded and its reader thread is alive and is not
	 * the caller. For example, after end of stream the reader calls reconn() while state is still
	 * CONNECT_SUCCESS, and the currentThread test returns true so that a new link is made.
	 */
	private boolean isNeedConn()
	{
		if (state != STATE_CONNECT_SUCCESS)
		{
			return true;
		}
		else
		{
			// The reader asking after its own link ended counts as no longer running.
			if (receiverThread == null || !receiverThread.isAlive() || receiverThread == Thread.currentThread())
			{
				return true;
			}
		}
		return false;
	}

	public void connect()
	{
		reconn();
	}

	private synchronized void reconn()
	{
		// A reader that close() interrupted is ending with the link; it must not connect again.
		if (isNeedConn() && !Thread.currentThread().isInterrupted())
		{
			// With no connected network it records NONE and returns without starting a thread.
			NetworkInfo ni = NetworkUtil.getNetworkInfo(DalmeliaPushManager.context);
			if (ni == null || !ni.isConnected())
			{
				NetworkUtil.setNetworkType(NetworkType.NONE);
				return;
			}

			NetworkType networkType = NetworkUtil.getNetworkTypeName(ni);
			NetworkUtil.setNetworkType(networkType);
			// close() ends by setting state to CLOSE, so OPEN must be set after it. Otherwise the
			// new ConnectRunnable would see CLOSE and exit its loop at once.
			close();
			state = STATE_OPEN;
			connectThread = new Thread(new ConnectRunnable());
			connectThread.start();
		}
	}

	/**
	 * A second call returns at once once state is CLOSE. Each resource is closed in its own try so
	 * that one failure does not stop the rest, and every field is nulled in a finally block.
	 */
	private synchronized void close()
	{
		try
		{
			if (state == STATE_CLOSE)
			{
				return;
			}

			HeartBeat.stopTimer();
			try
			{
				if (client != null)
				{
					client.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				client = null;
			}
			try
			{
				if (outputStream != null)
				{
					outputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				outputStream = null;
			}
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				inputStream = null;
			}
			try
			{
				if (connectThread != null && connectThread.isAlive())
				{
					// ConnectRunnable checks this flag while holding the same lock that close()
					// holds, so after this point it cannot install a socket.
					connectThread.interrupt();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				connectThread = null;
			}
			try
			{
				if (receiverThread != null && receiverThread.isAlive())
				{
					// The reader sees this flag only through reconn(), which then declines to
					// reconnect. A reader blocked in read() is released by the socket close above
					// instead.
					receiverThread.interrupt();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				receiverThread = null;
			}
			state = STATE_CLOSE;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void disconnect()
	{
		close();
	}

	/**
	 * Frame layout: one version byte (always 1), one command byte, a 4-byte big-endian body
	 * length, then the body. For example, a 20-byte body gives a 26-byte frame. Any failure,
	 * including a null outputStream before connecting, is swallowed.
	 */
	private void sendSocket(byte cmd, String content, String callBackId)
	{
		try
		{
			Log.i("======" + content + "  " + callBackId + "=========");
			byte[] body = WPushUtil.generateRequestEntity(callBackId, 0, content);
			int length = body.length;
	        ByteBuffer buffer = ByteBuffer.allocate(6 + length);
	        buffer.put((byte) 1);
	        buffer.put(cmd);
	        buffer.putInt(length);
	        buffer.put(body);
	        buffer.flip();
			outputStream.write(buffer.array());
			Log.i("=============发送完成===========");
		}
		catch (Exception e)
		{
		}
	}

	public void sendHeartBeat()
	{
		sendSocket((byte) 1, null, "HeartBeat");
	}

	public void sendRegist()
	{
		Log.e("android-" + OpenUDID_manager.getOpenUDID());
		// If the UDID manager has not finished initializing, a fixed placeholder is sent in place
		// of the real id.
		sendSocket((byte) 10, "android-" + (!OpenUDID_manager.isInitialized() ? "REPLACE_UDID" : OpenUDID_manager.getOpenUDID()),
				"Regist");
	}

	/**
	 * Reads frames in the same layout that sendSocket writes. A frame is consumed only when
	 * available() covers the whole header plus the body. For example, with 10 bytes available and
	 * a declared length of 8, 10 - 6 < 8, so the 6 header bytes are pushed back and the loop polls
	 * again. The pushback buffer holds exactly one header.
	 */
	private class ReceiveRunnable implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				while (true)
				{
					int re = inputStream.available();
					if (re > 0)
					{
						if (re < 6)
						{//没有足够的header大小
							continue;
						}
						byte[] head = new byte[6];
						inputStream.read(head);
						ByteBuffer header = ByteBuffer.wrap(head);
				        byte version = header.get(0);
				        byte cmd = header.get(1);
				        int length = header.getInt(2);
				        Log.i("version:" + version + ",cmd:" + cmd + ",length:" + length);
				        
						if (length < 0)
						{
							throw new IOException("Invalid packet length: " + length);
						}
						if (re - 6 < length)
						{
							inputStream.unread(head);
							continue;
						}
						byte[] body = new byte[length];
						inputStream.read(body);
						
						Packet packet = new Packet(version, cmd, length, body);
						processor.process(packet);
					}
					else
					{
						// With nothing buffered, a blocking one-byte read waits for data. A result
						// of -1 means the server closed the stream and ends the loop; any other
						// byte is pushed back so that the next header read includes it.
						int one = inputStream.read();
						if (one != -1)
						{
							inputStream.unread(one);
						}
						else
						{
							break;
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Reached on end of stream or on any exception, so a dropped link triggers a new
			// connect unless close() interrupted this thread.
			reconn();
		}
	};

	/**
	 * Makes at most three attempts, each with a 15-second connect timeout and a 3-second pause
	 * after a failure. It stops early when close() interrupts it, when state becomes CLOSE, or
	 * when no network is available.
	 */
	private class ConnectRunnable implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				int count = 0;
				while (state != STATE_CLOSE)
				{
					if (count >= 3)
					{
						break;
					}
					count++;
					synchronized (OioSocketClient.this)
					{
						// close() interrupts this thread; after that no state or socket is set here.
						if (Thread.currentThread().isInterrupted())
						{
							break;
						}
						state = STATE_CONNECT_START;
					}
					Socket socket = new Socket();
					boolean connected = false;
					try
					{
						// The setting push.server (host:port) points the client at the stand-in push server on this machine.
						String server = System.getProperty("push.server", HOST + ":" + PORT);
						// The value is split at its last colon, so "localhost:9000" gives host
						// "localhost" and port 9000.
						socket.connect(new InetSocketAddress(server.substring(0, server.lastIndexOf(':')), Integer.parseInt(server.substring(server.lastIndexOf(':') + 1))), 15000);
						connected = true;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					synchronized (OioSocketClient.this)
					{
						// Checked again after the blocking connect, because close() may have run
						// in the meantime; in that case the new socket is closed instead of being
						// published.
						if (Thread.currentThread().isInterrupted())
						{
							socket.close();
							break;
						}
						state = connected ? STATE_CONNECT_SUCCESS : STATE_CONNECT_FAILED;
						if (state == STATE_CONNECT_SUCCESS)
						{
							client = socket;
							try
							{
								outputStream = client.getOutputStream();
								inputStream = new PushbackInputStream(client.getInputStream(), 6);
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
							receiverThread = new Thread(new ReceiveRunnable());
							receiverThread.start();

							sendRegist();
							// The first heartbeat comes 240 seconds after the link opens and then
							// repeats every 240 seconds.
							HeartBeat.startTimer(240, 240);
							break;
						}
						else
						{
							state = STATE_CONNECT_WAIT;
						}
					}
					// After a failed attempt the thread waits only while NetworkUtil reports a
					// network, and an interrupt during the sleep ends the loop.
					if (NetworkUtil.isNetworkAvailable())
					{
						// 等待3秒后再操作
						try
						{
							Thread.sleep(1 * 3000);
						}
						catch (InterruptedException e)
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}
}
