/*
 * Runs the tax calculator on both of its paths. A new house goes from unit price and area to a
 * ResultActivity, whose title and value rows newHouseTaxes() collects. A second-hand house is
 * filled in through compound input rows and checkboxes and opens TaxResultActivity, whose fields
 * text() reads by id. The cases check the deed tax and fee bands, float rounding in the business
 * tax, income tax on the gain for a decimal original price, and a missing unit price that stops
 * the calculation.
 */
package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older tax calculator: a new house's taxes on its result screen, a second-hand house's on the tax result screen. */
@RunWith(RobolectricTestRunner.class)
public class TaxCalculatorActivityTest {

    /**
     * Sets the static second-house flag before building, because it outlives any single activity;
     * then idles the main looper so posted setup work has run.
     */
    private static TaxCalculatorActivity start() {
        AppContext.isSupportSecondHouse = true;
        TaxCalculatorActivity activity = Robolectric.buildActivity(TaxCalculatorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaxCalculatorActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills the new-house fields, presses calculate and asserts that ResultActivity is the screen
     * started. It then builds that screen from the intent and maps each row title to its value.
     */
    private static Map<String, String> newHouseTaxes(TaxCalculatorActivity activity, String unitPrice, String area) {
        ((EditText) activity.findViewById(R.id.unit_price1)).setText(unitPrice);
        ((EditText) activity.findViewById(R.id.area)).setText(area);
        activity.findViewById(R.id.tax_jisuan_newhouse).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        LinearLayout rows = result.findViewById(R.id.result_display_listview);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.put(((TextView) rows.getChildAt(i).findViewById(R.id.display_item_title)).getText().toString(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.display_item_value)).getText().toString());
        }
        return shown;
    }

    @Test
    public void aPlainNewHouse() {
        // 100 m2 at 9000 (at most 9432 a m2): 900000; deed tax 1.5% 13500, stamp duty 0.05% 450,
        // notary 0.3% 2700, trade fee 500 (up to 120 m2)
        Map<String, String> shown = newHouseTaxes(start(), "9000", "100");
        assertEquals("900,000元", shown.get("房款总价:"));
        assertEquals("13,500元", shown.get("契   税:"));
        assertEquals("450元", shown.get("印花税:"));
        assertEquals("2,700元", shown.get("公证费:"));
        assertEquals("500元", shown.get("房屋买卖手续费:"));
    }

    @Test
    public void aDearerLargerNewHouse() {
        // 150 m2 at 20000 (over 9432 a m2): 3000000; deed tax 3% 90000, trade fee 1500 (120 to 5000 m2)
        Map<String, String> shown = newHouseTaxes(start(), "20000", "150");
        assertEquals("3,000,000元", shown.get("房款总价:"));
        assertEquals("90,000元", shown.get("契   税:"));
        assertEquals("1,500元", shown.get("房屋买卖手续费:"));
    }

    @Test
    public void aSecondHandFirstHomeSoldWithinFiveYears() {
        TaxCalculatorActivity activity = start();
        // Switches the form to the second-hand house inputs, which use compound rows whose inner
        // field is text_edit_edit.
        activity.findViewById(R.id.tax_radiobutton_oldhouse).performClick();
        ((EditText) activity.findViewById(R.id.tax_second_are).findViewById(R.id.text_edit_edit)).setText("100");
        ((EditText) activity.findViewById(R.id.tax_second_price).findViewById(R.id.text_edit_edit)).setText("300");
        ((CheckBox) activity.findViewById(R.id.tax_checkbox_isfirstimebuy)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.tax_checkbox_isonlyhouse)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.tax_checkbox_isfull5year)).setChecked(false);
        activity.findViewById(R.id.tax_jisuan_secondhouse).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxResultActivity.class.getName(), next.getComponent().getClassName());
        // The price extra is the unit price: "300" in units of ten thousand is 3,000,000, and over
        // 100 m2 that gives 30000.0.
        assertEquals("30000.0", next.getStringExtra("price")); // 3000000 / 100 m2
        TaxResultActivity result = Robolectric.buildActivity(TaxResultActivity.class, next).setup().get();
        // buyer: deed tax 1.5% (90 to 140 m2) 45000, handling 2.5 a m2 250;
        // seller: business tax 5.6% and income tax 1% (not five years); the rates are floats
        // (0.056f = 0.0560000017...), so 3000000 x 0.056f = 168000.005 shows as 168000.01
        assertEquals("45000元", text(result, R.id.tax_resuilt_deedtax));
        assertEquals("250元", text(result, R.id.tax_resuilt_handingfee));
        assertEquals("168000.01元", text(result, R.id.tax_resuilt_businesstax));
        // This is 1% of 3,000,000, because the home is the only one but has not been held five
        // years.
        assertEquals("30000元", text(result, R.id.tax_resuilt_incometax));
        // The total adds only the buyer's amounts: 45000 deed tax plus 250 handling gives 45250.
        // The seller's taxes are shown apart from it.
        assertEquals("合计：45250元", text(result, R.id.tax_resuilt_consumers_totle));
    }

    @Test
    public void aDecimalOriginalPriceIsTaxedOnTheGain() {
        TaxCalculatorActivity activity = start();
        activity.findViewById(R.id.tax_radiobutton_oldhouse).performClick();
        ((android.widget.Spinner) activity.findViewById(R.id.tax_secont_taxtype).findViewById(R.id.text_spinner_edit)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.tax_second_are).findViewById(R.id.text_edit_edit)).setText("100");
        ((EditText) activity.findViewById(R.id.tax_second_price).findViewById(R.id.text_edit_edit)).setText("300");
        ((EditText) activity.findViewById(R.id.tax_second_oldprice).findViewById(R.id.text_edit_edit)).setText("150.5");
        activity.findViewById(R.id.tax_jisuan_secondhouse).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        TaxResultActivity result = Robolectric.buildActivity(TaxResultActivity.class, next).setup().get();
        // not the only home: 20% of the gain, (3000000 - 1505000) x 0.20 = 299000
        assertEquals("299000元", text(result, R.id.tax_resuilt_incometax));
    }

    @Test
    public void aNewHouseWithoutUnitPriceIsAskedFor() {
        TaxCalculatorActivity activity = start();
        ((EditText) activity.findViewById(R.id.area)).setText("100");
        activity.findViewById(R.id.tax_jisuan_newhouse).performClick();
        // Without a unit price, a toast asks for it and nothing is started.
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Reads a result field by id from any activity, for the tax result screen, which shows its
     * values in fixed TextViews rather than rows.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
