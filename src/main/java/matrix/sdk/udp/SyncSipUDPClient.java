/*
 * Sends SIP payloads, given as Base64 text, over UDP to a local media port. The lazily created
 * singleton resolves localhost and opens a socket on any free port once. send() skips blank input,
 * logs the decoded text to the console and the client notice channel, and sends the decoded bytes.
 */
package matrix.sdk.udp;

import android.util.Base64;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;

public class SyncSipUDPClient {

	public long systemTime;
	public int missTimeout = 30;
	private static SyncSipUDPClient singleton;
	private DatagramSocket socket = null;
	private InetAddress address = null;

	// 构造客户端
	private SyncSipUDPClient() {
		try {
			address = InetAddress.getByName("localhost");
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	// 客户单一一实例
	public static SyncSipUDPClient instance() {
		if (singleton == null) {
			singleton = new SyncSipUDPClient();
		}
		return singleton;
	}

	// 关闭套接字
	public final void close() {
		try {
			this.socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 客户端发送数据
	public void send(String msg) {
		if (msg.trim().equals("")) {
			return;
		}
		// Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here
		// and reaches the caller.
		if (DebugConfig.DEBUG) {
			System.out.println("=======START=======");
			System.out.println("receiving the sipchannel message : "
					+ new String(Base64.decode(msg, Base64.DEFAULT)));
			System.out.println("========END=======");
		}
		DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,
				"receiving the sipchannel message : "
						+ new String(Base64.decode(msg, Base64.DEFAULT)), "");
		NotifyCenter.clientNotifyChannel.add(notice);
		try {
			// UDP_MediaPort is read on each send, so a change takes effect on the next message;
			// send errors are printed, not thrown.
			DatagramPacket dp = new DatagramPacket(Base64.decode(msg, Base64.DEFAULT), Base64.decode(msg,
					Base64.DEFAULT).length, address, ManagerCenter.UDP_MediaPort);
			this.socket.send(dp); // 发送数据

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
