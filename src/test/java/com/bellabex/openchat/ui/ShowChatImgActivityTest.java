/*
 * Drives ShowChatImgActivity under Robolectric against three picture messages written to the chat
 * database before each test. Two of them point at a real 20×20 PNG in the cache directory, and the
 * third has no file. open builds the intent the viewer reads (conversation id, the list of message
 * ids, the tapped id), runs the activity through setup and idles the main looper. The tests then
 * inspect the pager, the row of dots and each page's image view, found by its message id as tag.
 * They also follow the long-press dialog to the save result.
 */
package com.bellabex.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;
import com.bellabex.openchat.db.tables.MsgInfoTbl;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.view.PhotoViewPager;

import com.ralsanex.platform.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat picture viewer, started as the chat screen would: the conversation, the ids of its picture messages and
 * the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowChatImgActivityTest {

    // the app's own start posts to its hosts: through the stand-in
    @ClassRule
    public static ServerRule server = new ServerRule();


    /**
     * Set in pictures() and used by open and the toast check to build intents and read strings.
     */
    private Application app;

    @Before
    public void pictures() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The SDK reads the context and the signed-in user id from LoginManager's statics; 40002
        // is the receiver of the messages stored below.
        LoginManager.applicationContext = app;
        LoginManager.loginUserInfo.setId("40002");
        // Nulling the static helper makes the database be built again for this application rather
        // than reused from a previous test.
        Field helper = WmDbHelper.class.getDeclaredField("wmDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        // A real PNG on disk, so the two downloaded pictures have a file that can be decoded; its
        // length is passed as the picture's size.
        File file = new File(app.getCacheDir(), "room.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // p1 and p2 share the same local file and size and differ only in id and timestamp.
        picture("p1", new ChatPicInfo("f1", file.getPath(), (int) file.length(), 51200), 1000);
        picture("p2", new ChatPicInfo("f2", file.getPath(), (int) file.length(), 51200), 2000);
        picture("p3", new ChatPicInfo(null, "", 0, 0), 3000); // never downloaded
    }

    /**
     * Stores one incoming message with msg type 3 from 40001 to 40002, its body the JSON of the
     * picture info, under conversation 40001.
     */
    private static void picture(String id, ChatPicInfo info, long time) {
        MsgInfo msg = new MsgInfo();
        msg.setMsg_id(id);
        msg.setFrom_id("40001");
        msg.setTo_id("40002");
        msg.setMsg_type(3);
        msg.setMsg(ChatPicInfo.getJsonStr(info));
        msg.setTimestamp(String.valueOf(time));
        MsgInfoTbl.getInstance().addMsg(msg, "40001");
    }

    /**
     * current is the id the viewer should open on; wrapping the ids in an ArrayList makes the
     * extra Serializable.
     */
    private ShowChatImgActivity open(String current) {
        Intent intent = new Intent(app, ShowChatImgActivity.class)
                .putExtra("conversationId", "40001")
                .putExtra("msgIds", new ArrayList<>(Arrays.asList("p1", "p2", "p3")))
                .putExtra("currentMsgId", current);
        ShowChatImgActivity activity = Robolectric.buildActivity(ShowChatImgActivity.class, intent).setup().get();
        // Work the activity posted during setup runs here, before any test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheTappedPictureWithItsDotMarked() {
        ShowChatImgActivity activity = open("p2");
        PhotoViewPager pager = activity.findViewById(ResId.getId_viewPager());
        assertEquals(3, pager.getAdapter().getCount());
        // p2 is second in msgIds, so the pager opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = activity.findViewById(ResId.getId_point_view());
        assertEquals(3, dots.getChildCount());
        // The current page's dot uses the hover drawable and the others the plain one; dots 1 and
        // 0 cover both cases.
        assertEquals(ResDrawable.getDrawable_wm_s_login_page_bg_hover(),
                shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(ResDrawable.getDrawable_wm_s_login_page_bg(),
                shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // the picture that was never downloaded shows the placeholder
        ImageView missing = pager.findViewWithTag("p3");
        assertEquals(ResDrawable.getDrawable_wm_s_chat_img_150(), shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savingAPictureWithNoLocalFileSaysItFailed() {
        // Opening on p3 makes the picture with no file the shown page, so its view is the one that
        // takes the touch.
        ShowChatImgActivity activity = open("p3");
        ImageView missing = ((PhotoViewPager) activity.findViewById(ResId.getId_viewPager())).findViewWithTag("p3");
        // a long press (the picture's zoom handler reads the touches)
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP; idling a second of looper time lets the
        // long-press timeout fire and show the dialog.
        missing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The first item of the dialog is clicked; with no local file for p3 the activity answers
        // with the save-failed toast.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(app.getString(ResString.getString_wm_save_local_error()), ShadowToast.getTextOfLatestToast());
    }
}
