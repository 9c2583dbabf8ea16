/*
 * Drives the real ConversationFragment against a server started once for the class, with a
 * ChatPeer signed in as the other user. openChat starts the app afresh, logs in by phone number
 * and waits until connected as that user, then attaches the fragment to a bare activity. type
 * fills the input and presses send. rows lays the list out at a fixed size so its children can be
 * read, and texts collects the text rows. The tests cover a text going out and coming in, pictures
 * in both directions, a blank text refused, and a send to a user who blocked the sender failing
 * and showing its resend mark.
 */
package com.ralsanex.imkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.message.ImageMessage;
import com.ralsanex.imkit.plugin.builtin.ImagePlugin;
import com.ralsanex.imlib.ChatPeer;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.platform.ServerRule;

import im.IMMessage;
import im.IMPacket;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private View screen;
    private String me;

    /** The user is logged in, and the chat with the peer is open as the app opens it (ConversationFragment.newInstance). */
    private void openChat(String mobile, String peer) throws Exception {
        // Clears statics and listeners left by earlier tests before this login.
        ChatPeer.startApp();
        me = ChatPeer.logIn(mobile);
        // Both checks are needed: connected, and signed in as the user just logged in. waitFor
        // spins the main looper for up to about 15 seconds.
        ChatPeer.waitFor(() -> IMClient.isConnected() && me.equals(IMClient.getCurrentUserId()));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConversationFragment fragment = ConversationFragment.newInstance(peer);
        // The fragment is added into android.R.id.content so it gets a container. commitNow makes
        // requireView usable at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = fragment.requireView();
    }

    private void type(String text) {
        ((EditText) screen.findViewById(R.id.im_ext_input_et)).setText(text);
        screen.findViewById(R.id.im_ext_send_btn).performClick();
    }

    private RecyclerView rows() {
        RecyclerView list = screen.findViewById(R.id.conversation_rv);
        // EXACTLY specs fix the list at 1080 by 1920, and layout places the children so they can
        // be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        RecyclerView list = rows();
        // Only laid-out children are visited. Rows without a text_message_tv, such as image rows,
        // are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_message_tv);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void aTextTypedInTheChatReachesTheOtherUser() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4601")) {
            openChat("13800004501", "u4601");

            type("这套房子还在吗");
            // awaitPush skips pushes of other acts for up to 5000 ms and gives null on timeout,
            // which the assert below catches.
            IMPacket.RspPacket notice = agent.awaitPush(IMPacket.ACTION.MESSAGE_SYNC_NTF, 5000);
            // The newest message is at index 0. The test waits until it is marked SENT so the
            // screen state is settled before asserting.
            ChatPeer.waitFor(() -> DataManager.getMessages("u4601").get(0).getSentStatus() == Message.SendStatus.SENT);

            assertNotNull(notice);
            // A pull from version 0 returns every message for the agent, oldest first, and exactly
            // one is expected.
            List<IMMessage.MessagePullRspData.Row> received = agent.pullAfter(0);
            assertEquals(1, received.size());
            assertEquals(me, received.get(0).getSender());
            assertEquals("LJ:TxtMsg", received.get(0).getType());
            assertTrue(received.get(0).getPayload().contains("这套房子还在吗"));
            assertEquals(Collections.singletonList("这套房子还在吗"), texts());
        }
    }

    @Test
    public void aTextFromTheOtherUserShowsInTheChat() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4602")) {
            openChat("13800004502", "u4602");

            // The payload is the JSON that a text message carries, addressed to the logged-in
            // user.
            agent.send(me, "LJ:TxtMsg", "{\"content\":\"还在，欢迎周末来看\"}");
            // Waits until the incoming text is rendered as a row, not only stored.
            ChatPeer.waitFor(() -> texts().contains("还在，欢迎周末来看"));

            assertEquals(Collections.singletonList("还在，欢迎周末来看"), texts());
        }
    }

    @Test
    public void picturesGoBothWays() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4603")) {
            openChat("13800004503", "u4603");
            // The picture URL is the server base from the system property plus a path.
            String picture = System.getProperty(StandInServer.SETTING) + "img/house_4603.jpg";

            agent.send(me, "LJ:ImgMsg", "{\"imageUri\":\"" + picture + "\",\"width\":400,\"height\":300}");
            ChatPeer.waitFor(() -> !DataManager.getMessages("u4603").isEmpty());
            RecyclerView list = rows();
            assertEquals(1, list.getChildCount());
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image_message_iv).getVisibility());
            assertEquals(picture, ((ImageMessage) DataManager.getMessages("u4603").get(0).getContent()).getImageUri());

            // a picture picked in the chat's gallery goes out as a picture message
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/Pictures/room.png");
            media.setWidth(640);
            media.setHeight(480);
            // onActivityResult is called directly with target "u4603" and one 640 by 480 picture,
            // skipping the gallery screen.
            new ImagePlugin().onActivityResult(188, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))), "u4603");
            assertNotNull(agent.awaitPush(IMPacket.ACTION.MESSAGE_SYNC_NTF, 5000));
            // The pull is oldest first, and the picture the agent sent earlier is index 0, so the
            // one sent from the chat is index 1.
            IMMessage.MessagePullRspData.Row sent = agent.pullAfter(0).get(1);
            assertEquals("LJ:ImgMsg", sent.getType());
            // The width is read from the JSON payload with fastjson and must match the picked
            // media's 640.
            assertEquals(640, com.alibaba.fastjson.JSON.parseObject(sent.getPayload()).getIntValue("width"));
        }
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4604")) {
            openChat("13800004504", "u4604");

            // Three spaces count as an empty text.
            type("   ");

            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(DataManager.getMessages("u4604").isEmpty());
            // No push within 300 ms means nothing reached the agent.
            assertNull(agent.nextPush(300));
        }
    }

    @Test
    public void aTextToAUserWhoBlockedTheSenderFails() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4605")) {
            openChat("13800004505", "u4605");
            // The block comes before typing, so the server refuses the send.
            agent.block(me);

            type("在吗");
            ChatPeer.waitFor(() -> DataManager.getMessages("u4605").get(0).getSentStatus() == Message.SendStatus.FAILED);

            assertEquals(Message.SendStatus.FAILED, DataManager.getMessages("u4605").get(0).getSentStatus());
            // The refused message never reached the agent's side.
            assertTrue(agent.pullAfter(0).isEmpty());
        }
    }

    @Test
    public void aTextThatFailsShowsItsResendMarkBesideIt() throws Exception {
        try (ChatPeer agent = ChatPeer.signIn("u4606")) {
            openChat("13800004506", "u4606");
            agent.block(me);

            type("在吗");
            ChatPeer.waitFor(() -> DataManager.getMessages("u4606").get(0).getSentStatus() == Message.SendStatus.FAILED);

            View row = rows().getChildAt(0);
            // A failed outgoing row shows both its right-hand layout and the state icon.
            assertEquals(View.VISIBLE, row.findViewById(R.id.im_right_lay).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.im_right_state_iv).getVisibility());
            // Clicking the state icon must open a dialog.
            row.findViewById(R.id.im_right_state_iv).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
