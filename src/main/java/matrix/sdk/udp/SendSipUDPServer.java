/*
 * Listens on a local UDP port for SIP text from a process on the same device and forwards each
 * message upstream. A lazily created singleton binds the socket once. run() loops on receive(),
 * marks the text as an INVITE or not, and works out the peer and conference flag from the From and
 * To headers. It then Base64-encodes the whole message and puts the wrapped entity on the shared
 * WChatStore queue. Calling close() ends the loop.
 */
package matrix.sdk.udp;

import android.util.Base64;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.DalmeliaUtil;

import org.json.JSONObject;

public class SendSipUDPServer implements Runnable {

	private static SendSipUDPServer singleton;

	/**
	 * Starting port, raised by the constructor on each failed bind, so it ends as the bound port
	 * (9090, 9091 or 9092), or 9093 if none bound.
	 */
	private static int port = 9090;
	/**
	 * Sized to the largest possible UDP datagram so receive never cuts a message.
	 */
	private byte[] buffer = new byte[65535];
	private DatagramSocket socket = null;
	private String lastMessage;

	private ManagerCenter managerCenter;
	/**
	 * Set from outside; copied into the "to" object whenever the peer address is the conference
	 * host.
	 */
	public static String confRoomKey;

	// 服务端初始化
	private SendSipUDPServer() {
		managerCenter = ManagerCenter.getInstance();
		// Up to three bind attempts; if all fail the socket stays null and run() returns on its
		// first receive.
		for (int i = 0; i < 3; i++) {
			try {
				socket = new DatagramSocket(port);
				ManagerCenter.UDP_WchatPort = port;
				if (DebugConfig.DEBUG) {
					System.out.println("创建端口wchat" + port);
				}
				break;
			} catch (SocketException e) {
				port++;
				continue;
			}
		}
	}

	// 取得一个服务端实例
	public static SendSipUDPServer instance() {
		if (singleton == null) {
			singleton = new SendSipUDPServer();
		}
		return singleton;
	}

	// 关闭通道
	public final void close() {
		try {
			this.socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 启动服务端的监听
	@Override
	public void run() {
		while (true) {
			try {
				lastMessage = this.receive();
				if (lastMessage.trim().equals("")) {
					continue;
				}
				JSONObject jsonObject = new JSONObject();
				Pattern mInvitePattern = Pattern
						.compile("((?i)(INVITE)) sip:\\d+@chat.example SIP/2.0");
				Matcher m = mInvitePattern.matcher(lastMessage);

				if (m.find()) {
					if (DebugConfig.DEBUG) {
						System.out.println("匹配成功");
					}
					jsonObject.put("isInvite", 1); // 标志是呼叫
				} else {
					jsonObject.put("isInvite", 0); // 标志其余
				}

				// Groups 1 and 2 are the From user and host, 3 and 4 the To user and host; the
				// lazy middle lets To sit on a later line.
				Pattern pattern = Pattern
						.compile("From:.*<sip:(.*)@(.*)>[\\w\\W]*?To:.*<sip:(.*)@(.*)>");
				m = pattern.matcher(lastMessage);
				if (m.find()) {
					if (m.group(1).equals(managerCenter.getUid())) {
						if (m.group(4).equals("www.chat.example")) {
							jsonObject.putOpt(
									"to",
									new JSONObject().put("id", m.group(3))
											.put("key", confRoomKey));
							jsonObject.put("isconference", 1);
						} else {
							jsonObject.put("to", m.group(3));
							jsonObject.put("isconference", 0);
						}
					} else {
						if (m.group(2).equals("www.chat.example")) {
							jsonObject.putOpt(
									"to",
									new JSONObject().put("id", m.group(1))
											.put("key", confRoomKey));
							jsonObject.put("isconference", 1);
						} else {
							jsonObject.put("to", m.group(1));
							jsonObject.put("isconference", 0);
						}
					}
				} else {
					// Without a match the JSON has no to or isconference keys but is still queued.
					if (DebugConfig.DEBUG) {
						System.out.println("匹配双方ID失败");
					}
				}

				jsonObject.put("from", managerCenter.getUid());

				jsonObject.put(
						"content",
						new String(Base64.encode(lastMessage.getBytes(),
								Base64.DEFAULT)));

				byte[] bytes = DalmeliaUtil.generateRequestEntity("12", 0x00000301, ByteString.copyFromUtf8(jsonObject.toString()), null);
				MessageEntity entity = new MessageEntity(bytes);
				// put may block; an interrupt ends the thread with the interrupt flag restored.
				WChatStore.getWChatStore().messageQ.put(entity);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			} catch (Exception ioe) {
				// After close(), receive throws on the closed socket and the loop ends here; other
				// errors are logged and the loop goes on.
				if (socket == null || socket.isClosed()) {
					return;
				}
				ioe.printStackTrace();
				continue;
			}
		}
	}

	public String receive() throws IOException {
		// The buffer is reused, so the text is copied out by packet length before the next receive
		// overwrites it.
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		this.socket.receive(packet); // 接收客户端信息
														// packet.getData()返回的是byte[]
		if (packet.getAddress() == null
				|| !packet.getAddress().isLoopbackAddress()) {
			return "";
		}
		String result = new String(packet.getData(), 0, packet.getLength()); // 将接收的信息转化为String
		if (DebugConfig.DEBUG) {
			System.out.println("WChatSDK接收信息 from sip 5050：" + result);
		}
		DalmeliaNotice notice = new DalmeliaNotice(NoticeType.logging,
				"WChatSDK接收sip信息 from 5050：" + result, "");
		NotifyCenter.clientNotifyChannel.add(notice);
		return result;
	}
}
