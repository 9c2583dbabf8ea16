/*
 * Checks that ShortVideoPresenterImpl, with a view attached, requests topic t1's videos and
 * delivers the server's list to showVideoData. The anonymous view writes into one-element arrays
 * that the test polls. The loop ends on either a result or an onError message, and the asserts
 * then tell the two apart.
 */
package com.ralsanex.platform.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoPresenterImplTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void handsTheViewTheTopicsVideosFromTheServer() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        final ExploreHouseBean[] shown = new ExploreHouseBean[1];
        final String[] failed = new String[1];
        ShortVideoPresenterImpl presenter = new ShortVideoPresenterImpl();
        // The presenter holds its view weakly, as a screen's presenter does; the test keeps it.
        ShortVideoReactor.ShortVideoView view = new ShortVideoReactor.ShortVideoView() {
            @Override
            public void showVideoData(ExploreHouseBean responseBody) {
                shown[0] = responseBody;
            }

            @Override
            public void onError(String message) {
                // String.valueOf turns a null message into "null", so an error without a message
                // still ends the wait.
                failed[0] = String.valueOf(message);
            }

            @Override
            public void showError(String errorMsg) {
            }
        };
        presenter.attachView(view);
        presenter.getVideoList("", "bj", "", "1", "", "", "t1", "d9", "10");
        // About 20 s at most; both arrays are set from callbacks that the main looper runs, so
        // each round advances it.
        for (int i = 0; i < 800 && shown[0] == null && failed[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // The presenter still returns the same object, so the weak hold did not drop the view
        // while the test held it.
        assertSame(view, presenter.getMvpView());
        // The failure message carries the onError text, so a timeout (null) and a server error
        // read differently.
        assertNotNull("no videos; error: " + failed[0], shown[0]);
        List<String> contents = new ArrayList<>();
        for (ExploreItemBean item : shown[0].getData().getList()) contents.add(item.getContent());
        // the two dynamics of topic t1 in Beijing
        assertEquals(2, contents.size());
        assertEquals("翠湖花园样板间今天开放，南北通透的三居很受欢迎，周末看房的人不少。", contents.get(0));
    }
}
