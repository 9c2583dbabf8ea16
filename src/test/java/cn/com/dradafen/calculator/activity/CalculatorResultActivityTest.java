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

    private static String text(CalculatorResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEqualInstalmentResultTheCalculatorPasses() {
        Intent intent = new Intent()
                .putExtra("firstPay", "90").putExtra("loanNum", "210").putExtra("monthHuan", "11145.26")
                .putExtra("totalLixi", "191").putExtra("item1", "360").putExtra("item2", "360")
                .putExtra("gg_money", "0.0").putExtra("bgg_money", "0.0").putExtra("gg_btzlx", "0")
                .putExtra("shangyeEdt", "2100000").putExtra("gongjijinEdt", "0").putExtra("checkedPosition", 2);
        CalculatorResultActivity activity = Robolectric.buildActivity(CalculatorResultActivity.class, intent).setup().get();

        assertEquals("90万元", text(activity, R.id.view_equlsexi_firstTv));
        assertEquals("210万元", text(activity, R.id.view_equlsexi_benjinTv));
        assertEquals("191万元", text(activity, R.id.view_equlsexi_LixiTv));
        assertEquals("11145.26元/月", text(activity, R.id.view_equlsexi_monthTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_equlsexi_yjhkre).getVisibility());

        activity.findViewById(R.id.view_equlsexi_againbtn).performClick();
        assertTrue(activity.isFinishing());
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
        assertEquals("154万元", text(activity, R.id.view_equlsejin_LixiTv));

        activity.findViewById(R.id.view_equlsebenJinrel).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentDetaileActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(300, detail.getIntExtra("totalnum", 0));
        assertEquals("14408.33", detail.getStringExtra("firstHuanac"));
        // 191万 of equal instalment interest against 154万
        assertEquals(37, detail.getIntExtra("accrual1ac", 0));
    }
}
