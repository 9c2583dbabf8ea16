/*
 * Drives the search screen end to end under Robolectric: typing a keyword fills the suggestion
 * list, the search button starts the house list with that keyword and closes the search, and a
 * second search screen shows the keyword as a history chip that searches again. Suggestions arrive
 * asynchronously, so the test polls the main looper until they appear. The city and provider
 * statics are set before the first screen is built, and the second screen relies on history left
 * by the first.
 */
package cn.com.dradafen.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.house.activity.HouseListActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A JUnit class rule, so it wraps the whole class once rather than each test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static SearchActivity open() {
        // Builds the search screen for the house type TAB_ESF; setup() takes it through create,
        // start and resume, so its views exist on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("house_type", SearchActivity.TAB_ESF);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void aSearchedKeywordOpensTheHouseListAndComesBackAsAHistoryChip() throws Exception {
        // Global static settings, assigned before the first open() so the screen is created with
        // them already in place.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_editText)).setText("翠湖");
        RecyclerView suggestions = search.findViewById(R.id.search_result_listView);
        // Waits at most 400 × 25 ms, about 10 s, and stops as soon as any suggestion arrives; each
        // pass idles the main looper so that results posted to it are delivered.
        for (int i = 0; i < 400 && suggestions.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the community the keyword names is suggested
        assertEquals(1, suggestions.getAdapter().getItemCount());

        search.findViewById(R.id.search_tv).performClick();
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("翠湖", list.getStringExtra("keyword"));
        // Starting the list also finishes the search screen, so the user does not come back to it.
        assertTrue(search.isFinishing());

        // next time the search shows the keyword in its history, and the chip searches again
        SearchActivity again = open();
        // Lets work the new screen posted to the main looper run before its history views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup history = again.findViewById(R.id.search_record_ll);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_record).getVisibility());
        assertEquals(1, history.getChildCount());
        TextView chip = history.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("翠湖", chip.getText().toString());
        chip.performClick();
        Intent replay = shadowOf(again).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("翠湖", replay.getStringExtra("keyword"));
    }
}
