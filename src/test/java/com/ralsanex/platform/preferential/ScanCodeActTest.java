/*
 * Drives ScanCodeAct by calling handleDecode directly with hand-made ZXing results, so no camera
 * is involved. Plain text goes to HousePreferentialSingleAct with the scan index, and the scan
 * screen finishes. An empty result only toasts and stays open. An http link opens WebViewActivity
 * with a url extra. An app-scheme link becomes an implicit ACTION_VIEW intent. The first test also
 * feeds the started intent into the offer screen to check the hand-off end to end.
 */
package com.ralsanex.platform.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActTest {

    /**
     * A QR_CODE result with null raw bytes and null result points; the handling under test only
     * reads its text.
     */
    private static Result scanned(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void aScannedCodeOpensTheOfferScreenWhichShowsIt() {
        ScanCodeAct scan = Robolectric.buildActivity(ScanCodeAct.class).setup().get();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.frontview).getVisibility());

        // The second argument is passed as null; none of these tests needs it.
        scan.handleDecode(scanned("YH-2026-0815"), null);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(HousePreferentialSingleAct.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes the check fail if the index extra is missing.
        assertEquals(HousePreferentialSingleAct.FROM_SCAN_CODE, next.getIntExtra("index", 0));
        assertTrue(scan.isFinishing());

        // the offer screen, started as the scan starts it, shows the text that is no offer link
        HousePreferentialSingleAct offer = Robolectric.buildActivity(HousePreferentialSingleAct.class, next).setup().get();
        assertEquals("YH-2026-0815", ((TextView) offer.findViewById(R.id.house_preferential_tip)).getText().toString());
        assertEquals(View.GONE, offer.findViewById(R.id.house_preferential_item_container).getVisibility());
    }

    @Test
    public void anEmptyResultOnlySaysSoAndTheBackButtonCloses() {
        ScanCodeAct scan = Robolectric.buildActivity(ScanCodeAct.class).setup().get();

        // An empty string counts as no result.
        scan.handleDecode(scanned(""), null);

        assertEquals("未扫描出结果!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // The scan screen stays open after an empty result, so the user can scan again.
        assertFalse(scan.isFinishing());

        scan.findViewById(R.id.scan_btn_left).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aWebLinkOpensTheWebPageAndAnAppLinkIsHandedToTheSystem() {
        ScanCodeAct scan = Robolectric.buildActivity(ScanCodeAct.class).setup().get();
        scan.handleDecode(scanned("http://m.example.com/tehui/702"), null);
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.example.com/tehui/702", web.getStringExtra("url"));

        // A fresh scan activity, so that its started-activity queue holds only the app link's
        // intent.
        ScanCodeAct again = Robolectric.buildActivity(ScanCodeAct.class).setup().get();
        again.handleDecode(scanned("lejuplatform://tehui?city=bj&id=702"), null);
        Intent app = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("lejuplatform://tehui?city=bj&id=702", app.getDataString());
        assertEquals("fromMain", app.getStringExtra("type"));
        // No component means the intent is implicit, and the system resolves it by the link's
        // scheme.
        assertNull(app.getComponent());
    }
}
