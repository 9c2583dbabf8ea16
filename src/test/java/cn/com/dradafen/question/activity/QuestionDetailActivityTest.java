/*
 * Tests QuestionDetailActivity and its adapter. The first test opens question e1 from the server
 * and checks four rows in order: the question with its tags, the best answer with its header and
 * score, another answer with its header and an empty score, and a related question with its answer
 * count. The second skips the server: it feeds inline JSON with no best answer through
 * QuestionDetailActivity.buildRows into a QuestionDetailAdapter. It checks that only the first
 * answer carries the answers header.
 */
package cn.com.dradafen.question.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.question.adapter.QuestionDetailAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
public class QuestionDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheQuestionTheBestAnswerFirstThenOtherAnswersAndRelatedQuestions() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // The question to show is passed in the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("id", "e1");
        QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.esf_question_detail_rv);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Four rows: the question, two answers and one related question, as the assertions below
        // read them.
        assertEquals(4, list.getAdapter().getItemCount());
        // A 40000-pixel height lays out every row at once, so each position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);

        View question = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满五唯一的房子税费怎么算？", text(question, R.id.tv_title));
        assertEquals("王先生", text(question, R.id.tv_name));
        // The tag container holds one child view per tag, two here.
        assertEquals(2, ((android.view.ViewGroup) question.findViewById(R.id.linear_tags)).getChildCount());

        View best = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, best.findViewById(R.id.tv_best_answer).getVisibility());
        assertEquals(View.GONE, best.findViewById(R.id.tv_other_answer).getVisibility());
        assertEquals("张经理", text(best, R.id.tv_name));
        // The score is shown after a label prefix.
        assertEquals("评分: 4.8", text(best, R.id.tv_score));

        View other = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, other.findViewById(R.id.tv_best_answer).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_other_answer).getVisibility());
        // An answer without a score shows empty text rather than the label.
        assertEquals("", text(other, R.id.tv_score));

        View related = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, related.findViewById(R.id.tv_relevant).getVisibility());
        assertEquals("二套房首付比例是多少？", text(related, R.id.tv_title));
        assertEquals("3", text(related, R.id.tv_answer_count));
    }

    @Test
    public void withoutABestAnswerTheFirstAnswerCarriesTheAnswersHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two answers and no best one; answercount is also 2.
        JSONObject detail = JSON.parseObject("{\"question\":{\"id\":\"e3\",\"title\":\"学区房怎么选？\",\"answercount\":2},"
                + "\"answer\":[{\"id\":\"b3\",\"username\":\"张经理\"},{\"id\":\"b4\",\"username\":\"李经理\"}]}");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new QuestionDetailAdapter(activity, QuestionDetailActivity.buildRows(detail), false));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);

        // Position 0 is the question, so position 1 is the first answer; its header carries the
        // count 2.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_other_answer).getVisibility());
        assertEquals("其他2个回答", text(first, R.id.tv_other_answer));
        // The header appears on the first answer only.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_other_answer).getVisibility());
    }
}
