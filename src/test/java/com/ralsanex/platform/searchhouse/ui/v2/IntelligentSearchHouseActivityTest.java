/*
 * Robolectric tests of the intelligent-search screen. Each test builds the activity and polls the
 * main looper until the server's answer fills a grid. It then picks rows in the price, room-type,
 * home-type or label grids and presses the match button. The started intent is checked directly,
 * or passed to matched or rows, which build the result page from it and poll again until its list
 * has data. The picks reach that page through SearchHouseResultActivity's static params map, which
 * the @After method clears so one test's filters do not carry into the next.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.Finger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntelligentSearchHouseActivityTest {

    /**
     * A class rule is applied once around all tests of the class, not once per test. The names and
     * counts these tests expect are those of the answers given while it is in place.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheServersPriceChoicesAndSearchesWithThePickedOne() throws Exception {
        IntelligentSearchHouseActivity activity = Robolectric.buildActivity(IntelligentSearchHouseActivity.class)
                .setup().get();
        RecyclerView prices = activity.findViewById(R.id.rv_intelligent_price);
        // Polls at most 1200 times with a 25 ms sleep, about 30 seconds. Each pass idles the main
        // looper so callbacks posted by the reply run. The loop stops once an adapter with at
        // least one row exists. If time runs out, the next line fails.
        for (int i = 0; i < 1200 && (prices.getAdapter() == null || prices.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, prices.getAdapter().getItemCount());
        for (int id : new int[]{R.id.tv_intelligent_search_single_price, R.id.tv_intelligent_search_sum_price,
                R.id.tv_search_intelligent_start_match}) {
            TextView label = activity.findViewById(id);
            assertTrue(label.getText().length() > 0 && label.getWidth() > 0 && label.isShown());
        }
        // Under Robolectric the list has no size until it is measured and laid out here, 1080 wide
        // and at most 1920 high. Rows are bound only after this, and
        // findViewHolderForAdapterPosition needs a bound row.
        prices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        prices.layout(0, 0, 1080, prices.getMeasuredHeight());
        CheckBox second = prices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBoxCondition);
        assertEquals("3-6万", second.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_subscribe_widget).getVisibility());

        // The pick is row 1, 3-6万. It is sent in units of one: 3 × 10000 and 6 × 10000 give the
        // "30000,60000" checked below.
        prices.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_search_intelligent_start_match).performClick();

        // getNextStartedActivity returns the intent the activity last asked to start; no activity
        // is actually launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30000,60000", SearchHouseResultActivity.Companion.getParams().get("pricerange"));
    }

    /** The new houses the match's result page lists, once v70/housenew/lists.json has answered. */
    private static List<String> matched(Intent next) throws InterruptedException {
        // Builds the result page from the match's intent and polls for about 30 seconds. It
        // collects only NewHouseInfo rows that have a name, so cards and dividers are skipped. The
        // first pass that finds any name ends the loop; on timeout the list comes back empty.
        SearchHouseResultActivity result = Robolectric.buildActivity(SearchHouseResultActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 1200 && names.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() == null) continue;
            for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (row instanceof NewHouseInfo && ((NewHouseInfo) row).name != null) names.add(((NewHouseInfo) row).name);
            }
        }
        return names;
    }

    /** A finger tap: a touch down and up at the view's centre, sent through the window. */
    private static void tap(View view) {
        // Finger.tap sends the touch; idling 500 ms of looper time then runs the click handlers
        // and any work they post within that window.
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The labels of the ticked boxes among a list's shown rows. */
    private static List<String> ticked(android.view.ViewGroup list, int boxId) {
        // Only the rows currently attached as children are read. Each child is expected to hold a
        // box with boxId.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(boxId);
            if (box.isChecked()) names.add(box.getText().toString());
        }
        return names;
    }

    @Test
    public void theMatchListsTheNewHousesOfTheRoomTypeAndUnitPriceTappedLast() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        IntelligentSearchHouseActivity activity = Robolectric.buildActivity(IntelligentSearchHouseActivity.class)
                .setup().get();
        RecyclerView prices = activity.findViewById(R.id.rv_intelligent_price);
        for (int i = 0; i < 1200 && (prices.getAdapter() == null || prices.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same inner id gv_type_house_type is reused by every grid widget, so the lookup
        // starts from the outer widget to get the room-type grid.
        AbsListView rooms = activity.findViewById(R.id.widget_house_room_type).findViewById(R.id.gv_type_house_type);

        // 二居 and 3-6万, then 三居 and 6万以上: a tap picks its row alone
        tap(rooms.getChildAt(0));
        tap(prices.findViewHolderForAdapterPosition(1).itemView);
        tap(rooms.getChildAt(1));
        tap(prices.findViewHolderForAdapterPosition(2).itemView);
        // Four taps across the two grids leave only the last room type and the last price ticked,
        // because each grid keeps a single choice.
        assertEquals(Arrays.asList("三居"), ticked(rooms, R.id.cb_condition));
        assertEquals(Arrays.asList("6万以上"), ticked(prices, R.id.checkBoxCondition));
        // 三居, 6万以上: the two dearer buildings with three-room plans
        tap(activity.findViewById(R.id.tv_search_intelligent_start_match));
        assertEquals(Arrays.asList("翠湖花园", "望京新城"), matched(shadowOf(activity).getNextStartedActivity()));

        // 二居, 3-6万: only 亦庄悦府
        tap(prices.findViewHolderForAdapterPosition(1).itemView);
        tap(rooms.getChildAt(0));
        tap(activity.findViewById(R.id.tv_search_intelligent_start_match));
        assertEquals(Arrays.asList("亦庄悦府"), matched(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void aUnitPricePickedBeforeSwitchingToTotalPriceIsNeitherTickedNorSent() throws Exception {
        IntelligentSearchHouseActivity activity = Robolectric.buildActivity(IntelligentSearchHouseActivity.class)
                .setup().get();
        RecyclerView prices = activity.findViewById(R.id.rv_intelligent_price);
        for (int i = 0; i < 1200 && (prices.getAdapter() == null || prices.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(prices.findViewHolderForAdapterPosition(1).itemView); // 3-6万
        // Switching to total price leaves none of the shown rows ticked, so the earlier unit-price
        // pick is gone from view.
        tap(activity.findViewById(R.id.tv_intelligent_search_sum_price));
        assertEquals(new ArrayList<String>(), ticked(prices, R.id.checkBoxCondition));

        tap(activity.findViewById(R.id.tv_search_intelligent_start_match));
        assertEquals(SearchHouseResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Neither key is in the params after the switch: the dropped unit price is not sent, and
        // no total price was picked.
        assertEquals(null, SearchHouseResultActivity.Companion.getParams().get("totalrange"));
        assertEquals(null, SearchHouseResultActivity.Companion.getParams().get("pricerange"));
    }

    /** The rows of the match's result page, once v70/housenew/lists.json has answered. */
    @SuppressWarnings("unchecked")
    private static List<NewHouseInfo> rows(Intent next) throws InterruptedException {
        // Unlike matched, this waits for any row at all and returns the adapter's data as it
        // stands, including cards and dividers.
        SearchHouseResultActivity result = Robolectric.buildActivity(SearchHouseResultActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.rv);
        for (int i = 0; i < 1200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((com.chad.library.adapter.base.BaseQuickAdapter<NewHouseInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void theTypeAndLabelPicksNarrowTheMatchAndAMatchOfNothingShowsTheAiCardAndGuesses() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        IntelligentSearchHouseActivity activity = Robolectric.buildActivity(IntelligentSearchHouseActivity.class)
                .setup().get();
        AbsListView labels = activity.findViewById(R.id.widget_house_label).findViewById(R.id.gv_type_house_type);
        // The label grid fills only after the server answers, so the test polls on its child count
        // rather than on a RecyclerView adapter.
        for (int i = 0; i < 1200 && labels.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // help_filter's filter.hometype and filter.tags_id: two more single-choice grids
        AbsListView types = activity.findViewById(R.id.widget_house_type).findViewById(R.id.gv_type_house_type);
        assertEquals("别墅", ((CheckBox) types.getChildAt(1).findViewById(R.id.cb_condition)).getText().toString());
        tap(labels.getChildAt(1)); // 学区房: only 翠湖花园
        tap(activity.findViewById(R.id.tv_search_intelligent_start_match));
        assertEquals(Arrays.asList("翠湖花园"), matched(shadowOf(activity).getNextStartedActivity()));

        // The label 学区房 and the type 别墅 together match no house. The page then lists the AI card
        // at row 0, the 猜您喜欢 divider at row 1, and a guess from row 2 on.
        tap(types.getChildAt(1)); // 别墅 too: none, so the AI card and the answer's guesses
        tap(activity.findViewById(R.id.tv_search_intelligent_start_match));
        List<NewHouseInfo> rows = rows(shadowOf(activity).getNextStartedActivity());
        assertEquals("AI帮你找房", rows.get(0).ai_list.title);
        assertEquals("猜您喜欢", rows.get(1).divide_tag_name);
        assertEquals("翠湖花园", rows.get(2).name);
    }

    @After
    public void forgetTheMatchsFilters() {
        // The params map is static and outlives each activity, so it is emptied after every test.
        SearchHouseResultActivity.Companion.getParams().clear();
    }
}
