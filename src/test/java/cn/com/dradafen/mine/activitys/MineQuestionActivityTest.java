/*
 * Tests the "my questions" screen. It starts MineQuestionActivity against the class-wide server
 * and polls until the adapter reports at least three items. It then lays the list out at 1080 by
 * 1920 so holders exist and checks the second row's description, time and answer-count text.
 * Finally it checks that tapping the row starts QuestionDetailActivity with the question's id in
 * the "id" extra.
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
public class MineQuestionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersQuestionsWithTheirAnswerCountsAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        MineQuestionActivity activity = Robolectric.buildActivity(MineQuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_mine_question);
        // Bounded poll of about ten seconds; on timeout the holder lookup below fails.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the second row.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("二手房贷款能贷多少年？", ((TextView) second.findViewById(R.id.tv_question_desc)).getText().toString());
        assertEquals("2026-12-08", ((TextView) second.findViewById(R.id.tv_question_time)).getText().toString());
        // The answer count is shown as bare number text.
        assertEquals("1", ((TextView) second.findViewById(R.id.tv_question_number)).getText().toString());

        second.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e2", detail.getStringExtra("id"));
    }
}
