/*
 * Starts TestActivity, checks its flexible text, then taps btn_show and finds the discount sheet
 * added under the tag DiscountListFragment. The sheet's RecyclerView is measured and laid out by
 * hand at 1080 px wide so its rows are bound, and texts() walks the bound rows collecting the
 * strings of visible TextViews to look for two offers.
 */
package com.ralsanex.platform.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BusinessDiscountFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first walk adding the text of each TextView whose own visibility is VISIBLE; a hidden
     * ViewGroup is still descended into, so a child with its own VISIBLE flag under a GONE parent
     * is collected too.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theShowButtonOpensTheDiscountSheetOfTheBundledBuilding() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.flexible_text)).getText().toString().startsWith("沙盘、户型"));

        activity.findViewById(R.id.btn_show).performClick();
        // Runs the tasks the click posted, so the sheet has been added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("DiscountListFragment");
        assertNotNull(sheet);
        assertTrue(sheet instanceof BusinessDiscountFragment);
        RecyclerView list = sheet.getView().findViewById(R.id.rcv_discount);
        // Exactly 1080 wide and at most 4000 tall lets the list grow to fit all three items, so
        // every row is bound and present for the text walk.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // the three layers of the bundled building data: one-key claim, the viewing trip, the purchase offer
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The collected list is the failure message, so a missing offer shows which texts were
        // there instead.
        assertTrue(shown.toString(), shown.contains("到访送好礼"));
        assertTrue(shown.toString(), shown.contains("万元抵三万"));
    }
}
