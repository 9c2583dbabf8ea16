/*
 * Tests ReplyTextView.setReplyText. The reply line is expected to read as the first name, the
 * reply word, the second name, a colon and the content, with exactly two clickable spans over the
 * names. The test checks the bounds of the span over the second name, then clicks it and records
 * which listener callback fires and the flag it leaves set.
 */
package com.ralsanex.platform.question.ui.detail.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplyTextViewTest {

    @Test
    public void replyLineLinksBothNamesAndReportsWhichWasTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is used only to provide a context for the view.
        ReplyTextView view = new ReplyTextView(activity);
        List<String> taps = new ArrayList<>();
        // The listener only records which callback fired, in order.
        view.setNameClickListener(new ReplyTextView.NameClickListener() {
            @Override
            public void onFromClick() {
                taps.add("from");
            }

            @Override
            public void onToClick() {
                taps.add("to");
            }
        });

        view.setReplyText("Li", "Wang", "Is parking included?");

        assertEquals("Li 回复 Wang : Is parking included?", view.getText().toString());
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // "Wang" is 4 characters, so its span must cover exactly the range from its start to its
        // start plus 4.
        int at = text.toString().indexOf("Wang");
        ClickableSpan second = text.getSpans(at, at + 1, ClickableSpan.class)[0];
        assertEquals(at, text.getSpanStart(second));
        assertEquals(at + 4, text.getSpanEnd(second));

        // The span is clicked directly; the callback recorded and the has-to flag are asserted
        // next.
        second.onClick(view);
        assertEquals("from", taps.get(0));
        assertTrue(view.getHasToSpanClicked());
    }
}
