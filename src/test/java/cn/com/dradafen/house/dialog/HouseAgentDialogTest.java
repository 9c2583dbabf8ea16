/*
 * Shows HouseAgentDialog over a blank Robolectric activity with one agent parsed by fastjson. It
 * checks the row's name and company line. It then checks that tapping the row starts
 * AgentShopActivity with the agent's uid as "rid", and that the close icon dismisses the dialog.
 * The house bean and JSON object are passed empty, because the assertions only concern the agent.
 */
package cn.com.dradafen.house.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.bean.HouseAgentBean;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app opens this dialog; it is started here as its constructor allows. */
@RunWith(RobolectricTestRunner.class)
public class HouseAgentDialogTest {

    @Test
    public void listsTheHousesAgentsAndARowOpensTheAgentsShop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // uid becomes the "rid" extra, name fills the name view, and company_info.shortname with
        // work 5 build the company line asserted below.
        HouseAgentBean agent = JSON.parseObject("{\"uid\":\"r1\",\"tpl\":\"1\",\"name\":\"张经理\",\"work\":\"5\","
                + "\"company_info\":{\"shortname\":\"安居地产\"}}", HouseAgentBean.class);
        HouseAgentDialog dialog = new HouseAgentDialog(activity, java.util.Collections.singletonList(agent), new HouseBean(), new JSONObject());
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) row.findViewById(R.id.tv_agent_name)).getText().toString());
        // The dialog joins the short company name and the years worked with " | ", unlike the
        // agent list screen's "/ " separator.
        assertEquals("安居地产 | 从业5年", ((TextView) row.findViewById(R.id.tv_agent_company)).getText().toString());

        row.performClick();
        // Robolectric records started intents instead of launching them, and
        // getNextStartedActivity returns the one fired by the row click.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r1", shop.getStringExtra("rid"));
        dialog.findViewById(R.id.iv_close).performClick();
        // The close icon dismisses the dialog outright; isShowing is false right after the click.
        assertFalse(dialog.isShowing());
    }
}
