/*
 * Robolectric test of the user agreement screen. After setup it must show its title bar with the
 * agreement title and a right-hand action, and have loaded the agreement page into its WebView.
 * Clicking that right-hand action must reload the page.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Test
    public void showsTheAgreementUnderItsTitleAndRefreshReloadsIt() {
        UserProtocolActivity activity = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.getTitleLayout().getVisibility());
        assertEquals("示例用户服务协议",
                ((TextView) activity.findViewById(R.id.common_top_title_in_center)).getText().toString());
        assertEquals("刷新", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());

        WebView webView = activity.findViewById(R.id.wv_user_protocol);
        // The shadow records the last URL handed to the WebView, so this checks what setup loaded
        // without any network access.
        assertEquals("http://my.sample.example/Web/sso/protocol", shadowOf(webView).getLastLoadedUrl());

        // One click on the title bar's right view must give exactly one reload, so setup itself
        // must not have reloaded the page.
        activity.getTitleLayout().getRightView().performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
