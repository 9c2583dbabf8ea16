/*
 * Tests the two tabs of MyQuestionActivity against the shared ServerRule. The questions tab should
 * list the city's questions with their answer counts. The comments tab should list the user's
 * replies, and tapping a reply opens QuestionDetailActivity for its question, while a reply under
 * a deleted question opens nothing. Each test re-finds its ListView inside a polling loop, because
 * the tab's views and adapter appear only after loading.
 */
package com.ralsanex.platform.question.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theQuestionsTabListsTheCitysQuestionsFromTheServer() throws Exception {
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // Starts null because the tab's list may not be inflated yet. The loop below looks it up
        // again each round.
        ListView list = null;
        // Up to 1200 rounds of 25 ms, about 30 seconds. idleFor also advances the looper clock by
        // 25 ms, so delayed posts run as well as immediate ones.
        for (int i = 0; i < 1200 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 3); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            list = activity.findViewById(R.id.que_list_lv);
        }
        // The message reports the case where the list never appeared, rather than failing later
        // with a null pointer.
        assertNotNull("the questions tab shows no list", list);
        // v70/ask/get_ask_list.json answers bj's questions in questions.json: q1, q2, q3.
        assertEquals(3, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row for position 0.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("翠湖花园离地铁多远？", ((TextView) first.findViewById(R.id.item_que_text_title)).getText().toString());
        assertEquals("1回答", ((TextView) first.findViewById(R.id.item_que_text_answer)).getText().toString());
    }

    @Test
    public void theCommentsTabListsTheUsersRepliesAndOneOpensItsQuestion() throws Exception {
        // Sets the static current city to bj before the screen is created.
        LocationConfig.currentCityCode = "bj";
        MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        ListView list = null;
        // The same polling as above, waiting until both replies are in the adapter.
        for (int i = 0; i < 1200 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            list = activity.findViewById(R.id.comment_lv);
        }
        // v70/ask/get_user_comment_list.json answers testsb_comments.json: a reply under q1, one under a deleted question
        assertEquals(2, list.getAdapter().getCount());
        // The first reply shows its text, the title of its question and that question's answer
        // count.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("步行十分钟就到地铁站", ((TextView) first.findViewById(R.id.user_comment_text_content)).getText().toString());
        assertEquals("翠湖花园离地铁多远？", ((TextView) first.findViewById(R.id.user_comment_text_title)).getText().toString());
        assertEquals("2回答", ((TextView) first.findViewById(R.id.user_comment_text_answer)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        // The row for the deleted question hides its question block.
        assertEquals(View.GONE, second.findViewById(R.id.comment_ask_layout).getVisibility());

        // Clicks position 0 with id 0 through the ListView's item-click path.
        list.performItemClick(first, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q1", detail.getStringExtra("questionid"));
        // the reply whose question is gone opens nothing
        list.performItemClick(second, 1, 1);
        // getNextStartedActivity removes each intent it returns, so the earlier detail intent is
        // gone and null means the second click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
