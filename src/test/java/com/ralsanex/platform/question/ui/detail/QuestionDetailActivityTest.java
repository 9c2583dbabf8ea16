/*
 * Tests QuestionDetailActivity on question q1 of building 101. openQ1 starts the screen and polls
 * until the adapter holds answers. The first test lays out the RecyclerView and reads the header
 * and the first answer row. The second test signs a user in, opens the reply input from the
 * answer's comment count and submits with the Done action. It then checks that the server stored
 * the comment with its question, answer and user ids, and that the screen reloaded and toasted
 * completion. The user is signed out at the end, because LoginManager is a singleton.
 */
package com.ralsanex.platform.question.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.question.bean.QueDetailBean;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.question.ui.detail.adapter.QueDetaiAdapter;
import com.ralsanex.platform.widget.ExpandableTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** question q1 of building 101, as the building pages open it, once its answers are in */
    private static QuestionDetailActivity openQ1() throws InterruptedException {
        // Extras: city, questionid and hid, the way the building pages open a question.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("city", "bj").putExtra("questionid", "q1").putExtra("hid", "101");
        QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        QueDetaiAdapter adapter = (QueDetaiAdapter) ((RecyclerView) activity.findViewById(R.id.que_detail_recyclerView)).getAdapter();
        // Polls up to 400 times at 25 ms for the answers. It returns even on timeout, so a
        // caller's assertion reports an empty list.
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTheQuestionWithItsAnswer() throws Exception {
        QuestionDetailActivity activity = openQ1();
        RecyclerView rows = activity.findViewById(R.id.que_detail_recyclerView);
        QueDetaiAdapter adapter = (QueDetaiAdapter) rows.getAdapter();
        // questions.json: q1 has one text answer.
        List<QueDetailBean.EntryBean.ExtendDataBean> answers = adapter.getData();
        // q1 has exactly one answer, a1.
        assertEquals(1, answers.size());
        assertEquals("a1", answers.get(0).answerid);

        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this. The width is exactly
        // 1080 and the height at most 4000.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Adapter position 0 is the header that holds the question.
        View head = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠湖花园离地铁多远？", ((TextView) head.findViewById(R.id.include_que_head_title)).getText().toString());
        // Answers come after the header rows; with one header, answer a1 is at adapter position 1.
        View answer = rows.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("步行十分钟到地铁站。", ((ExpandableTextView) answer.findViewById(R.id.tv_rep)).getText().toString());
    }

    @Test
    public void aSignedInUsersCommentOnAnAnswerIsKeptByTheServer() throws Exception {
        // The user is set before the screen opens, so the comment carries uid u9.
        UserBean user = new UserBean();
        user.uid = "u9";
        user.username = "看房人";
        LoginManager.getInstance().login(user);
        QuestionDetailActivity activity = openQ1();
        RecyclerView rows = activity.findViewById(R.id.que_detail_recyclerView);
        QueDetaiAdapter adapter = (QueDetaiAdapter) rows.getAdapter();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());

        // the answer's comment count opens the input for a reply to that answer
        View answer = rows.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        // The comment count on the answer row opens the input, aimed at that answer.
        answer.findViewById(R.id.tv_comment_count).performClick();
        EditText input = activity.findViewById(R.id.que_detail_edittext);
        assertEquals(View.VISIBLE, input.getVisibility());
        // The hint names the person being replied to.
        assertEquals("回复置业顾问小张:", input.getHint().toString());

        input.setText("周末能去看样板间吗？");
        // The Done editor action submits the text; no send button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Reads what the server kept under ask_comments, polling again each round until the post
        // arrives.
        List<JsonObject> kept = SERVER.server().stored("ask_comments");
        for (int i = 0; i < 400 && kept.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            kept = SERVER.server().stored("ask_comments");
        }
        assertEquals(1, kept.size());
        assertEquals("周末能去看样板间吗？", kept.get(0).get("content").getAsString());
        assertEquals("q1", kept.get(0).get("questionid").getAsString());
        assertEquals("a1", kept.get(0).get("answerid").getAsString());
        // The stored comment ties together the content, question q1, answer a1 and user u9.
        assertEquals("u9", kept.get(0).get("uid").getAsString());
        // the server's answer is a success: the screen reloads the question (its next page), no failure toast
        for (int i = 0; i < 400 && adapter.getData().size() == 1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        // Signs out so the singleton does not carry a logged-in user into other tests.
        LoginManager.getInstance().setLoggedIn(false);
    }
}
