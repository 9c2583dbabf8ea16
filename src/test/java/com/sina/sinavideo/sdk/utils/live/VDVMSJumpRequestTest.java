package com.sina.sinavideo.sdk.utils.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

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
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        VDVMSStreamInfo info = new VDVMSStreamInfo();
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
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Collections.singletonList("error " + VDVMSLiveVideoRequest.ERROR_NETWORK_DISABLED), heard);
    }
}
