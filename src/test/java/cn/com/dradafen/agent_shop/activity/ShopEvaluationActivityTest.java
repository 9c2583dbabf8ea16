package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
public class ShopEvaluationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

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
        for (int i = 0; i < 400 && (list = findList(activity.getWindow().getDecorView())) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AgentEvaluationAdapter adapter = (AgentEvaluationAdapter) list.getAdapter();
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

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < 400 && adapter.getData().size() == 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void theCommentIconOpensTheCommentDialogWhichWantsTextThenPostsTheRatingAndTags() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        LoginManager.getInstance().login(new UserBean());
        CommentInitBean init = JSON.parseObject("{\"defaultmark\":5,\"defaultanyone\":\"1\",\"commentleng\":200,"
                + "\"commenttaglist\":[{\"mark\":5,\"tags\":[{\"name\":\"专业\",\"value\":\"t1\"}]}]}", CommentInitBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopEvaluationActivity.class)
                .putExtra("rid", "r1").putExtra("agentId", "a1").putExtra("commentInit", init);
        ShopEvaluationActivity activity = Robolectric.buildActivity(ShopEvaluationActivity.class, intent).setup().get();
        activity.findViewById(R.id.title_right1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox tag = ((ViewGroup) dialog.findViewById(R.id.wrap_tag)).getChildAt(0).findViewById(R.id.checkbox);
        assertEquals("专业", tag.getText().toString());

        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        tag.setChecked(true);
        ((EditText) dialog.findViewById(R.id.edittext)).setText("带看很耐心");
        dialog.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 400 && dialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = SERVER.server().stored("esf3_comments").get(0);
        assertEquals("r1 a1 5 1 带看很耐心 t1", posted.get("puid").getAsString() + " " + posted.get("uid").getAsString() + " "
                + posted.get("mark").getAsString() + " " + posted.get("anonymous").getAsString() + " "
                + posted.get("comment").getAsString() + " " + posted.get("tags").getAsString());
    }
}
