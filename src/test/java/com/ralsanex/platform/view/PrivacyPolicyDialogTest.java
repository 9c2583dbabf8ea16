/*
 * Checks PrivacyPolicyDialog, built through its Builder with a click callback. Clicking the
 * positive button passes that button's id to the callback as its type and dismisses the dialog.
 * The content text holds a clickable span over the policy name. Tapping that span opens
 * WebViewActivity with the policy page in its url extra and leaves the dialog showing.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void agreeingTellsTheCallerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog.Builder(activity,
                (type, state, item) -> clicks.add(type)).build();
        dialog.show();

        dialog.findViewById(R.id.positiveButton).performClick();

        assertEquals(1, clicks.size());
        assertEquals(R.id.positiveButton, (int) clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePolicyNameOpensThePolicyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog.Builder(activity, (type, state, item) -> { }).build();
        dialog.show();

        TextView content = dialog.findViewById(R.id.tv_content_dsc);
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf("示例房产隐私政策");
        // Looks for spans over the first character of the policy name; exactly one clickable span
        // must cover it.
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calling onClick on the span does what a tap on that text would, without needing a
        // measured layout.
        spans[0].onClick(content);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://account.example/Web/sso/mfprotocol", started.getStringExtra("url"));
        // The dialog stays open while the policy page is shown, so the choice to agree is still
        // waiting when the user returns.
        assertTrue(dialog.isShowing());
    }
}
