/*
 * Checks the confirmation screen shown after a question is asked. With an agentNum extra of 3, the
 * tip names three nearby agents and the done button finishes the activity; with no extras, the tip
 * falls back to the plain published message.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.com.dradafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionPushingActivityTest {

    @Test
    public void tellsHowManyAgentsGotTheQuestionOrThatItWasPosted() {
        // the ask page opens it with the number of agents the question was pushed to
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionPushingActivity.class).putExtra("agentNum", 3);
        QuestionPushingActivity activity = Robolectric.buildActivity(QuestionPushingActivity.class, intent).setup().get();
        assertEquals("您的问题已推送给附近3位经纪人，请留意回答", ((TextView) activity.findViewById(R.id.question_pushing_tip_tv)).getText().toString());
        activity.findViewById(R.id.question_pushing_done_btn).performClick();
        assertTrue(activity.isFinishing());

        // Built without an intent, so there is no agentNum extra and the tip shows the generic
        // text.
        QuestionPushingActivity none = Robolectric.buildActivity(QuestionPushingActivity.class).setup().get();
        assertEquals("您的问题已发布，请留意回答", ((TextView) none.findViewById(R.id.question_pushing_tip_tv)).getText().toString());
    }
}
