/*
 * Opens the agent list of the community with sina_id 2001 and checks both what each row says and
 * where its parts sit. A shared helper builds the activity, finds the list by walking the decor
 * view, waits for the first page and lays it out, and each test then reads the rows' view holders.
 * The first test checks the name, the district with sale and rent counts, and the main
 * communities, including a row where the rent part and the main line are left out. The second
 * compares window positions of the photo, name and icons, and checks the rating bar's star count
 * and width.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.house.adapter.AgentListAdapter;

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
public class CommunityAgentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search of the view tree that returns the first RecyclerView met in child order,
     * or null if there is none; this way the list is found without an id.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The agents of 翠湖小区 (2001), once the first page has come, laid out. */
    private static RecyclerView open() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityAgentActivity.class).putExtra("sina_id", "2001");
        CommunityAgentActivity activity = Robolectric.buildActivity(CommunityAgentActivity.class, intent).setup().get();
        // Whichever RecyclerView comes first in the window's tree is taken as the agent list.
        RecyclerView list = findList(activity.getWindow().getDecorView());
        AgentListAdapter adapter = (AgentListAdapter) list.getAdapter();
        // Polls the first page for up to about 10 seconds (400 × 25 ms).
        for (int i = 0; i < 400 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the three agents of this community, not the other community's
        assertEquals(3, adapter.getData().size());
        // A layout pass at 1080 by 1920 creates the row views the tests read. Each test calls
        // open() anew, so each one gets its own activity.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns the view's [x, y] position in window coordinates, so views nested under different
     * parents in one row can be compared directly.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    @Test
    public void listsTheAgentsOfTheCommunityWithTheirMainCommunities() throws Exception {
        RecyclerView list = open();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) first.findViewById(R.id.tv_agent_name)).getText().toString());
        // The parts of this line are joined by '/ ', and the rent part appears only when the agent
        // has rentals, as the second row shows.
        assertEquals("海淀-中关村/ 在售12套/ 出租3套", ((TextView) first.findViewById(R.id.tv_house_count)).getText().toString());
        // The main communities are joined with | after the 主营: prefix.
        assertEquals("主营: 翠湖小区|万柳书院", ((TextView) first.findViewById(R.id.tv_main_community)).getText().toString());
        // no main communities and nothing to rent: neither is shown
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_main_community).getVisibility());
        // With no rentals, the line ends after the sale count with no trailing separator.
        assertEquals("海淀-中关村/ 在售6套", ((TextView) second.findViewById(R.id.tv_house_count)).getText().toString());
    }

    /** An agent's row: the photo beside the name and lines, the chat and phone icons side by side, the rating as five small stars. */
    @Test
    public void anAgentsRowHoldsThePhotoBesideItsLinesAndItsRatingAsFiveStars() throws Exception {
        View row = open().findViewHolderForAdapterPosition(0).itemView;
        View head = row.findViewById(R.id.iv_agent_head);
        View name = row.findViewById(R.id.tv_agent_name);
        // The photo's right edge lies at or left of the name's left edge, so the photo is beside
        // the name, not above it.
        assertTrue(at(head)[0] + head.getWidth() <= at(name)[0]);
        // The name's top lies above the photo's bottom edge, so the two share a vertical band.
        assertTrue(at(name)[1] < at(head)[1] + head.getHeight());
        // An equal top y for the chat and phone icons puts them on one line.
        assertEquals(at(row.findViewById(R.id.iv_agent_message))[1], at(row.findViewById(R.id.iv_agent_phone))[1]);
        RatingBar rating = row.findViewById(R.id.rating_score);
        assertEquals(5, rating.getNumStars());
        // Narrower than a quarter of the row: for a row 1080 wide, that means under 270 px.
        assertTrue(rating.getWidth() < row.getWidth() / 4);
    }
}
