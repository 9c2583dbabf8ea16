/*
 * Drives the tax calculator for a resale. Filling in the two amounts updates the buyer's total and
 * the seller's taxes on each change, and a value that does not parse leaves the total at zero.
 * Picking "是" in the payment dialog removes the business tax from the seller's total.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaxCalculatorActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aResaleWithinFiveYearsPaysBusinessAndIncomeTaxUntilTheDeedIsOldEnough() {
        TaxCalculatorActivity tax = Robolectric.buildActivity(TaxCalculatorActivity.class).setup().get();
        // Clicks the view with id right and drains the main looper, so whatever the click posts is
        // applied before the fields are filled.
        tax.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView buyerTotal = tax.findViewById(R.id.taxtotoal_charge_textview);

        ((EditText) tax.findViewById(R.id.seller_price_edit)).setText("100");
        ((EditText) tax.findViewById(R.id.morgage_money_edit)).setText("1.5x");
        // With 1.5x in morgage_money_edit the amount does not parse, and the buyer total stays
        // 0.00.
        assertEquals("0.00", buyerTotal.getText().toString());

        ((EditText) tax.findViewById(R.id.morgage_money_edit)).setText("150");
        // 1,500,000 for 100 m2, not a first home: deed tax 3% and 2.5 a m2 of fees for the buyer;
        // the seller pays 5.6% business tax and 1% income tax
        assertEquals("45,250.00", buyerTotal.getText().toString());
        // The buyer total is 45,000 of deed tax plus 250 in fees (2.5 × 100), which makes 45,250.
        // text_charge_dudgetax is the seller's total: 84,000 + 15,000 = 99,000.
        assertEquals("99,000.00", ((TextView) tax.findViewById(R.id.text_charge_dudgetax)).getText().toString());
        // text_charge_stamp holds the 3% deed tax alone: 1,500,000 × 0.03 = 45,000.
        assertEquals("45,000.00", ((TextView) tax.findViewById(R.id.text_charge_stamp)).getText().toString());
        // text_notary_fee holds the 5.6% business tax: 1,500,000 × 0.056 = 84,000.
        assertEquals("84,000.00", ((TextView) tax.findViewById(R.id.text_notary_fee)).getText().toString());

        tax.findViewById(R.id.paymentLayout).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick at position 1 picks the second choice, which is shown as "是".
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("是", ((TextView) tax.findViewById(R.id.paymentText)).getText().toString());
        // held two years, but not the seller's only home (卖方唯一住房 否): the 1% income tax stays
        assertEquals("15,000.00", ((TextView) tax.findViewById(R.id.text_charge_dudgetax)).getText().toString());
        // After the choice the business tax is 0.00, and the seller total falls to the 15,000
        // income tax alone.
        assertEquals("0.00", ((TextView) tax.findViewById(R.id.text_notary_fee)).getText().toString());
    }
}
