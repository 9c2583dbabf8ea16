/*
 * Fills a ConditionMoreView with two groups and a preselection, then records what its listeners
 * receive when confirm and reset are clicked. Confirm should hand on the picks merged per key,
 * along with a summary text. After reset, confirm should hand on null and an empty summary.
 */
package com.ralsanex.platform.searchhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.ConditionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConditionMoreViewTest {

    /**
     * The group's key is passed as both of the first two constructor arguments, and its children
     * are copied into a mutable list.
     */
    private static ConditionData group(String key, String name, ConditionData... children) {
        ConditionData group = new ConditionData(key, key, name);
        group.setConditionDatas(new ArrayList<>(Arrays.asList(children)));
        return group;
    }

    @Test
    public void confirmHandsOnTheGivenSelectionAndResetClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionMoreView view = new ConditionMoreView(activity);
        List<List<ConditionData>> changes = new ArrayList<>();
        List<String> summaries = new ArrayList<>();
        view.setOnConditionMoreChangedListener(changes::add);
        view.setOnConditionDisplayNameChangedListener(summaries::add);

        List<ConditionData> groups = Arrays.asList(
                group("room", "Rooms", new ConditionData("room", "1", "1 room"), new ConditionData("room", "2", "2 rooms"),
                        new ConditionData("room", "3", "3 rooms")),
                group("area", "Area", new ConditionData("area", "0-50", "under 50"), new ConditionData("area", "50-90", "50-90")));
        // Two options of the room group are preselected; nothing is picked in area.
        view.setConditions(groups, Arrays.asList(new ConditionData("room", "2", "2 rooms"),
                new ConditionData("room", "3", "3 rooms")));

        view.findViewById(R.id.condition_confirm_btn).performClick();

        List<ConditionData> confirmed = changes.get(0);
        assertEquals(1, confirmed.size());
        assertEquals("room", confirmed.get(0).getTransferKey());
        // Picks that share a key merge into one item: values 2 and 3 join with | as 2|3, and
        // display names join with _.
        assertEquals("2|3", confirmed.get(0).getTransferValue());
        assertEquals("2 rooms_3 rooms", confirmed.get(0).getDisplayName());
        // With more than one pick, the summary becomes 多选.
        assertEquals("多选", summaries.get(summaries.size() - 1));

        view.findViewById(R.id.condition_reset_btn).performClick();
        view.findViewById(R.id.condition_confirm_btn).performClick();

        assertNull(changes.get(1));
        assertEquals("", summaries.get(summaries.size() - 1));
    }
}
