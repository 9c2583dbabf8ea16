package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.platform.Finger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.car.ui.TicketAggregationActivity;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchHouseResultActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void privacyTermsAccepted() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** The result page as a keyword search in Beijing opens it. */
    private static SearchHouseResultActivity open(String keyword) {
        SearchHouseResultActivity.Companion.getParams().clear(); // as the search page does before a plain keyword search
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseResultActivity.class)
                .putExtra("keyword", keyword)
                .putExtra("city", "bj");
        return Robolectric.buildActivity(SearchHouseResultActivity.class, intent).setup().get();
    }

    @Test
    public void aKeywordSearchListsTheServersMatchingNewHousesAndTheClearButtonEmptiesTheBox() throws Exception {
        SearchHouseResultActivity activity = open("翠湖");

        EditText input = activity.findViewById(R.id.edit_search_cond);
        assertEquals("翠湖", input.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClearInput).getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv);
        // the labels' words come with the filter's answer, a second request
        waitFor(() -> !houses(list).isEmpty() && ((TextView) activity.findViewById(R.id.tv_notice)).length() > 0);
        assertEquals(Arrays.asList("翠湖花园"), houses(list));
        // after them the answer's recommend_data (相似楼盘) and hot_house (热门楼盘)
        List<String> after = new ArrayList<>();
        for (NewHouseInfo row : rows(list)) {
            if (row.isSearchDivide) after.add(row.divide_tag_name);
            if (row.isHotHouse) after.add("热门楼盘: " + row.hot_house.get(0).getName());
        }
        assertEquals(Arrays.asList("相似楼盘", "热门楼盘: 翠湖花园"), after);
        // the sort tabs, the filter bar and the quick tags: each label on one line, apart from the next
        assertLabelsStandApart(activity, R.id.tv_notice, R.id.tv_search, R.id.tv_uv);
        assertLabelsStandApart(activity, R.id.rb_district, R.id.rb_price, R.id.rb_housetype, R.id.rb_more);
        assertLabelsStandApart(activity, R.id.tg_etc_coupon, R.id.tv_review, R.id.tg_didi_car, R.id.tv_free_ticket,
                R.id.tvVrLookHouse);

        activity.findViewById(R.id.btnClearInput).performClick();
        assertTrue(input.getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.btnClearInput).getVisibility());
    }

    /** Where a label's words are drawn, across the window: {left, right}. */
    private static float[] wordsSpan(TextView label) {
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float left = at[0] + label.getCompoundPaddingLeft();
        return new float[]{left + label.getLayout().getLineLeft(0), left + label.getLayout().getLineRight(0)};
    }

    private static void assertLabelsStandApart(SearchHouseResultActivity activity, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        float gap = 8 * activity.getResources().getDisplayMetrics().density;
        int width = activity.getWindow().getDecorView().getWidth();
        float[] before = null;
        for (int id : ids) {
            TextView label = activity.findViewById(id);
            String words = label.getText().toString();
            assertTrue(words, label.isShown() && words.length() > 0 && label.getLineCount() == 1);
            float[] span = wordsSpan(label);
            assertTrue(words + " ends inside the screen", span[1] <= width);
            if (before != null) assertTrue(words + " stands apart from the label before it", span[0] - before[1] >= gap);
            before = span;
        }
    }

    @Test
    public void aSearchThatMatchesNothingShowsTheAiCardAndTheHotHouses() throws Exception {
        SearchHouseResultActivity activity = open("没有这个楼盘");
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> rows(list).size() == 2);
        // lists.json's ai_find on the first row, hot_house on the next
        assertEquals("AI帮你找房", rows(list).get(0).ai_list.title);
        assertTrue(rows(list).get(1).isHotHouse);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        list.findViewsWithText(shown, "AI帮你找房", View.FIND_VIEWS_WITH_TEXT);
        list.findViewsWithText(shown, "望京新城", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).isShown() && shown.get(1).isShown());
    }

    @Test
    public void withTheHeaderCollapsedTheListReachesTheScreensFoot() throws Exception {
        SearchHouseResultActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.rv);
        // the sort tab sorts by the filter's answer, a second request
        waitFor(() -> houses(list).size() == 3 && ((TextView) activity.findViewById(R.id.tv_notice)).length() > 0);
        Finger.tap(activity.findViewById(R.id.tv_notice)); // a sort tab collapses the header
        waitFor(() -> houses(list).equals(Arrays.asList("亦庄悦府", "翠湖花园", "望京新城")));
        View scroll = activity.findViewById(R.id.nsv);
        int[] at = new int[2];
        scroll.getLocationInWindow(at);
        assertEquals(activity.getWindow().getDecorView().getHeight(), at[1] + scroll.getHeight());
    }

    @Test
    public void theSpringWorkTagReadsItsWordPickedOrNot() throws Exception {
        SearchHouseResultActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.rv);
        // the tag keeps the houses the filter's answer (a second request) names
        waitFor(() -> houses(list).size() == 3 && ((TextView) activity.findViewById(R.id.tv_notice)).length() > 0);
        TextView tag = activity.findViewById(R.id.tv_spring_work);
        assertEquals("春风行动", tag.getText().toString());
        ((View) tag.getParent().getParent()).scrollTo(tag.getLeft(), 0); // a swipe of the tag row brings it on screen
        Finger.tap(tag);
        waitFor(() -> houses(list).equals(Arrays.asList("望京新城")));
        assertTrue(tag.isSelected());
        assertEquals("春风行动", tag.getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<NewHouseInfo> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<NewHouseInfo, ?>) list.getAdapter()).getData();
    }

    /** The houses the answer lists, before a divider or the footer (相似楼盘, 热门楼盘 follow them). */
    private static List<String> houses(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (NewHouseInfo row : rows(list)) {
            if (row.isSearchDivide || row.isHouseFooterType) break;
            if (row.name != null) names.add(row.name);
        }
        return names;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the quick tags fill the row
    public void aSortTabOrdersTheHousesByItsCountAndAQuickTagKeepsThoseThatHaveIt() throws Exception {
        SearchHouseResultActivity activity = open(""); // Enter on an empty word
        RecyclerView list = activity.findViewById(R.id.rv);
        TextView notice = activity.findViewById(R.id.tv_notice);
        waitFor(() -> houses(list).size() == 3 && "关注最多".contentEquals(notice.getText()));
        assertEquals(Arrays.asList("翠湖花园", "望京新城", "亦庄悦府"), houses(list));

        Finger.tap(notice); // 关注最多: most followed first
        List<String> byNotice = Arrays.asList("亦庄悦府", "翠湖花园", "望京新城");
        waitFor(() -> houses(list).equals(byNotice));
        assertEquals(byNotice, houses(list));
        TextView search = activity.findViewById(R.id.tv_search);
        assertNotEquals(search.getCurrentTextColor(), notice.getCurrentTextColor()); // the picked tab stands out

        Finger.tap(activity.findViewById(R.id.tg_car_ticket)); // 看房车票, still by notice
        List<String> withTicket = Arrays.asList("亦庄悦府", "望京新城");
        waitFor(() -> houses(list).equals(withTicket));
        assertEquals(withTicket, houses(list));
        TextView ticket = activity.findViewById(R.id.tv_free_ticket);
        assertEquals(0xFFD9172A, artColor(ticket)); // picked: the red art
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: the row laid out with the ticket's art
        TextView vr = activity.findViewById(R.id.tvVrLookHouse);
        assertEquals(1, vr.getLineCount()); // beside the ticket's art, still one line

        Finger.tap(activity.findViewById(R.id.tg_car_ticket));
        waitFor(() -> houses(list).size() == 3);
        assertEquals(0xFF999999, artColor(ticket)); // dropped: grey again
        Finger.tap(activity.findViewById(R.id.tvVrLookHouse)); // VR看房: none has it
        ViewGroup empty = activity.findViewById(R.id.tv_empty);
        waitFor(empty::isShown);
        assertTrue(houses(list).isEmpty());
        ArrayList<View> shown = new ArrayList<>();
        empty.findViewsWithText(shown, activity.getString(R.string.current_condition_no_houses), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.get(0).isShown());
    }

    /** The colour of a quick tag's art: its left drawable, a solid shape. */
    private static int artColor(TextView tag) {
        return ((GradientDrawable) tag.getCompoundDrawables()[0]).getColor().getDefaultColor();
    }

    @Test
    public void enterOnAnEmptyWordShowsTheTopThemeTheTicketBannerAndTheListsRowKindsAndATapOpensTheTheme() throws Exception {
        SearchHouseResultActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.rv);
        // the spring_work tag below keeps the houses the filter's answer (a second request) names
        waitFor(() -> rows(list).size() == 11 && ((TextView) activity.findViewById(R.id.tv_notice)).length() > 0);
        // lists.json: cloud_banner_id's ticket banner, then search_list: the houses and the rows its type names
        List<Integer> kinds = new ArrayList<>();
        for (NewHouseInfo row : rows(list)) kinds.add(row.getItemType());
        assertEquals(Arrays.asList(NewHouseInfo.SEE_HOUSE_TICKET, 0, 0, 0, NewHouseInfo.HOUSE_SPECIAL_TYPE, NewHouseInfo.HOUSE_CLOUD,
                NewHouseInfo.HOUSE_RANK, NewHouseInfo.HOUSE_CARD, NewHouseInfo.HOUSE_AI, NewHouseInfo.ETC_LIST, NewHouseInfo.REVIEW_CARD), kinds);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getLayoutManager().findViewByPosition(1); // 翠湖花园: its rank, coupon and live time
        assertEquals("北京 · 2026年12月热销榜", ((TextView) first.findViewById(R.id.rank_title)).getText().toString());
        assertEquals("领券立减2万", ((TextView) first.findViewById(R.id.tv_etc_coupon_title)).getText().toString());
        assertTrue(first.findViewById(R.id.house_liveinfo).isShown());

        // top_cloud: a theme above the list; a tap opens it
        assertEquals("地铁沿线好房", ((TextView) activity.findViewById(R.id.tv_frist_main_title)).getText().toString());
        Finger.tap(activity.findViewById(R.id.rl_cloud_theme_frist));
        shadowOf(Looper.getMainLooper()).idle();
        Intent theme = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketAggregationActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("31", theme.getStringExtra("theme_id"));
        // list_filter's spring_work tag keeps the houses that have it
        View springWork = activity.findViewById(R.id.tv_spring_work);
        ((View) springWork.getParent().getParent()).scrollTo(springWork.getLeft(), 0);
        Finger.tap(springWork);
        waitFor(() -> houses(list).equals(Arrays.asList("望京新城")));
        assertEquals(Arrays.asList("望京新城"), houses(list));
    }
}
