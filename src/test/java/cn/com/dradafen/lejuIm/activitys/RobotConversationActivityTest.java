/*
 * Opens RobotConversationActivity with a conversation id, a community id and a community name,
 * against the server that ServerRule provides. The tests cover the header text, the embedded
 * ConversationFragment and its hidden input bar, and a typed question stored as the conversation's
 * message. They also cover the empty-box case, a sent question drawn as a list row, and the
 * robot's greeting with question categories. The sending tests call AppInitializer.init before
 * building the activity. The rendering tests also log a user in and notify listeners first, and
 * the greeting test additionally runs LejuImHelper.initComment. That order is kept before the
 * activity starts.
 */
package cn.com.dradafen.lejuIm.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.lejuIm.LejuImHelper;

import com.ralsanex.imkit.ui.ConversationFragment;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RobotConversationActivityTest {

    /**
     * A class rule starts the server once and shares it across every test here; JUnit requires
     * such a field to be public static.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCommunityAndTheRobotChatWithoutItsInputBar() {
        // conversation_id reappears below as the fragment's targetId argument, and sina_name fills
        // the header text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2001")
                .putExtra("sina_id", "2001")
                .putExtra("sina_name", "阳光花园");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        assertEquals("阳光花园", ((TextView) activity.findViewById(R.id.robot_community_name_tv)).getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.robot_im_layout);
        assertTrue(fragment instanceof ConversationFragment);
        // requireArguments throws when the fragment has no arguments, so this line also proves the
        // activity set them.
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

        // DataManager.getMessages reads the stored thread by conversation id. Exactly one message
        // means the click sent once, into robot_2002.
        List<Message> thread = DataManager.getMessages("robot_2002");
        assertEquals(1, thread.size());
        assertEquals("小区有几栋楼", IMClient.getInstance().getMessageSummary(thread.get(0)));
        // A successful send clears the text box.
        assertEquals("", ((EditText) activity.findViewById(R.id.robot_edit_text)).getText().toString());
    }

    /**
     * Each test uses its own conversation id (2002, 2003, 2005 and so on), so a thread size
     * counted here cannot include messages stored by another test.
     */
    @Test
    public void tappingSendWithAnEmptyBoxSendsNothing() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2005")
                .putExtra("sina_id", "2005")
                .putExtra("sina_name", "翠湖小区");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        // The box was never filled, so its text is empty when send is tapped.
        activity.findViewById(R.id.robot_send_tv).performClick();

        // No message at all is stored for robot_2005, so the empty-box click did not send.
        assertEquals(0, DataManager.getMessages("robot_2005").size());
    }

    @Test
    public void aSentQuestionIsDrawnAsARowOfTheRobotChat() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // the user logs in: the app tells its login listeners, the esf module logs into the chat
        UserBean user = new UserBean();
        user.uid = "u2003";
        user.username = "张先生";
        user.token = "t2003";
        LoginManager.getInstance().login(user);
        LoginManager.getInstance().notifyListeners(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2003")
                .putExtra("sina_id", "2003")
                .putExtra("sina_name", "湖畔小区");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.robot_edit_text)).setText("有没有地铁");
        activity.findViewById(R.id.robot_send_tv).performClick();
        // Drains the tasks the click posted to the main looper, since the list is only measured
        // and read after them.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(com.ralsanex.imkit.R.id.conversation_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The list holds exactly one row, the question itself, with nothing else drawn before or
        // after it.
        assertEquals(1, list.getChildCount());
        // The question's text is read from silence_message_tv, the text view inside that row.
        assertEquals("有没有地铁", ((TextView) list.getChildAt(0).findViewById(com.ralsanex.imkit.R.id.silence_message_tv)).getText().toString());
    }

    @Test
    public void theRobotGreetsAndListsItsQuestionCategories() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u2004";
        user.token = "t2004";
        LoginManager.getInstance().login(user);
        LoginManager.getInstance().notifyListeners(true);
        LejuImHelper.initComment(); // what the main screen runs on create (EsfHelper.onMainActivityCreate)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotConversationActivity.class)
                .putExtra("conversation_id", "robot_2004")
                .putExtra("sina_id", "2004")
                .putExtra("sina_name", "湖滨小区");
        RobotConversationActivity activity = Robolectric.buildActivity(RobotConversationActivity.class, intent).setup().get();

        RecyclerView tags = activity.findViewById(R.id.robot_im_qu_rv);
        RecyclerView list = activity.findViewById(com.ralsanex.imkit.R.id.conversation_rv);
        // Polls for up to 400 × 25 ms = 10 s. Each pass sleeps so background work can finish, then
        // drains the main looper. It stops once the category adapter exists and the chat holds at
        // least two items.
        for (int i = 0; i < 400 && (tags.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Two question categories are shown, as the server answers for this community.
        assertEquals(2, tags.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only text-message rows contain text_message_tv; other rows give null and are
            // skipped.
            TextView text = list.getChildAt(i).findViewById(com.ralsanex.imkit.R.id.text_message_tv);
            if (text != null) texts.add(text.getText().toString());
        }
        // The greeting names the community passed as sina_name, so the name travels from the
        // intent into the robot's first message.
        assertTrue(texts.contains("您好，我是湖滨小区的小区专家，想了解什么尽管问我。"));
        // the first category's questions come as a card of their own, drawn by its provider
        RecyclerView questions = null;
        // The search stops at the first child that contains item_qu_rv.
        for (int i = 0; i < list.getChildCount() && questions == null; i++) {
            questions = list.getChildAt(i).findViewById(R.id.item_qu_rv);
        }
        // If no row held item_qu_rv, questions stays null and this line throws a
        // NullPointerException rather than an assertion failure. Two questions are listed for the
        // first category.
        assertEquals(2, questions.getAdapter().getItemCount());
    }
}
