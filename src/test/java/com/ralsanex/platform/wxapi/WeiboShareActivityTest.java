/*
 * Drives the share list of screens built on WeiboShareActivity, here a NewsSearchActivity. Opening
 * the list shows a popup, and tapping a share target asks the screen's listener for a map whose
 * "content" entry becomes the shared text. One test follows the SMS path to a smsto: view intent,
 * and the other follows the Weibo path to the SDK's ShareTransActivity. Both run with the Weibo
 * SSO SDK shadowed and one ServerRule shared by the class.
 */
package com.ralsanex.platform.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.NewsSearchActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.share.ShareTransActivity;

import java.util.HashMap;
import java.util.Map;

import com.weibo.ssosdk.ShadowWeiboSsoSdk;
import com.weibo.ssosdk.VisitorLoginListener;
import com.weibo.ssosdk.WeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowWeiboSsoSdk stands in for the Weibo SSO SDK in every test here, and the second test adds
 * its own shadow on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class WeiboShareActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theShareListAsksTheScreenForTheTextAndSendsItBySms() {
        LocationConfig.currentCityCode = "bj";
        WeiboShareActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        // A one-element array lets the anonymous listener record the share type it was asked for.
        final int[] asked = {0};
        activity.showShareList(new WeiboShareActivity.onShareTypeSelecedtListener() {
            @Override
            public Map<String, String> onShareTypeSelected(int shareType) {
                asked[0] = shareType;
                Map<String, String> map = new HashMap<>();
                map.put("content", "望京新城加推楼栋 http://m.leju.com/n3");
                return map;
            }
        });
        // The share list is a PopupWindow, and the application shadow returns the most recent one.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        activity.shareListLayout.findViewById(R.id.share_sms).performClick();

        // Tapping a target closes the popup before the share goes out.
        assertFalse(popup.isShowing());
        assertEquals(WeiboShareActivity.SHARE_TYPE_SMS, asked[0]);
        Intent sms = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // An empty smsto: address leaves the recipient open, and the text travels in the sms_body
        // extra.
        assertEquals("smsto:", sms.getData().toString());
        assertEquals("望京新城加推楼栋 http://m.leju.com/n3", sms.getStringExtra("sms_body"));
    }

    /** The Weibo SDK's device sign-in answered as the SDK answers it when Weibo cannot be reached: an empty sign-in. */
    @Implements(value = WeiboSsoSdk.class, isInAndroidSdk = false)
    public static class ShadowWeiboSsoSdkAnswered extends ShadowWeiboSsoSdk {
        /**
         * Answers the sign-in at once, on the caller's thread, with an empty VisitorLoginInfo.
         */
        @Implementation
        protected void visitorLogin(VisitorLoginListener listener) {
            listener.handler(new WeiboSsoSdk.VisitorLoginInfo());
        }
    }

    @Test
    @Config(shadows = ShadowWeiboSsoSdkAnswered.class)
    public void theShareListAsksTheScreenForTheTextAndHandsItToWeibo() {
        // an SDK instance an earlier test made keeps that test's silent shadow
        ReflectionHelpers.setStaticField(WeiboSsoSdk.class, "sInstance", null);
        LocationConfig.currentCityCode = "bj";
        WeiboShareActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        activity.showShareList(new WeiboShareActivity.onShareTypeSelecedtListener() {
            @Override
            public Map<String, String> onShareTypeSelected(int shareType) {
                Map<String, String> map = new HashMap<>();
                map.put("content", "望京新城加推楼栋 http://m.leju.com/n3");
                return map;
            }
        });

        activity.shareListLayout.findViewById(R.id.share_weibo).performClick();

        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareTransActivity.class.getName(), weibo.getComponent().getClassName());
        TextObject text = weibo.getParcelableExtra("_weibo_message_text");
        // The shared text gains ?ljmf_source=android_share after the link. trim() drops the
        // surrounding whitespace, so only the words and the link are compared.
        assertEquals("望京新城加推楼栋 http://m.leju.com/n3?ljmf_source=android_share", text.text.trim());
    }
}
