/*
 * Checks the down-payment picker, which receives the house total and the current amount as String
 * extras. In the first case an amount of 45 of 150 preselects the 三成 row, and picking the next row
 * returns 四成 with 60 under result code 2. In the second case pressing back with no amount and no
 * ratio shows a toast and keeps the screen open. In the third case a saved selection lies below a
 * short screen and a visible row can still be picked.
 */
package cn.com.dradafen.calculator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.dradafen.R;

@RunWith(RobolectricTestRunner.class)
public class FirstPayActivityTest {

    @Test
    public void aPickedRatioReturnsThatShareOfTheTotal() {
        // 45 of 150 is 30%, so the row at index 1 (三成) carries the tick.
        Intent intent = new Intent().putExtra("total", "150").putExtra("sf", "45");
        FirstPayActivity activity = Robolectric.buildActivity(FirstPayActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.firstPay_lv);
        assertEquals("45", ((EditText) activity.findViewById(R.id.firstPay_moneyEdt)).getText().toString());
        View third = list.getChildAt(1);
        assertEquals("三成", ((TextView) third.findViewById(R.id.id_name)).getText().toString());
        assertEquals(View.VISIBLE, third.findViewById(R.id.duigou_img).getVisibility());

        // Picking 四成 at position 2 gives 150 × 0.4 = 60, returned as the String "60".
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2, shadow.getResultCode());
        assertEquals("60", shadow.getResultIntent().getStringExtra("numberv"));
        assertEquals("四成", shadow.getResultIntent().getStringExtra("value"));
    }

    @Test
    public void backWithAnEmptyAmountAndNoRatioAsksForTheDownPayment() {
        Intent intent = new Intent().putExtra("total", "150");
        FirstPayActivity activity = Robolectric.buildActivity(FirstPayActivity.class, intent).setup().get();
        // With no sf extra, the amount field is empty and no ratio has been picked.
        activity.onBackPressed();
        assertEquals("请输入首付", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h320dp")
    public void opensWithTheLastRatioPickedBelowTheScreen() {
        // 九成 was picked last time; on this short screen its row is not laid out
        cn.com.dradafen.utils.SharedPreferenceUtil.saveInt(org.robolectric.RuntimeEnvironment.getApplication(), "select", 7);
        Intent intent = new Intent().putExtra("total", "150").putExtra("sf", "45");
        FirstPayActivity activity = Robolectric.buildActivity(FirstPayActivity.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.firstPay_lv);
        // At most 7 rows are laid out, so the saved row at index 7 has no view, yet picking row 2
        // still returns 60.
        org.junit.Assert.assertTrue(list.getChildCount() <= 7);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("60", shadowOf(activity).getResultIntent().getStringExtra("numberv"));
    }
}
