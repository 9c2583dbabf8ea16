/*
 * Robolectric test of a community's house-type list and its room-count menu. It opens the page for
 * sinaid 2001 and finds header texts by searching the whole view tree. It checks the first row's
 * room type and area, then opens the "户室数" menu and picks its second row. The header count must
 * drop from 6 to 2, leaving only the two-room plans.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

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
public class NewCommunityAllHxActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search from view, children in index order, returning the first TextView whose
     * text equals text, or null if there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs millis / 25 rounds of sleep and idle, rounding down: idle(200) is 8 rounds, idle(25) is
     * one, and anything under 25 is none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 25; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays the list out at 1080 by 1920 on each call so the row at position is bound before its
     * holder is read.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCommunitysHouseTypesAndTheRoomMenuNarrowsThem() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommunityAllHxActivity.class).putExtra("sinaid", "2001");
        NewCommunityAllHxActivity activity = Robolectric.buildActivity(NewCommunityAllHxActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Polls up to 200 single rounds, about 5 seconds, for the header text with count 6. No
        // view id is used for the header, so its text is searched instead.
        for (int i = 0; i < 200 && findText(decor, "全部户型 (6)") == null; i++) idle(25);
        assertNotNull(findText(decor, "全部户型 (6)"));
        RecyclerView list = activity.findViewById(R.id.rvCommunityHx);
        assertEquals("2室1厅", ((TextView) row(list, 0).findViewById(R.id.tv_room_type)).getText().toString());
        assertEquals("建筑面积：89m²", ((TextView) row(list, 0).findViewById(R.id.tvCommunityHxBuildingArea)).getText().toString());

        ((View) findText(activity.findViewById(R.id.hxDropMenuBar), "户室数").getParent()).performClick();
        // A fixed 200 ms lets the menu open before its single-choice list is looked up.
        idle(200);
        RecyclerView rooms = activity.findViewById(R.id.menu_single_rv);
        row(rooms, 1).performClick();
        // The filter is done when the header's count reads 2.
        for (int i = 0; i < 200 && findText(decor, "全部户型 (2)") == null; i++) idle(25);

        // only the two-room types are left
        assertNotNull(findText(decor, "全部户型 (2)"));
        assertEquals("2室1厅", ((TextView) row(list, 0).findViewById(R.id.tv_room_type)).getText().toString());
        assertEquals("2室2厅", ((TextView) row(list, 1).findViewById(R.id.tv_room_type)).getText().toString());
    }
}
