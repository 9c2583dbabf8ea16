/*
 * Checks PersonagePagerActivity against the class-wide ServerRule server. With no uid extra, it
 * shows the logged-in user's account, counters and list of works, and its join_vip_btn starts
 * PersonageJoinVipActivity. With a uid extra, it loads that other user's account instead. The
 * waitFor helper polls until the data has arrived and been drawn.
 */
package com.ralsanex.platform.authen.ui;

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
import com.ralsanex.platform.mine.ui.PersonageJoinVipActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PersonagePagerActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 1200 times with 25 ms sleeps, about 30 seconds, draining the main looper each
     * pass; on timeout it returns silently, so the assertions after it are what fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheAccountAndItsWorksAndOffersTheVRequest() throws Exception {
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        user.setMobile("13812345678");
        LoginManager.getInstance().login(user);
        PersonagePagerActivity activity = Robolectric.buildActivity(PersonagePagerActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.personage_name_text);
        ListView works = activity.findViewById(R.id.personage_pic_text_layout).findViewById(R.id.listview);

        // Waits on both the name and at least two adapter rows, so neither later group of
        // assertions runs before its data has been drawn.
        waitFor(() -> "海淀看房团".equals(name.getText().toString()) && works.getAdapter().getCount() >= 2);
        assertEquals("海淀看房团", name.getText().toString());
        // These label and counter texts come from the account the test server holds for uid 71.
        assertEquals("转正", ((TextView) activity.findViewById(R.id.personage_leave_text)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.personage_works_num)).getText().toString());
        assertEquals("18", ((TextView) activity.findViewById(R.id.personage_fans_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_publish_work_btn).getVisibility());

        assertEquals(View.VISIBLE, works.getVisibility());
        // getView with a null convertView inflates a fresh row, so the row's texts can be read
        // without laying out the ListView.
        View first = works.getAdapter().getView(0, null, works);
        assertEquals("翠湖花园开盘实探", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        // Counts are shown behind a prefix, "阅读" before 320 here, and the second work's "评论0"
        // shows a zero count is still written out.
        assertEquals("阅读320", ((TextView) first.findViewById(R.id.read_count)).getText().toString());
        View second = works.getAdapter().getView(1, null, works);
        assertEquals("评论0", ((TextView) second.findViewById(R.id.comment_count)).getText().toString());

        activity.findViewById(R.id.join_vip_btn).performClick();
        // getNextStartedActivity pops the intent the click recorded, showing the tap started
        // another activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonageJoinVipActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anotherUsersPageShowsThatUsersAccount() throws Exception {
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        user.setMobile("13812345678");
        LoginManager.getInstance().login(user);
        // The uid extra selects whose page to show; "u-wangjing" differs from the logged-in uid
        // 71, so the name and fans count expected below belong to that user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonagePagerActivity.class).putExtra("uid", "u-wangjing");
        PersonagePagerActivity activity = Robolectric.buildActivity(PersonagePagerActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.personage_name_text);

        // Waits only for any name text to appear, since the exact name is what the next line
        // checks.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("望京楼市观察", name.getText().toString());
        assertEquals("40", ((TextView) activity.findViewById(R.id.personage_fans_num)).getText().toString());
    }
}
