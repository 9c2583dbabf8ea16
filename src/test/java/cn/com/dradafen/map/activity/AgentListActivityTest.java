/*
 * Starts AgentListActivity with no extras, after setting the static city code and
 * EsfHelper.provider, and waits for the agent list served by ServerRule. It checks the title, the
 * first row's name and company line, and that tapping the row opens AgentShopActivity with "rid".
 * It then taps the follows sort tab twice. The names helper waits until each reordered list shows
 * its expected first agent, then returns the row names for comparison.
 */
package cn.com.dradafen.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysAgentsAndOpensTheTappedAgentsShop() throws Exception {
        // Both values are static and set before setup(), which creates the activity and starts its
        // first load.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // as the search page's agent tab opens it
        AgentListActivity activity = Robolectric.buildActivity(AgentListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Polls for up to 10 s, sleeping and then draining the main looper, until the adapter is
        // set and holds at least one agent.
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("置业专家", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) first.findViewById(R.id.tv_agent_name)).getText().toString());
        // This screen joins the company and the years worked with "/ ", unlike the house agent
        // dialog's " | ".
        assertEquals("安居地产/ 从业5年", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());
        first.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r1", shop.getStringExtra("rid"));

        // the 关注 sort tab: a first tap asks for the agents by follows, ascending (k0-l0), a second descending (k0-l1)
        ArrayList<View> tabs = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose text contains the given string. The click
        // is sent to the matched view's parent, not to the text view itself.
        activity.findViewById(R.id.agent_menu_bar).findViewsWithText(tabs, "关注", View.FIND_VIEWS_WITH_TEXT);
        ((View) tabs.get(0).getParent()).performClick();
        // The reordered list arrives asynchronously, so names waits until row 0 is the expected
        // first agent before reading all rows.
        assertEquals("[刘经理, 王经理, 张经理, 李经理]", names(list, "刘经理"));
        ((View) tabs.get(0).getParent()).performClick();
        assertEquals("[李经理, 张经理, 王经理, 刘经理]", names(list, "李经理"));
    }

    /** The agents' names as the list shows them, once its first row is the one expected. */
    private static String names(RecyclerView list, String first) throws InterruptedException {
        List<String> names = new ArrayList<>();
        // Each pass sleeps, drains the main looper, lays the list out again and rereads every row.
        // After 400 passes it returns whatever was read last, so a wrong order shows up in the
        // assertion message.
        for (int i = 0; i < 400 && (names.isEmpty() || !names.get(0).equals(first)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            names.clear();
            // The loop stops at the first position with no view holder, meaning a row not laid out
            // within the 1920-pixel height. Rows without tv_agent_name are skipped.
            for (int r = 0; r < list.getAdapter().getItemCount() && list.findViewHolderForAdapterPosition(r) != null; r++) {
                TextView name = list.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.tv_agent_name);
                if (name != null) names.add(name.getText().toString());
            }
        }
        // List.toString gives the "[a, b, …]" form that the expected strings use.
        return names.toString();
    }
}
