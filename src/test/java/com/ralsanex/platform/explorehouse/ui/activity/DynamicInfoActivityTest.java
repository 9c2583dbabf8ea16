/*
 * Robolectric tests open DynamicInfoActivity for a dynamic id from the ServerRule's data and check
 * the dynamic, its comments, the linked house card, likes and comment paging. Each test opens the
 * screen through open and then polls with comments, which idles the main looper until the comment
 * list holds enough entries, so later reads see the server's replies. Posting and liking use
 * LoginManager's user, and the like test logs out at its end. The server keeps what is posted or
 * liked, so a second open of the same id sees it.
 */
package com.ralsanex.platform.explorehouse.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHouseWidgetAdapter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.ui.home.widget.CommentWidget;
import com.ralsanex.platform.ui.shortvideo.model.CommentModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static DynamicInfoActivity open(String dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicInfoActivity.class)
                .putExtra("dynamic_id", dynamicId);
        return Robolectric.buildActivity(DynamicInfoActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 400 times at 25 ms, about ten seconds, until the adapter exists and holds at
     * least atLeast comments. It then returns whatever the adapter holds, so a short list shows up
     * in the caller's size assertions.
     */
    private static List<CommentModel.Comment> comments(DynamicInfoActivity activity, int atLeast) throws Exception {
        RecyclerView list = activity.findViewById(R.id.mComment).findViewById(R.id.recycler_view);
        for (int i = 0; i < 400 && (list.getAdapter() == null
                || ((CommentWidget.CommentAdapter) list.getAdapter()).getComments().size() < atLeast); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((CommentWidget.CommentAdapter) list.getAdapter()).getComments();
    }

    @Test
    public void showsTheDynamicWithItsCommentsAndAPostedCommentComesBackOnTheNextVisit() throws Exception {
        DynamicInfoActivity activity = open("d1");
        List<CommentModel.Comment> shown = comments(activity, 1);
        assertEquals(1, shown.size());
        assertEquals("三居的得房率怎么样？", shown.get(0).getContent());
        assertEquals("全部评论(1)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // With a comment present, the empty-state text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mEmpty_text).getVisibility());
        RecyclerView body = activity.findViewById(R.id.exploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
        // The dynamic itself is the first entry of the widget's adapter, and its user name is the
        // adviser's.
        assertEquals("置业顾问小王", ((ExploreHouseWidgetAdapter) body.getAdapter()).getData().get(0).getUser().getUsername());

        UserBean user = new UserBean();
        user.uid = "u9";
        user.username = "看房人";
        // Logs in through LoginManager before the send, so a user is set when the comment goes
        // out.
        LoginManager.getInstance().login(user);
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("请问什么时候交房？");
        // The keyboard's send action is what posts the comment; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shown = comments(activity, 2);
        // On this screen the new comment is inserted at the top, the count title rises to 2, and
        // the box is emptied.
        assertEquals("请问什么时候交房？", shown.get(0).getContent());
        assertEquals("全部评论(2)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", input.getText().toString());

        // A fresh open reads the list back from the server, where the posted comment comes after
        // the first one.
        List<CommentModel.Comment> later = comments(open("d1"), 2);
        assertEquals(2, later.size());
        assertEquals("请问什么时候交房？", later.get(1).getContent());
    }

    @Test
    public void thePageEndsAboveTheCommentBoxWhichHasAPlainBackground() throws Exception {
        DynamicInfoActivity activity = open("d1");
        comments(activity, 1);
        View box = activity.findViewById(R.id.et_input);
        // the dynamic's chat and call icons and its address scroll into view above the box, not under it
        assertTrue(activity.findViewById(R.id.mNestedScrollView).getBottom() <= box.getTop());
        assertTrue(box.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void theHouseCardShowsTheBuildingsSaleStateAreaTagsAndPriceAndATapOpensTheBuilding() throws Exception {
        DynamicInfoActivity activity = open("d1");
        comments(activity, 1);
        View card = activity.findViewById(R.id.mAssociatedHouse);
        // Texts and view ids are parallel arrays, so the text at index i must be in the view
        // ids[i].
        String[] shown = {"在售", "翠湖", "南北通透", "地铁沿线", "均价65000元/㎡"};
        int[] ids = {R.id.tv_sale_status, R.id.tv_area, R.id.tv_tag_one, R.id.tv_tag_two, R.id.tv_price};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) card.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_chat).getVisibility()); // 咨询: the adviser's user_im

        // Tapping the card's root starts the building screen, with the building's id 101 passed as
        // hid.
        card.findViewById(R.id.mCard_root).performClick();
        Intent building = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), building.getComponent().getClassName());
        assertEquals("101", building.getStringExtra("hid"));
    }

    @Test
    public void aLikeIsKeptByTheServerAndASecondTapIsToldItIsDone() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u9";
        user.username = "看房人";
        // The avatar URL points at the test server, so any image load stays local.
        user.headurl = SERVER.server().baseUrl() + "img/u9.jpg";
        LoginManager.getInstance().login(user);
        DynamicInfoActivity activity = open("d1");
        RecyclerView body = activity.findViewById(R.id.exploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
        for (int i = 0; i < 400 && (body.getAdapter() == null || body.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measured 1080 wide and laid out so that the RecyclerView creates and binds the first
        // row; without a layout, findViewHolderForAdapterPosition finds no holder.
        body.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        body.layout(0, 0, 1080, body.getMeasuredHeight());
        comments(activity, 1);
        View row = body.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3人已赞", ((TextView) row.findViewById(R.id.tv_like_number)).getText().toString());

        Thread.sleep(1100); // the like button ignores taps within a second of the last one
        row.findViewById(R.id.iv_like).performClick();
        List<JsonObject> kept = SERVER.server().stored("content17_praises");
        // The success toast marks the end of the round trip, and the loop idles up to about ten
        // seconds for it.
        for (int i = 0; i < 400 && !"点赞成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        kept = SERVER.server().stored("content17_praises");
        // Exactly one praise row is stored, carrying the dynamic id and the logged-in user's uid
        // and name.
        assertEquals(1, kept.size());
        assertEquals("d1", kept.get(0).get("id").getAsString());
        assertEquals("u9", kept.get(0).get("uid").getAsString());
        assertEquals("看房人", kept.get(0).get("nickname").getAsString());

        // Waits out the one-second guard again so that the second tap reaches the like handler.
        Thread.sleep(1100);
        row.findViewById(R.id.iv_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap is answered with the already-liked toast and stores nothing more.
        assertEquals("您已点赞过啦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SERVER.server().stored("content17_praises").size());
        // Logs out so that the static login does not carry into other tests.
        LoginManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void theLoadMoreButtonAddsTheNextTenCommentsAfterTheFirst() throws Exception {
        // Twelve comments for d2, with rising times, replace the content_comments source for this
        // test.
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("rid", "d2c" + i);
            row.addProperty("archive_id", "d2");
            row.addProperty("content", "第" + i + "条评论");
            row.addProperty("author", "看房人" + i);
            row.addProperty("time", String.valueOf(1700000000 + i));
            rows.add(row);
        }
        SERVER.server().source("content_comments", () -> rows);
        DynamicInfoActivity activity = open("d2");
        // The first page shows ten of the twelve.
        assertEquals(10, comments(activity, 10).size());
        View more = activity.findViewById(R.id.tv_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());

        // Load more appends the remaining two at the end, and the button hides once nothing is
        // left.
        more.performClick();
        List<CommentModel.Comment> shown = comments(activity, 12);
        assertEquals(12, shown.size());
        assertEquals("第11条评论", shown.get(10).getContent());
        assertEquals("第12条评论", shown.get(11).getContent());
        assertEquals(View.GONE, more.getVisibility());
    }
}
