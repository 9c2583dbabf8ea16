/*
 * Robolectric checks of the loan result screen. The first case builds the result intent by hand.
 * The other cases take a different route: they set up LoancalculatoActivity with a price of 300万,
 * click calculate, and pass the intent it recorded into CalculatorResultActivity, so the screen
 * receives exactly the extras the calculator produces. Together they cover the equal-instalment
 * view and its close button, switching to the equal-principal tab with and without recreation, the
 * detail intent that tab starts, and a combined loan whose two parts have different terms.
 */
package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
public class CalculatorResultActivityTest {

    /**
     * Looks up a view by id, casts it to TextView and returns its text as a String; an id that is
     * not a TextView fails with ClassCastException rather than an assertion error.
     */
    private static String text(CalculatorResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEqualInstalmentResultTheCalculatorPasses() {
        // The extras are the calculator's output for 300万 with 30% down (90 down, 210 loaned, 360
        // months on both parts); every value is a String except checkedPosition, which is put as
        // an int.
        Intent intent = new Intent()
                .putExtra("firstPay", "90").putExtra("loanNum", "210").putExtra("monthHuan", "11145.26")
                .putExtra("totalLixi", "191").putExtra("item1", "360").putExtra("item2", "360")
                .putExtra("gg_money", "0.0").putExtra("bgg_money", "0.0").putExtra("gg_btzlx", "0")
                .putExtra("shangyeEdt", "2100000").putExtra("gongjijinEdt", "0").putExtra("checkedPosition", 2);
        // setup() takes the activity through create, start and resume, so the views are filled
        // before the assertions read them.
        CalculatorResultActivity activity = Robolectric.buildActivity(CalculatorResultActivity.class, intent).setup().get();

        assertEquals("90万元", text(activity, R.id.view_equlsexi_firstTv));
        assertEquals("210万元", text(activity, R.id.view_equlsexi_benjinTv));
        assertEquals("191万元", text(activity, R.id.view_equlsexi_LixiTv));
        assertEquals("11145.26元/月", text(activity, R.id.view_equlsexi_monthTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_equlsexi_yjhkre).getVisibility());

        // The "again" button only has to finish this screen; isFinishing turns true as soon as
        // finish() is called.
        activity.findViewById(R.id.view_equlsexi_againbtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedResultKeepsOneCopyOfEachTab() {
        LoancalculatoActivity calculator = Robolectric.buildActivity(LoancalculatoActivity.class,
                new Intent().putExtra("totalPrice", "300")).setup().get();
        calculator.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        org.robolectric.android.controller.ActivityController<CalculatorResultActivity> controller =
                Robolectric.buildActivity(CalculatorResultActivity.class, shadowOf(calculator).getNextStartedActivity()).setup();
        // Clicking this row switches to the equal-principal tab; idling the main looper runs the
        // posted fragment transaction before the recreate.
        controller.get().findViewById(R.id.calculator_result_equlesjinrel).performClick();
        ShadowLooper.idleMainLooper();
        // the device is turned: the restored tabs are used again, not added a second time
        CalculatorResultActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        // Counts the fragments that are not hidden: with one fragment per tab, two exist and
        // exactly one shows, whereas re-adding tabs after recreate would give four.
        int shown = 0;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown++;
        }
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, shown);
    }

    @Test
    public void theEqualPrincipalTabShowsAFallingPaymentAndOpensTheMonthlyDetails() {
        LoancalculatoActivity calculator = Robolectric.buildActivity(LoancalculatoActivity.class,
                new Intent().putExtra("totalPrice", "300")).setup().get();
        calculator.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        CalculatorResultActivity activity = Robolectric.buildActivity(CalculatorResultActivity.class,
                shadowOf(calculator).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.calculator_result_equlesjinrel).performClick();
        ShadowLooper.idleMainLooper();

        // 2,100,000 over 360 months at 4.9%: 5833.33 principal + 8575 interest, then 23.82 less each month
        assertEquals("14408.33元/月", text(activity, R.id.view_equlsejin_monthTv));
        assertEquals("23.82元", text(activity, R.id.view_equlsereduce_monthTv));
        // Equal-principal interest is 8575 × 361 / 2 = 1,547,787.5, shown as whole 万 as 154.
        assertEquals("154万元", text(activity, R.id.view_equlsejin_LixiTv));

        activity.findViewById(R.id.view_equlsebenJinrel).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentDetaileActivity.class.getName(), detail.getComponent().getClassName());
        // totalnum carries the 300 typed as the house price, as an int extra.
        assertEquals(300, detail.getIntExtra("totalnum", 0));
        assertEquals("14408.33", detail.getStringExtra("firstHuanac"));
        // 191万 of equal instalment interest against 154万
        assertEquals(37, detail.getIntExtra("accrual1ac", 0));
    }

    @Test
    public void aCombinedLoanWithAShorterCommercialTermShowsTwoPeriods() {
        LoancalculatoActivity calculator = Robolectric.buildActivity(LoancalculatoActivity.class,
                new Intent().putExtra("totalPrice", "300")).setup().get();
        // Switches the calculator to a combined loan before the price is entered again.
        calculator.findViewById(R.id.rb_zuhe).performClick();
        // the price again: a combined loan puts 30万 on the fund and the other 180万 on the commercial loan
        ((android.widget.EditText) calculator.findViewById(R.id.loancalculatoActivity_totalEdt)).setText("300");
        calculator.findViewById(R.id.loancalculatoActivity_tradeLoanrel).performClick();
        android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.ralsanex.common.view.WheelView) wheel.findViewById(R.id.wheel1)).setCurrentItem(19);
        wheel.findViewById(R.id.tv_enter).performClick();
        calculator.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        CalculatorResultActivity activity = Robolectric.buildActivity(CalculatorResultActivity.class,
                shadowOf(calculator).getNextStartedActivity()).setup().get();

        // 1,800,000 at 4.9% over 240 months (11779.99) + 300,000 at 3.25% over 360 months (1305.62)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_equlsexi_Linear).getVisibility());
        assertEquals("前20年月供", text(activity, R.id.view_equlsexi_first));
        // 11779.99 + 1305.62: both loans are paid during the first 20 years.
        assertEquals("13085.61元/月", text(activity, R.id.view_equlsexi_firstshiwuTv));
        assertEquals("后10年月供", text(activity, R.id.view_equlsexi_last));
        // Once the 240 commercial months end, only the fund payment is left for the remaining 120
        // months.
        assertEquals("1305.62元/月", text(activity, R.id.view_equlsexi_lastshiwuTv));
        // 13085.61 x 240 + 1305.62 x 120 - 2,100,000 = 1,197,221
        assertEquals("119万元", text(activity, R.id.view_equlsexi_LixiTv));
    }
}
