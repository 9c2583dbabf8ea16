/*
 * Checks MessageCommentActivity, the list of comment notices. The test waits until the
 * RecyclerView adapter has a row from the test server, lays the list out and reads the first row's
 * name, reply, quoted reply and topic text. Tapping the row's included comment block must start
 * TopicDetailActivity with the topic's id.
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
public class MessageCommentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCommentNoticesAndOpensTheCommentedTopic() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        MessageCommentActivity activity = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_topic);
        // Up to 400 rounds of 25 ms sleep plus a main-looper idle, about 10 s, until the loaded
        // notices reach the adapter.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Rows exist only after a measure and layout pass, which Robolectric does not run for the
        // list on its own.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李女士", ((TextView) row.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals("晚上也好停吗？", ((TextView) row.findViewById(R.id.tv_topic_reply)).getText().toString());
        // The quoted reply shows the replier's name and the text joined by a colon with no space.
        assertEquals("王先生:车位挺充足的", ((TextView) row.findViewById(R.id.tv_mine_one_reply)).getText().toString());
        assertEquals("翠湖小区停车位怎么样", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // The tap goes to the included comment block, not the whole row, and that block's click
        // opens the topic.
        row.findViewById(R.id.comment_include).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The topic is passed whole as a Serializable BaseDataBean, and its tid identifies which
        // one opens.
        assertEquals("t1", ((BaseDataBean) next.getSerializableExtra("topic")).getTid());
    }
}
