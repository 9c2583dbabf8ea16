/*
 * Robolectric tests for the adviser consultation screen, which open() starts with a house detail
 * bean, the city and, when given, a list of advisers. setUp signs a user in by mobile and records
 * a chat user id, and the conversations the server returns for that id decide the layout. With
 * none, the adviser list shows under a header and each chat button starts ChatActivity for that
 * adviser and house; with some, the conversation list replaces it. A blank mobile brings up the
 * login fragment instead of a chat, and no advisers with no conversations gives the empty view.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMoreDetailInfoBean.HouseAdviserData;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailInfoBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewAdvisoryMessageActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Runs before each test. UserBean is a shared instance, so the mobile is set again every time;
     * the visitor test blanks it afterwards.
     */
    @Before
    public void setUp() {
        EIMInit.context = RuntimeEnvironment.getApplication();
        UserBean.getInstance().setMobile("13800000000");
        // a chat user the chat server holds no conversations for
        ChatUtil.recordResult(RuntimeEnvironment.getApplication(), "u555", "0", "");
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Derives the group id and phone from id: id "1" gives imgroupid "g1" and mobile_tel
     * "13800001".
     */
    private static HouseAdviserData adviser(String id, String name, String imid) {
        HouseAdviserData adviser = new HouseAdviserData();
        adviser.id = id;
        adviser.username = name;
        adviser.imid = imid;
        adviser.imgroupid = "g" + id;
        adviser.mobile_tel = "1380000" + id;
        return adviser;
    }

    /** As the house detail's "咨询" opens it: the house's advisers, the house and its city. */
    private static NewAdvisoryMessageActivity open(ArrayList<HouseAdviserData> advisers) {
        // The hid "901" set here is what the chat intent is later checked to carry as chat_hid.
        HousesDetailInfoBean.InfoBean info = new HousesDetailInfoBean.InfoBean();
        info.setHid("901");
        info.setName("翠湖花园二期");
        info.setLeid("901");
        info.setTel400("4000000901");
        HousesDetailInfoBean detail = new HousesDetailInfoBean();
        detail.setInfo(info);
        Intent intent = new Intent().putExtra("house_detail_data", detail).putExtra("city", "bj");
        // A null list leaves the extra out entirely rather than sending an empty one, and the
        // empty-view test relies on this.
        if (advisers != null) {
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("adviser_list", (Serializable) advisers);
        }
        NewAdvisoryMessageActivity activity = Robolectric.buildActivity(NewAdvisoryMessageActivity.class, intent).setup().get();
        // One idle lets posted startup work run; tests that need the server's answer poll
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutConversationsListsTheAdvisersAndChatsWithOne() {
        ArrayList<HouseAdviserData> advisers = new ArrayList<>();
        advisers.add(adviser("1", "王顾问", "a1"));
        advisers.add(adviser("2", "李顾问", "a2"));
        NewAdvisoryMessageActivity activity = open(advisers);

        assertEquals("咨询消息", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_adviser);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_advisory_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_advisory_message).getVisibility());
        // the header, then the two advisers
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the first adviser because the header takes position 0.
        View wang = list.getAdapter().getView(1, null, list);
        assertEquals("王顾问", ((TextView) wang.findViewById(R.id.tv_adviser_name)).getText().toString());

        wang.findViewById(R.id.tv_adviser_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a1", chat.getStringExtra("to_uid"));
        assertEquals(3, chat.getIntExtra("chat_type", 0));
        assertEquals("901", chat.getStringExtra("chat_hid"));
    }

    @Test
    public void theUsersConversationsWithTheAdvisersComeFromTheChatServer() throws InterruptedException {
        // Overrides the id recorded in setUp before the activity opens, so the conversations
        // fetched are this user's.
        ChatUtil.recordResult(RuntimeEnvironment.getApplication(), "u100", "0", "");
        ArrayList<HouseAdviserData> advisers = new ArrayList<>();
        advisers.add(adviser("1", "王顾问", "a1"));
        NewAdvisoryMessageActivity activity = open(advisers);
        final ListView messages = activity.findViewById(R.id.lv_advisory_message);
        waitUntil(() -> messages.getVisibility() == View.VISIBLE);

        // the adviser conversations (chat type 3) of the user, not the city news or the house group's notices
        assertEquals(View.GONE, activity.findViewById(R.id.lv_adviser).getVisibility());
        // There are two rows although only one adviser was passed in, because the list comes from
        // the chat server and not from the intent.
        assertEquals(2, messages.getAdapter().getCount());
        java.util.List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) messages.getAdapter().getView(i, null, messages).findViewById(R.id.tv_conversation_name)).getText().toString());
        }
        // Both names are checked without regard to order, which the test does not fix.
        org.junit.Assert.assertTrue(names.contains("王顾问") && names.contains("李顾问"));
    }

    @Test
    public void aVisitorIsAskedToSignInBeforeTheChat() {
        // An empty mobile makes the user a visitor, overriding setUp.
        UserBean.getInstance().setMobile("");
        ArrayList<HouseAdviserData> advisers = new ArrayList<>();
        advisers.add(adviser("1", "王顾问", "a1"));
        NewAdvisoryMessageActivity activity = open(advisers);
        ListView list = activity.findViewById(R.id.lv_adviser);

        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_adviser_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
        // No chat was started; the sign-in fragment took its place.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aHouseWithoutAdvisersOrConversationsShowsTheEmptyView() {
        // There are no advisers, and setUp's chat user has no conversations, so neither list has
        // anything to show.
        NewAdvisoryMessageActivity activity = open(null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_adviser).getVisibility());
    }
}
