/*
 * Opens the ticket progress page for house 101 and activity 11, then waits until the step list has
 * an adapter, retrying through the empty view's button when it shows. It checks the title, the
 * three steps and the second step's text. It then taps the rules link and reads back the
 * serializable rule list sent to TicketRuleActivity.
 */
package com.ralsanex.platform.car.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.car.bean.TicketUseRuleBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TicketAllowanceStateActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheTicketsStepsAndOpensItsRules() throws Exception {
        // The page takes its source, city, house id and activity id from these four extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketAllowanceStateActivity.class)
                .putExtra("source", "user").putExtra("city", "bj").putExtra("hid", "101").putExtra("activity_id", "11");
        TicketAllowanceStateActivity activity = Robolectric.buildActivity(TicketAllowanceStateActivity.class, intent).setup().get();
        RecyclerView steps = activity.findViewById(R.id.rv_ticket_allowance);
        // Waits for the adapter to be set at all, since it is attached only once data arrives; the
        // same 25 ms polling with retry clicks runs for up to 800 rounds.
        for (int i = 0; i < 800 && steps.getAdapter() == null; i++) {
            View retry = activity.findViewById(R.id.emptyBtn);
            if (retry != null && retry.isShown()) retry.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("车票领取进度", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, steps.getAdapter().getItemCount());
        // Layout creates the child views that the row assertions read.
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 1920);
        assertEquals("到访楼盘", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_ticket_title)).getText().toString());
        assertEquals("到访后激活", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_ticket_content)).getText().toString());

        // The rules link hands the loaded rules on under the "ticketUseRule" extra rather than
        // fetching them again.
        activity.findViewById(R.id.tv_ticket_rule).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketRuleActivity.class.getName(), rules.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<TicketUseRuleBean> sent = (List<TicketUseRuleBean>) rules.getSerializableExtra("ticketUseRule");
        assertEquals("限翠湖花园", sent.get(1).getContent());
    }
}
