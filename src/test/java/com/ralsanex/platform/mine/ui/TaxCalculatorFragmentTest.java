/*
 * Opens the calculator screen, switches to the tax tab, and checks that the tax calculator is a
 * page of the screen's pager. It also checks that the calculator works out a new house's total,
 * deed tax and notary fee from price and area.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaxCalculatorFragmentTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void aNewHouseAboveTheDeedTaxThresholdPaysThreePercent() {
        // as the mine tab and the house pages open it, then the tax tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        calculator.findViewById(R.id.tax_calculator_radio_btn).performClick();
        // Idling after the click lets the pager settle on the new page before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the calculators are pages of the screen's pager, below its tabs
        ViewPager pager = calculator.findViewById(R.id.vp_calculator);
        // Page index 1 is the second page, where the tax calculator sits.
        assertEquals(1, pager.getCurrentItem());
        View price = calculator.findViewById(R.id.price);
        // Walks up the parent chain until it reaches the pager or runs out. Reaching the pager
        // shows the price field sits inside it.
        ViewParent parent = price.getParent();
        while (parent != null && parent != pager) parent = parent.getParent();
        assertSame(pager, parent);

        ((EditText) calculator.findViewById(R.id.price)).setText("20000");
        ((EditText) calculator.findViewById(R.id.area)).setText("100");

        // 20,000 a square metre over 100 m2: 2,000,000 in all, deed tax 3% as the price is above 9,432
        assertEquals("2,000,000.00", ((TextView) calculator.findViewById(R.id.total_charge)).getText().toString());
        assertEquals("60,000.00", ((TextView) calculator.findViewById(R.id.deedTax)).getText().toString());
        // The notary fee is 0.3% of the total: 2,000,000 × 0.003 = 6,000.
        assertEquals("6,000.00", ((TextView) calculator.findViewById(R.id.notaryFee)).getText().toString());
    }
}
