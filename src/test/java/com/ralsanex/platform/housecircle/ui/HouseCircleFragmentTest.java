/*
 * Tests the house-circle feed fragment against responses served by ServerRule. show sets the
 * current city, attaches the fragment to a minimal BaseActivity host and polls until the adapter
 * holds data. row lays out the whole window so RecyclerView binds real view holders, and text
 * reads a TextView by id. The tests check the two list headers, each kind of row, what tapping the
 * day header starts, how an article without photos renders, and that praising while signed out
 * leads to the login screen.
 */
package com.ralsanex.platform.housecircle.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.housecircle.adapter.HouseCircleAdapter;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.ui.mine.LoginActivity;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseCircleFragmentTest {

    /**
     * A class rule brings the server up once for every test in the class, and the fragment's
     * requests are answered from its canned responses.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A plain screen of the base class the fragment takes its host for. */
    public static class Host extends BaseActivity {
        /**
         * Supplies 0 as the layout id, a null presenter and an empty init. The fragment under test
         * is added to android.R.id.content rather than to any layout of this screen.
         */
        @Override
        protected int getRootLayoutId() {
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

    private static HouseCircleFragment show(String city) throws InterruptedException {
        // The city is set before the fragment is attached, so the first load already uses it.
        LocationConfig.currentCityCode = city;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HouseCircleFragment fragment = new HouseCircleFragment();
        // commitNow attaches synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Polls up to 400 times until data arrives. Each pass sleeps 25 ms on the test thread to
        // give background work real time, then advances the paused main looper by 20 ms to run
        // posted callbacks, bounding the wait to about 400 × 45 ms, roughly 18 s. If no data
        // arrives, the loop just ends and the caller's assertions fail.
        for (int i = 0; i < 400 && ((HouseCircleAdapter) list.getAdapter()).getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return fragment;
    }

    private static View row(HouseCircleFragment fragment, int index) {
        View root = fragment.getActivity().getWindow().getDecorView();
        // Measuring the decor view at exactly 1080×6000 gives RecyclerView room to bind every row,
        // so holder lookups don't return null for positions that would sit off screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler_view);
        HouseCircleAdapter adapter = (HouseCircleAdapter) recycler.getAdapter();
        // Adapter positions count the headers first. With the two headers checked below, row index
        // 0 is adapter position 2 and row 4 is position 6.
        return recycler.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + index).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCitysCircleUnderItsDayInfoAndHotRecommendations() throws InterruptedException {
        HouseCircleFragment fragment = show("bj");
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler_view);
        HouseCircleAdapter adapter = (HouseCircleAdapter) recycler.getAdapter();

        // The four rows come from the bj response. Rows 0 to 3 are checked below as an article, a
        // user post with a house, a question and an ad.
        assertEquals(4, adapter.getData().size());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.load_layout).getVisibility());
        // the headers: the day's news, then the hot recommendations
        ViewGroup headers = adapter.getHeaderLayout();
        assertEquals(2, headers.getChildCount());
        assertEquals("2026.12.14", text(headers.getChildAt(0), R.id.dateText));
        assertEquals("北京土拍收官", text(headers.getChildAt(0), R.id.firstTitleText));
        assertEquals(View.GONE, headers.getChildAt(0).findViewById(R.id.thirdContainer).getVisibility());
        assertEquals("京北花园", text(headers.getChildAt(1), R.id.title));
        // dateKey is a fragment field filled from the loaded data, and the day-header click below
        // passes that same key as the date extra.
        assertEquals("20261214", fragment.dateKey);
        assertEquals("我要提问", fragment.askAnswerText);

        // each kind of row shows its own fields
        assertEquals("北京新房周报：本周开盘五个", text(row(fragment, 0), R.id.tv_no_photograph_title));
        assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.rl_item_photo).getVisibility());
        assertEquals("看房达人小王", text(row(fragment, 1), R.id.tv_nick));
        assertEquals("从业3年", text(row(fragment, 1), R.id.tv_tag));
        assertEquals("京北花园", text(row(fragment, 1), R.id.house_circle_house_name));
        assertEquals("首套房贷款利率现在是多少？", text(row(fragment, 2), R.id.tv_question_title));
        assertEquals("年末购房节", text(row(fragment, 3), R.id.tv_ad_title));

        // the day-info header opens the day's intelligence
        headers.getChildAt(0).performClick();
        // getNextStartedActivity returns the intent the click started on the shadowed activity,
        // without actually launching it.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(HouseIntelligenceActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("20261214", next.getStringExtra("date"));
    }

    @Test
    public void anArticleThatCameWithoutAPhotoListShowsAsATextRow() throws InterruptedException {
        HouseCircleFragment fragment = show("bj");
        HouseCircleAdapter adapter = (HouseCircleAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
        // The hand-built article has type "1" and a title but no photo list. addData appends it
        // after the four loaded rows, so it is row index 4.
        HouseCircleBean.CircleInfo article = new HouseCircleBean.CircleInfo();
        article.type = "1";
        article.title = "北京二手房周报";
        adapter.addData(article);

        View row = row(fragment, 4);
        assertEquals("北京二手房周报", text(row, R.id.tv_no_photograph_title));
        // A gone media area shows the row took the text-only layout.
        assertEquals(View.GONE, row.findViewById(R.id.ll_media).getVisibility());
    }

    @Test
    public void praisingARowAsksASignedOutUserToSignIn() throws InterruptedException {
        // The login state is set before the fragment loads, since the praise click consults it.
        LoginManager.getInstance().setLoggedIn(false);
        HouseCircleFragment fragment = show("bj");

        row(fragment, 0).findViewById(R.id.praise).performClick();
        // Idles the looper so any work the click posted runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
