/*
 * Opens the question list for a building against the shared test server and waits for the reply to
 * fill the ListView. It then checks the two rows' texts and taps the second row to see which
 * activity starts and with which question id.
 */
package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseQueListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheQuestionsOfTheBuildingFromTheServerAndOpensTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseQueListActivity.class)
                .putExtra(HouseQueListActivity.KEY_CITY, "bj")
                .putExtra(HouseQueListActivity.HID, "101");
        HouseQueListActivity activity = Robolectric.buildActivity(HouseQueListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.house_que_lv);
        // Polls up to 400 times, 25 ms apart, running due main-looper tasks after each sleep,
        // until the adapter holds rows.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates and binds a fresh row, so the ListView needs no
        // layout here.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.question_des);
        assertEquals("翠湖花园离地铁多远？", first.getText().toString());
        TextView answer = list.getAdapter().getView(1, null, list).findViewById(R.id.answer_des);
        // The second question has no answer, so its answer_des view shows the placeholder text
        // instead.
        assertEquals("暂无回答", answer.getText().toString());

        // Position 1 is the second row, and its id, q2, must be passed on as the questionid extra
        // of the started activity.
        list.performItemClick(list, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q2", next.getStringExtra("questionid"));
    }
}
