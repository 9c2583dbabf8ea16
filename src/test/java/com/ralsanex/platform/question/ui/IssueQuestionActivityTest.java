/*
 * Opens IssueQuestionActivity for building 101 in city bj. The test waits until the server's
 * question columns fill the tag list and checks the building name shown. It then signs a user in,
 * picks a tag, and submits with too short a title to see the length hint.
 */
package com.ralsanex.platform.question.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.searchhouse.view.TagListView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IssueQuestionActivityTest {

    /**
     * A class rule, shared by the class, that answers the column request.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void offersTheHousesCategoriesAndAsksForALongerTitle() throws Exception {
        // The hid and city extras select the columns for one building, and also the building's
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueQuestionActivity.class)
                .putExtra("hid", "101").putExtra("city", "bj");
        IssueQuestionActivity activity = Robolectric.buildActivity(IssueQuestionActivity.class, intent).setup().get();
        TagListView tags = activity.findViewById(R.id.taglistview);
        // The tags arrive asynchronously. This polls for up to about 10 seconds, idling the main
        // looper each round so the reply is delivered.
        for (int i = 0; i < 400 && tags.getTags().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // v70/ask/get_ask_column.json with a hid: the columns 买房, 装修 and the name of building 101.
        assertEquals(2, tags.getTags().size());
        assertEquals("买房", tags.getTags().get(0).getTitle());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.community_name_text)).getText().toString());

        // A signed-in user is set in the LoginManager singleton before the submit is tried.
        UserBean user = new UserBean();
        user.uid = "u9";
        LoginManager.getInstance().login(user);
        // Clicking the first child view picks a category before the submit.
        tags.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.question_title)).setText("翠湖");
        // The title bar's right view is the submit action.
        activity.getTitleLayout().getRightView().performClick();
        TextView hint = activity.findViewById(R.id.question_title_verify_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("还需输入2个字", hint.getText().toString());
    }
}
