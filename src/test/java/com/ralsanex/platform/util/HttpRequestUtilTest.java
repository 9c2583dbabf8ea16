/*
 * Covers two parts of HttpRequestUtil. The first is building a request URL from a module's base
 * URL and a method path. The second is the asynchronous GET when the device has no active network.
 * In that case the failure callback is expected to have run by the time doAsyncRequestGet returns,
 * with the no-network code and message.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    @Test
    public void aMethodIsJoinedToTheModuleBaseUrlWithOneSlash() {
        String base = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.NEW_HOUSE);
        // A method path with or without a leading slash gives the same URL, base plus
        // xf/detail.json. So any slash the method starts with is dropped, and exactly one slash
        // joins the two parts.
        assertEquals(base + "xf/detail.json", HttpRequestUtil.getUrl(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json"));
        assertEquals(base + "xf/detail.json", HttpRequestUtil.getUrl(HttpRequestUtil.FromIndex.NEW_HOUSE, "/xf/detail.json"));
    }

    @Test
    public void withoutANetworkTheCallbackHearsNoNetworkAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is the offline state the request is expected to detect.
        shadowOf(cm).setActiveNetworkInfo(null);
        final List<String> heard = new ArrayList<>();
        HttpRequestUtil request = new HttpRequestUtil(context);
        request.put("city", "bj");
        request.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject result) {
                heard.add("success");
            }

            @Override
            public void requestFailure(int errorCode, String errStr) {
                heard.add(errorCode + " " + errStr);
            }
        });

        request.doAsyncRequestGet(HttpRequestUtil.FromIndex.NEW_HOUSE, "xf/detail.json");

        // Checking the size right after the call shows the callback ran at once. It received
        // REQUEST_CODE_NO_NETWORK and the no-network message, joined here by a space; the success
        // callback never ran.
        assertEquals(1, heard.size());
        assertEquals(HttpRequestUtil.REQUEST_CODE_NO_NETWORK + " 没有网络，请先开启网络~", heard.get(0));
    }
}
