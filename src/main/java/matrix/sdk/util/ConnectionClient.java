package matrix.sdk.util;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import matrix.sdk.handler.ResponseProcessor;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage$DataSlice;
import matrix.sdk.protocol.WChatMessage$FileData;

/**
 * The SDK's long link: one TCP connection to the chat server, each packet length-delimited
 * (a varint length, then the DalmeliaPacket). A writer thread sends what WChatStore.messageQ
 * holds (a file slice is read from its file and sent as FileData, callback "16"); a reader thread
 * hands every packet to the ResponseProcessor. When the link breaks, the session is marked
 * disconnected and a reconnect is scheduled.
 * The setting matrix.server (host:port) names the server; without it the address the caller
 * gives is used.
 */
public class ConnectionClient {

	private static final int CONNECT_TIMEOUT = 5000;

	private static Socket socket;
	private static Thread writer;
	private static Thread reader;

	public static synchronized boolean connect(InetSocketAddress address) {
		stop();
		String server = System.getProperty("matrix.server");
		if (server != null && server.contains(":")) {
			int colon = server.lastIndexOf(':');
			address = new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
		} else if (address.isUnresolved()) { // the caller's host is looked up only when no setting replaces it
			address = new InetSocketAddress(address.getHostString(), address.getPort());
		}
		final Socket s = new Socket();
		try {
			s.connect(address, CONNECT_TIMEOUT);
		} catch (Exception e) {
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "connect " + address + " failed: " + e.getMessage(), ""));
			try {
				s.close();
			} catch (IOException ignored) {
			}
			return false;
		}
		socket = s;
		writer = new Thread(new Runnable() {
			@Override
			public void run() {
				write(s);
			}
		}, "matrix-writer");
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read(s);
			}
		}, "matrix-reader");
		writer.setDaemon(true);
		reader.setDaemon(true);
		writer.start();
		reader.start();
		return true;
	}

	public static synchronized void stop() {
		ManagerCenter.getInstance().setConnected(false); // a stopped link is down: the next login connects again
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			socket = null;
		}
		if (writer != null) {
			writer.interrupt();
			writer = null;
		}
		reader = null;
	}

	private static void write(Socket s) {
		WChatStore store = WChatStore.getWChatStore();
		try {
			OutputStream out = s.getOutputStream();
			while (!s.isClosed()) {
				MessageEntity entity = store.messageQ.take();
				byte[] packet = entity.getHttpEntity();
				if (packet == null && entity.getFileEntity() != null) {
					packet = fileSlice(entity.getFileEntity());
				}
				if (packet == null) {
					continue;
				}
				Dalmelia$DalmeliaPacket.parseFrom(packet).writeDelimitedTo(out);
				out.flush();
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (IOException e) {
			broken(s, e);
		}
	}

	private static byte[] fileSlice(FileEntity file) throws IOException {
		WChatMessage$FileData data = WChatMessage$FileData.newBuilder().setId(file.getFileId())
				.addSlice(WChatMessage$DataSlice.newBuilder().setIndex(file.getIndex()).setLimit(file.getNumber())
						.setData(ByteString.copyFrom(file.read())))
				.build();
		return DalmeliaUtil.generateRequestEntity(WChatUtil.CALLBACK_SEND_FILE, WChatUtil.SORT_WCHAT, data.toByteString(), null);
	}

	private static void read(Socket s) {
		ResponseProcessor processor = new ResponseProcessor();
		try {
			InputStream in = s.getInputStream();
			while (true) {
				Dalmelia$DalmeliaPacket packet = Dalmelia$DalmeliaPacket.parseDelimitedFrom(in);
				if (packet == null) {
					break;
				}
				processor.process(packet);
			}
			broken(s, null);
		} catch (IOException e) {
			broken(s, e);
		}
	}

	private static void broken(Socket s, IOException e) {
		synchronized (ConnectionClient.class) {
			if (socket != s) {
				return; // stopped on purpose, or already replaced
			}
			stop();
		}
		ManagerCenter managerCenter = ManagerCenter.getInstance();
		managerCenter.setConnected(false);
		NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.networkInterruption,
				e == null ? "closed" : e.getMessage(), ""));
		managerCenter.reConnectLater();
	}
}
