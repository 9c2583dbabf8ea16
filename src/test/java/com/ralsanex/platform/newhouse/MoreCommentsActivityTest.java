/*
 * Tests the full comment list of a building, started with the same extras the building info view
 * passes. The activity fetches the comments asynchronously, so each test waits for a visible sign
 * that the load has completed: the list becoming visible when there are comments, or a toast when
 * there are none. It then checks the list through the adapter the activity exposes, the comment
 * count header and the sales phone button.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.newhouse.adapter.CommentAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** All comments of a building (xf/get_comments.json), started as the building info view starts it. */
@RunWith(RobolectricTestRunner.class)
public class MoreCommentsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static MoreCommentsActivity start(String hid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCommentsActivity.class);
        // The phone carries an extension after a comma; the page is expected to show it as
        // "4000000201 转 8".
        intent.putExtra("phone", "4000000201,8");
        intent.putExtra("hid", hid);
        intent.putExtra("house_name", "翠湖花园");
        intent.putExtra("city_cn", "北京");
        // The forum id is derived from the hid, so building 202 gets "f202".
        intent.putExtra("forum_id", "f" + hid);
        intent.putExtra("city", "bj");
        return Robolectric.buildActivity(MoreCommentsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheBuildingsComments() throws InterruptedException {
        MoreCommentsActivity activity = start("201");
        ListView list = activity.findViewById(R.id.listView_comment);
        // The list is shown only when comments arrive; the empty case below leaves it gone, so
        // visibility marks a successful load.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> list.getVisibility() == View.VISIBLE);

        assertEquals("楼盘评论", activity.titleView.getText().toString());
        // The header text includes the number of comments loaded, 3 here, matching the adapter
        // count.
        assertEquals("全部评论3条", ((TextView) activity.findViewById(R.id.comments_num)).getText().toString());
        CommentAdapter adapter = activity.getListViewAdapter();
        // getListViewAdapter gives the adapter that holds the data, without the list's own header
        // or footer wrapping.
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("张先生", ((TextView) row.findViewById(R.id.comment_title)).getText().toString());
        // the &nbsp; entity text is dropped
        assertEquals("南北通透，采光好", ((TextView) row.findViewById(R.id.comment_content_more)).getText().toString());
        assertEquals("售楼电话：4000000201 转 8", ((TextView) activity.findViewById(R.id.btn_phone_text)).getText().toString());
    }

    @Test
    public void aBuildingWithoutCommentsSaysSo() throws InterruptedException {
        MoreCommentsActivity activity = start("202");
        // ShadowToast returns null until a toast has been shown, so a non-null text means the
        // empty result has been handled.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("没有更多评论了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.listView_comment).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.comments_num).getVisibility());
        // The adapter exists but holds no rows; both the list and the count header stay gone.
        assertEquals(0, activity.getListViewAdapter().getCount());
    }
}
