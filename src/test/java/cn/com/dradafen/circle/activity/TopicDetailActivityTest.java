/*
 * Follows the detail screen of topic t1 for a logged-in user. It waits until the detail request
 * fills in the circle name and the comment refresh stops, then checks the header the comment
 * adapter carries. Posting a comment is checked by waiting until the header count goes from 0 to 1
 * and then finding the new comment at index 0 of the adapter data.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.adapter.TopicCommentAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheTopicWithItsCircleAndAddsAComment() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u74";
        LoginManager.getInstance().login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("tid", "t1");
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TextView group = activity.findViewById(R.id.topic_group_tv);
        // the detail names the topic's circle and asks for its comments, whose page comes in its own answer
        SwipeRefreshLayout commentPage = activity.findViewById(R.id.topic_detail_refresh);
        // Two conditions are polled: an empty group name means the detail has not arrived, and
        // isRefreshing means the comment page is still loading. The loop ends only when both are
        // done, or after about 10 seconds.
        for (int i = 0; i < 400 && (group.getText().length() == 0 || commentPage.isRefreshing()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("望京买房圈", group.getText().toString());
        assertEquals("望京的房子怎么买", ((TextView) activity.findViewById(R.id.topic_group_info_tv)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.topic_comment_rv);
        TopicCommentAdapter adapter = (TopicCommentAdapter) list.getAdapter();
        // the topic itself heads the comment list
        RecyclerView topic = adapter.getHeaderLayout().findViewById(R.id.topic_rv);
        // The header holds its own RecyclerView with exactly the one topic.
        assertEquals(1, topic.getAdapter().getItemCount());
        TextView comments = adapter.getHeaderLayout().findViewById(R.id.topic_comment_tv);
        // The topic starts with no comments in the server's data.
        assertEquals("评论 0", comments.getText().toString());

        ((EditText) activity.findViewById(R.id.topic_comment_et)).setText("物业说明年加车位");
        // The commit reads the text typed just above.
        activity.findViewById(R.id.topic_comment_commit_tv).performClick();
        // Polls up to about 10 seconds until the header text itself reports the new count.
        for (int i = 0; i < 400 && !"评论 1".equals(comments.getText().toString()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("评论 1", comments.getText().toString());
        // With a single comment, index 0 is the one just posted.
        assertEquals("物业说明年加车位", adapter.getData().get(0).getContent());
    }
}
