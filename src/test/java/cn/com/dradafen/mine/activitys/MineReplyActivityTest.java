/*
 * Tests the replies screen. MineReplyActivity is started with a "puid" extra and the test waits
 * until its RecyclerView has an adapter. It then lays the list out and checks the first row's
 * replier name, reply text and topic title. Tapping the row's content area must start
 * TopicDetailActivity, carrying the topic as a serializable BaseDataBean.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.activity.TopicDetailActivity;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineReplyActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersRepliesWithTheirTopicsAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // The user whose replies are listed is passed as the "puid" extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MineReplyActivity.class).putExtra("puid", "p1");
        MineReplyActivity activity = Robolectric.buildActivity(MineReplyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_topic);
        // The wait is on the adapter being set rather than on an item count, so the adapter is
        // expected to be attached only once data has arrived.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("看房达人", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("我家楼下就有两个车位", ((TextView) row.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("翠湖小区停车位怎么样", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // The click goes to the layout_content child, not the row itself, since that is the view
        // the assertion expects to open the topic.
        row.findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The topic travels as a serialized BaseDataBean; its tid identifies it.
        assertEquals("t1", ((BaseDataBean) next.getSerializableExtra("topic")).getTid());
    }
}
