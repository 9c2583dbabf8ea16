/*
 * Hosts the feed fragment in a bare AppCompatActivity and waits until its adapter receives the
 * user's topics from the class-rule server. It then lays out the list at a fixed 1080 by 1920
 * size, so that the first row exists and its title can be read.
 */
package cn.com.dradafen.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersOwnTopics() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedListFragment feed = FeedListFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView() on the next line has a
        // view to return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.requireView().findViewById(R.id.feed_rv);
        BaseDataAdapter adapter = (BaseDataAdapter) list.getAdapter();
        // Polls the adapter data for up to about 10 seconds (400 × 25 ms).
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The explicit measure and layout make RecyclerView create and bind rows for the data that
        // has now arrived; without a pass after the data came, findViewHolderForAdapterPosition
        // would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖小区停车位怎么样", ((TextView) first.findViewById(R.id.base_msg_title_tv)).getText().toString());
    }
}
