/*
 * Lists the tickets for the current city and checks two rows, then opens a ticket's progress page.
 * The city comes from the static LocationConfig.currentCityCode, which the second test sets to
 * "gz" and restores to "bj". Each test polls until its expected state appears, clicking the empty
 * view's retry button whenever it shows. The first test checks a traffic ticket and a travel
 * subsidy with separate outbound and return states. The second checks that a city without tickets
 * shows the no-data view and that its take button starts nothing.
 */
package com.ralsanex.platform.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TicketSubsidyActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheCitysTicketsAndOpensAnUsableOnesProgress() throws Exception {
        // Built with no extras, so the list depends only on the static current city.
        TicketSubsidyActivity activity = Robolectric.buildActivity(TicketSubsidyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_ticket_subsity);
        // Waits until the adapter exists and has items, for up to 800 rounds of 25 ms.
        for (int i = 0; i < 800 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            View retry = activity.findViewById(R.id.emptyBtn);
            if (retry != null && retry.isShown()) retry.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View traffic = list.getChildAt(0);
        assertEquals("翠湖花园看房车票", ((TextView) traffic.findViewById(R.id.tv_ticket_name)).getText().toString());
        assertEquals("未使用", ((TextView) traffic.findViewById(R.id.tv_ticket_status)).getText().toString());
        assertEquals("已激活", ((TextView) traffic.findViewById(R.id.tv_go_use)).getText().toString());
        // the travel subsidy: its way there taken (activating), its way back not yet activated
        View subsidy = list.getChildAt(1);
        assertEquals("已领取", ((TextView) subsidy.findViewById(R.id.tv_ticketcome_status)).getText().toString());
        assertEquals("激活中", ((TextView) subsidy.findViewById(R.id.tv_goused_come)).getText().toString());
        assertEquals("未激活", ((TextView) subsidy.findViewById(R.id.tv_ticketback_status)).getText().toString());
        assertEquals("不可使用", ((TextView) subsidy.findViewById(R.id.tv_goused_back)).getText().toString());

        // Tapping the first ticket's use button starts its progress page with the ticket's house
        // and activity ids.
        traffic.findViewById(R.id.tv_go_use).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketAllowanceStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hid"));
        assertEquals("11", next.getStringExtra("activity_id"));
    }

    @Test
    public void aCityWithoutTicketsShowsTheNoDataViewAndTheTakeButtonStays() throws Exception {
        // Changing the static city affects every later activity, so the finally block sets it
        // back.
        LocationConfig.currentCityCode = "gz";
        try {
            TicketSubsidyActivity activity = Robolectric.buildActivity(TicketSubsidyActivity.class).setup().get();
            View noData = activity.findViewById(R.id.ll_nodata);
            // Here the poll waits for the no-data view rather than for items.
            for (int i = 0; i < 800 && noData.getVisibility() != View.VISIBLE; i++) {
                View retry = activity.findViewById(R.id.emptyBtn);
                if (retry != null && retry.isShown()) retry.performClick();
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            assertEquals(View.VISIBLE, noData.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.rv_ticket_subsity).getVisibility());
            // The take button on the empty state starts no activity.
            activity.findViewById(R.id.tv_go_take).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restores the city the other tests rely on, even if an assertion above failed.
            LocationConfig.currentCityCode = "bj";
        }
    }
}
