/*
 * Robolectric tests of the search-filter activity: which tabs a city type gets and which one the
 * tab_index extra selects. They also cover the new-house page's hot, find and recommend sections,
 * keyword suggestions, and the intents their taps start. LocationConfig's cityType and appVersion
 * are static. Each test instance copies them when it is built, and the @After method writes them
 * back, so a test that changes them leaves later tests unaffected. Tests build the activity, wait
 * with waitFor until the fragment's views hold the server's data, then inspect views and started
 * intents.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.Finger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.searchhouse.view.WordsListView;

import cn.com.dradafen.search.fragment.SearchFragment;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterActivityKTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * JUnit builds a new instance for each test, so these copies are taken before that test's body
     * changes the statics.
     */
    private final String cityType = LocationConfig.cityType;
    private final String appVersion = LocationConfig.appVersion;

    @After
    public void restoreCity() {
        LocationConfig.cityType = cityType;
        LocationConfig.appVersion = appVersion;
    }

    @Test
    public void aCityWithSecondHandHousesGetsItsTabsAndTheTabIndexKeyPicksRent() {
        // With cityType "1" and appVersion "0" the activity shows three tabs. tab_index "tab_zf"
        // then selects the third, at position 2, and that fragment's house_type argument is 2 as
        // well.
        LocationConfig.cityType = "1";
        LocationConfig.appVersion = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFilterActivityK.class)
                .putExtra("tab_index", "tab_zf");
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class, intent).setup().get();

        assertEquals(Arrays.asList("新房", "二手房", "租房"), activity.getTabTitles());
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(activity.currentFragment instanceof SearchFragment);
        assertEquals(2, activity.currentFragment.getArguments().getInt("house_type"));
    }

    @Test
    public void withoutExtrasTheNewHouseSearchOpensAndShowsTheServersHotHouses() throws Exception {
        // Without extras, the activity opens on the new-house page.
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class).setup().get();
        assertTrue(activity.currentFragment instanceof NewHouseFragment);

        View page = activity.currentFragment.requireView();
        TagListView hot = page.findViewById(R.id.tl_hot_list);
        // Polls about 30 seconds for the hot tags, idling the looper on each pass so the reply is
        // handled.
        for (int i = 0; i < 1200 && hot.getTags().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (TagBean tag : hot.getTags()) names.add(tag.getTitle());
        assertEquals(Arrays.asList("翠湖花园", "望京新城"), names);
        ((EditText) page.findViewById(R.id.et_search_house)).setText(""); // the advertised word cleared: the sections show
        // With the box empty, the hot-search section is shown.
        assertTrue(page.findViewById(R.id.hot_search).isShown());
    }

    @Test
    public void aTypedWordListsTheMatchingHousesAndATapOpensTheHouse() throws Exception {
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class).setup().get();
        View page = activity.currentFragment.requireView();
        TagListView hot = page.findViewById(R.id.tl_hot_list);
        waitFor(() -> !hot.getTags().isEmpty()); // the search defaults are in (they put their advertised word in the box)
        ((EditText) page.findViewById(R.id.et_search_house)).setText("翠湖");
        WordsListView words = page.findViewById(R.id.activity_search_filter_wordslist);
        // Setting the text alone starts the suggestion request; this waits until the adapter has
        // rows.
        waitFor(() -> words.getAdapter().getCount() > 0);
        // v70/housenew/select.json: bj's houses whose name or address holds the word
        assertEquals(1, words.getAdapter().getCount());
        // the suggestions start right under the search bar, beside which the cancel word reads 取消
        View bar = (View) page.findViewById(R.id.et_search_house).getParent();
        // Positions are taken in window coordinates. The panel's top must equal the bar's bottom:
        // a bar at y 100 that is 120 high puts the suggestions at y 220.
        int[] barAt = new int[2], wordsAt = new int[2];
        bar.getLocationInWindow(barAt);
        page.findViewById(R.id.activity_search_filter_ll_word).getLocationInWindow(wordsAt);
        assertEquals(barAt[1] + bar.getHeight(), wordsAt[1]);
        assertEquals("取消", ((TextView) page.findViewById(R.id.tv_cancel)).getText().toString());
        // The list is measured and laid out by hand so its first row exists as a child view.
        words.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        words.layout(0, 0, 1080, words.getMeasuredHeight());
        View row = words.getChildAt(0);
        assertEquals("翠湖花园", ((TextView) row.findViewById(R.id.txt_houseName)).getText().toString());

        // performItemClick goes through the list's item-click listener at position 0. The started
        // intent then carries that house's hid, 101, and the city, bj.
        words.performItemClick(row, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("hid"));
        assertEquals("bj", started.getStringExtra("city"));
    }

    @Test
    public void theAdvertisedWordInTheBoxListsTheHousesOfItsTagWithNoToast() throws Exception {
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class).setup().get();
        View page = activity.currentFragment.requireView();
        WordsListView words = page.findViewById(R.id.activity_search_filter_wordslist);
        // Nothing is typed here. The advertised word that the defaults put in the box is enough to
        // fill the suggestions.
        waitFor(() -> words.getAdapter().getCount() > 0);
        // ae_search's 学区房 in the box: v70/housenew/select.json answers the houses the results' 学区房 tag (t_school) picks
        assertEquals("学区房", ((EditText) page.findViewById(R.id.et_search_house)).getText().toString());
        assertEquals(1, words.getAdapter().getCount());
        assertEquals("翠湖花园", ((KeyWordBean) words.getAdapter().getItem(0)).getName());
        // A null latest toast means no toast was shown during this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * At most 1200 passes of 25 ms, about 30 seconds. On timeout it returns without failing, and
     * the caller's assertion reports the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theNewHouseTabShowsTheAdvertisedWordTheFindTagsAndTheRecommendCardsAndTheReviewCardOpensReviewedHouses() throws Exception {
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class).setup().get();
        View page = activity.currentFragment.requireView();
        TagListView find = page.findViewById(R.id.tl_find_list);
        // The find tags come from help_filter's answer, so once they are present the box and cards
        // from that same answer are expected too.
        waitFor(() -> !find.getTags().isEmpty());
        // v70/housenew/help_filter.json: ae_search's word in the box (Enter opens its page), tags_id, review_card, house_rank, theme
        EditText box = page.findViewById(R.id.et_search_house);
        assertEquals("学区房", box.getText().toString());
        // A single ACTION_UP Enter key event is enough to open the advertised word's page; only
        // the started intent's url extra is checked.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://m.example/subject/school", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        Finger.tap(page.findViewById(R.id.iv_delete));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tags = new ArrayList<>();
        for (TagBean tag : find.getTags()) tags.add(tag.getTitle());
        assertEquals(Arrays.asList("地铁沿线", "学区房"), tags);
        RecyclerView cards = page.findViewById(R.id.mHouseRecommend);
        // Three recommend cards: position 0 is the review card, whose title and first house are
        // checked next.
        assertEquals(3, cards.getAdapter().getItemCount());
        View review = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("楼盘点评", ((TextView) review.findViewById(R.id.title)).getText().toString());
        assertEquals("翠湖花园", ((TextView) review.findViewById(R.id.tv_photo_name)).getText().toString());

        Finger.tap(review.findViewById(R.id.more)); // one tap: the houses with a review
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), started.getComponent().getClassName());
        // The review pick reaches the result page through the static params map as "1".
        assertEquals("1", SearchHouseResultActivity.Companion.getParams().get("review"));
    }
}
