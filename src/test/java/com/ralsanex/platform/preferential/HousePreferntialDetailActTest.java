/*
 * Tests that HousePreferntialDetailAct renders a claimed offer passed in as a bean extra, together
 * with a city extra. It checks the text views with their label prefixes, expects the order number
 * drawn as a bitmap code, and expects the claim saved to the local DAO under its id. An empty info
 * field is expected to show as a dash.
 */
package com.ralsanex.platform.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.UsePreferentialDao;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A claimed offer, as HousePreferentialSingleAct opens it after a claim (extras usepreferential, city). */
@RunWith(RobolectricTestRunner.class)
public class HousePreferntialDetailActTest {

    /**
     * Only setup() runs before the asserts, so rendering, code generation and the DAO write all
     * happen during activity creation.
     */
    @Test
    public void showsTheClaimWithItsCodeAndKeepsIt() {
        UsePreferentialBean claim = new UsePreferentialBean();
        claim.setId("701");
        claim.setTitle("购房享9.5折");
        claim.setName("城南花园");
        claim.setPrice_avg("32000元/㎡");
        claim.setOrder_number("TH 2026 0001");
        // Left empty on purpose, so that the assertion below checks the dash shown for missing
        // terms.
        claim.setInfo("");
        claim.setPhone("4006001234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePreferntialDetailAct.class);
        intent.putExtra("usepreferential", claim);
        intent.putExtra("city", "bj");
        HousePreferntialDetailAct activity = Robolectric.buildActivity(HousePreferntialDetailAct.class, intent).setup().get();

        assertEquals("购房享9.5折", text(activity, R.id.house_preferential_detail_title));
        assertEquals("城南花园", text(activity, R.id.house_preferential_detail_name));
        // The activity adds the market-price label in front of the stored price_avg value.
        assertEquals("市价：32000元/㎡", text(activity, R.id.house_preferential_detail_price));
        assertEquals("TH 2026 0001", text(activity, R.id.house_preferential_detail_dingdan_id));
        assertEquals("-", text(activity, R.id.house_preferential_detail_info)); // no terms
        assertEquals("尊享垂询:4006001234", text(activity, R.id.house_preferential_detail_call));
        // the order number as a QR code
        ImageView code = activity.findViewById(R.id.house_preferential_detail_code);
        // The cast fails if the image was set from anything but a BitmapDrawable. A non-null
        // bitmap shows the code image was actually generated.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        // kept as a used offer
        assertEquals("TH 2026 0001", new UsePreferentialDao(activity).findById("701").getOrder_number());
    }

    /**
     * Same helper as in the offer test: the view's text as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
