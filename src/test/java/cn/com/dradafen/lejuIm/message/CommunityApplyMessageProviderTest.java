/*
 * Renders CommunityApplyMessage through CommunityApplyMessageProvider the way a chat row is built,
 * then reads the bubble's text. The helper shown creates a row view, binds a private message that
 * wraps the application, and returns the bubble text. The tests check that an application's own
 * text is displayed. They also check that an empty text falls back to one fixed label, both in the
 * bubble and in getContentSummary.
 */
package cn.com.dradafen.lejuIm.message;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
public class CommunityApplyMessageProviderTest {

    private static String shown(CommunityApplyMessage apply) {
        Context context = RuntimeEnvironment.getApplication();
        CommunityApplyMessageProvider provider = new CommunityApplyMessageProvider();
        View view = provider.newView(context, new FrameLayout(context));
        // The sender and target ids and position 0 only serve to wrap the content in a Message;
        // the bubble text comes from the application itself.
        provider.bindView(context, view, 0, Message.obtain("agent1", "user1", SessionType.PRIVATE, apply));
        return ((TextView) view.findViewById(R.id.esf_community_apply_message_tv)).getText().toString();
    }

    @Test
    public void anApplicationShowsItsTextInTheChatBubble() {
        assertEquals("请发一份阳光花园的评测报告",
                shown(new CommunityApplyMessage("lj1", "mf1", "阳光花园", "bj", "请发一份阳光花园的评测报告")));
    }

    @Test
    public void anApplicationWithoutTextShowsTheFixedLabelInTheBubbleAndTheConversationList() {
        // The last constructor argument is the application text, left empty here to force the
        // fallback.
        CommunityApplyMessage apply = new CommunityApplyMessage("lj1", "mf1", "阳光花园", "bj", "");

        assertEquals("申请小区评测报告", shown(apply));
        // The summary uses the same fallback label as the bubble, so an empty application never
        // shows blank anywhere.
        assertEquals("申请小区评测报告", new CommunityApplyMessageProvider().getContentSummary(apply).toString());
    }
}
