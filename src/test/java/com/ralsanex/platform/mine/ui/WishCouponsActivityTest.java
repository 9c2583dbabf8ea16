/*
 * Robolectric test that the wish coupons screen opens as a bare white page. Its content view sits
 * directly inside the container and has no children, the title bar is hidden, and back finishes
 * the activity. The server rule is held once for the whole class.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishCouponsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsItsBlankPageWithoutATitleBarAndBackCloses() {
        // nothing in the app opens it by an intent of its own: it is started plain
        WishCouponsActivity screen = Robolectric.buildActivity(WishCouponsActivity.class).setup().get();

        // The content view is matched by identity against the container's child and then cast to
        // ViewGroup and ColorDrawable. Any other view type or background fails with a
        // ClassCastException rather than an assertion.
        View page = screen.getContentView();
        assertSame(screen.findViewById(R.id.container), page.getParent());
        assertEquals(0, ((ViewGroup) page).getChildCount());
        assertEquals(Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
        assertEquals(View.GONE, screen.findViewById(R.id.title_layout_root).getVisibility());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
