/*
 * Robolectric tests for HousePreferentialSingleAct, opened in the two ways the app opens it. In
 * the first, an ACTION_VIEW intent carries an offer link. The test polls until the offer's fields
 * arrive from the shared ServerRule, checks every field, then checks that the claim dialog refuses
 * an empty name. In the second, the scan index and a plain string are passed as extras. The test
 * expects that string as the tip, the offer item hidden, and no dialog when the claim button is
 * pressed. The text and waitFor helpers are shared by both tests.
 */
package com.ralsanex.platform.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One purchase offer, as the older scan screen (ScanCodeAct) opens it: an offer link names its city and
 * id; any other scanned text comes as a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class HousePreferentialSingleActTest {
    /**
     * A class rule, so one server serves every test in the class, and the offer request in the
     * first test is answered from its data.
     */
    @ClassRule public static ServerRule server = new ServerRule();

    /**
     * Reads a TextView's current text as a String. It throws ClassCastException if the id is not a
     * TextView, and NullPointerException if the view is not in the layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 400 times with a 25 ms sleep, so about 10 seconds. Each round idles the main
     * looper so that posted callbacks, such as a network reply being bound to views, actually run.
     * It returns quietly on timeout, leaving the following assertions to report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The offer link itself, not the extras, names the city (bj) and the offer id (702). The
     * extras index 10 and type fromMain match what the scan screen adds to an app link.
     */
    @Test
    public void showsTheOfferTheLinkNamesAndAsksForTheClaimantsName() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lejuplatform://tehui?city=bj&id=702"));
        intent.setClass(RuntimeEnvironment.getApplication(), HousePreferentialSingleAct.class);
        intent.putExtra("index", 10);
        intent.putExtra("type", "fromMain");
        HousePreferentialSingleAct activity =
                Robolectric.buildActivity(HousePreferentialSingleAct.class, intent).setup().get();
        // The unit name is only filled once the server's answer is bound, so an empty name means
        // the offer has not loaded yet.
        waitFor(() -> text(activity, R.id.house_preferential_item_unit_name).length() > 0);

        assertEquals("西山美墅", text(activity, R.id.house_preferential_item_unit_name));
        assertEquals("18人已获取", text(activity, R.id.house_preferential_item_unit_count));
        assertEquals("58000元/㎡", text(activity, R.id.house_preferential_item_unit_price));
        assertEquals("首付分期", text(activity, R.id.house_preferential_item_content));
        assertEquals("2027-03-31", text(activity, R.id.house_preferential_item_time));
        // The phone line is shown with a fixed label prefix in front of the number from the offer
        // data.
        assertEquals("咨询电话：4006005678", text(activity, R.id.yh_tele_tv));
        assertEquals("立即获取", text(activity, R.id.house_preferential_item_get)); // not claimed on this device

        // claiming without a name: the dialog asks for it and stays open
        activity.findViewById(R.id.house_preferential_item_get).performClick();
        // The latest dialog is the one the claim click just opened. Its tip quotes the offer's
        // unit name inside the prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("领取“西山美墅”的优惠，请填写您的信息", ((TextView) dialog.findViewById(R.id.use_youhui_tip)).getText().toString());
        dialog.findViewById(R.id.use_yh_ok).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // After the empty-name toast, the button row is still visible and the dialog is still
        // showing, so a failed check leaves the user able to retry.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.use_yh_btn_linear).getVisibility());
        assertEquals(true, dialog.isShowing());
    }

    /**
     * Builds the intent the scan screen sends for a string that is no offer link: the
     * FROM_SCAN_CODE index plus the scanned string under str. No server call is needed here.
     */
    @Test
    public void aScannedTextThatIsNoOfferIsShownAsATip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePreferentialSingleAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", HousePreferentialSingleAct.FROM_SCAN_CODE);
        bundle.putString("str", "ABC-2026");
        intent.putExtras(bundle);
        HousePreferentialSingleAct activity =
                Robolectric.buildActivity(HousePreferentialSingleAct.class, intent).setup().get();
        assertEquals("ABC-2026", text(activity, R.id.house_preferential_tip));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.house_preferential_tip).getVisibility());
        // With no offer to show, the item container is GONE and only the tip carries content.
        assertEquals(View.GONE, activity.findViewById(R.id.house_preferential_item_container).getVisibility());
        activity.findViewById(R.id.house_preferential_item_get).performClick(); // no offer: nothing opens
        // Null means no dialog was shown during this test at all, not just that one was closed.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
