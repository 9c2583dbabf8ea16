/*
 * Checks the circle list. In the first case the screen loads circles from a ServerRule, a row
 * shows the name, member count and post count, and clicking it starts CircleDetailActivity with
 * that circle's gid. In the second case there is no network, so tapping the order control leaves
 * its label unchanged and shows a "no network" toast.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCirclesAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Polls for up to about 10 s until at least three circles are in the adapter.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖业主圈", ((TextView) first.findViewById(R.id.tv_circle_title)).getText().toString());
        // The row wraps the member count (107) in fixed text, and the next line does the same with
        // the post count (21).
        assertEquals("已有107个小伙伴加入", ((TextView) first.findViewById(R.id.tv_circle_join)).getText().toString());
        assertEquals("圈内共21条最新动态", ((TextView) first.findViewById(R.id.tv_number_circle)).getText().toString());

        first.performClick();
        // The row click records the detail intent instead of opening the screen.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("gid"));
    }

    @Test
    public void theOrderControlTappedWhileOfflineKeepsTheScreen() {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // no network: the order presets never come
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report that the device is
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class).setup().get();
        TextView order = activity.findViewById(R.id.tv_order);
        // The label is saved before the tap so it can be compared afterwards.
        String shown = order.getText().toString();

        order.performClick();
        assertEquals(shown, order.getText().toString());
        assertEquals("没有网络连接", ShadowToast.getTextOfLatestToast());
    }
}
