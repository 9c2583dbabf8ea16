/*
 * Launches each recommendation and listing page of the reports and checks its title, and for list
 * pages that rows are present. start adds the "title" extra only when one is given and always
 * passes city "sh", so a null title tests the page's own default. List pages are checked without
 * any wait, which matches their lists being filled at creation. Only the picture preview is given
 * a server address, built from the rule's base URL.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reports' recommendation and listing pages (their lists are written in the code), started as the reports start them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static <T extends Activity> T start(Class<T> type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("city", "sh");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_textview)).getText().toString();
    }

    @Test
    public void theCommunitysListedHousesShowTheTitleTheReportGives() {
        CommunityBiddingHouseActivity activity = start(CommunityBiddingHouseActivity.class, "本小区参考挂牌房源");
        assertEquals("本小区参考挂牌房源", title(activity));
        ListView list = activity.findViewById(R.id.listView1);
        // Only more than one row is required, so the test holds for any number of entries from two
        // up.
        assertTrue(list.getAdapter().getCount() > 1);
    }

    @Test
    public void theBuildingsHouseRecommendationShowsTheTitleTheReportGives() {
        CommunityHouseRecommendActivity activity = start(CommunityHouseRecommendActivity.class, "周边楼盘房源推荐");
        assertEquals("周边楼盘房源推荐", title(activity));
        ListView list = activity.findViewById(R.id.listView1);
        assertTrue(list.getAdapter().getCount() > 1);
    }

    @Test
    public void theAroundBuildingsPageHasItsTitleAndBackCloses() {
        AroundBuildingRecommendActivity activity = start(AroundBuildingRecommendActivity.class, null);
        assertEquals("周边楼盘推荐", title(activity));
        // Clicking the activity's btnLeft must finish the page.
        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBuildingRecommendationListsItsBuildings() {
        BuildingRecommendActivity activity = start(BuildingRecommendActivity.class, null);
        assertEquals("楼盘推荐", title(activity));
        ListView list = activity.findViewById(R.id.listView1);
        // Unlike the other list pages, this one is held to exactly ten entries.
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void thePurchasingAdviceHasItsTitle() {
        HousePurchasingAdviseActivity activity = start(HousePurchasingAdviseActivity.class, null);
        assertEquals("购房建议", title(activity));
    }

    @Test
    public void thePicturePreviewShowsTheTitleItIsGivenOrItsOwn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePrevActivity.class);
        intent.putExtra("title", "价格走势");
        intent.putExtra("url", SERVER.server().baseUrl() + "img/trend.png");
        ImagePrevActivity activity = Robolectric.buildActivity(ImagePrevActivity.class, intent).setup().get();
        assertEquals("价格走势", title(activity));
        // Without a "title" extra the preview falls back on 图片预览; this launch also has no "url"
        // extra.
        ImagePrevActivity untitled = start(ImagePrevActivity.class, null);
        assertEquals("图片预览", title(untitled));
    }
}
