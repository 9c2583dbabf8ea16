/*
 * Signs in user "11" and checks the messages screen. It should load two rows from the test server:
 * a notice first, then a follow row with a follow button. Tapping the notice should start the
 * detail screen. Each test signs in and builds its own activity, then waits for the list adapter
 * to stop being empty before asserting.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonageMessagesActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheUsersNoticesAndFollows() throws Exception {
        UserBean user = new UserBean();
        user.uid = "11";
        user.token = "t11";
        LoginManager.getInstance().login(user);
        PersonageMessagesActivity activity = Robolectric.buildActivity(PersonageMessagesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Polls until the adapter has at least one row, at most 400 rounds or 10 s of real sleep.
        // The sleep lets the request finish off the main thread, and idle runs the posted update.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The count is read once polling ends, so a list that fills row by row would need a
        // different wait.
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built through getView with no recycled view, so their text can be read without
        // laying the list out.
        View notice = list.getAdapter().getView(0, null, list);
        assertEquals("认证审核通过", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals("您提交的个人认证已审核通过。", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        View follow = list.getAdapter().getView(1, null, list);
        assertEquals("小王关注了你", ((TextView) follow.findViewById(R.id.title)).getText().toString());
        // Only the follow row is checked for a visible follow button. The notice row's button is
        // not asserted.
        assertEquals(View.VISIBLE, follow.findViewById(R.id.follow_button).getVisibility());
    }

    @Test
    public void tappingANoticeOpensItsDetail() throws Exception {
        UserBean user = new UserBean();
        user.uid = "11";
        user.token = "t11";
        LoginManager.getInstance().login(user);
        PersonageMessagesActivity activity = Robolectric.buildActivity(PersonageMessagesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // performItemClick runs the list's item-click listener as a tap on row 0 would. The test
        // then only checks which activity the started intent names.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // getNextStartedActivity takes the intent off the queue, so a second read would not see
        // it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonageMessagesDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
