/*
 * Drives the ordinary building page for hid "101" through BuildingInformationActivity against the
 * class-wide ServerRule. open() waits for the fragment and its separately loaded parts, then
 * settles for the follow state. The tests check the picture banner and its tabs, the modules, and
 * the screens that taps open. A guest follows after signing in through the login dialog, the
 * follow survives a reopen, and the unfollow dialog's two buttons keep or remove it. An unknown
 * hid "999" must end on the error layout. The follow tests rely on the server's "follows" store
 * holding the state between openings.
 */
package com.ralsanex.platform.buildinginfo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.ui.widget.LoginDialog;
import com.ralsanex.platform.question.ui.IssueQuestionActivity;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.recommend.ui.house_banner.activity.HouseTypeListActivity;
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity;
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The ordinary building page, as BuildingInformationActivity opens it for a building that is not a business one. */
@RunWith(RobolectricTestRunner.class)
public class NormalBuildingInformationFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Returns right after setup, without waiting, which is what the unknown-building test needs.
     */
    private BuildingInformationActivity start(String hid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", hid);
        return Robolectric.buildActivity(BuildingInformationActivity.class, intent).setup().get();
    }

    /** Opens the page as a feed card does, and waits for its middle and side info, share info and follow state. */
    private View open(String hid) throws Exception {
        BuildingInformationActivity activity = start(hid);
        waitFor(() -> {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            return activity.getSupportFragmentManager().findFragmentById(R.id.building_container) != null;
        });
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.building_container).getView();
        // The page counts as loaded when the question list, the consultant list and the share icon
        // are all in place.
        waitFor(() -> list(root.findViewById(R.id.mAskAnswer), R.id.mRecyclerView).getAdapter() != null // bound by the side's answer
                && list(root.findViewById(R.id.mConsultant), R.id.mRecyclerView).getAdapter() != null
                && root.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        settle(); // the follow state's answer (no mark of its own while not followed)
        return root;
    }

    /**
     * Static, unlike in the sibling tests, so followAfterSigningIn and the error test share it. It
     * gives up after 800 rounds of 25 ms.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Pumps a fixed 12 rounds, about 300 ms, for answers that leave nothing visible to wait on.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 12; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * The generic findViewById infers RecyclerView here, so a view of another type fails at the
     * caller.
     */
    private static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBuildingWithItsPicturesInfoAndModules() throws Exception {
        View root = open("101");
        assertEquals("翠湖花园", text(root, R.id.tv_building_name));
        assertEquals("均价65000元/㎡", text(root, R.id.tv_price));
        assertEquals("海淀区翠湖路1号", text(root, R.id.tv_address));
        assertEquals(3, list(root, R.id.rv_tags).getAdapter().getItemCount());
        assertEquals(3, list(root.findViewById(R.id.mHouseTypeWidget), R.id.mRecyclerView).getAdapter().getItemCount());
        assertEquals("楼盘动态 (4)", text(root.findViewById(R.id.mDynamicWidget), R.id.tv_title));
        assertEquals(2, list(root.findViewById(R.id.mConsultant), R.id.mRecyclerView).getAdapter().getItemCount());
        assertEquals("关注", text(root, R.id.tv_attention_status));
        assertEquals("咨询楼盘", text(root, R.id.tv_consult));

        // the first picture is the VR one: its mark, tab and name on the album entry
        RecyclerView banner = list(root, R.id.rv_banner);
        // The nine banner items cover the VR picture, renderings, house types and videos.
        assertEquals(9, banner.getAdapter().getItemCount());
        assertTrue(root.findViewById(R.id.tv_tab_vr).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_banner_pic_type).getVisibility());
        assertEquals("相册 · VR", text(root, R.id.tv_total_count));

        // a swipe to the next picture: a rendering, with its category's name, under the picture tab
        banner.scrollBy(banner.getWidth(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(R.id.tv_tab_pic).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_pic_type_name).getVisibility());
        assertEquals("效果图", text(root, R.id.tv_pic_type_name));
        // INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift between
        // pictures.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_banner_pic_type).getVisibility());
        assertEquals("相册 · 效果图", text(root, R.id.tv_total_count));
    }

    @Test
    public void theAlbumAndTheHouseTypesOpenTheirScreens() throws Exception {
        View root = open("101");
        root.findViewById(R.id.tv_total_count).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("101", album.getStringExtra("scanAlbumHid"));
        // The album opens on the category of the picture shown, which is still VR here.
        assertEquals("VR", album.getStringExtra("scanAlbumTypeName"));

        root.findViewById(R.id.mHouseTypeWidget).findViewById(R.id.tv_more).performClick();
        Intent houseTypes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseTypeListActivity.class.getName(), houseTypes.getComponent().getClassName());
        assertEquals("101", houseTypes.getStringExtra("hid"));
    }

    /** A tap on the first 户型图 slide opens the album on its 户型图 tab. */
    @Test
    public void theHouseTypeSlideOpensTheAlbumOnTheHouseTypeTab() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication()); // the chat SDK the album's title bar reads
        RecyclerView banner = list(open("101"), R.id.rv_banner);
        // Scrolling first, then idling, makes a holder exist for position 4 before it is clicked.
        banner.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        banner.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("户型图", album.getStringExtra("scanAlbumTypeName"));
        // Starts the album from the very intent the banner produced, to check which tab it opens
        // on.
        SlidingTabLayout tabs = Robolectric.buildActivity(ScanAlbumActivity.class, album).setup().get().findViewById(R.id.scan_album_tabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        settle();
        // The tab title is the category name followed by its picture count in parentheses.
        assertEquals("户型图(1)", tabs.getTitleView(tabs.getCurrentTab()).getText().toString());
    }

    /** The 视频/短视频 slides, 楼盘动态's four rows and 问大家's answer show; a tap on the 问大家 row opens its question. */
    @Test
    public void theVideoSlidesDynamicsAndAnswerShowAndTheAnswerRowOpensItsQuestion() throws Exception {
        View root = open("101");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tab_video).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tab_shortvideo).getVisibility());
        View ask = root.findViewById(R.id.mAskAnswer);
        assertEquals("步行十分钟到地铁站。", text(ask, R.id.tv_answer_content));
        // The click goes on tv_ask_title, and the question id from the answer row must travel as
        // "questionid".
        ask.findViewById(R.id.tv_ask_title).performClick();
        Intent question = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("q1", question.getStringExtra("questionid"));
        assertEquals(4, list(root.findViewById(R.id.mDynamicWidget), R.id.mRecyclerView).getAdapter().getItemCount());
    }

    /** One tap on a video dynamic's cover opens its video. */
    @Test
    public void oneTapOnAVideoDynamicsCoverOpensItsVideo() throws Exception {
        RecyclerView dynamics = list(open("101").findViewById(R.id.mDynamicWidget), R.id.mRecyclerView);
        // Position 2 is assumed to be the sale dynamic with a video, and its cover opens
        // ShortVideoActivity with the dynamic's id.
        dynamics.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_video_cover).performClick(); // 销售动态, a video
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("d1", video.getStringExtra("dynamic_id"));
    }

    /** Opens 翠湖花园 as a guest, taps 关注, signs in as 13800000001 and waits for the follow to show. */
    private View followAfterSigningIn() throws Exception {
        // The login path reaches other SDKs, which must be initialised before the page opens.
        AppInitializer.init(RuntimeEnvironment.getApplication()); // the SDKs the login signs in, as a later launch starts them
        View root = open("101");
        root.findViewById(R.id.tv_attention_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        // A guest's follow tap must open LoginDialog, not follow straight away.
        assertTrue(login instanceof LoginDialog && login.isShowing());

        login.findViewById(R.id.tv_change).performClick();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("1234");
        ((CheckBox) login.findViewById(R.id.iv_login_box)).setChecked(true);
        login.findViewById(R.id.tv_confirm_login).performClick();
        waitFor(() -> "已关注".equals(text(root, R.id.tv_attention_status)));
        // The latest toast is the failure message, so a failed follow shows what the app reported.
        assertEquals(ShadowToast.getTextOfLatestToast(), "已关注", text(root, R.id.tv_attention_status));
        // Returns only after ServerRule reports the chat link, so its late work does not leak into
        // the next steps.
        ServerRule.awaitChatLink();
        return root;
    }

    /** The shown SubscribeUnfollowDialog other than a former one, or null. */
    private static Dialog unfollowDialog(Dialog former) {
        // Excludes the dialog passed in, because getLatestDialog can still return an earlier
        // dialog until a new one appears. Only a showing dialog with positiveButton counts.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d != former && d.isShowing() && d.findViewById(R.id.positiveButton) != null ? d : null;
    }

    private static boolean followed101() {
        // Reads the server's store directly, so the check does not rely on what the page shows.
        return SERVER.server().stored("follows").stream().anyMatch(r -> "101".equals(r.get("hid").getAsString()));
    }

    @Test
    public void aGuestFollowsAfterSigningInAndTheStandInKeepsTheFollow() throws Exception {
        View root = followAfterSigningIn();
        assertTrue(followed101());
        // This tap happens after signing in, so it opens IssueQuestionActivity directly rather
        // than a login dialog.
        root.findViewById(R.id.mAskAnswer).findViewById(R.id.tv_btn_more).performClick(); // 我要提问
        assertEquals(IssueQuestionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // opened again, the page reads the follow back from the stand-in
        View again = open("101");
        // A fresh activity must read the follow back from the server and mark the button selected.
        waitFor(() -> "已关注".equals(text(again, R.id.tv_attention_status)));
        assertTrue(again.findViewById(R.id.tv_attention_status).isSelected());
    }

    @Test
    public void aFollowedBuildingIsUnfollowedFromItsDialogAndCancellingKeepsIt() throws Exception {
        View root = followAfterSigningIn();
        root.findViewById(R.id.tv_attention_status).performClick(); // 已关注: the subscriptions, then the dialog
        waitFor(() -> unfollowDialog(null) != null);
        Dialog keep = unfollowDialog(null);
        assertEquals("我再想想", ((TextView) keep.findViewById(R.id.negativeButton)).getText().toString());
        keep.findViewById(R.id.negativeButton).performClick();
        settle();
        assertTrue(!keep.isShowing() && followed101());

        // The second tap must produce a new dialog, which is why the dismissed one is passed as
        // former.
        root.findViewById(R.id.tv_attention_status).performClick();
        waitFor(() -> unfollowDialog(keep) != null);
        Dialog unfollow = unfollowDialog(keep);
        assertEquals("取消关注", ((TextView) unfollow.findViewById(R.id.positiveButton)).getText().toString());
        unfollow.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "关注".equals(text(root, R.id.tv_attention_status)));
        assertEquals("关注", text(root, R.id.tv_attention_status));
        // Confirming must both close the dialog and remove "101" from the stored follows.
        assertTrue(!unfollow.isShowing() && !followed101());
    }

    @Test
    public void aBuildingTheServerDoesNotKnowShowsTheErrorState() throws Exception {
        BuildingInformationActivity activity = start("999");
        View error = activity.findViewById(R.id.errorLayout);
        waitFor(error::isShown);
        // The first failure may come from an earlier exchange, so one retry is made. The retry
        // must fail the same way.
        error.performClick(); // a retry (the first answer may be the key exchange's) is refused the same way
        settle();
        waitFor(error::isShown);
        assertTrue(error.isShown());
        // No fragment may be attached after an error.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.building_container));
    }
}
