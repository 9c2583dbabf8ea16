package cn.com.dradafen.lejuIm.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.dradafen.R;

import com.ralsanex.imkit.ui.ConversationFragment;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.platform.util.AppInitializer;

import java.util.List;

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

    @Test
    public void aQuestionTypedInTheRobotChatGoesOutAsTheConversationsMessage() {
        // what the Application runs on every start once the privacy terms were accepted
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2002")
                .putExtra("sina_id", "2002")
                .putExtra("sina_name", "翠湖小区");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.robot_edit_text)).setText("小区有几栋楼");
        activity.findViewById(R.id.robot_send_tv).performClick();

        List<Message> thread = DataManager.getMessages("robot_2002");
        assertEquals(1, thread.size());
        assertEquals("小区有几栋楼", IMClient.getInstance().getMessageSummary(thread.get(0)));
        assertEquals("", ((EditText) activity.findViewById(R.id.robot_edit_text)).getText().toString());
    }
}
