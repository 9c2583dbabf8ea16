/*
 * Checks the title-and-content form PictureChapterTitleActivity. The "下一步" text in its title bar
 * refuses to go on when the title is missing, under five characters, or the content is empty, each
 * with its own toast. Otherwise it starts PictureChapterSendActivity for result with the title,
 * the editor's HTML and the account info. A RESULT_OK answer carrying clear_activities then
 * finishes the form.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureChapterTitleActivityTest {

    @Test
    public void aTitleOfFiveOrMoreWithContentGoesOnToSendingAndTheSentWorkClosesTheForm() {
        PlatformAccountInfo account = new PlatformAccountInfo();
        account.ljh_name = "海淀看房团";
        PictureChapterTitleActivity activity = Robolectric.buildActivity(PictureChapterTitleActivity.class,
                new Intent().putExtra("account_info", account)).setup().get();
        EditText title = activity.findViewById(R.id.pic_cha_title_ed);
        TextView next = activity.findViewById(R.id.tv_right);
        assertEquals("下一步", next.getText().toString());

        // With the title empty the first check fails and only a toast appears.
        next.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        title.setText("翠湖花园");
        next.performClick();
        assertEquals("标题不能少于五个字", ShadowToast.getTextOfLatestToast());
        // The counter shows the title length out of 30; "翠湖花园" is 4 characters, one short of the
        // five required.
        assertEquals("4/30", ((TextView) activity.findViewById(R.id.pic_cha_title_num)).getText().toString());
        // Six characters pass the length check, so the next refusal is for the empty editor.
        title.setText("翠湖花园探盘");
        next.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // None of the refused clicks started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((RichEditor) activity.findViewById(R.id.pic_cha_ed)).setHtml("<p>样板间实拍</p>");
        next.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureChapterSendActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Request code 44 is what ties the send page's answer back to this form.
        assertEquals(44, sent.requestCode);
        assertEquals("翠湖花园探盘", sent.intent.getStringExtra("title_str"));
        assertEquals("<p>样板间实拍</p>", sent.intent.getStringExtra("content_str"));
        assertEquals("海淀看房团", ((PlatformAccountInfo) sent.intent.getSerializableExtra("account_info")).ljh_name);
        assertFalse(activity.isFinishing());

        // receiveResult replays the send page answering with clear_activities true, the case in
        // which the form closes.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("clear_activities", true));
        assertTrue(activity.isFinishing());
    }
}
