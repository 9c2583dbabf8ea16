/*
 * Checks the commercial-rate picker against rates served by a ServerRule. In the first case the
 * picker is opened from the calculator's own request. The case waits for the rows to appear, picks
 * the 8折 row, checks the result code and extras, and then delivers that result back to the
 * calculator to check its rate label. The second case opens the picker on a screen too short to
 * lay out the base-rate row and checks that picking still works.
 */
package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CommercialLoanRateActivityTest {

    /**
     * One server for the whole class, started before either case and stopped after both.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aRatePickedFromTheServersListIsSentBackToTheCalculator() throws Exception {
        LoancalculatoActivity calculator = Robolectric.buildActivity(LoancalculatoActivity.class,
                new Intent().putExtra("totalPrice", "300")).setup().get();
        calculator.findViewById(R.id.loancalculatoActivity_tradeLoanraterel).performClick();
        ShadowActivity.IntentForResult request = shadowOf(calculator).getNextStartedActivityForResult();
        CommercialLoanRateActivity activity = Robolectric.buildActivity(CommercialLoanRateActivity.class, request.intent).setup().get();
        ListView list = activity.findViewById(R.id.commercialLoanRateActivity_lv);
        // The rows arrive asynchronously, so the loop sleeps and idles the main looper for up to
        // 400 × 25 ms (about 10 s), stopping once at least 7 children are laid out so that index 6
        // exists.
        for (int i = 0; i < 400 && list.getChildCount() < 7; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The adapter holds 8 rates even when fewer rows are laid out on screen.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("基准利率", ((TextView) list.getChildAt(6).findViewById(R.id.item_commercialLoanRateCountTv)).getText().toString());
        // nothing picked before: the base rate is ticked
        assertEquals(View.VISIBLE, list.getChildAt(6).findViewById(R.id.duigou_img).getVisibility());

        // Position 1 is the 8折 row: 0.0515 × 0.8 = 0.0412.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(4, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Joining the three extras with spaces compares them in one assertion.
        assertEquals("0.0412 0.0515 0.0325", result.getStringExtra("value") + " " + result.getStringExtra("jizhun") + " " + result.getStringExtra("gjj"));
        // Hands the picker's result to the calculator as if the request it started had returned.
        shadowOf(calculator).receiveResult(request.intent, 4, result);
        assertEquals("最新基准利率8折(4.12%)", ((TextView) calculator.findViewById(R.id.loancalculatoActivity_tradeLoanSizeTv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void opensOnAScreenTooShortForTheBaseRateRow() throws Exception {
        CommercialLoanRateActivity activity = Robolectric.buildActivity(CommercialLoanRateActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.commercialLoanRateActivity_lv);
        // Here the loop only waits for the first row, because on this height the list never
        // reaches 7 children.
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever the first layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        // the base rate row (the 7th) is below the screen: the list shows and can be picked from
        assertEquals(8, list.getAdapter().getCount());
        // Fewer than 7 children means the base-rate row at index 6 is not laid out, so the picker
        // must not depend on that row's view.
        org.junit.Assert.assertTrue(list.getChildCount() < 7);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(4, shadowOf(activity).getResultCode());
    }
}
