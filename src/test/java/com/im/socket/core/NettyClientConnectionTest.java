/*
 * Starts a one-shot loopback server thread that plays the IM server against a real
 * NettyClientConnection. The server reads one length-prefixed login and records its token. It then
 * writes a framed successful login answer in two pieces, 300 ms apart. The main thread connects
 * and polls up to five seconds for the listener's authenticated callback. It then checks both
 * sides saw the expected token and user id, and always shuts the connection and server down.
 */
package com.im.socket.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.im.socket.LeimProtobufUtils;
import com.im.socket.util.ByteArrayLengthEncoder;
import com.im.socket.util.ConnectionListener;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The connection's own decoder: a frame that arrives in two reads (here the server's login answer,
 * cut after its length and first byte) is read as one message.
 */
@RunWith(RobolectricTestRunner.class)
public class NettyClientConnectionTest {

    @Test
    public void aLoginAnswerSplitAcrossTwoReadsStillSignsIn() throws Exception {
        // The connection reads the login token from these preferences, so they must be initialised
        // and filled before connect.
        IMSharedPrefUtil.init(RuntimeEnvironment.getApplication());
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_TOKEN, "tok-1");
        final List<String> loginTokens = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, with a backlog of 1, bound to loopback only.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread peer = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // readUnsignedShort consumes the two-byte big-endian prefix that the client's
                // encoder writes, giving the body length to read fully.
                byte[] login = new byte[in.readUnsignedShort()];
                in.readFully(login);
                loginTokens.add(LeimProtobuf$Msg.parseFrom(login).getLogin().getClientToken());
                // Status 0 with no error marks success, and the third argument becomes the user id
                // that the client reports to its listeners.
                byte[] answer = ByteArrayLengthEncoder.byteWarpLength(LeimProtobufUtils.setLoginAck(0, null, "u1@im.example/android"));
                OutputStream out = s.getOutputStream();
                // Three bytes means the two length bytes plus one body byte. The decoder must
                // buffer this partial frame rather than parse it.
                out.write(Arrays.copyOf(answer, 3));
                out.flush();
                // The pause makes the rest of the frame arrive in a separate read on the client.
                Thread.sleep(300);
                out.write(Arrays.copyOfRange(answer, 3, answer.length));
                out.flush();
                // Keeps the socket open while the client handles the answer, before
                // try-with-resources closes it.
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
        });
        peer.start();

        NettyClientConnection connection = new NettyClientConnection(NettyClientConfiguration.build()
                .setInetHost("127.0.0.1").setInetPort(server.getLocalPort()).build(), RuntimeEnvironment.getApplication());
        final List<String> signedIn = new CopyOnWriteArrayList<>();
        // Only authenticated matters here. Every other callback is left empty.
        connection.addConnectionListener(new ConnectionListener() {
            @Override public void connected() { }
            @Override public void authenticated(String userId) { signedIn.add(userId); }
            @Override public void connectionClosed() { }
            @Override public void connectionFail() { }
            @Override public void onTokenInvalid() { }
            @Override public void reconnectingIn(int seconds) { }
            @Override public void reconnectionSuccessful() { }
            @Override public void reconnectionFailed() { }
            @Override public void onRecEvent(LeimProtobuf$Msg msg) { }
        });
        try {
            connection.connect();
            // Polls in 20 ms steps for at most five seconds, so a failure ends the test instead of
            // hanging it.
            long end = System.currentTimeMillis() + 5000;
            while (signedIn.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList("tok-1"), loginTokens);
            assertEquals(Arrays.asList("u1@im.example/android"), signedIn);
            assertTrue(connection.isAuthenticated());
        } finally {
            // Runs even when an assertion fails, so no client threads or listening socket outlive
            // the test.
            connection.shutdown();
            server.close();
        }
    }
}
