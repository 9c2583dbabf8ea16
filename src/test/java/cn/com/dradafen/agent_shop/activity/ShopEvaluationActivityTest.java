/*
 * Exercises the evaluation list screen: paging through a shop's reviews and writing a new one in a
 * dialog. Tests find the review list by searching the window's view tree for a RecyclerView with
 * an AgentEvaluationAdapter, since it is not reached by id, and wait on the main looper with
 * helpers, one of which advances its clock. The writing test signs a user in first, then taps,
 * picks stars and fills the dialog the way a finger would.
 */
package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.adapter.AgentEvaluationAdapter;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ralsanex.platform.Finger;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShopEvaluationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search from the given view, returning the first RecyclerView whose adapter is an
     * AgentEvaluationAdapter, or null when the tree has none or its adapter is not set yet.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AgentEvaluationAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheShopsEvaluationsAndPagesToTheRest() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopEvaluationActivity.class)
                .putExtra("rid", "r1").putExtra("agentId", "a1").putExtra("commentInit", new CommentInitBean());
        ShopEvaluationActivity activity = Robolectric.buildActivity(ShopEvaluationActivity.class, intent).setup().get();
        RecyclerView list = null;
        // The assignment inside the condition keeps the last search result, so list is non-null
        // once the loop ends early.
        for (int i = 0; i < 400 && (list = findList(activity.getWindow().getDecorView())) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AgentEvaluationAdapter adapter = (AgentEvaluationAdapter) list.getAdapter();
        // Ten reviews make the first page; the header row at position 0 is not part of getData, so
        // it does not count here.
        assertEquals(10, adapter.getData().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // row 0 is the header with the tags, the stars and the word that writes a review
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我要评价", ((TextView) header.findViewById(R.id.tv_to_comment)).getText().toString());
        RatingBar stars = header.findViewById(R.id.top_rating);
        // five whole stars: the bar as wide as its five stars (a full-width bar tiled them and cut the last)
        assertEquals(5 * stars.getProgressDrawable().getIntrinsicWidth(), stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight());
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王先生", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("5.0分", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());

        // Laying out 40000 pixels tall brings every loaded row onscreen, including the last, which
        // the wait below needs to see the page grow from 10 to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < 400 && adapter.getData().size() == 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, adapter.getData().size());
    }

    /** Signs a user in as the login screen does: the stand-in's login makes the user and its token. */
    private static UserBean signIn(String mobile) throws Exception {
        UserBean user = new Gson().fromJson(ServerRule.login(mobile), UserBean.class);
        LoginManager.getInstance().login(user);
        return user;
    }

    /**
     * Like the other polls, at most 400 rounds of 25 ms, but idleFor also moves the looper clock
     * 25 ms, so callbacks posted with a delay run too, which idle() alone would leave pending.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** A finger's tap on a star bar, at the middle of its Nth star. */
    private static void tapStar(RatingBar bar, int star) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Example: a 500-pixel bar with no padding and five stars gives 100 per star, so star 4
        // lands at x = 350, the middle of the fourth star.
        float starWidth = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getNumStars();
        // The bar's location in the window is added so the coordinates fit the root view the
        // events are dispatched to.
        float x = at[0] + bar.getPaddingLeft() + starWidth * (star - 0.5f), y = at[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, go through the root view so the bar receives
        // them as it would a real touch.
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tap(View view) {
        // Idling before and after lets pending layout and posted work settle, so the tap hits a
        // laid-out view and its results are visible at once.
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReviewWrittenInTheDialogWantsTextThenHeadsTheReloadedList() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        signIn("13900004321");
        // Two mark levels, 5 and 4, each with one tag; the default mark is 5, so the four-star tag
        // shows only after the star tap below.
        CommentInitBean init = JSON.parseObject("{\"defaultmark\":5,\"defaultanyone\":\"0\",\"commentleng\":200,\"commenttaglist\":["
                + "{\"mark\":5,\"tags\":[{\"name\":\"专业\",\"value\":\"t1\"}]},{\"mark\":4,\"tags\":[{\"name\":\"准时\",\"value\":\"t4\"}]}]}", CommentInitBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopEvaluationActivity.class)
                .putExtra("rid", "r2").putExtra("agentId", "a2").putExtra("commentInit", init);
        ShopEvaluationActivity activity = Robolectric.buildActivity(ShopEvaluationActivity.class, intent).setup().get();
        await(() -> findList(activity.getWindow().getDecorView()) != null);
        RecyclerView list = findList(activity.getWindow().getDecorView());
        assertEquals(1, ((AgentEvaluationAdapter) list.getAdapter()).getData().size());
        View write = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_comment);
        tap(write);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.iv_close)); // the close mark closes it
        assertFalse(dialog.isShowing());

        tap(write);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("提交", ((TextView) shown.findViewById(R.id.tv_submit)).getText().toString());
        // Submitting with an empty text field must stop at a toast rather than post.
        tap(shown.findViewById(R.id.tv_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        tapStar(shown.findViewById(R.id.rating), 4); // four stars: their tags
        // After the four-star tap the tag container holds the tags of mark 4, so its first
        // checkbox carries that mark's tag.
        CheckBox tag = ((ViewGroup) shown.findViewById(R.id.wrap_tag)).getChildAt(0).findViewById(R.id.checkbox);
        assertEquals("准时", tag.getText().toString());
        tap(tag);
        assertTrue(tag.isChecked());
        EditText field = shown.findViewById(R.id.edittext);
        tap(field);
        field.setText("看房很准时");
        tap(shown.findViewById(R.id.tv_submit));
        // Waits for the dialog to close and for the list to hold two rows; checking only one could
        // read the list before the reload.
        await(() -> !shown.isShowing() && ((AgentEvaluationAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server stored the checked tag's value t4, not its display name.
        assertEquals("t4", SERVER.server().stored("esf3_comments").get(0).get("tags").getAsString());
        // the reloaded list: the new review first, with the user's name and four stars
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the first review, position 0 being the header.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("用户4321", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4.0分", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("看房很准时", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("周先生", ((AgentEvaluationAdapter) list.getAdapter()).getData().get(1).getUsername()); // the agent's earlier review follows
    }
}
