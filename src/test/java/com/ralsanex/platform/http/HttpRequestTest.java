/*
 * Robolectric tests of HttpRequest against the server started by ServerRule. send() builds a
 * request with a recording callback, adds the parameters as key/value pairs and sends it. It then
 * alternates real sleeps with main-looper idles until onComplete fires. The shared fields success
 * and failure hold the last answer and are cleared at the start of each call, so one send cannot
 * leak its result into the next.
 */
package com.ralsanex.platform.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsanex.platform.ServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Last onSuccess result, or null when the last request failed.
     */
    private JSONObject success;
    /**
     * Last failure as "code msg", or null when the last request succeeded.
     */
    private String failure;

    private void send(String url, String... params) throws InterruptedException {
        success = null;
        failure = null;
        // A one-element array because the anonymous callback can only capture effectively final
        // locals, yet it must flip the flag.
        final boolean[] done = {false};
        HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                success = result;
            }

            @Override
            public boolean onFailure(String code, String msg) {
                failure = code + " " + msg;
                return true;
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // params alternates key and value. An odd count would index past the end on the last key.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        request.send(url);
        // Up to 200 rounds of at least 25 ms, about 5 s, since callbacks are delivered through the
        // main looper and only run when it is idled.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer for " + url, done[0]);
    }

    /**
     * Comma-joined "name" fields of the entries, for example "A,B". An empty array gives "".
     */
    private String names(JSONArray items) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            out.append(i == 0 ? "" : ",").append(items.optJSONObject(i).optString("name"));
        }
        return out.toString();
    }

    @Test
    public void houseListsPagesACitysBuildingsFromTheDataFiles() throws Exception {
        send("house/lists.json", "city", "bj", "page", "1", "pcount", "2");
        assertEquals("翠湖花园,望京新城", names(success.getJSONArray("entry")));
        // Picture paths in the answer come back as absolute URLs under the server's img/ path.
        assertTrue(success.getJSONArray("entry").getJSONObject(0).getString("pic")
                .startsWith(SERVER.server().baseUrl() + "img/"));

        // With two per page, page 2 of bj holds only the third building, which checks that the
        // page and pcount parameters slice the list.
        send("house/lists.json", "city", "bj", "page", "2", "pcount", "2");
        assertEquals("亦庄悦府", names(success.getJSONArray("entry")));

        send("house/lists.json", "city", "sh", "page", "1", "pcount", "10", "keyword", "徐汇");
        assertEquals("徐汇公馆", names(success.getJSONArray("entry")));
    }

    @Test
    public void aNewsFavouritePostIsStoredAndTheNextOneTakesItBack() throws Exception {
        // The same post twice toggles the favourite: the first stores one record and answers
        // status 1, the second removes it and answers 0.
        send("user/news_operate.json", "uid", "7", "id", "n1");
        assertEquals(1, success.getJSONObject("entry").getInt("status"));
        assertEquals(1, SERVER.server().stored("news_favourites").size());

        send("user/news_operate.json", "uid", "7", "id", "n1");
        assertEquals(0, success.getJSONObject("entry").getInt("status"));
        assertEquals(0, SERVER.server().stored("news_favourites").size());
    }

    @Test
    public void anUnknownBuildingIsTheServersErrorCode() throws Exception {
        send("house/info.json", "hid", "999");
        assertEquals(null, success);
        // A server error reaches onFailure with its code and message, and onSuccess is never
        // called.
        assertEquals("1 没有找到", failure);
    }

    @Test
    public void aRequestCancelledAndSentAgainGetsOnlyTheNewAnswer() throws Exception {
        final int[] failures = {0};
        final JSONObject[] answer = {null};
        HttpRequest request = new HttpRequest(RuntimeEnvironment.getApplication(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer[0] = result;
            }

            @Override
            public boolean onFailure(String code, String msg) {
                failures[0]++;
                return true;
            }
        });
        request.addParam("city", "bj");
        request.send("house/lists.json");
        // The first send is cancelled before any answer can arrive, and the same request object is
        // sent again.
        request.cancel();
        request.send("house/lists.json");
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the new answer arrives, the test waits a further 200 ms and idles once more, so
        // that a late callback from the cancelled send would have been counted before failures is
        // checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer[0] != null);
        assertEquals(0, failures[0]);
    }
}
