/*
 * Tests MenuOptionAdapter on its own in a plain Activity, with no server. Options are ChildBeans
 * with a name and a code, and tapping rows toggles selection. In multi-select the listener
 * receives a filter code that groups options sharing a leading tag letter. Worked through the
 * tests: h1 and h2 become "h1,2", and adding t3 gives "h1,2-t3". Without setMultiSelected, a
 * second tap replaces the first choice.
 */
package cn.com.dradafen.options.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.ChildBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuOptionAdapterTest {

    private static ChildBean option(String name, String code) {
        ChildBean bean = new ChildBean();
        bean.setName(name);
        bean.setCode(code);
        return bean;
    }

    /**
     * Rows only get view holders after a measure and layout pass.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * It lays out again after each click so the next holder lookup sees rows rebound for the new
     * selection.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(list);
    }

    @Test
    public void tappingOptionsShowsThemAndBuildsTheFilterCodeOfTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChildBean> options = new ArrayList<>();
        options.add(option("一居", "h1"));
        options.add(option("二居", "h2"));
        options.add(option("满五唯一", "t3"));
        MenuOptionAdapter<ChildBean> adapter = new MenuOptionAdapter<>(activity, options);
        adapter.setMultiSelected(true);
        // The array holds the latest code, since the listener lambda cannot assign a local.
        final String[] code = {""};
        adapter.setOnSelectChangedListener((selected, resultCode) -> code[0] = resultCode);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);

        assertEquals("二居", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.option_item_tv)).getText().toString());

        tap(list, 0);
        tap(list, 1);
        // Both codes share the tag h, so the tag is written once and their numbers are joined: h1
        // and h2 give "h1,2".
        assertEquals("h1,2", code[0]);

        tap(list, 2);
        // A different tag opens a new segment after a dash: "h1,2" plus t3 gives "h1,2-t3".
        assertEquals("h1,2-t3", code[0]);

        tap(list, 0);
        // Tapping h1 again deselects it, leaving "h2-t3".
        assertEquals("h2-t3", code[0]);
    }

    @Test
    public void inSingleSelectATapReplacesTheEarlierChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChildBean> options = new ArrayList<>();
        options.add(option("100万以下", "c1"));
        options.add(option("100-150万", "c2"));
        MenuOptionAdapter<ChildBean> adapter = new MenuOptionAdapter<>(activity, options);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);

        tap(list, 0);
        tap(list, 1);

        // After two taps only the later choice remains selected.
        assertEquals(1, adapter.getSelectedList().size());
        assertEquals("c2", adapter.getSelectedList().get(0).getCode());
    }

    @Test
    public void optionsOfOneTagSplitByAnotherJoinTheirOwnSegment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ChildBean> options = new ArrayList<>();
        options.add(option("一居", "h1"));
        options.add(option("满五唯一", "t3"));
        options.add(option("二居", "h2"));
        MenuOptionAdapter<ChildBean> adapter = new MenuOptionAdapter<>(activity, options);
        adapter.setMultiSelected(true);
        final String[] code = {""};
        adapter.setOnSelectChangedListener((selected, resultCode) -> code[0] = resultCode);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);

        tap(list, 0);
        tap(list, 1);
        tap(list, 2);
        // Though the list order is h1, t3, h2, h2 joins h1's segment, so grouping follows the tag,
        // not the tap or list order.
        assertEquals("h1,2-t3", code[0]);
    }
}
