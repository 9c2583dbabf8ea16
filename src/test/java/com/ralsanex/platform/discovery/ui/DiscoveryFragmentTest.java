/*
 * Shows the discovery fragment inside a bare host activity, backed by the test server. The static
 * LocationConfig.currentCityCode is set before each load, and the fragment reads it. With "bj" the
 * tool entries, two lives and two hot questions appear, and tapping a live opens the web screen.
 * With "sz" the live and question sections are hidden. Pausing and resuming after the city changes
 * reloads the sections. The scan and shake entries start implicit intents, which are resolved
 * through the package manager.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.mine.ui.ShakeActivity;

import androidx.lifecycle.Lifecycle;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * One test server for all tests of the class; the live link below is built from its base URL.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A plain screen of the older base class, which the fragment takes its host for. */
    public static class Host extends BaseActivity {
    }

    /**
     * The city is set before the fragment is added, so the first load uses it. commitNow attaches
     * the fragment at once, so getView is non-null right after. The method then polls up to 200
     * rounds until content_layout becomes visible and returns either way.
     */
    private DiscoveryFragment show(String city) throws InterruptedException {
        LocationConfig.currentCityCode = city;
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        // android.R.id.content is the host's root container, so no layout of the host is needed.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View content = fragment.getView().findViewById(R.id.content_layout);
        for (int i = 0; i < 200 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return fragment;
    }

    @Test
    public void showsTheToolsLivesAndQuestionsOfTheCityAndALiveOpensItsPage() throws InterruptedException {
        DiscoveryFragment fragment = show("bj");
        View root = fragment.getView();

        assertEquals("发现", ((TextView) root.findViewById(R.id._title)).getText().toString());
        assertEquals("扫一扫", ((TextView) root.findViewById(R.id.tv_scan_title)).getText().toString());
        assertEquals("发现身边事", ((TextView) root.findViewById(R.id.tv_shake_desc)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.icon_right).getVisibility());

        ViewGroup lives = root.findViewById(R.id.gl_live);
        // For "bj" the live grid holds one child per live: two here.
        assertEquals(2, lives.getChildCount());
        assertEquals("望京新城加推解读", ((TextView) lives.getChildAt(1).findViewById(R.id.tv_live_title)).getText().toString());
        // the replay (status 2) shows its badge; an unknown status would hide it
        assertEquals(View.VISIBLE, lives.getChildAt(1).findViewById(R.id.iv_live_status).getVisibility());
        // The column list and the hot-question list each hold two children for this city.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.ll_qa_column)).getChildCount());
        ViewGroup hot = root.findViewById(R.id.ll_qa_text);
        assertEquals(2, hot.getChildCount());
        assertEquals("贷款", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_baike_column)).getText().toString());

        // The live's start is recorded on the host activity's shadow.
        lives.getChildAt(0).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page URL is the server's base URL followed by "live/l1", so the link is built from
        // the server root.
        assertEquals(SERVER.server().baseUrl() + "live/l1", next.getStringExtra("url"));
    }

    @Test
    public void aCityWithoutLivesOrQuestionsHidesThoseSections() throws InterruptedException {
        View root = show("sz").getView();

        // The content layout is visible even with both sections empty, which shows the load
        // finished rather than failed.
        assertEquals(View.VISIBLE, root.findViewById(R.id.content_layout).getVisibility());
        assertEquals("摇一摇", ((TextView) root.findViewById(R.id.tv_shake_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ll_live_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_qa_layout).getVisibility());
    }

    @Test
    public void backFromAnotherCityWithQuestionsShowsThemAgain() throws InterruptedException {
        DiscoveryFragment fragment = show("sz");
        View root = fragment.getView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_qa_layout).getVisibility());

        // the user picks Beijing elsewhere and comes back: the screen reloads for the new city
        LocationConfig.currentCityCode = "bj";
        // Capping the lifecycle at STARTED and then at RESUMED takes the fragment through pause
        // and resume without recreating it. The same root view stays in use, so the reload fills
        // the views captured before.
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        ViewGroup hot = root.findViewById(R.id.ll_qa_text);
        // Polls until the reload for "bj" adds the hot questions, for up to 200 rounds.
        for (int i = 0; i < 200 && hot.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, hot.getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_qa_layout).getVisibility());
    }

    @Test
    public void theScanAndShakeEntriesOpenTheirScreensThroughTheAppLinks() throws InterruptedException {
        DiscoveryFragment fragment = show("bj");
        fragment.getView().findViewById(R.id.ll_scan_layout).performClick();
        // Both starts are read from the application's shadow. The intents are resolved rather than
        // compared by class name, because they name a link instead of a component.
        Intent scan = shadowOf(fragment.getActivity().getApplication()).getNextStartedActivity();
        ResolveInfo scanScreen = fragment.getActivity().getPackageManager().resolveActivity(scan, 0);
        assertEquals(ScanToScanActivity.class.getName(), scanScreen.activityInfo.name);

        fragment.getView().findViewById(R.id.ll_shake_layout).performClick();
        Intent shake = shadowOf(fragment.getActivity().getApplication()).getNextStartedActivity();
        ResolveInfo shakeScreen = fragment.getActivity().getPackageManager().resolveActivity(shake, 0);
        assertEquals(ShakeActivity.class.getName(), shakeScreen.activityInfo.name);
    }
}
