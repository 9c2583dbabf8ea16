/*
 * Robolectric tests of the cash amount input filter on an EditText. Typed keys are kept only while
 * the text stays an amount with at most two decimals and no leading zero before another digit.
 * Replacing a selection is judged on the text it would produce.
 */
package com.ralsanex.platform.mine.wallet.bean;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashInputFilterTest {

    @Test
    public void typingKeepsAtMostTwoDecimalsAndNoLeadingZero() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashInputFilter()});
        // Appending key by key runs the filter on each insertion: "12.34" passes, but the final
        // "5" would make three decimals, so it is dropped.
        for (String key : new String[]{"1", "2", ".", "3", "4", "5"}) {
            amount.getText().append(key);
        }
        assertEquals("12.34", amount.getText().toString());

        amount.setText("");
        // "0" followed by "7" would form "07", which is refused, leaving "0".
        amount.getText().append("0");
        amount.getText().append("7");
        assertEquals("0", amount.getText().toString());
    }

    @Test
    public void typingOverASelectionJudgesTheReplacedAmount() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashInputFilter()});
        amount.setText("12.34");
        // Indices 3 to 5 hold "34", so the result "12.5" is accepted. Replacing the leading "1"
        // with "." would give ".2.5", which is refused and leaves the text unchanged.
        amount.getText().replace(3, 5, "5");
        assertEquals("12.5", amount.getText().toString());
        amount.getText().replace(0, 1, ".");
        assertEquals("12.5", amount.getText().toString());
    }
}
