/*
 * Checks the monthly repayment table of the equal-principal method. Each case builds the extras
 * the result screen would pass on, then reads the summary lines and the rows of the table. The
 * list holds a year header followed by 12 month rows for each year, and every amount is shown as
 * its whole-number part.
 */
package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
public class RepaymentDetaileActivityTest {

    @Test
    public void listsEachMonthsPaymentAndInterestYearByYear() {
        // the extras the equal-principal result puts for a 30-year commercial loan of 210万
        Intent intent = new Intent().putExtra("totalnum", 300).putExtra("firstPayac", "90").putExtra("loanNumac", "210")
                .putExtra("totallixijinac", "154").putExtra("firstHuanac", "14408.33").putExtra("accrual1ac", 37)
                .putExtra("shangyeEdt", "2100000").putExtra("gongjijinEdt", "0").putExtra("item1", "360")
                .putExtra("item2", "360").putExtra("sy_lilv", "0.049").putExtra("gjj_lilv", "0.0325");
        RepaymentDetaileActivity activity = Robolectric.buildActivity(RepaymentDetaileActivity.class, intent).setup().get();
        // The summary is built from totalnum, firstPayac, loanNumac and totallixijinac.
        assertEquals("本套房产总价300万元,  首付90万元,  共需贷款210万元,  利息154万元.",
                ((TextView) activity.findViewById(R.id.repayment_tv1)).getText().toString());
        // 2,100,000 / 360 = 5833.33 shows as 5833, and the 37万 comes straight from accrual1ac.
        assertEquals("月供本金:  5833元  比等额本息还少:  37万元", ((TextView) activity.findViewById(R.id.repayment_tv2)).getText().toString());

        ListView list = activity.findViewById(R.id.AllBrand_Expand);
        // 30 years × (1 header + 12 months) = 390 rows; position 0 is the first header, positions
        // 1–12 are its months.
        assertEquals(30 * 13, list.getAdapter().getCount());
        assertEquals("第1年", ((TextView) list.getChildAt(0).findViewById(R.id.item_allGroupTv)).getText().toString());
        // month 1: 8575 interest on the whole loan plus 5833 principal; month 2: 23.82 less interest
        assertEquals("1月(第1期) 14408 8575", row(list, 1));
        // 14408.33 − 23.82 = 14384.51 shows as 14384, so amounts are cut to whole numbers rather
        // than rounded; 8575 − 23.82 = 8551.18 shows as 8551.
        assertEquals("2月(第2期) 14384 8551", row(list, 2));
    }

    @Test
    public void aCombinedLoanWithDifferentTermsPaysBothSharesFromTheFirstMonth() {
        // 180万 commercial over 240 months and 30万 fund over 360 months
        Intent intent = new Intent().putExtra("totalnum", 300).putExtra("firstPayac", "90").putExtra("loanNumac", "210")
                .putExtra("totallixijinac", "103").putExtra("firstHuanac", "16495").putExtra("accrual1ac", 16)
                .putExtra("shangyeEdt", "1800000").putExtra("gongjijinEdt", "300000").putExtra("item1", "360")
                .putExtra("item2", "240").putExtra("sy_lilv", "0.049").putExtra("gjj_lilv", "0.0325");
        RepaymentDetaileActivity activity = Robolectric.buildActivity(RepaymentDetaileActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.AllBrand_Expand);
        // month 1: 7500 + 833 principal and 7350 + 812 interest, as every later month is figured
        assertEquals("1月(第1期) 16495 8162", row(list, 1));
        // Commercial interest falls by 7500 × 0.049 / 12 = 30.63 and fund interest by 833.33 ×
        // 0.0325 / 12 = 2.26, giving 16462.95 and 8129.62.
        assertEquals("2月(第2期) 16462 8129", row(list, 2));
    }

    /**
     * Joins a row's period, payment and interest texts; the position counts laid-out children, so
     * it only works for rows that are on screen.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_qishu)).getText() + " "
                + ((TextView) list.getChildAt(position).findViewById(R.id.item_yuegong)).getText() + " "
                + ((TextView) list.getChildAt(position).findViewById(R.id.item_yuegonglixi)).getText();
    }
}
