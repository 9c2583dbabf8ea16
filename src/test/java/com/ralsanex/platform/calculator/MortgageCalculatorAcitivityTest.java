/*
 * Drives the mortgage calculator as a user would and checks what it sends to the result screen.
 * start() fixes the static flags and opens the calculator with a Beijing city bean. type() fills
 * one input row, and results() opens the ResultActivity the calculator started and reads its rows.
 * The tests cover equal instalments by total, equal principal by unit price, a second calculator
 * opened from the same intent, and a missing total that stops the calculation.
 */
package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older mortgage calculator (as the second-hand house page opens it, with its city) and its result
 * screen, at the bundled rates: the preselected "2015年10月24日利率9折" commercial rate 4.41% over 20 years.
 */
@RunWith(RobolectricTestRunner.class)
public class MortgageCalculatorAcitivityTest {

    /**
     * Sets two static fields before building the activity, because they outlive any single
     * activity and would otherwise keep whatever an earlier test left in them; calculatorType 0 is
     * the mode these tests expect on start.
     */
    private static MortgageCalculatorAcitivity start() {
        AppContext.isSupportSecondHouse = true;
        MortgageCalculatorAcitivity.calculatorType = 0;
        CityBean city = new CityBean();
        city.setCity_en("bj");
        city.setCity_cn("北京");
        // The city travels as a serializable or parcelable bean under the "citybean" extra, which
        // is how the second-hand house page hands it over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MortgageCalculatorAcitivity.class);
        intent.putExtra("citybean", city);
        MortgageCalculatorAcitivity activity = Robolectric.buildActivity(MortgageCalculatorAcitivity.class, intent).setup().get();
        // Runs anything the activity posted to the main looper during setup, so rates and default
        // selections are in place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each input row is a compound view, and its editable field always carries the id
     * text_edit_edit, so the row id alone picks the field.
     */
    private static void type(MortgageCalculatorAcitivity activity, int row, String value) {
        ((EditText) activity.findViewById(row).findViewById(R.id.text_edit_edit)).setText(value);
    }

    /** The rows the result screen shows for what the calculator hands it. */
    private static Map<String, String> results(MortgageCalculatorAcitivity activity) {
        // Returns the intent the calculator tried to start without running it; the next line
        // checks that it targets ResultActivity before the screen is built from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        LinearLayout rows = result.findViewById(R.id.result_display_listview);
        // A LinkedHashMap keeps the rows in display order; a title shown twice would keep only its
        // last value.
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String key = ((TextView) rows.getChildAt(i).findViewById(R.id.display_item_title)).getText().toString();
            String value = ((TextView) rows.getChildAt(i).findViewById(R.id.display_item_value)).getText().toString();
            shown.put(key, value);
        }
        return shown;
    }

    @Test
    public void equalInstalmentsOnAMillionOverTwentyYears() {
        MortgageCalculatorAcitivity activity = start();
        // The rate label already shows the preselected commercial rate, so no rate has to be
        // picked by hand.
        assertEquals("4.4100%", ((TextView) activity.findViewById(R.id.mortage_text_showrates)).getText().toString());
        activity.findViewById(R.id.mortgage_caculator_bytotle).performClick();
        // The total is entered in units of ten thousand: "100" becomes the 1,000,000元 loan the
        // result screen reports.
        type(activity, R.id.mortage_totleprice, "100");
        activity.findViewById(R.id.mortage_jisuan).performClick();
        Map<String, String> shown = results(activity);
        // r = 0.0441 / 12 = 0.003675, n = 240: 1000000 * r * (1 + r)^n / ((1 + r)^n - 1) = 6278.02 a month
        assertEquals("6,278.02元", shown.get("月均还款:"));
        assertEquals("1,000,000元", shown.get("贷款总额:"));
        assertEquals("240月", shown.get("贷款月数:"));
    }

    @Test
    public void equalPrincipalOnSeventyPercentOfAHouseByUnitPrice() {
        MortgageCalculatorAcitivity activity = start();
        ((android.widget.RadioButton) activity.findViewById(R.id.mortgage_caculator_benjin)).setChecked(true);
        type(activity, R.id.shangdai_price, "20000");
        type(activity, R.id.shangdai_area, "100");
        activity.findViewById(R.id.mortage_jisuan).performClick();
        Map<String, String> shown = results(activity);
        // 100 m2 at 20000: 2000000, 70% borrowed (the preselected 7成): 1400000, 600000 down;
        // each month 1400000 / 240 of the principal plus 0.003675 of what is still owed
        assertEquals("2,000,000元", shown.get("房款总额:"));
        assertEquals("1,400,000元", shown.get("贷款总额:"));
        assertEquals("600,000元", shown.get("首期付款:"));
    }

    @Test
    public void aNewCalculatorWorksByUnitPriceAfterOneLeftByTotal() {
        MortgageCalculatorAcitivity left = start();
        left.findViewById(R.id.mortgage_caculator_bytotle).performClick();
        // opened again as before, without the mode being reset by hand
        MortgageCalculatorAcitivity activity = Robolectric.buildActivity(MortgageCalculatorAcitivity.class, left.getIntent()).setup().get();
        type(activity, R.id.shangdai_price, "20000");
        type(activity, R.id.shangdai_area, "100");
        activity.findViewById(R.id.mortage_jisuan).performClick();
        assertEquals("2,000,000元", results(activity).get("房款总额:"));
    }

    @Test
    public void aMissingTotalIsAskedFor() {
        MortgageCalculatorAcitivity activity = start();
        activity.findViewById(R.id.mortgage_caculator_bytotle).performClick();
        activity.findViewById(R.id.mortage_jisuan).performClick();
        // With no total entered, a toast asks for it and no result screen is started.
        assertEquals("请输入贷款总额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
