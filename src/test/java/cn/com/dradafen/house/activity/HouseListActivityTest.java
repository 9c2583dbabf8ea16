/*
 * Drives HouseListActivity under Robolectric and checks what the list, its quick tags, its
 * drop-down menus and its header show. Each test first sets the static city and a new EsfProvider,
 * either through openList or inline, and then builds the activity. It then polls: it sleeps 25 ms
 * and idles the main looper so work from other threads and posted callbacks can land, until the
 * adapter reaches the expected state. Rows are read through row, which measures and lays out a
 * RecyclerView so its view holders exist. Menu tabs are found with findText by their label and
 * clicked through the label's parent.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.house.adapter.HouseListAdapter;
import cn.com.dradafen.options.menu.HouseOrderMenu;

import com.ralsanex.platform.Finger;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseListActivityTest {

    /**
     * One ServerRule for the whole class: JUnit sets it up once before the first test and ends it
     * after the last, so every test here shares it.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theRoutedHouseListShowsTheCitysSecondHandHousesFromTheServer() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        // Polls at most 200 times, about 5 seconds of sleep, and stops as soon as rows arrive; on
        // a timeout the loop just ends and the size assertion below fails.
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, adapter.getData().size());
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("南北通透三居", ((TextView) first.findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals("620万", ((TextView) first.findViewById(R.id.house_price_tv)).getText().toString());
    }

    @Test
    public void eachQuickTagAboveTheListShowsInItsRow() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView tags = activity.findViewById(R.id.house_list_tag_rv);
        // Waits for the tag adapter to be set and to hold at least two tags, since position 1 is
        // read below.
        for (int i = 0; i < 200 && (tags.getAdapter() == null || tags.getAdapter().getItemCount() < 2); i++) idle(25);
        // Width is exactly 1080 but height only AT_MOST 200, so the row takes its own height;
        // laying out with getMeasuredHeight keeps that height.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tags.layout(0, 0, 1080, tags.getMeasuredHeight());
        // both tags laid out side by side within the row (a full-width tag left the second none)
        RecyclerView.ViewHolder second = tags.findViewHolderForAdapterPosition(1);
        assertTrue(second != null && second.itemView.getRight() <= 1080);
        assertEquals("近地铁", ((TextView) second.itemView.findViewById(R.id.item_house_list_tag_tv)).getText().toString());
    }

    @Test
    public void theQuickTagNearASubwayLeavesTheHousesThatAreNearOne() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        RecyclerView tags = activity.findViewById(R.id.house_list_tag_rv);
        // Both the three houses and the tags must be in before the tap: the wait after the tap
        // stops as soon as the size is not 3, so a list that is still empty would end it at once.
        for (int i = 0; i < 200 && (adapter.getData().size() != 3 || tags.getAdapter().getItemCount() < 2); i++) idle(25);
        shadowOf(Looper.getMainLooper()).idle();
        TextView nearSubway = tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_house_list_tag_tv);
        assertEquals("近地铁", nearSubway.getText().toString());
        Finger.tap(nearSubway);
        // Waits for the list to move off its three rows after the tag filters it.
        for (int i = 0; i < 200 && adapter.getData().size() == 3; i++) idle(25);
        // 望京西园's 大四居 is left out: it is not near a subway
        assertEquals(2, adapter.getData().size());
        assertEquals("南北通透三居", ((TextView) row(list, 0).findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals("精装两居", ((TextView) row(list, 1).findViewById(R.id.house_title_tv)).getText().toString());
    }

    @Test
    public void aRentRowBeginsWithItsRentType() throws Exception {
        // Sets the same static city and provider as openList, because this test builds its own
        // intent.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // as the module home's 租房 opens the list
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HouseListActivity.class).putExtra("house_type", 2);
        HouseListActivity activity = Robolectric.buildActivity(HouseListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);
        // The type line joins rent type, layout, area and community with " | ", with the rent type
        // first.
        assertEquals("整租 | 1室1厅 | 52㎡ | 望京西园", ((TextView) row(list, 0).findViewById(R.id.house_type_tv)).getText().toString());
    }

    /** The second-hand list of 北京 as the app's route opens it. */
    private static HouseListActivity openList() {
        // LocationConfig and EsfHelper.provider are static, so each test sets them again rather
        // than relying on what an earlier test left.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // No extras are set, so the list opens on the URI alone, with the city in its query.
        Intent intent = new Intent().setData(Uri.parse("lejuplatform://cn.com.dradafen/houselist?city=北京"));
        return Robolectric.buildActivity(HouseListActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text exactly, visiting
     * children in index order; it gives null when none matches. Callers take getParent() of the
     * result to reach a clickable tab, so a missing label throws NullPointerException there.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sleeps and idles the main looper millis / 25 times, using integer division: idle(200) runs 8
     * rounds, idle(100) runs 4, and any value under 25 runs none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 25; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays out list at 1080 by 1920 so holders exist, then returns the row view at position. The
     * position must be among the rows that fit that height; otherwise
     * findViewHolderForAdapterPosition gives null and itemView throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingADistrictInTheAreaMenuListsOnlyThatDistrictsHouses() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);
        assertEquals(3, adapter.getData().size());

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        ((View) findText(bar, "区域").getParent()).performClick();
        // Gives the opened menu 200 ms of looper rounds before its lists are looked up.
        idle(200);
        RecyclerView districts = activity.findViewById(R.id.rv_menu_left);
        // Row 0 of the left list is picked, and the final check expects its name, 海淀, on the tab.
        // The right list then fills with its blocks, hence the idle before that list is read.
        row(districts, 0).performClick();
        idle(100);
        RecyclerView blocks = activity.findViewById(R.id.rv_menu_right);
        // the whole district: its first block entry, 不限
        row(blocks, 0).performClick();
        // Picking the block applies the menu with no confirm tap; the wait ends once the list no
        // longer has three rows.
        for (int i = 0; i < 200 && adapter.getData().size() == 3; i++) idle(25);

        assertEquals(2, adapter.getData().size());
        assertEquals("南北通透三居", ((TextView) row(list, 0).findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals("精装两居", ((TextView) row(list, 1).findViewById(R.id.house_title_tv)).getText().toString());
        // the tab now names the chosen district
        assertEquals(true, findText(bar, "海淀") != null);
    }

    @Test
    public void thePriceMenuRefusesAnInvertedOrHalfRangeAndNamesAValidOneOnItsTab() throws Exception {
        HouseListActivity activity = openList();
        HouseListAdapter adapter = (HouseListAdapter) ((RecyclerView) activity.findViewById(R.id.house_list_rv)).getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        ((View) findText(bar, "总价").getParent()).performClick();
        idle(200);
        EditText low = activity.findViewById(R.id.price_start_et);
        EditText high = activity.findViewById(R.id.price_end_et);
        low.setText("700");
        high.setText("400");
        // Confirm checks the range on the click itself: the toast is read at once with no idling,
        // and the bar stays open.
        activity.findViewById(R.id.price_confirm_tv).performClick();
        assertEquals("最低价格不能高于或等于最高价格", ShadowToast.getTextOfLatestToast());
        assertTrue(bar.isOpen());

        // Low is still 700 here, so only the missing high price is reported; next, only the low is
        // left empty.
        high.setText("");
        activity.findViewById(R.id.price_confirm_tv).performClick();
        assertEquals("请输入最高价格", ShadowToast.getTextOfLatestToast());
        low.setText("");
        high.setText("400");
        activity.findViewById(R.id.price_confirm_tv).performClick();
        assertEquals("请输入最低价格", ShadowToast.getTextOfLatestToast());

        low.setText("400");
        high.setText("700");
        activity.findViewById(R.id.price_confirm_tv).performClick();
        idle(100);
        // The tab label is built as low-high followed by 万, so 400 and 700 give 400-700万.
        assertTrue(findText(bar, "400-700万") != null);
    }

    @Test
    public void aTotalPriceRangeAndARoomTypeKeepOnlyTheHousesInThem() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);
        assertEquals(3, adapter.getData().size());

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        ((View) findText(bar, "总价").getParent()).performClick();
        idle(200);
        ((EditText) activity.findViewById(R.id.price_start_et)).setText("300");
        ((EditText) activity.findViewById(R.id.price_end_et)).setText("700");
        activity.findViewById(R.id.price_confirm_tv).performClick();
        // The wait keys on the size leaving 3, the row count before the price filter.
        for (int i = 0; i < 200 && adapter.getData().size() == 3; i++) idle(25);
        // 大四居 at 1100万 is left out
        assertEquals(2, adapter.getData().size());
        assertEquals("南北通透三居", ((TextView) row(list, 0).findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals("精装两居", ((TextView) row(list, 1).findViewById(R.id.house_title_tv)).getText().toString());

        ((View) findText(bar, "户型").getParent()).performClick();
        idle(200);
        // The room-type choice is held until the confirm tap below applies it.
        row((RecyclerView) activity.findViewById(R.id.menu_house_type_rv), 3).performClick(); // 三居
        activity.findViewById(R.id.menu_house_type_confirm_tv).performClick();
        // The filters stack: the room type narrows the two price-filtered rows to the one
        // three-room house, so this wait keys on the size leaving 2.
        for (int i = 0; i < 200 && adapter.getData().size() == 2; i++) idle(25);
        assertEquals(1, adapter.getData().size());
        assertEquals("南北通透三居", ((TextView) row(list, 0).findViewById(R.id.house_title_tv)).getText().toString());
    }

    @Test
    public void theMoreMenuSendsTheAreaAndTagPickedInItsGroups() throws Exception {
        HouseListActivity activity = openList();
        HouseListAdapter adapter = (HouseListAdapter) ((RecyclerView) activity.findViewById(R.id.house_list_rv)).getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        ((View) findText(bar, "更多").getParent()).performClick();
        idle(200);
        RecyclerView groups = activity.findViewById(R.id.more_menu_rv);
        // group 0 is the area, group 1 the tags
        row((RecyclerView) row(groups, 0).findViewById(R.id.option_item_rv), 1).performClick();
        // Each group row holds its own nested option list, so row is used twice: first for the
        // group, then for the option inside it.
        row((RecyclerView) row(groups, 1).findViewById(R.id.option_item_rv), 0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        idle(100);

        // Only substrings of the result code are checked, so their order and any other parts are
        // free; after these picks the test expects r2 and g1 in it.
        String code = bar.getResultCode();
        assertTrue(code, code.contains("r2"));
        assertTrue(code, code.contains("g1"));
        assertTrue(!bar.isOpen());
    }

    @Test
    public void theSubwayTabOfTheAreaMenuPicksALineAndItsStation() throws Exception {
        HouseListActivity activity = openList();
        HouseListAdapter adapter = (HouseListAdapter) ((RecyclerView) activity.findViewById(R.id.house_list_rv)).getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        ((View) findText(bar, "区域").getParent()).performClick();
        idle(200);
        // Tab row 1 of the area menu switches the left and right lists to subway lines and their
        // stations.
        row((RecyclerView) activity.findViewById(R.id.rv_menu_tab), 1).performClick();
        idle(100);
        RecyclerView lines = activity.findViewById(R.id.rv_menu_left);
        assertEquals("4号线", ((TextView) findText(row(lines, 0), "4号线")).getText().toString());
        row(lines, 0).performClick();
        idle(100);
        // Station row 1 is picked; as in the district menu, picking applies at once without a
        // confirm, and the tab takes the station name 中关村站.
        row((RecyclerView) activity.findViewById(R.id.rv_menu_right), 1).performClick();
        idle(100);

        String code = bar.getResultCode();
        assertTrue(code, code.contains("s4"));
        assertTrue(code, code.contains("st41"));
        assertTrue(findText(bar, "中关村站") != null);
    }

    @Test
    public void theOrderMenuSortsTheListByTheChosenOrderAndKeepsItsIconTab() throws Exception {
        HouseListActivity activity = openList();
        HouseListAdapter adapter = (HouseListAdapter) ((RecyclerView) activity.findViewById(R.id.house_list_rv)).getAdapter();
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) idle(25);

        DropDownMenuBar bar = activity.findViewById(R.id.house_list_menu_bar);
        // The sort tab shows an icon and no label, so it cannot be found by text; its index in
        // getMenus is used instead.
        int order = bar.getMenus().indexOf(bar.getMenu(HouseOrderMenu.class));
        // The tabs' container is the grandparent of the 区域 label, which assumes its children sit
        // in the same order as getMenus.
        ViewGroup tabs = (ViewGroup) findText(bar, "区域").getParent().getParent();
        tabs.getChildAt(order).performClick();
        idle(200);
        RecyclerView sorts = activity.findViewById(R.id.menu_single_rv);
        assertEquals("总价从高到低", ((TextView) row(sorts, 2).findViewById(R.id.item_menu_single_tv)).getText().toString());
        row(sorts, 2).performClick();
        idle(100);

        String code = bar.getResultCode();
        assertTrue(code, code.contains("u2"));
        assertTrue(!bar.isOpen());
        // the list comes again, dearest first
        for (int i = 0; i < 200 && (adapter.getData().size() != 3 || !"1100".equals(adapter.getData().get(0).getPrice())); i++) idle(25);
        assertEquals("1100", adapter.getData().get(0).getPrice());
        // Prices are compared as the strings from getPrice; position 2 is the last of the three.
        assertEquals("450", adapter.getData().get(2).getPrice());
        // the sort tab shows only its icon, not the chosen name
        assertTrue(findText(bar, "总价从高到低") == null);
    }

    @Test
    public void theWholeListHasItsBannerTilesAndRowStripsAndAListOfOneCommunityItsHeader() throws Exception {
        HouseListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        RecyclerView tiles = activity.findViewById(R.id.house_list_subject_rv);
        // Waits for the rows and for the tile adapter, since both are read below.
        for (int i = 0; i < 200 && (adapter.getData().isEmpty() || tiles.getAdapter() == null); i++) idle(25);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.house_list_vp).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.house_list_vp)).getAdapter().getCount());
        View first = row(list, 0);
        // Each of these parts of the first row must be visible in the unfiltered list.
        for (int id : new int[]{R.id.house_tag_layout, R.id.house_agent_layout, R.id.house_item_check_iv}) {
            assertEquals(View.VISIBLE, first.findViewById(id).getVisibility());
        }
        // the tile 300-600万 narrows the list, whose top then folds away
        assertEquals(2, tiles.getAdapter().getItemCount());
        row(tiles, 0).performClick();
        // Waits for exactly one row rather than for a change from three, since the tile leaves
        // one.
        for (int i = 0; i < 200 && adapter.getData().size() != 1; i++) idle(25);
        assertEquals("精装两居", ((TextView) row(list, 0).findViewById(R.id.house_title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.house_list_vp).getVisibility());

        // the list of one community (as the map's list opens it) heads with the community, which it opens
        Intent one = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HouseListActivity.class).putExtra("house_type", 1).putExtra("q", "mi2001");
        // A second activity in the same test, opened by explicit component with house_type 1 and q
        // set to a community id.
        HouseListActivity cuiHu = Robolectric.buildActivity(HouseListActivity.class, one).setup().get();
        // The header stays hidden until the community loads, so the poll waits on its visibility.
        for (int i = 0; i < 200 && cuiHu.findViewById(R.id.community_info_lay).getVisibility() != View.VISIBLE; i++) idle(25);
        assertEquals("翠湖小区", ((TextView) cuiHu.findViewById(R.id.community_name_tv)).getText().toString());
        assertEquals("张经理", ((TextView) cuiHu.findViewById(R.id.community_agent_name_tv)).getText().toString());
        cuiHu.findViewById(R.id.community_info_lay).performClick();
        // Robolectric records the intent that the header click started instead of starting it; the
        // test expects sina_id to hold the id without the mi prefix that q has.
        Intent community = shadowOf(cuiHu).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("2001", community.getStringExtra("sina_id"));
    }
}
