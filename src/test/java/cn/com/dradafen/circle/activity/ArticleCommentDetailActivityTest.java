/*
 * Checks the reply screen of an article comment against a ServerRule. The static city, provider
 * and logged-in user are set up first. The case opens the screen with the comment bean, waits for
 * the reply count in the title, and checks that posting an empty reply only shows a toast. It then
 * lays out the list to read the comment and its reply, posts typed text, and confirms that a third
 * row appears and that the server stored the reply under the parent comment.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.bean.TopicCommentBean;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleCommentDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCommentAndItsRepliesRefusesAnEmptyReplyAndSendsATypedOne() throws Exception {
        // City, provider and login are static state, so they are set before the activity is built.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u73";
        LoginManager.getInstance().login(user);
        // the comment row of a topic opens its replies this way
        TopicCommentBean.ListBean comment = JSON.parseObject("{\"cid\":\"c1\",\"puidname\":\"王先生\",\"content\":\"车位挺充足的\"}", TopicCommentBean.ListBean.class);
        // The comment goes in as a bean, with cid and tid as separate extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCommentDetailActivity.class)
                .putExtra("cid", "c1").putExtra("tid", "t1").putExtra("bean", comment);
        ArticleCommentDetailActivity activity = Robolectric.buildActivity(ArticleCommentDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_textview);
        // Replies load asynchronously; the loop polls for up to about 10 s until the title ends
        // with the reply-count suffix.
        for (int i = 0; i < 400 && !title.getText().toString().endsWith("条回复"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1条回复", title.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Two rows: the comment itself at position 0 and its one reply at position 1.
        assertEquals(2, rows.getData().size());

        // the binder's click debounce is a static flag another test may have left shut
        java.lang.reflect.Field open = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
        // Posting with the reply field still empty.
        activity.findViewById(R.id.tv_post).performClick();
        // lets the click debounce of the binder open again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

        // The RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王先生", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("车位挺充足的", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("晚上也好停，地库很大", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_reply)).setText("周末也好停吗");
        activity.findViewById(R.id.tv_post).performClick();
        // The new reply is sent and added asynchronously, so the loop waits for a third row.
        for (int i = 0; i < 400 && rows.getData().size() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, rows.getData().size());
        // pcid is the id of the comment being answered, c1 here.
        assertEquals("c1", SERVER.server().stored("esf1_comments").get(0).get("pcid").getAsString());
        assertEquals("周末也好停吗", SERVER.server().stored("esf1_comments").get(0).get("content").getAsString());
    }
}
