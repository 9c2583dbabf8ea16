/*
 * Checks the circle detail screen against a ServerRule. The case opens circle g2 and waits for its
 * name to load, then reads the member and post counts, the join button text and the two topic
 * tabs. It then waits for the topic list's adapter, lays the list out and reads the title of the
 * first topic.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCircleWithItsCountsAndItsTopicTabs() throws Exception {
        // Static city code and provider are set before the screen is built.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("gid", "g2");
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_circle_title);
        // The name view stays empty until the circle loads, so emptiness is the signal to keep
        // idling, for up to about 10 s.
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("望京买房圈", name.getText().toString());
        assertEquals("114", ((TextView) activity.findViewById(R.id.tv_join_number)).getText().toString());
        assertEquals("22", ((TextView) activity.findViewById(R.id.tv_post_number)).getText().toString());
        assertEquals("+ 加入圈子", ((TextView) activity.findViewById(R.id.tv_add_circle)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // Index 1 is the second tab; the first tab holds the topic list checked below.
        assertEquals("最热", tabs.getTabAt(1).getText().toString());
        // the first tab lists the circle's topics
        RecyclerView topics = activity.findViewById(R.id.rv_circle_list);
        // The topic list gets its adapter only after loading, so the loop waits for it to be
        // non-null.
        for (int i = 0; i < 400 && topics.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measure and layout make the RecyclerView bind its first row.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 1920);
        View first = topics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖小区停车位怎么样", ((TextView) first.findViewById(R.id.base_msg_title_tv)).getText().toString());
    }
}
