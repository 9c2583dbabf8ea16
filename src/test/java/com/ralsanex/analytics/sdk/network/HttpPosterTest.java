/*
 * Posts one event batch through HttpPoster and waits on a latch for its callback. A null URL uses
 * postEvent's own endpoint, which points at the rule's server and should succeed. An explicit URL
 * goes through post, and an unreachable one should report failure.
 */
package com.ralsanex.analytics.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.analytics.sdk.callback.UploadCallback;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Returns "success" or "failure" according to which callback fired, and fails the test if
     * neither fires within 30 seconds.
     */
    private static String upload(String url) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> result = new AtomicReference<>();
        UploadCallback callback = new UploadCallback() {
            @Override
            public void success() {
                result.set("success");
                done.countDown();
            }

            @Override
            public void onFailure() {
                result.set("failure");
                done.countDown();
            }
        };
        // The batch is a JSON array holding a single event.
        String batch = "[{\"event\":\"page_view\",\"city\":\"bj\"}]";
        // A null URL selects postEvent's built-in endpoint. Any other URL goes through post with
        // that address.
        if (url == null) {
            HttpPoster.postEvent(batch, callback); // as the SDK's EventTracker uploads its stored events
        } else {
            HttpPoster.post(url, batch, callback);
        }
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void anEventBatchTheServerTakesReportsSuccess() throws Exception {
        assertEquals("success", upload(null));
    }

    @Test
    public void anUnreachableServerReportsFailure() throws Exception {
        // Nothing is expected to listen on loopback port 9, so the connection fails and onFailure
        // runs.
        assertEquals("failure", upload("http://127.0.0.1:9/sdk/event"));
    }
}
