/*
 * Checks the draft round trip from the post screen to the draft list. Each test logs in a user and
 * opens PublishActivity with a gid, types a title and presses the back control. It then takes the
 * first option of the dialog that appears. A fresh DraftActivity must then list one draft, and
 * tapping it must start PublishActivity carrying the gid and the saved PublishEntity under
 * "recover". The second test also passes a picked picture through the picker's static listener and
 * expects its path to come back in the draft.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.PublishEntity;
import cn.com.dradafen.circle.activity.PublishActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    /**
     * As a JUnit class rule, one ServerRule instance wraps the whole class run, so every test here
     * talks to the same server.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aDraftSavedOnLeavingThePostScreenIsListedAndReopens() {
        // City code, provider and login are static, process-wide state, so each test sets them
        // itself instead of relying on test order.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u72";
        user.username = "草稿君";
        // The login is made before the post screen is built, so that screen starts with this user
        // already signed in.
        LoginManager.getInstance().login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("gid", "g1");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("想换个大两居");
        // The back control does not close at once while text is entered; it raises the keep-draft
        // dialog handled on the next line.
        publish.findViewById(R.id.title_left).performClick();
        // leaving asks whether to keep the draft
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_add)).getChildAt(0).performClick();

        // A new DraftActivity is built from scratch, so the single row can only come from what the
        // post screen saved when it was left.
        DraftActivity activity = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.draft_lv);
        assertEquals(1, list.getAdapter().getCount());
        // Passing null as the convert view makes the adapter inflate and bind a fresh row that can
        // be read without laying out the ListView.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.esf_draft_title_tv);
        assertEquals("想换个大两居", title.getText().toString());

        // performItemClick with a null view, position 0 and id 0 calls the list's item-click
        // listener as a tap on the first row would.
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity hands back the intent the activity tried to start, so nothing
        // actually has to open.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("gid"));
        // The draft travels as a Serializable extra, so its fields can be read straight off the
        // cast PublishEntity.
        assertEquals("想换个大两居", ((PublishEntity) next.getSerializableExtra("recover")).title);
    }

    @Test
    public void aDraftWithAPictureIsListedAndReopensWithIt() {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        UserBean user = new UserBean();
        user.uid = "u73";
        user.username = "配图君";
        LoginManager.getInstance().login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("gid", "g1");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("客厅朝南");
        // The tap opens the picture picker and leaves its result listener in the static
        // PictureSelectionConfig.listener, which the test then calls directly.
        publish.findViewById(R.id.add_photo_tv).performClick();
        // the gallery hands back the picked picture
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/Pictures/living.jpg");
        picture.setMimeType("image/jpeg");
        // Calling onResult by hand stands in for the picker returning one picture, which the post
        // screen adds before the draft is saved.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture));
        publish.findViewById(R.id.title_left).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_add)).getChildAt(0).performClick();

        DraftActivity activity = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.draft_lv);
        // With a fresh uid (u73 rather than u72) the list must again hold exactly this one draft.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        PublishEntity draft = (PublishEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("recover");
        assertEquals("客厅朝南", draft.title);
        // The picture comes back as the first entry of listImg, wrapping the same LocalMedia path
        // that was handed in.
        assertEquals("/sdcard/Pictures/living.jpg", draft.listImg.get(0).getLocalMedia().getPath());
    }
}
