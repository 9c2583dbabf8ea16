/*
 * Checks the loan calculator's defaults and its output. In the first case a price of 300万 becomes
 * 30% (90万) down and a 210万, 360-month commercial loan, and the calculate click records an intent
 * to CalculatorResultActivity carrying the figures. In the second case a 20-year term from the
 * year wheel changes both repayment methods. In the third case opening the down-payment picker
 * with no total gives a toast.
 */
package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralsanex.common.view.WheelView;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
public class LoancalculatoActivityTest {

    @Test
    public void aHousePriceIsSplitIntoThirtyPercentDownAndA30YearCommercialLoan() {
        Intent intent = new Intent().putExtra("totalPrice", "300");
        LoancalculatoActivity activity = Robolectric.buildActivity(LoancalculatoActivity.class, intent).setup().get();
        assertEquals("三成(90万)", ((TextView) activity.findViewById(R.id.loancalculatoActivity_firstSizeTv)).getText().toString());
        // 300 − 90 = 210, the loan total in 万.
        assertEquals("贷款总额210万", ((TextView) activity.findViewById(R.id.loancalculatoActivity_loanTotal)).getText().toString());

        activity.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        // getNextStartedActivity returns the intent the click recorded and removes it, so each
        // later call sees only newer starts.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("90", result.getStringExtra("firstPay"));
        assertEquals("210", result.getStringExtra("loanNum"));
        // Equal instalment on 2,100,000 at 4.9% / 12 a month over 360 months, to two decimals.
        assertEquals("11145.26", result.getStringExtra("monthHuan"));
        assertEquals("360", result.getStringExtra("item2"));
    }

    @Test
    public void yearsPickedOnTheWheelShortenTheCommercialLoan() {
        Intent intent = new Intent().putExtra("totalPrice", "300");
        LoancalculatoActivity activity = Robolectric.buildActivity(LoancalculatoActivity.class, intent).setup().get();
        activity.findViewById(R.id.loancalculatoActivity_tradeLoanrel).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel1)).setCurrentItem(19);
        wheel.findViewById(R.id.tv_enter).performClick();
        // The label shows years and months, 20 × 12 = 240.
        assertEquals("20年240期", ((TextView) activity.findViewById(R.id.loancalculatoActivity_tradeLoan)).getText().toString());

        activity.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("240", result.getStringExtra("item2"));
        // The same loan as equal instalment over 240 months instead of 360.
        assertEquals("13743.33", result.getStringExtra("monthHuan"));
        // equal principal over the 240 months: 2100000/240 + 2100000*4.9%/12 first, then 8575/240 less each month
        assertEquals("17325.0", result.getStringExtra("firstHuan"));
        // oneMonth is the monthly drop 8575 / 240 = 35.729…, shown to two decimals, while
        // firstHuan keeps the one-decimal form "17325.0".
        assertEquals("35.73", result.getStringExtra("oneMonth"));
    }

    @Test
    public void theDownPaymentPickerAsksForATotalFirst() {
        // No totalPrice extra is given, and the field is also cleared, so the total is empty.
        LoancalculatoActivity activity = Robolectric.buildActivity(LoancalculatoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.loancalculatoActivity_totalEdt)).setText("");
        // The click is refused with a toast instead of starting the picker.
        activity.findViewById(R.id.loancalculatoActivity_relFirst).performClick();
        assertEquals("请输入正确总价", ShadowToast.getTextOfLatestToast());
    }
}
