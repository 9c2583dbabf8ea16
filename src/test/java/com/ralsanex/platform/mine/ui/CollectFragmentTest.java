/*
 * Checks how the favourites list fragment works with the activity that hosts it. Added to an
 * activity that implements CollectFragmentHost, it reports itself through bindFragment and passes
 * its pull-up on to onFragmentRefresh. Added to a plain activity, the same calls must complete
 * without error.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The older favourites page: a list that hands its pull-up to the screen hosting it. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    /** A screen hosting the page as the favourites screens of its version do. */
    public static class Host extends FragmentActivity implements CollectFragment.CollectFragmentHost {
        /**
         * Every fragment that called bindFragment, in call order.
         */
        final List<CollectFragment> bound = new ArrayList<>();
        /**
         * Every refresh view handed on through onFragmentRefresh.
         */
        final List<PullToRefreshBase<ListView>> refreshed = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This layout supplies the _base_content container the fragment is added into.
            setContentView(R.layout.base_title_content);
        }

        @Override
        public void onFragmentRefresh(PullToRefreshBase<ListView> refresh) {
            refreshed.add(refresh);
        }

        /**
         * Left empty: only binding and refresh forwarding are checked.
         */
        @Override
        public void onFragmentVisibility(int pvPosition, CollectFragment fragment) {
        }

        @Override
        public void attachFragment(CollectFragment fragment) {
        }

        @Override
        public void bindFragment(CollectFragment fragment) {
            bound.add(fragment);
        }

        @Override
        public void detachFragment(CollectFragment fragment) {
        }
    }

    @Test
    public void bindsToItsHostAndHandsOnThePullUp() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CollectFragment page = new CollectFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists and its bind
        // call has happened before the assertions.
        host.getSupportFragmentManager().beginTransaction().add(R.id._base_content, page).commitNow();

        assertEquals(1, host.bound.size());
        assertSame(page, host.bound.get(0));
        PullToRefreshBase<ListView> list = page.getView().findViewById(R.id.pulllsit);
        // The list is set to pull from its end only, so the pull-up is its sole refresh gesture.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, list.getMode());

        // Calls the refresh callback directly instead of simulating a drag, and expects the very
        // same view object to reach the host.
        page.onRefresh(list);
        assertEquals(1, host.refreshed.size());
        assertSame(list, host.refreshed.get(0));
    }

    @Test
    public void inAScreenThatIsNoHostItOnlyShowsItsList() {
        // A bare FragmentActivity does not implement the host interface; its content is set after
        // setup so the container exists for the fragment.
        FragmentActivity plain = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        plain.setContentView(R.layout.base_title_content);
        CollectFragment page = new CollectFragment();
        plain.getSupportFragmentManager().beginTransaction().add(R.id._base_content, page).commitNow();

        // Neither the visibility hint nor a refresh with a null view may throw without a host. The
        // only assertion is that the loading container is still present.
        page.setUserVisibleHint(true);
        page.onRefresh(null);
        assertNotNull(page.getView().findViewById(R.id.load_layout));
    }
}
