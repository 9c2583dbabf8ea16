/*
 * Builds TicketNoticeWidget directly with an empty attribute set and checks showNotice. Non-empty
 * text makes the hidden widget visible with that text, and the close icon hides it again. Empty
 * text leaves it gone.
 */
package com.ralsanex.platform.ui.home.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketNoticeWidgetTest {

    /**
     * Each test gets its own activity, because JUnit creates a new instance of the class for every
     * test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theNoticeIsShownAndTheCloseButtonHidesIt() {
        TicketNoticeWidget widget = new TicketNoticeWidget(activity, Robolectric.buildAttributeSet().build());
        // Starting from GONE means the visibility checks show what showNotice changed, whatever
        // the inflated default is.
        widget.setVisibility(View.GONE);

        widget.showNotice("您有2张购房券即将过期");

        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals("您有2张购房券即将过期", ((TextView) widget.findViewById(R.id.tv_ticket_notice)).getText().toString());

        widget.findViewById(R.id.iv_ticket_notice_close).performClick();
        assertEquals(View.GONE, widget.getVisibility());
    }

    @Test
    public void anEmptyNoticeLeavesTheWidgetHidden() {
        TicketNoticeWidget widget = new TicketNoticeWidget(activity, Robolectric.buildAttributeSet().build());
        widget.setVisibility(View.GONE);

        widget.showNotice("");

        assertEquals(View.GONE, widget.getVisibility());
    }
}
