/*
 * Checks the emoji panel of the reply screen. The panel starts hidden, and the emoji button shows
 * it. Picking from its grid of nine types a bracketed emoji name at the cursor. The delete button
 * removes a whole bracketed name in one press, or otherwise a single character. Each test builds
 * its own activity.
 */
package com.ralsanex.platform.bbs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BBSReplyThemeActivityTest {

    @Test
    public void emojiButtonOpensThePanelAndAPickedEmojiIsTypedAsItsName() {
        BBSReplyThemeActivity activity = Robolectric.buildActivity(BBSReplyThemeActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.replay_emoji_text);
        View panel = activity.findViewById(R.id.emojiview_display);
        assertEquals(View.GONE, panel.getVisibility());

        input.setText("hi");
        // The cursor sits after "hi", so the emoji name is inserted at the end.
        input.setSelection(2);
        activity.findViewById(R.id.reply_emoji_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        GridView grid = activity.findViewById(R.id.emoji_gridview);
        assertEquals(9, grid.getAdapter().getCount());
        // Grid position 2 is the third item and is typed as [mascot3]: positions count from zero,
        // the names from one.
        grid.performItemClick(null, 2, 2);
        // Pending main-looper tasks are run before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("hi[mascot3]", input.getText().toString());
    }

    @Test
    public void deleteRemovesAWholeEmojiNameBeforeTheCursor() {
        BBSReplyThemeActivity activity = Robolectric.buildActivity(BBSReplyThemeActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.replay_emoji_text);
        input.setText("ok[mascot5]");
        input.setSelection(input.length());

        // The cursor is right after "]", so one press removes all 9 characters of "[mascot5]" and
        // leaves "ok".
        activity.findViewById(R.id.emoji_delete_btn).performClick();
        assertEquals("ok", input.getText().toString());

        // With no bracketed name before the cursor, delete takes only the single character "k".
        activity.findViewById(R.id.emoji_delete_btn).performClick();
        assertEquals("o", input.getText().toString());
    }

    @Test
    public void deleteAfterATrailingSpaceRemovesTheSpace() {
        BBSReplyThemeActivity activity = Robolectric.buildActivity(BBSReplyThemeActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.replay_emoji_text);
        input.setText("ok ");
        input.setSelection(input.length());

        // A trailing space is removed on its own, without the letters before it.
        activity.findViewById(R.id.emoji_delete_btn).performClick();
        assertEquals("ok", input.getText().toString());
    }
}
