/*
 * Tests the city's question list in InterlocutionActivity. Because the list is not looked up by
 * id, the test finds it by walking the view tree for the RecyclerView backed by
 * QuestionListAdapter, polling until it appears. It then checks three questions: answered rows
 * show the answerer and answer, and an unanswered row shows a placeholder. Tapping the first row
 * must open QuestionDetailActivity with its id.
 */
package cn.com.dradafen.question.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.question.adapter.QuestionListAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterlocutionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search returning the first match in child order, or null if no view in the
     * subtree qualifies.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof QuestionListAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheCitysQuestionsWithTheirAnswersAndOpensOne() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        InterlocutionActivity activity = Robolectric.buildActivity(InterlocutionActivity.class).setup().get();
        RecyclerView list = null;
        // The assignment inside the condition keeps the latest search result; if nothing turns up
        // within about ten seconds, list stays null and the next line throws.
        for (int i = 0; i < 400 && (list = findList(activity.getWindow().getDecorView())) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, ((QuestionListAdapter) list.getAdapter()).getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满五唯一的房子税费怎么算？", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The content line is the answerer's name, a colon, then the answer text.
        assertEquals("张经理: 满五唯一免征个人所得税，只交契税。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // a question nobody answered yet
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("暂无回答", ((TextView) third.findViewById(R.id.tv_content)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The question's id travels in the "id" extra.
        assertEquals("e1", detail.getStringExtra("id"));
    }
}
