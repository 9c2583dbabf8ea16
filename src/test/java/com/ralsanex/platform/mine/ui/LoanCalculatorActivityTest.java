/*
 * Drives the loan calculator using an interest-rate table written to SpUtil preferences before the
 * activity is built, so the screen reads these rates during setup. The first test checks the
 * fallback for non-numeric input, the scaling of the amount field, and the first-month payment
 * after switching the repayment method in a list dialog. The second test checks a combined loan,
 * where two amounts are each charged their own rate.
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
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The term is never set, so the 240 months in the expected figure rely on the screen's default
     * term.
     */
    @Test
    public void equalPrincipalRepaysTheMonthsShareOfCapitalPlusTheMonthsInterest() {
        // Only one rate row is seeded, with just the commercial 5-to-30-year rate, so every
        // computed figure comes from 0.049.
        InterestRateBean.InterestsBean bank = new InterestRateBean.InterestsBean();
        bank.lable = "基准利率";
        bank.loan5_30 = 0.049;
        InterestRateBean rates = new InterestRateBean();
        rates.latest = 20240101;
        rates.Interests = Collections.singletonList(bank);
        // SpUtil must be initialised before any put, and all the values have to be written before
        // buildActivity so the screen reads them when it is created.
        SpUtil.init(RuntimeEnvironment.getApplication());
        SpUtil.putInt("latest", rates.latest);
        SpUtil.putObject("interestStr", rates);

        LoanCalculatorActivity loan = Robolectric.buildActivity(LoanCalculatorActivity.class).setup().get();
        TextView firstMonth = loan.findViewById(R.id.result);
        ((EditText) loan.findViewById(R.id.total_input)).setText("abc");
        // Non-numeric input must not throw; the result falls back to "0.0".
        assertEquals("0.0", firstMonth.getText().toString());

        ((EditText) loan.findViewById(R.id.total_input)).setText("100");
        // An entry of 100 shows as 1,000,000.00, so the amount field is scaled by 10,000 before
        // any payment is computed.
        assertEquals("1,000,000.00", ((TextView) loan.findViewById(R.id.total_loan)).getText().toString());

        // Opens the repayment-method dialog. Index 1 is the method checked below, and idling the
        // looper lets the posted dialog-click work update the result.
        loan.findViewById(R.id.repayment_row).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // 1,000,000 over 240 months at 4.9% a year: 4,166.67 of capital and 4,083.33 of interest
        assertEquals("首月还款(元)", ((TextView) loan.findViewById(R.id.result_label)).getText().toString());
        // The 4,083.33 comes from 1,000,000 × 0.049 / 12, and the 4,166.67 from 1,000,000 / 240.
        // Together they give 8,250.00.
        assertEquals("8,250.00", firstMonth.getText().toString());
    }

    @Test
    public void aCombinedLoanChargesEachPartItsOwnRate() {
        // This row also carries fund5_30, the rate for the fund part of a combined loan.
        InterestRateBean.InterestsBean bank = new InterestRateBean.InterestsBean();
        bank.lable = "基准利率";
        bank.loan5_30 = 0.049;
        bank.fund5_30 = 0.0325;
        InterestRateBean rates = new InterestRateBean();
        rates.latest = 20240101;
        rates.Interests = Collections.singletonList(bank);
        SpUtil.init(RuntimeEnvironment.getApplication());
        SpUtil.putInt("latest", rates.latest);
        SpUtil.putObject("interestStr", rates);

        LoanCalculatorActivity loan = Robolectric.buildActivity(LoanCalculatorActivity.class).setup().get();
        // Switches to the combined form first, because the fund and commercial inputs belong to
        // that mode.
        loan.findViewById(R.id.tv_combine_loan).performClick();
        ((EditText) loan.findViewById(R.id.quantity_fund)).setText("50");
        ((EditText) loan.findViewById(R.id.quantity_commercial)).setText("100");

        // 500,000 of fund at 3.25% and 1,000,000 of business at 4.9% over 20 years
        assertEquals("9,380.42", ((TextView) loan.findViewById(R.id.result)).getText().toString());
    }
}
