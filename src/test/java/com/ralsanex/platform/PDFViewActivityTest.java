package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    @Test
    public void handsANonPdfLinkToTheSystemWithTrackingParams() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("url", "https://m.homes.example/doc/contract.html")
                .putExtra("title", "购房合同")
                .putExtra("share", false);
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://m.homes.example/doc/contract.html?ljmf_source=android&ljmf_ln=ljmf_h5&ljmf_s=yd_kdlj",
                opened.getDataString());
        assertEquals("购房合同", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_reload).getVisibility());
    }
}
