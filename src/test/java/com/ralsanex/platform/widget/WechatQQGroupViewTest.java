/*
 * Checks WechatQQGroupView's copy control and its hiding rule. After setGroupID, a click on the
 * copy icon must put the number on the system clipboard and toast a copy-succeeded message. An
 * empty number must leave the view GONE. ClickDebounce is a static gate shared across the process,
 * so the test opens it around the click.
 */
package com.ralsanex.platform.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatQQGroupViewTest {

    @Test
    public void theCopyIconPutsTheGroupNumberOnTheClipboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WechatQQGroupView view = new WechatQQGroupView(activity);
        view.setGroupID("563214789");

        // The gate is opened before the click so that an earlier click in the process cannot
        // swallow this one.
        ClickDebounce.open();
        view.findViewById(R.id.layout_wechat_qq_group_copy).performClick();
        // the view is in no window, so the binder's reopening of its click debounce waits for an attach: reopen it
        ClickDebounce.open();

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("563214789", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is the copy-succeeded label followed by the same number.
        assertEquals("复制成功：563214789", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAGroupNumberTheViewHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WechatQQGroupView view = new WechatQQGroupView(activity);

        // An empty string must be enough to hide the view.
        view.setGroupID("");

        assertEquals(View.GONE, view.getVisibility());
    }
}
