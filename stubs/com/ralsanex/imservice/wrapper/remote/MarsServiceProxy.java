/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: the long-link service proxy, a small
   real long link over TCP. connect opens a connection to the chat server that the system property chat.server names
   (host:port; without it, the connection profile's host and first long-link port), sends the profile's auth request,
   and hands the answer to the profile. Each task's req2buf bytes go out in a frame of the transport's own: cmd id
   (the task's actID), seq and body length as big-endian ints, then the body; the answer with the same seq goes to the
   task's buf2resp and onTaskEnd(0, 0). Frames with seq 0 are server pushes, handed to the PushReceiver of their cmd id.
   The link's own events reach the same receivers, as Mars reports them: 20001 the connection status ("3" connecting,
   "4" connected, "1" no server, "100" auth refused) and 20006 the accepted auth answer (empty while
   the profile has no request to send). Tasks sent while the link is signing in wait for it; a task with no link ends
   with errType 9 (Local), errCode -1, one whose link drops with errType 4 (Socket), errCode -9 (Reset). */
package com.ralsanex.imservice.wrapper.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsanex.imservice.wrapper.service.ConnectionProfile;
import com.ralsanex.imservice.wrapper.service.MarsServiceNative;
import com.tencent.mars.app.AppLogic;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.service.wrapper.push.PushMessage;
import support.service.wrapper.push.PushReceiver;

public class MarsServiceProxy {

    public static final String SETTING = "chat.server";
    public static final int ERR_TYPE_LOCAL = 9;
    public static final int ERR_CODE_NO_LINK = -1;
    public static final int ERR_TYPE_SOCKET = 4;
    public static final int ERR_CODE_RESET = -9;
    public static final int CMD_CONNECTION_STATUS = 20001;
    public static final int CMD_AUTH_RESPONSE = 20006;

    public static MarsServiceProxy instance;

    public AppLogic.AccountInfo accountInfo;
    private Context context;
    private Handler handler;
    private int lastCmd;
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private volatile Link link;
    private volatile boolean connecting;

    public interface LongLinkConnectListener {
        void onConnected();
    }

    public static void init(Context context, Looper looper, String packageName) {
        MarsServiceProxy old = instance;
        if (old != null) {
            old.io.execute(old::drop);
        }
        MarsServiceProxy proxy = new MarsServiceProxy();
        proxy.context = context.getApplicationContext();
        proxy.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        instance = proxy;
    }

    private static final Map<Integer, PushReceiver> pushReceivers = new HashMap<>();

    /** The receiver of the pushes of one command id. */
    public static void setOnPushMessageListener(int cmdId, PushReceiver receiver) {
        synchronized (pushReceivers) {
            pushReceivers.put(cmdId, receiver);
        }
    }

    private static void push(int cmdId, byte[] body) {
        PushReceiver receiver;
        synchronized (pushReceivers) {
            receiver = pushReceivers.get(cmdId);
        }
        if (receiver != null) {
            receiver.enqueue(new PushMessage(cmdId, body));
        }
    }

    private static void pushStatus(int status) {
        push(CMD_CONNECTION_STATUS, String.valueOf(status).getBytes(StandardCharsets.UTF_8));
    }

    public static void connect(int cmd, LongLinkConnectListener listener) {
        MarsServiceProxy proxy = instance;
        if (proxy != null) {
            proxy.lastCmd = cmd;
            proxy.connecting = true;
            proxy.io.execute(() -> proxy.open(listener));
        }
    }

    public static void reconnect(int cmd) {
        connect(cmd, null);
    }

    public static void send(final AbstractTaskWrapper task) {
        if (task == null) {
            return;
        }
        MarsServiceProxy proxy = instance;
        if (proxy == null || (!proxy.connecting && (proxy.link == null || proxy.link.closed))) {
            new Handler(Looper.getMainLooper()).post(() -> task.onTaskEnd(ERR_TYPE_LOCAL, ERR_CODE_NO_LINK));
            return;
        }
        proxy.io.execute(() -> {
            Link current = proxy.link;
            if (current == null || !current.submit(task)) {
                task.onTaskEnd(ERR_TYPE_LOCAL, ERR_CODE_NO_LINK);
            }
        });
    }

    private static InetSocketAddress address(ConnectionProfile profile) {
        String setting = System.getProperty(SETTING);
        if (setting != null && setting.contains(":")) {
            int colon = setting.lastIndexOf(':');
            return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
        }
        int[] ports = profile.getLongLinkPorts();
        return new InetSocketAddress(profile.getHost(), ports != null && ports.length > 0 ? ports[0] : 0);
    }

    private void drop() {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    /** Runs on the io thread: drops the old link, opens a new one and signs in with the profile's request. */
    private void open(LongLinkConnectListener listener) {
        drop();
        ConnectionProfile profile = MarsServiceNative.newProfile();
        if (profile == null) {
            connecting = false;
            return;
        }
        pushStatus(3);
        Socket socket = new Socket();
        try {
            socket.connect(address(profile), 5000);
            link = new Link(socket, profile);
        } catch (IOException | RuntimeException e) {
            connecting = false;
            pushStatus(1);
            return;
        }
        connecting = false;
        link.start();
        if (listener != null) {
            handler.post(listener::onConnected);
        }
        byte[] auth = profile.buildRequest(context);
        if (auth == null) {
            push(CMD_AUTH_RESPONSE, new byte[0]);
        } else {
            link.writeAuth(profile.getCmdId(), auth);
        }
    }

    /** One TCP connection: frames out through write, a reader thread for the answers and pushes. */
    private class Link {
        private final Socket socket;
        private final ConnectionProfile profile;
        private final DataOutputStream out;
        private final Map<Integer, AbstractTaskWrapper> pending = new HashMap<>();
        private final List<AbstractTaskWrapper> waiting = new ArrayList<>();
        private int seq;
        private volatile int authSeq = -1;
        private boolean authorized;
        private volatile boolean closed;

        Link(Socket socket, ConnectionProfile profile) throws IOException {
            this.socket = socket;
            this.profile = profile;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void start() {
            Thread reader = new Thread(this::read, "MARS-LONGLINK");
            reader.setDaemon(true);
            reader.start();
        }

        /** Sends the task now, or once signed in; false when the link is gone. */
        synchronized boolean submit(AbstractTaskWrapper task) {
            if (closed) {
                return false;
            }
            if (!authorized) {
                waiting.add(task);
                return true;
            }
            byte[] body;
            try {
                body = task.req2buf();
            } catch (RuntimeException e) {
                return false;
            }
            int taskSeq = write(task.geActID(), body);
            if (taskSeq > 0) {
                pending.put(taskSeq, task);
            }
            return true;
        }

        synchronized void writeAuth(int cmdId, byte[] body) {
            authSeq = seq + 1;
            write(cmdId, body);
        }

        synchronized int write(int cmdId, byte[] body) {
            int frameSeq = ++seq;
            try {
                out.writeInt(cmdId);
                out.writeInt(frameSeq);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
                return frameSeq;
            } catch (IOException e) {
                return -1;
            }
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int cmdId = in.readInt();
                    int frameSeq = in.readInt();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    if (frameSeq == 0) {
                        push(cmdId, body);
                    } else if (frameSeq == authSeq) {
                        onAuthAnswer(body);
                    } else {
                        AbstractTaskWrapper task;
                        synchronized (this) {
                            task = pending.remove(frameSeq);
                        }
                        if (task != null) {
                            try {
                                task.buf2resp(body);
                                task.onTaskEnd(0, 0);
                            } catch (IOException e) {
                                task.onTaskEnd(7, -1);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        private void onAuthAnswer(byte[] body) {
            if (profile.onResponse(context, body, null) == null) {
                pushStatus(100);
                return;
            }
            List<AbstractTaskWrapper> queued;
            synchronized (this) {
                authorized = true;
                queued = new ArrayList<>(waiting);
                waiting.clear();
            }
            pushStatus(4);
            push(CMD_AUTH_RESPONSE, body);
            for (AbstractTaskWrapper task : queued) {
                io.execute(() -> {
                    if (!submit(task)) {
                        task.onTaskEnd(ERR_TYPE_LOCAL, ERR_CODE_NO_LINK);
                    }
                });
            }
        }

        void close() {
            List<AbstractTaskWrapper> failed = new ArrayList<>();
            List<AbstractTaskWrapper> unsent = new ArrayList<>();
            synchronized (this) {
                if (closed) {
                    return;
                }
                closed = true;
                failed.addAll(pending.values());
                pending.clear();
                unsent.addAll(waiting);
                waiting.clear();
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            for (AbstractTaskWrapper task : failed) {
                task.onTaskEnd(ERR_TYPE_SOCKET, ERR_CODE_RESET);
            }
            for (AbstractTaskWrapper task : unsent) {
                task.onTaskEnd(ERR_TYPE_LOCAL, ERR_CODE_NO_LINK);
            }
        }
    }
}
