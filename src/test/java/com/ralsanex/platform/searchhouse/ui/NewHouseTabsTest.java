/*
 * Robolectric tests for the other three tabs of NewHouseDetailInfoActivity, reusing open and await
 * from NewHouseDetailInfoActivityTest. Each test opens house nh701 and waits for its house detail.
 * It then clicks one tab by index and awaits the field that tab's fragment fills from its own load
 * before checking its views. Set-up mirrors the detail test but stores a different IM user id.
 */
package com.ralsanex.platform.searchhouse.ui;

import static com.ralsanex.platform.searchhouse.ui.NewHouseDetailInfoActivityTest.await;
import static com.ralsanex.platform.searchhouse.ui.NewHouseDetailInfoActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The detail screen's other tabs, each loaded when its page is shown (LazyFragment): the house
 * types on sale, the house's particulars, and its review and comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class NewHouseTabsTest {

    /**
     * As a JUnit class rule it is set up once before the first test of the class and torn down
     * after the last.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMContentDB.init(app);
        // This user id differs from the one NewHouseDetailInfoActivityTest stores.
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "nhdetail-visitor-2");
    }

    /**
     * The house detail is awaited before the tab click, because the comment tab's forum link uses
     * what the detail tab loaded. Index 0 to 3 picks the detail, house type, introduction or
     * comment tab; any other index throws ArrayIndexOutOfBoundsException.
     */
    private static NewHouseDetailInfoActivity openOn(int tab) throws Exception {
        final NewHouseDetailInfoActivity activity = open("bj", "nh701");
        await(() -> activity.houseDetail != null);
        activity.findViewById(new int[]{R.id.detail_tab, R.id.house_type_tab, R.id.introduction_tab, R.id.comment_tab}[tab]).performClick();
        // The idle runs the page change, which starts the newly shown fragment's load.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHouseTypeTabListsTheTypesWithTheirRooms() throws Exception {
        final NewHouseDetailInfoActivity activity = openOn(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        final View page = activity.houseTypeFragment.getView();
        // houseTypeInfo stays null until the house-type answer has been applied.
        await(() -> activity.houseTypeFragment.houseTypeInfo != null);

        LinearLayout tabs = page.findViewById(R.id.ll_house_type_tab_container);
        assertEquals("全部( 10 )", text(tabs.getChildAt(0), R.id.tv_house_type_1));
        // "all" stacks one titled list a type
        LinearLayout lists = page.findViewById(R.id.ll_house_type_list);
        // Two titled lists appear because the data holds two types.
        assertEquals(2, lists.getChildCount());
        // a type's tab shows that type's rooms alone
        TextView threeRooms = null;
        // Each tab row holds up to three cells. Every cell is scanned, and the last one whose text
        // starts with 三居 is kept.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_house_type_1, R.id.tv_house_type_2, R.id.tv_house_type_3}) {
                TextView t = tabs.getChildAt(i).findViewById(id);
                if (t.getText().toString().startsWith("三居")) {
                    threeRooms = t;
                }
            }
        }
        assertEquals("三居( 6 )", threeRooms.getText().toString());
        // Selecting one type replaces the stacked lists with a single list for that type.
        threeRooms.performClick();
        assertTrue(threeRooms.isSelected());
        assertEquals(1, lists.getChildCount());
        assertEquals("三居", text(lists.getChildAt(0), R.id.tv_title));
        assertEquals(2, ((ListView) lists.getChildAt(0).findViewById(R.id.lv_houses)).getAdapter().getCount());
    }

    @Test
    public void theIntroductionTabShowsTheParticulars() throws Exception {
        final NewHouseDetailInfoActivity activity = openOn(2);
        final View page = activity.introductionFragment.getView();
        // introduction stays null until the particulars have been applied.
        await(() -> activity.introductionFragment.introduction != null);

        assertEquals("板楼", text(page, R.id.house_info_building_type));
        assertEquals("35%", text(page, R.id.house_info_greenratio));
        assertEquals("和园置业", text(page, R.id.house_info_dev));
        assertEquals("2梯4户", text(page, R.id.house_info_elevator_count));
        assertEquals("和园新城地处朝阳东坝，社区内有中心花园。", text(page, R.id.house_info_introduce));
    }

    @Test
    public void theCommentTabShowsTheReviewAndComments() throws Exception {
        final NewHouseDetailInfoActivity activity = openOn(3);
        final View page = activity.commentFragment.getView();
        // The comment tab uses its own comments and review as well as the activity's
        // interactionDetail, so the test waits for all three.
        await(() -> activity.commentFragment.commentBeans != null && activity.commentFragment.introductionBean != null
                && activity.interactionDetail != null);

        assertEquals("交通便利，配套成熟。", text(page, R.id.comments_text));
        assertEquals("临近地铁6号线", text(page, R.id.advantage_text));
        // The empty text is hidden because comments exist.
        assertEquals(View.GONE, page.findViewById(R.id.empty_text).getVisibility());
        assertEquals("2贴", text(page, R.id.comment_subfix_text));
        LinearLayout list = page.findViewById(R.id.comment_detail_list);
        assertEquals(2, list.getChildCount());
        assertEquals("停车位紧张。", text(list.getChildAt(1), R.id.content_text));

        // a comment with its thread's page opens it; one without does nothing
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The first comment has a thread page, so it opens WebViewActivity on that page's url.
        list.getChildAt(0).performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("http://bbs.example/nh701/t1", thread.getStringExtra("url"));

        // the forum link opens the forum the detail tab loaded
        page.findViewById(R.id.go_forum_link).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://bbs.example/nh701", forum.getStringExtra("url"));
        // Opening these pages leaves the detail screen running.
        assertFalse(activity.isFinishing());
    }
}
