/*
 * Checks the circle post composer against a server held by a class rule. The first test waits for
 * the tag list, sees a post with no title refused by a toast, then fills in title and body and
 * polls until the activity finishes with RESULT_OK, reading the stored request back from the
 * server. The second test logs a user in and feeds back a community as the search screen's result.
 * It then saves a draft from the back-button dialog, reopens the draft from the draft list, and
 * checks that the community reaches the sent post.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.mine.activitys.DraftActivity;
import cn.com.dradafen.search.bean.SearchRecordBean;

import com.google.gson.JsonObject;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPostWithoutTitleIsRefusedAndATitledOneIsSentToItsCircle() throws Exception {
        // These are static settings, set before setup() so they are already in place while the
        // activity is being created.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("gid", "g2");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        RecyclerView tags = activity.findViewById(R.id.rv_publish_tag);
        // Polls at most 400 times at 25 ms each, about 10 seconds in all. The sleep lets
        // background work finish and the idle delivers its main-thread callbacks; the loop exits
        // as soon as the tag adapter is attached.
        for (int i = 0; i < 400 && tags.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server answers with two tags for this circle.
        assertEquals(2, tags.getAdapter().getItemCount());

        activity.findViewById(R.id.title_right).performClick();
        // The refusal is only a toast and the activity stays open, so the same instance is used
        // for the valid attempt.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_publish_title)).setText("阳台改成了书房");
        ((EditText) activity.findViewById(R.id.et_publish)).setText("封了阳台，放了一张书桌。");
        activity.findViewById(R.id.title_right).performClick();
        // Same polling bound as above; a successful send is seen as the activity finishing.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject sent = SERVER.server().stored("esf1_published").get(0);
        // The form fields arrive under the keys gid, title and txt, and gid is the extra the
        // activity was started with.
        assertEquals("g2", sent.get("gid").getAsString());
        assertEquals("阳台改成了书房", sent.get("title").getAsString());
        assertEquals("封了阳台，放了一张书桌。", sent.get("txt").getAsString());
    }

    @Test
    public void theCommunityPickedBeforeSavingADraftIsSentWhenTheDraftIsPublished() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u74";
        user.username = "选小区君";
        LoginManager.getInstance().login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("gid", "g2");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("小区门口新开了超市");
        publish.findViewById(R.id.publish_community_lay).performClick();
        SearchRecordBean picked = new SearchRecordBean();
        picked.setSina_id("2002");
        picked.setRecordName("望京西园");
        // receiveResult passes the intent the row click just started back into onActivityResult
        // with RESULT_OK, instead of running the picker. The bean goes under the key
        // SearchRecordBean, the same key SelectCommunityActivity returns it under.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SearchRecordBean", picked));
        // Back on an edited post opens a dialog instead of leaving, and the first child of its
        // layout_add is the choice used next.
        publish.findViewById(R.id.title_left).performClick();
        // 保存草稿
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_add)).getChildAt(0).performClick();

        // A fresh DraftActivity lists the saved drafts. Clicking row 0 starts PublishActivity for
        // that draft, and that started intent builds the reopened composer.
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ((ListView) drafts.findViewById(R.id.draft_lv)).performItemClick(null, 0, 0);
        PublishActivity reopened = Robolectric.buildActivity(PublishActivity.class, shadowOf(drafts).getNextStartedActivity()).setup().get();
        // The community name must be restored from the draft, not only the title.
        assertEquals("望京西园", ((TextView) reopened.findViewById(R.id.publish_community_tv)).getText().toString());
        reopened.findViewById(R.id.title_right).performClick();
        for (int i = 0; i < 400 && !reopened.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reopened.isFinishing());
        // Matching by title skips any post stored by the other test. If several match, the last
        // one wins; if none match, sent stays null and the assertion below throws.
        JsonObject sent = null;
        for (JsonObject post : SERVER.server().stored("esf1_published")) {
            if ("小区门口新开了超市".equals(post.get("title").getAsString())) sent = post;
        }
        // The picked bean's sina id is sent under the key sinaid.
        assertEquals("2002", sent.get("sinaid").getAsString());
    }
}
