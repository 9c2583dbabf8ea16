/*
 * Robolectric tests of the second-hand and community tabs of the search-filter activity. Each test
 * sets LocationConfig's static city fields and puts a new EsfProvider in EsfHelper's static
 * provider. It then builds the activity with a tab_index extra and polls until the server's
 * conditions appear. Tapping a condition starts the result activity, and its intent carries that
 * condition's query. R here is cn.com.dradafen.R, so every view id below comes from that package's
 * resources.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.Finger;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTabTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Copied per test instance before the test changes them; restoreCity writes back only these
     * two fields.
     */
    private final String cityType = LocationConfig.cityType;
    private final String appVersion = LocationConfig.appVersion;

    @After
    public void restoreCity() {
        LocationConfig.cityType = cityType;
        LocationConfig.appVersion = appVersion;
    }

    @Test
    public void theSecondHandTabOffersTheServersConditionsAndSuggestsCommunitiesForAKeyword() throws Exception {
        LocationConfig.cityType = "1";
        LocationConfig.appVersion = "0";
        LocationConfig.cityCode = "bj";
        // Installed before the activity is built, so the provider is in place when the tab's
        // fragment is created.
        EsfHelper.provider = new EsfProvider();
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFilterActivityK.class).putExtra("tab_index", "tab_esf")).setup().get();
        ViewGroup conditions = activity.findViewById(R.id.search_condition_ll);
        // At most 400 passes of 25 ms, about 10 seconds, shorter than in the other tests.
        for (int i = 0; i < 400 && conditions.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView first = conditions.getChildAt(0).findViewById(R.id.tv_name);
        // The first label and the child count are checked together: "满五唯一 2" means the first
        // condition is 满五唯一 and there are two conditions.
        assertEquals("满五唯一 2", first.getText() + " " + conditions.getChildCount());
        // A plain performClick is used, with no touch events; the started intent's q is that
        // condition's value, g1.
        first.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("g1", list.getStringExtra("q"));

        ((EditText) activity.findViewById(R.id.search_editText)).setText("望京");
        RecyclerView suggestions = activity.findViewById(R.id.search_result_listView);
        // Typing 望京 starts the suggestion request; this polls until the list has rows.
        for (int i = 0; i < 400 && suggestions.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the community and the block of that name
        assertEquals(2, suggestions.getAdapter().getItemCount());
    }

    @Test
    public void theCommunityTabOffersTheAveragePriceTagsUnderTheirLabelAndATagOpensTheCommunityList() throws Exception {
        // cityType "0" with appVersion "1", and the tab_xq extra opens the community tab.
        LocationConfig.cityType = "0";
        LocationConfig.appVersion = "1";
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        SearchFilterActivityK activity = Robolectric.buildActivity(SearchFilterActivityK.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFilterActivityK.class).putExtra("tab_index", "tab_xq")).setup().get();
        ViewGroup tags = activity.findViewById(R.id.search_condition_ll);
        for (int i = 0; i < 400 && tags.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // apikongv2/appnew_index/searchcondition's xqfj tags, inside the panel with its 小区均价 label
        TextView label = activity.findViewById(R.id.search_condition_tv);
        // The average-price label sits in the search_condition panel, next to the tags.
        assertEquals(R.id.search_condition, ((ViewGroup) label.getParent()).getId());
        assertEquals("小区均价", label.getText().toString());
        TextView dear = tags.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("5万以上", dear.getText().toString());
        assertTrue(dear.isShown());
        // The second tag is tapped only after it is confirmed shown on screen.
        Finger.tap(dear);
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("p2", list.getStringExtra("q"));
        // The community list is opened with house_type 3 and the tag's query p2.
        assertEquals(3, list.getIntExtra("house_type", 0));
    }
}
