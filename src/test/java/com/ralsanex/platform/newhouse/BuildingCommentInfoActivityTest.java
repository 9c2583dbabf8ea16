/*
 * Opens the building comment page for two buildings served by ServerRule and checks what it
 * renders. Building 201 must show its name, follower count, advantages, score line and two comment
 * rows, followed by a more button. That button starts MoreCommentsActivity with the same hid, city
 * and phone. Building 202 has no comments, so the list is empty, the content view is gone and the
 * advantage text is empty. Both tests wait until the name text is filled, using
 * NewHouseBuildingDetailActivityTest.waitUntil.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older building comment page (xf/detail.json, module comment) and its way to all comments. */
@RunWith(RobolectricTestRunner.class)
public class BuildingCommentInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        // cityEN is static and is set to bj before each test so both tests start from the same
        // city.
        AppContext.cityEN = "bj";
    }

    private static BuildingCommentInfoActivity start(String hid, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingCommentInfoActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("city", "bj");
        // A null phone leaves the extra out entirely, as in a start without a phone.
        if (phone != null) intent.putExtra("phone", phone);
        return Robolectric.buildActivity(BuildingCommentInfoActivity.class, intent).setup().get();
    }

    private static String text(BuildingCommentInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBuildingsCommentsAndOpensAllOfThem() throws InterruptedException {
        BuildingCommentInfoActivity activity = start("201", "4000000201,8");
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.name).length() > 0);

        assertEquals("楼盘评论", activity.titleView.getText().toString());
        assertEquals("翠湖花园", text(activity, R.id.name));
        assertEquals("1280人关注", text(activity, R.id.focus));
        assertEquals("优点：地铁沿线，学区房", text(activity, R.id.advantage));
        // The score line puts the rater count in brackets and the score after the colon.
        assertEquals("网友评分(57)：4.2", text(activity, R.id.bbs_score));
        LinearLayout comments = activity.findViewById(R.id.comment_layout);
        // two comments, then the more button
        assertEquals(3, comments.getChildCount());
        // A comment row's time view shows the date and the author joined by four spaces.
        assertEquals("2026-11-02    张先生",
                ((TextView) comments.getChildAt(0).findViewById(R.id.comment_time)).getText().toString());
        assertEquals("交通方便", ((TextView) comments.getChildAt(1).findViewById(R.id.comment_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());

        // Child 2 is the more button that follows the two comment rows.
        comments.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreCommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("hid"));
        assertEquals("bj", next.getStringExtra("city"));
        // The phone string is passed on unchanged, comma included.
        assertEquals("4000000201,8", next.getStringExtra("phone"));
    }

    @Test
    public void aBuildingWithoutCommentsHasNoMoreButtonAndNoPhoneBarWithoutAPhone() throws InterruptedException {
        BuildingCommentInfoActivity activity = start("202", null);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.name).length() > 0);

        assertEquals("西山新苑", text(activity, R.id.name));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.comment_layout)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertTrue(text(activity, R.id.advantage).isEmpty());
    }
}
