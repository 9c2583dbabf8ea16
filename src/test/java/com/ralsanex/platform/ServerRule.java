package com.ralsanex.platform;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import server.MatrixServer;
import server.PushServer;
import server.SocketServer;
import server.ChatServer;
import server.LcmServer;
import server.StandInServer;

/**
 * Starts the stand-in server (stubs/server) on a loopback port, points the app's setting
 * app.server at it, and sends every request for another host through it as a proxy, so that
 * nothing leaves this machine; it also starts the push stand-in (stubs/server/PushServer) and points
 * the push client's setting push.server at it. Use it as a @ClassRule so it runs before the application starts.
 * It starts the chat SDK's long-link stand-in (ChatServer) too, and points the setting chat.server at it,
 * and the socket IM's stand-in (SocketServer, setting socket.server), and the matrix IM SDK's (MatrixServer: settings
 * matrix.server and matrix.rsa.key, its public key), and the LCM chat service's (LcmServer, setting lcm.server).
 */
public class ServerRule extends ExternalResource {
    private StandInServer server;
    private ChatServer chat;
    private ProxySelector previous;
    private PushServer push; // the push stand-in (setting push.server)
    private SocketServer socketIm; // the socket IM stand-in (setting socket.server)
    private MatrixServer matrix; // the matrix IM stand-in (settings matrix.server, matrix.rsa.key)
    private LcmServer lcm; // the LCM chat service's stand-in (setting lcm.server)
    // the long links' settings as they were (surefire's closed loopback port), given back when the rule ends
    private final java.util.Map<String, String> settings = new java.util.HashMap<>();

    @Override
    protected void before() throws Throwable {
        for (String setting : new String[]{ChatServer.SETTING, SocketServer.SETTING, MatrixServer.SETTING, LcmServer.SETTING, PushServer.SETTING}) {
            settings.put(setting, System.getProperty(setting));
        }
        server = StandInServer.startLocal();
        push = PushServer.startLocal();
        chat = ChatServer.startLocal(server);
        socketIm = SocketServer.startLocal();
        matrix = MatrixServer.startLocal();
        lcm = LcmServer.startLocal(server);
        final URI base = URI.create(server.baseUrl());
        final List<Proxy> viaServer = Collections.singletonList(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort())));
        previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = host != null && (host.equals("127.0.0.1") || host.equals("localhost"));
                return local ? Collections.singletonList(Proxy.NO_PROXY) : viaServer;
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @Override
    protected void after() {
        ProxySelector.setDefault(previous);
        System.clearProperty(StandInServer.SETTING);
        server.stop();
        push.stop();
        restore(PushServer.SETTING);
        restore(ChatServer.SETTING);
        chat.stop();
        restore(SocketServer.SETTING);
        socketIm.stop();
        restore(MatrixServer.SETTING);
        System.clearProperty(MatrixServer.KEY_SETTING);
        matrix.stop();
        restore(LcmServer.SETTING);
        lcm.stop();
    }

    /**
     * A login signs the chat SDK in over its long link too (EIMClient, on the LCM stand-in): waits until the link has
     * stayed signed in for a while, so that none of its SharedPrefenceUtil writes is left running into the next test.
     */
    public static void awaitChatLink() throws InterruptedException {
        for (int i = 0, signedIn = 0; i < 400 && signedIn < 12; i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            signedIn = com.ralratra.chat.prefercene.SharedPrefenceUtil.getBoolean("loginStatus") ? signedIn + 1 : 0;
        }
    }

    /** Registers a user through the stand-in's login (it makes the user and its token): the answer's data. */
    public static com.google.gson.JsonObject login(String mobile) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server") + "v70/user/login.json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("mobile=" + mobile).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    private void restore(String setting) {
        String value = settings.get(setting);
        if (value == null) System.clearProperty(setting); else System.setProperty(setting, value);
    }

    public StandInServer server() {
        return server;
    }

    public PushServer push() {
        return push;
    }

    public ChatServer chat() {
        return chat;
    }

    public SocketServer socketIm() {
        return socketIm;
    }

    public MatrixServer matrix() {
        return matrix;
    }

    public LcmServer lcm() {
        return lcm;
    }
}
