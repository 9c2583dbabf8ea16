package com.ralsanex.platform.explorehouse.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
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
        RecyclerView body = activity.findViewById(R.id.exploreHouseWidget).findViewById(R.id.rv_widget_explore_house);
        assertEquals("置业顾问小王", ((ExploreHouseWidgetAdapter) body.getAdapter()).getData().get(0).getUser().getUsername());

        UserBean user = new UserBean();
        user.uid = "u9";
        user.username = "看房人";
        LoginManager.getInstance().login(user);
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("请问什么时候交房？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shown = comments(activity, 2);
        assertEquals("请问什么时候交房？", shown.get(0).getContent());
        assertEquals("全部评论(2)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", input.getText().toString());

        List<CommentModel.Comment> later = comments(open("d1"), 2);
        assertEquals(2, later.size());
        assertEquals("请问什么时候交房？", later.get(1).getContent());
    }
}
