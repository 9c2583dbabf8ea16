/*
 * Shows the cost estimate dialog over a house detail screen and reads the popup window it puts up.
 * setParams supplies the unit price, the area and a type, and the estimated figures are derived
 * from price times area. showAtPosition needs a 200 ms idle before the popup is showing. The
 * calculator button passes the same three values on to CalculatorActivity as strings, but only
 * when they were set. The last test recreates the host to check that the dialog, rebuilt without a
 * house, removes itself while the screen survives.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.ui.CalculatorActivity;
import com.ralsanex.platform.util.PrefUtil;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Registers ShadowWeiboSsoSdk, so calls to the Weibo SSO SDK class during these tests go to the
 * shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class CostalculationDialogFragmentTest {

    /** A house detail screen (an older BaseActivity) hosts the dialog; no house is given, so it asks nothing. */
    private static HousesDetailMoreActivity host() {
        return Robolectric.buildActivity(HousesDetailMoreActivity.class, new Intent()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void estimatesTheCostsOfAHouseByUnitPriceAndAreaAndOpensTheCalculator() {
        // The interestStr preference is set to empty before the dialog is built, so every run
        // starts from the same stored value.
        PrefUtil.putString("interestStr", "");
        HousesDetailMoreActivity activity = host();
        CostalculationDialogFragment dialog = new CostalculationDialogFragment(activity);
        // Unit price 20000, area 90 and type 1; the type comes back below as the "1" extra.
        dialog.setParams(20000.0, 90.0, 1);
        dialog.setSource("101");
        dialog.showAtPosition(activity.getSupportFragmentManager(), "costalculation", null, 0, 0, 0);
        // The show is not immediate: the looper clock is advanced 200 ms before the popup is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View rows = popup.getContentView();
        // 20000 a square metre, 90 square metres
        assertEquals("1,800,000元", text(rows, R.id.iv_costalculationdialog_tatolprice));
        assertEquals("540,000元", text(rows, R.id.iv_costalculationdialog_paymentprice));
        assertEquals("180,000元", text(rows, R.id.iv_costalculationdialog_deedtaxprice));
        assertEquals("9,000元", text(rows, R.id.iv_costalculationdialog_repairprice));
        // Only the unit is checked for the monthly figure.
        assertTrue(text(rows, R.id.iv_costalculationdialog_monthlyprice).endsWith("元"));

        rows.findViewById(R.id.iv_costalculationdialog_opencalculator).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("housesdetailactivity_type"));
        // Price and area are passed as Double.toString text, hence the trailing ".0".
        assertEquals("20000.0", next.getStringExtra("housesdetailactivity_price"));
        assertEquals("90.0", next.getStringExtra("housesdetailactivity_areaint"));
    }

    @Test
    public void withoutAHousesPriceTheCalculatorDoesNotOpen() {
        HousesDetailMoreActivity activity = host();
        CostalculationDialogFragment dialog = new CostalculationDialogFragment(activity);
        // There is no setParams call here, so the dialog has no price and the calculator tap
        // starts nothing.
        dialog.showAtPosition(activity.getSupportFragmentManager(), "costalculation", null, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_costalculationdialog_opencalculator).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingTheBackgroundClosesTheCostsWithTheDialog() {
        PrefUtil.putString("interestStr", "");
        HousesDetailMoreActivity activity = host();
        CostalculationDialogFragment dialog = new CostalculationDialogFragment(activity);
        dialog.setParams(20000.0, 90.0, 1);
        dialog.showAtPosition(activity.getSupportFragmentManager(), "costalculation", null, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // Tapping the background view dismisses the dialog together with its popup.
        popup.getContentView().findViewById(R.id.background_costalculation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
    }

    @Test
    public void turningThePhoneWhileTheCostsShowRebuildsTheHouseScreenWithoutThem() {
        PrefUtil.putString("interestStr", "");
        ActivityController<HousesDetailMoreActivity> controller =
                Robolectric.buildActivity(HousesDetailMoreActivity.class, new Intent()).setup();
        HousesDetailMoreActivity activity = controller.get();
        CostalculationDialogFragment dialog = new CostalculationDialogFragment(activity);
        dialog.setParams(20000.0, 90.0, 1);
        dialog.showAtPosition(activity.getSupportFragmentManager(), "costalculation", null, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());

        // the system builds the dialog again with no house: it goes, and the screen stays
        HousesDetailMoreActivity again = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(again.isFinishing());
        // The restored dialog has removed itself, so no fragment with its tag is left, while the
        // new host is not finishing.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("costalculation"));
    }
}
