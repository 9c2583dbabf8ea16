/*
 * Exercises the mortgage calculator, whose bank rates come from a rate list kept in SpUtil under
 * "interestStr", with its version number under "latest". storeRates writes such a list directly so
 * a test needs no network. The first test instead opens the page with nothing stored and waits for
 * the page's own fetch to fill the list. The tests then type amounts, read the computed monthly
 * payment, switch the way of calculating through its dialog, and follow the results row into
 * ResultActivity.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * One bank entry whose five-to-thirty-year loan rate, 0.049, is displayed as 4.90%.
     */
    private static void storeRates() {
        InterestRateBean.InterestsBean bank = new InterestRateBean.InterestsBean();
        bank.lable = "基准利率";
        bank.loan5_30 = 0.049;
        InterestRateBean rates = new InterestRateBean();
        rates.latest = 20240101;
        rates.Interests = Collections.singletonList(bank);
        // The version number is stored apart from the list, under the same key the first test
        // polls.
        SpUtil.putInt("latest", rates.latest);
        SpUtil.putObject("interestStr", rates);
    }

    private static CalculatorActivity open() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Idling runs what the page posts during setup, so the rate and result views are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return calculator;
    }

    private static String text(CalculatorActivity calculator, int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    /** 计算方式: the way picked in its dialog (0 按贷款总额, 1 按房价总额) */
    private static void pickMode(CalculatorActivity calculator, int way) {
        calculator.findViewById(R.id.calculator_mode_layout).performClick();
        // Tapping the mode row opens an AlertDialog whose list holds the ways of calculating; the
        // item's own view is passed so the click listener gets a real row.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(way, null, choices), way, way);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstOpenFetchesTheRatesAndTheNextShowsABankItsRateAndTheMonthlyPayment() throws Exception {
        open(); // no rates stored: the page asks the rate server (routes_explore7.json, over https) and stores its answer
        // Polls until "latest" stops returning the default 20130116, which shows the fetched rates
        // were saved; it tries up to 400 times, 25 ms apart.
        for (int i = 0; i < 400 && SpUtil.getInt("latest", 20130116) == 20130116; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fresh page is opened so that it reads the rates just saved when it starts.
        CalculatorActivity calculator = open();
        assertEquals("基准利率", text(calculator, R.id.loan_bank_text));
        assertEquals("4.90%", text(calculator, R.id.calculator_business_rate_text));
        ((EditText) calculator.findViewById(R.id.calculator_input_loan)).setText("100");
        assertEquals("6,544.44", text(calculator, R.id.results_text_1));
    }

    @Test
    public void switchingTheWayOfCalculatingResetsTheResults() {
        storeRates();
        CalculatorActivity calculator = open();
        // Calculating by house price takes the loan from price times area (30000 and 100 here), so
        // the result moves off its reset value of 0.0.
        pickMode(calculator, 1);
        ((EditText) calculator.findViewById(R.id.calculator_input_price)).setText("30000");
        ((EditText) calculator.findViewById(R.id.calculator_input_area)).setText("100");
        assertNotEquals("0.0", text(calculator, R.id.results_text_1));

        pickMode(calculator, 0);
        // Switching back to calculating by loan total resets the results to 0.0, even though the
        // test never cleared the input fields.
        assertEquals("0.0", text(calculator, R.id.results_text_1));
    }

    @Test
    public void aLoanOfOneMillionOverTwentyYearsShowsItsMonthlyPayment() {
        storeRates();
        CalculatorActivity calculator = open();
        ((EditText) calculator.findViewById(R.id.calculator_input_loan)).setText("100");

        // 1,000,000 over 240 months at 4.9% a year, equal instalments: 6,544.44 a month
        assertEquals("4.90%", ((TextView) calculator.findViewById(R.id.calculator_business_rate_text)).getText().toString());
        // The monthly rate is 0.049/12 ≈ 0.0040833 and (1+r)^240 ≈ 2.6591, so the payment is
        // 1,000,000 × 0.0040833 × 2.6591 / 1.6591 ≈ 6,544.44; an input of 100 therefore stands for
        // 100 × 10,000.
        assertEquals("6,544.44", ((TextView) calculator.findViewById(R.id.results_text_1)).getText().toString());

        calculator.findViewById(R.id.results_layout).performClick();
        Intent shown = shadowOf(calculator).getNextStartedActivity();
        // ResultActivity is built from the exact intent the calculator started, so it shows what
        // the calculator passed on.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shown).setup().get();
        assertEquals("6,544.44元", valueOf(result.findViewById(R.id.column_container), "月供"));
    }

    /**
     * Finds the row whose key_tv equals the key and returns its value_tv text; rows without a
     * key_tv are skipped, and null comes back when no row matches.
     */
    private static String valueOf(ViewGroup rows, String key) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.key_tv);
            if (name != null && key.equals(name.getText().toString())) {
                return ((TextView) row.findViewById(R.id.value_tv)).getText().toString();
            }
        }
        return null;
    }
}
