/*
 * Checks MessageQuestionActivity, the list of answer notices. The test waits for the first row
 * from the test server and lays the list out. It reads the answerer's name, the answer and the
 * question, then taps the row's content area. The next started activity must be
 * QuestionDetailActivity with the question's id in its "id" extra.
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
import cn.com.dradafen.question.activity.QuestionDetailActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageQuestionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheAnswerNoticesAndOpensTheQuestion() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        MessageQuestionActivity activity = Robolectric.buildActivity(MessageQuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_topic);
        // Polls up to about 10 s, sleeping so the request can finish and idling so its posted
        // result reaches the adapter.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lays out to a fixed 1080 by 1920 so the RecyclerView creates a holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("满五唯一免征个人所得税。", ((TextView) row.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("满五唯一的房子税费怎么算？", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // The click is sent to layout_content inside the row, the part that leads to the question.
        row.findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the comment screen, only a string id is passed here, not a whole bean.
        assertEquals("e1", next.getStringExtra("id"));
    }
}
