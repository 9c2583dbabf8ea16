/*
 * Checks that the help screen picks its title and web page from the "From" extra. A known caller
 * gets a titled page loaded from the app's assets, and an unrecognised caller gets no page at all.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultHelpActivityTest {

    /**
     * Builds the activity with only the "From" extra set. setup() takes it through create, start,
     * resume and visible, so the WebView has already been asked to load by the time the test
     * looks.
     */
    private ResultHelpActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultHelpActivity.class);
        intent.putExtra("From", from);
        return Robolectric.buildActivity(ResultHelpActivity.class, intent).setup().get();
    }

    @Test
    public void theLoanCalculatorOpensTheLoanHelpPage() {
        ResultHelpActivity activity = open("LOAN_HELP");

        assertEquals("贷款计算说明",
                ((TextView) activity.findViewById(R.id.common_top_title_in_center)).getText().toString());
        WebView help = activity.findViewById(R.id.help_webview);
        assertEquals("file:///android_asset/fd_help.html", shadowOf(help).getLastLoadedUrl());
    }

    @Test
    public void anUnknownCallerGetsNoPage() {
        ResultHelpActivity activity = open("RENT_HELP");

        WebView help = activity.findViewById(R.id.help_webview);
        // A null last URL means no URL was loaded for "RENT_HELP".
        assertNull(shadowOf(help).getLastLoadedUrl());
    }
}
