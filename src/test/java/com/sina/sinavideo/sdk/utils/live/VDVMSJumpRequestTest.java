/*
 * Checks how VDVMSJumpRequest reports a live jump through its callback under Robolectric. With no
 * active network it must report only an error carrying ERROR_NETWORK_DISABLED. Against a local
 * HTTP server that answers every jump with 503, one request object used three times must report
 * ERROR_REQUEST_ERROR once per request. Each test waits by polling: it sleeps, then idles the main
 * looper so callbacks posted there run. What the callbacks heard goes into a synchronized list, so
 * the test thread can read entries that may have been added on another thread.
 */
package com.sina.sinavideo.sdk.utils.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VDVMSJumpRequestTest {

    @Test
    public void anOfflineJumpIsReportedAsAnErrorOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active NetworkInfo makes the shadowed ConnectivityManager report no connection,
        // which is the offline case under test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        VDVMSStreamInfo info = new VDVMSStreamInfo();
        // The address only has to be well formed: the test expects the request to stop at the
        // network check and report nothing else.
        info.address = "http://127.0.0.1:9/live/jump";
        info.channelid = "101";

        new VDVMSJumpRequest(context, new VDVMSJumpRequest.VDVMSLiveJumpCallback() {
            @Override
            public void onComplete(VDVMSStreamInfo info) {
                heard.add("complete");
            }

            @Override
            public void onError(int error) {
                heard.add("error " + error);
            }
        }).startRequest(info);
        // until the error is heard, then a second more for anything that follows it
        for (int i = 0, after = 0; i < 400 && after < 40; i++) {
            // The loop is capped at 400 rounds of 25 ms, so 10 s when nothing is ever heard. After
            // the first entry it runs 40 more rounds, about 1 s.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            if (!heard.isEmpty()) after++;
        }

        // Equality with a one-element list fails on a missing report, on a "complete", or on a
        // second error.
        assertEquals(Collections.singletonList("error " + VDVMSLiveVideoRequest.ERROR_NETWORK_DISABLED), heard);
    }

    @Test
    public void aJumpTheServerRefusesAgainAndAgainIsReportedEachTime() throws Exception {
        // Port 0 lets the system pick a free port; the jump address reads it back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live/jump", exchange -> {
            byte[] page = "<html><body>服务暂不可用</body></html>".getBytes("UTF-8");
            // The fixed length of the HTML body is sent as the content length, together with
            // status 503.
            exchange.sendResponseHeaders(503, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
            VDVMSJumpRequest request = new VDVMSJumpRequest(RuntimeEnvironment.getApplication(), new VDVMSJumpRequest.VDVMSLiveJumpCallback() {
                @Override
                public void onComplete(VDVMSStreamInfo info) {
                    heard.add("complete");
                }

                @Override
                public void onError(int error) {
                    heard.add("error " + error);
                }
            });
            // the player asks for the jump three times over
            for (int i = 1; i <= 3; i++) {
                VDVMSStreamInfo info = new VDVMSStreamInfo();
                info.address = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/jump";
                info.channelid = "101";
                // The same request object is reused each round. The inner wait ends once i entries
                // are heard, or after 10 s, so a report that is missing or late in round i leaves
                // fewer than three entries.
                request.startRequest(info);
                for (int wait = 0; wait < 400 && heard.size() < i; wait++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }

            String refused = "error " + VDVMSLiveVideoRequest.ERROR_REQUEST_ERROR;
            assertEquals(java.util.Arrays.asList(refused, refused, refused), heard);
        } finally {
            // Stopping in finally with a zero delay releases the port even when an assertion has
            // failed.
            server.stop(0);
        }
    }
}
