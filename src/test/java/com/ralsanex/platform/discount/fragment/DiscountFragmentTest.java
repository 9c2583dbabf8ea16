/*
 * Checks `DiscountFragment`, a two-page pager of offer buildings and offer activities: it opens on
 * the activities page with `discount_relay` visible, hides that view on the buildings page, and
 * follows `setCurrentTab` both once shown and when called before its views exist. `Host` is a
 * minimal `BaseActivity` to hold it, and `show` adds the fragment into the host's content view.
 */
package com.ralsanex.platform.discount.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A plain screen of the base class the fragment takes its host for. */
    public static class Host extends BaseActivity {
        @Override
        protected int getRootLayoutId() {
            // No layout of its own; the fragment is added into `android.R.id.content` instead.
            return 0;
        }

        @Override
        protected BasePresenter initPresenter() {
            return null;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }
    }

    private static DiscountFragment show() {
        // The city code is static and other tests change it, so it is set each time.
        LocationConfig.currentCityCode = "bj";
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DiscountFragment fragment = new DiscountFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs posted main-looper work and advances the clock by 50 ms so delayed tasks from the
        // first pass run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return fragment;
    }

    @Test
    public void opensOnThePromotionTabWithItsShareButtonAndHidesTheButtonOnTheHouseTab() {
        DiscountFragment fragment = show();
        View root = fragment.getView();
        ViewPager pager = root.findViewById(R.id.view_pager);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("优惠楼盘", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("优惠活动", pager.getAdapter().getPageTitle(1).toString());
        // With no tab chosen, the pager starts on page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.discount_relay).getVisibility());

        pager.setCurrentItem(0);
        // Lets the page-change work posted by `setCurrentItem` run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.discount_relay).getVisibility());

        // the caller's tab choice moves a shown page at once
        fragment.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.discount_relay).getVisibility());
    }

    @Test
    public void aTabChosenBeforeTheViewsExistIsTheFirstPage() {
        LocationConfig.currentCityCode = "bj";
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DiscountFragment fragment = new DiscountFragment();
        // Chosen before the fragment is added, so the choice has to be held until the pager
        // exists; 0 then wins over the default page 1.
        fragment.setCurrentTab(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
