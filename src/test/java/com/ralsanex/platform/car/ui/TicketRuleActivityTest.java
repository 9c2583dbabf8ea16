/*
 * Opens the rules page with two rules passed in the "ticketUseRule" extra and checks the title,
 * that the list holds both, and that the second row shows the second rule's title, so the page
 * lists exactly what it was given.
 */
package com.ralsanex.platform.car.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.car.bean.TicketUseRuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TicketRuleActivityTest {

    @Test
    public void listsTheRulesItIsOpenedWith() {
        ArrayList<TicketUseRuleBean> rules = new ArrayList<>();
        rules.add(new TicketUseRuleBean("使用时间", "活动期内到店使用"));
        rules.add(new TicketUseRuleBean("使用范围", "限本楼盘"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketRuleActivity.class);
        // An ArrayList is Serializable, so the list can ride in the intent as it is.
        intent.putExtra("ticketUseRule", rules);

        TicketRuleActivity activity = Robolectric.buildActivity(TicketRuleActivity.class, intent).setup().get();

        assertEquals("活动规则", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_ticket_rule);
        // Measuring and laying out makes the RecyclerView create the rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView secondTitle = list.getChildAt(1).findViewById(R.id.tv_rule_title);
        assertEquals("使用范围", secondTitle.getText().toString());
    }
}
