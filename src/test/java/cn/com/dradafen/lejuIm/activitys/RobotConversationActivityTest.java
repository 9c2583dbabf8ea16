package cn.com.dradafen.lejuIm.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.dradafen.R;

import com.ralsanex.imkit.ui.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RobotConversationActivityTest {

    @Test
    public void showsTheCommunityAndTheRobotChatWithoutItsInputBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2001")
                .putExtra("sina_id", "2001")
                .putExtra("sina_name", "阳光花园");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        assertEquals("阳光花园", ((TextView) activity.findViewById(R.id.robot_community_name_tv)).getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.robot_im_layout);
        assertTrue(fragment instanceof ConversationFragment);
        assertEquals("robot_2001", fragment.requireArguments().getString("targetId"));
        // the robot screen has its own text box, so the chat's input bar is hidden
        assertEquals(View.GONE, fragment.requireView().findViewById(com.ralsanex.imkit.R.id.rl_bottom).getVisibility());
    }
}
