/*
 * Checks that ViewUtils.setIndicator makes every tab in a TabLayout take an equal share of the tab
 * strip, with no left padding and the given dp margins converted to pixels. The test builds a
 * two-tab layout, applies the call, then reads each tab's layout params from the strip.
 */
package cn.com.dradafen.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.dradafen.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void setIndicatorSharesTheStripAmongTheTabsWithTheGivenMargins() {
        // TabLayout needs a themed context; wrapping the application in the app theme provides
        // one.
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        tabs.addTab(tabs.newTab().setText("新房"));
        tabs.addTab(tabs.newTab().setText("二手房"));

        ViewUtils.setIndicator(tabs, 10, 20);

        // Expected pixels are worked out from the system display metrics and truncated by the int
        // cast, so 10 and 20 dp must come out as these exact integers.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics());
        // The tab strip is the TabLayout's first child and holds one view per tab.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            assertEquals(0, tab.getPaddingLeft());
            // A width of 0 with weight 1 divides the strip evenly among the tabs whatever their
            // text.
            assertEquals(0, params.width);
            assertEquals(1f, params.weight, 0f);
            assertEquals(left, params.leftMargin);
            assertEquals(right, params.rightMargin);
        }
    }
}
