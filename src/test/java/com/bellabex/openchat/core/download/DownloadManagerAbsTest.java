/*
 * Checks that two downloads sharing one key, running at the same time, each finish once with
 * success and leave their own files, whichever of them ends first. A loopback socket server
 * answers each request on its own thread, and two latches tie the answers together: the quick
 * answer waits until /slow has been requested, and the slow answer holds back its second half
 * until the quick download's listener has reported finish. The two tests swap which address is
 * started first, so both orders of starting are covered.
 */
package com.bellabex.openchat.core.download;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadManagerAbsTest {

    /**
     * Gives each test a fresh directory for the downloaded files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records what the manager reports, and counts down once finish arrives. */
    private static class Recorder implements DownloadListener {
        /**
         * A copy-on-write list, because finish is reported on a download thread while the test
         * thread reads the list in its polling loop.
         */
        final List<Boolean> finishes = new CopyOnWriteArrayList<>();
        /**
         * Counts down on the first finish report; the slow answer waits on it, and any later
         * report leaves it at zero.
         */
        final CountDownLatch finished = new CountDownLatch(1);

        @Override
        public void begin() {
        }

        @Override
        public void progress(int pos) {
        }

        @Override
        public void finish(boolean result) {
            finishes.add(result);
            finished.countDown();
        }
    }

    @Test
    public void aSecondDownloadUnderTheSameKeyFinishesAfterTheFirstOneEnds() throws Exception {
        downloadTwiceUnderOneKey("quick", "slow");
    }

    @Test
    public void aFirstDownloadUnderTheSameKeyFinishesAfterTheSecondOneEnds() throws Exception {
        downloadTwiceUnderOneKey("slow", "quick");
    }

    /**
     * Starts two downloads of one address's key, the first from /FIRST and the second from /SECOND, running together:
     * /quick answers once /slow has been asked for, and /slow sends half its body and the rest once /quick's
     * download has finished. Both downloads must report success and leave their files.
     */
    private void downloadTwiceUnderOneKey(String first, String second) throws Exception {
        final Recorder firstListener = new Recorder();
        final Recorder secondListener = new Recorder();
        // Picks whichever listener downloads /quick, so the slow answer waits on that download's
        // finish whatever order the two were started in.
        final Recorder quick = first.equals("quick") ? firstListener : secondListener;
        final CountDownLatch slowAsked = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, on the loopback address only; closing the
        // server after the polling makes a still-waiting accept throw, which ends the serving
        // thread.
        try (final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try {
                    // Exactly two connections are accepted, one per download, each answered on its
                    // own daemon thread so the slow answer's waiting does not hold up the quick
                    // one.
                    for (int i = 0; i < 2; i++) {
                        final Socket socket = server.accept();
                        Thread answer = new Thread(() -> answer(socket, quick.finished, slowAsked));
                        answer.setDaemon(true);
                        answer.start();
                    }
                } catch (Exception ignored) {
                }
            });
            serving.setDaemon(true);
            serving.start();
            String base = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
            String dir = folder.getRoot().getPath();
            // An anonymous subclass with no overrides, so the base class's download behaviour is
            // what is tested.
            DownloadManagerAbs manager = new DownloadManagerAbs() { };
            // The key comes from a third address that neither download fetches; the two share it
            // only because it is passed to both calls.
            String key = manager.genDownloadKeyByHashCode(base + "/file");

            manager.downloadFile(base + "/" + first, dir, first + ".txt", key, firstListener);
            manager.downloadFile(base + "/" + second, dir, second + ".txt", key, secondListener);

            // Polls up to 400 times at 25 ms, about 10 seconds, until both listeners have
            // reported.
            for (int i = 0; i < 400 && (firstListener.finishes.isEmpty() || secondListener.finishes.isEmpty()); i++) {
                Thread.sleep(25);
            }
        }
        // A list of exactly one true: a second report or a failure for the same download fails
        // here.
        assertEquals(Arrays.asList(true), firstListener.finishes);
        assertEquals(Arrays.asList(true), secondListener.finishes);
        assertEquals("quick", read(new File(folder.getRoot(), "quick.txt")));
        // The slow file must hold both halves, sent before and after the quick download finished
        // under the same key.
        assertEquals("slow-part-one slow-part-two", read(new File(folder.getRoot(), "slow.txt")));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void answer(Socket socket, CountDownLatch quickFinished, CountDownLatch slowAsked) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // Reads the request line, then skips header lines up to the blank line that ends them,
            // so the answer is written only after the whole request has arrived.
            String requestLine = in.readLine();
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            }
            // A request line naming /slow gets the two-part body; any other request, here /quick,
            // gets the body "quick".
            boolean slow = requestLine != null && requestLine.contains("/slow");
            if (slow) {
                slowAsked.countDown();
            } else {
                // Waits up to 10 seconds for /slow to be requested, so both downloads are in
                // flight before either can finish.
                slowAsked.await(10, TimeUnit.SECONDS);
            }
            byte[] one = (slow ? "slow-part-one " : "quick").getBytes(StandardCharsets.UTF_8);
            byte[] two = (slow ? "slow-part-two" : "").getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            // Content-Length covers both halves, 14 + 13 = 27 bytes for /slow and 5 for /quick, so
            // the client keeps reading after the first flush instead of taking the body as
            // complete.
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + (one.length + two.length)
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(one);
            out.flush();
            if (slow) {
                // Holds back the second half until the quick download has finished, up to 10
                // seconds, then sends it either way.
                quickFinished.await(10, TimeUnit.SECONDS);
                out.write(two);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }
}
