package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.message.title.RightMenuType;
import com.ralsanex.socket.IMManager;
import com.ralsanex.socket.IMMessageService;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.UriBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older chat box, opened as the new-house detail screen's ask button opens it (a leju link
 * naming the other side, the house's name as title), with the socket IM signed in against its
 * stand-in (stubs/server/SocketServer): a text sent from it reaches the server, whose
 * acknowledgement marks it sent; its block menu blocks the other side through the IM API.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private static final String AGENT = "30002@im.example/android";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.ralsanex.im.permission");
        Field instance = IMManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        IMManager.mConn = null;
        IMManager.mClient = null;
        IMManager.isLogin = false;
        IMCommon.MSGID = 0;
        IMSharedPrefUtil.init(app);
        IMContentDB.init(app);
        IMContext.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "30001");
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_TOKEN, "sock-token-30001");
    }

    @After
    public void tearDown() {
        if (IMManager.mConn != null) {
            IMManager.mConn.shutdown();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The link the detail screen's ask button builds for the house's group. */
    private ChatBoxActivity open(String title) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("from_icon", "");
        param.put("target_is_chat", "target_support");
        param.put("chat_query_parameter_from_uid", AGENT);
        param.put("shield_state", "arg_unshield");
        param.put("target_phone", "4000000701");
        param.put("target_hid", "nh701");
        Uri uri = UriBuilder.build(app, new UriBuilder.Scheme("leju"), "ChatBox/tag/#CUSTOME", param);
        Intent intent = new Intent(app, ChatBoxActivity.class).setAction(Intent.ACTION_VIEW).setData(uri);
        if (title != null) {
            intent.putExtra("title_name", title);
        }
        return Robolectric.buildActivity(ChatBoxActivity.class, intent).setup().get();
    }

    private List<IMMessageBaseBean> sent(String text) {
        return IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class,
                "db_user_id = '30001' and content = '" + text + "'");
    }

    @Test
    public void aTextSentFromTheChatBoxIsAcknowledgedByTheServer() throws Exception {
        Robolectric.buildService(IMMessageService.class, new Intent(app, IMMessageService.class)).create().startCommand(0, 1);
        await(() -> IMManager.getInstance().isLogin());

        ChatBoxActivity activity = open("和园新城");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("和园新城", ((TextView) activity.findViewById(R.id.tv_titile_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.shield_layout).getVisibility());

        EditText edit = (EditText) activity.findViewById(android.R.id.edit);
        edit.setText("请问和园新城还有三居吗");
        activity.findViewById(android.R.id.button1).performClick();
        await(() -> !sent("请问和园新城还有三居吗").isEmpty() && sent("请问和园新城还有三居吗").get(0).sendState == 2);

        IMMessageBaseBean message = sent("请问和园新城还有三居吗").get(0);
        assertEquals(AGENT, message.to_id);
        assertEquals(1, server.socketIm().chats().size());
    }

    @Test
    public void withoutATitleItShowsTheOtherSideAndItsBlockMenuBlocksThem() throws Exception {
        final ChatBoxActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AGENT, ((TextView) activity.findViewById(R.id.tv_titile_name)).getText().toString());

        activity.onRightMenuSelected(RightMenuType.BLOCK);
        await(() -> activity.findViewById(R.id.shield_layout).getVisibility() == View.VISIBLE);
    }
}
