package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
