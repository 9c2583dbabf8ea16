package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void aLoanOfOneMillionOverTwentyYearsShowsItsMonthlyPayment() {
        InterestRateBean.InterestsBean bank = new InterestRateBean.InterestsBean();
        bank.lable = "基准利率";
        bank.loan5_30 = 0.049;
        InterestRateBean rates = new InterestRateBean();
        rates.latest = 20240101;
        rates.Interests = Collections.singletonList(bank);
        SpUtil.putInt("latest", rates.latest);
        SpUtil.putObject("interestStr", rates);

        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) calculator.findViewById(R.id.calculator_input_loan)).setText("100");

        // 1,000,000 over 240 months at 4.9% a year, equal instalments: 6,544.44 a month
        assertEquals("4.90%", ((TextView) calculator.findViewById(R.id.calculator_business_rate_text)).getText().toString());
        assertEquals("6,544.44", ((TextView) calculator.findViewById(R.id.results_text_1)).getText().toString());

        calculator.findViewById(R.id.results_layout).performClick();
        Intent shown = shadowOf(calculator).getNextStartedActivity();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shown).setup().get();
        assertEquals("6,544.44元", valueOf(result.findViewById(R.id.column_container), "月供"));
    }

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
