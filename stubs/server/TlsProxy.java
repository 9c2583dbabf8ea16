package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the TLS end of the app's https hosts (e.g. the loan rates' https://m.example): the JDK server under
 * StandInServer cannot take the CONNECT an https request sends its proxy, so this small proxy on a loopback port takes
 * it, ends the TLS with a self-signed certificate for m.example (made once, with the JDK's keytool, into
 * the temp folder), and hands the plain HTTP inside to the stand-in. startLocal points the JVM's trust store
 * (javax.net.ssl.trustStore, which the platform trust manager of the app's https clients reads) at that certificate.
 */
public class TlsProxy {

    private static final String PASSWORD = "standin";
    private ServerSocket serverSocket;

    /** Starts on a free loopback port, handing requests to the stand-in at that port; sets the trust store. */
    public static TlsProxy startLocal(int standInPort) throws Exception {
        File store = keyStore();
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        KeyManager[] certificate = factory.getKeyManagers();
        TlsProxy proxy = new TlsProxy();
        proxy.serverSocket = new ServerSocket();
        proxy.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        daemon(() -> {
            while (!proxy.serverSocket.isClosed()) {
                try {
                    Socket client = proxy.serverSocket.accept();
                    daemon(() -> proxy.tunnel(client, certificate, standInPort));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy;
    }

    private static synchronized File keyStore() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "standin-tls.p12");
        if (!store.isFile()) { // made under a name of this process's own, then renamed: another run may make it too
            File made = new File(store.getParentFile(), "standin-tls-" + ProcessHandle.current().pid() + ".p12");
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process run = new ProcessBuilder(keytool, "-genkeypair", "-keystore", made.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD, "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=m.example", "-ext", "SAN=dns:m.example", "-noprompt")
                    .inheritIO().start();
            if (run.waitFor() != 0 || !made.renameTo(store) && !store.isFile()) throw new IOException("keytool failed");
        }
        return store;
    }

    /** The CONNECT's head is read and answered, then the TLS inside is ended and its bytes go to and from the stand-in. */
    private void tunnel(Socket client, KeyManager[] certificate, int standInPort) {
        try {
            // made now, of the provider first at this time (Robolectric puts Conscrypt first while a test runs)
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(certificate, null, null);
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            String[] target = head.toString().split(" ", 3)[1].split(":");
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(client, target[0], client.getPort(), true);
            inner.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), standInPort);
            daemon(() -> pump(inner, plain));
            pump(plain, inner);
        } catch (Exception e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "tls-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
