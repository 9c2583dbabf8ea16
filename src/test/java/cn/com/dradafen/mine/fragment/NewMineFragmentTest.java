/*
 * Tests the mine fragment with a logged-in user. It logs in a UserBean, attaches NewMineFragment
 * to a TitleActivity, and waits for the username to fill in from the server. It then checks mobile
 * and fan count, and the activities started by the draft entry, the title's right button and four
 * taps on the title. Each getNextStartedActivity call consumes the oldest started Intent, so each
 * assertion reads the Intent from the click just before it.
 */
package cn.com.dradafen.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.activitys.DraftActivity;
import cn.com.dradafen.mine.activitys.HttpRecordActivity;
import cn.com.dradafen.mine.activitys.MineOptionsActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheLoggedInUsersCountsAndOpensItsPages() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u71";
        user.token = "t71";
        // Login happens before the fragment exists, so its first request is made as this user.
        LoginManager.getInstance().login(user);
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        NewMineFragment mine = new NewMineFragment();
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView name = activity.findViewById(R.id.tv_username);
        // An empty username means the profile has not arrived yet; the loop is bounded at about
        // ten seconds.
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("看房达人", name.getText().toString());
        assertEquals("13911112222", ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());

        activity.findViewById(R.id.ll_mine_draft).performClick();
        assertEquals(DraftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The title views belong to the fragment's own layout, so they are looked up through
        // requireView().
        mine.requireView().findViewById(R.id.title_right).performClick();
        assertEquals(MineOptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // four taps on the title open the request log
        for (int i = 0; i < 4; i++) mine.requireView().findViewById(R.id.title_textview).performClick();
        assertEquals(HttpRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
