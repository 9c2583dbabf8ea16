/*
 * Opens a building's house-type picture list and waits, first for the pager of category tabs and
 * then for the list on its first page. It checks the tab titles and the first row. It then taps
 * that row and checks that the started detail screen gets the row's seq, housetype and hid. Both
 * waits use the same polling helper, which also retries after a load error.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HousePictureListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls the condition up to 800 times, sleeping 25 ms and moving the looper clock 25 ms per
     * round (about 20 s); a shown loading-error view is clicked to retry. On timeout it returns
     * silently and the assertions that follow report the failure.
     */
    private static void waitFor(HousePictureListActivity activity, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            View error = activity.findViewById(R.id.view_loading_error);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void listsTheBuildingsHouseTypesAndATapOpensThatHouseType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePictureListActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101");
        HousePictureListActivity activity = Robolectric.buildActivity(HousePictureListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.house_picture_viewPager);
        // The pager gets an adapter only once the building's data has arrived, so a non-null
        // adapter is the signal that loading finished.
        waitFor(activity, () -> pager.getAdapter() != null);
        // the "all" tab first, then one a category, with their counts
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部(2)", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("三居(1)", pager.getAdapter().getPageTitle(1).toString());

        // findViewById on the activity returns the first list with this id in the view tree, which
        // is taken to be the list on the shown first page; the wait ends once it holds rows.
        waitFor(activity, () -> {
            RecyclerView l = activity.findViewById(R.id.fragemnt_house_picture_list_recyclerView);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = activity.findViewById(R.id.fragemnt_house_picture_list_recyclerView);
        // Two rows, matching the count of 2 in the first tab's title.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition only finds holders that layout has created, so the
        // measure and layout just above are required, or it returns null.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3室2厅2卫", ((TextView) row.findViewById(R.id.item_house_picture_name_tv)).getText().toString());

        // The click goes to the row's inner layout with this id, not to the row's root view.
        row.findViewById(R.id.item_house_picture_list_all_cl).performClick();
        // Robolectric only records the started intent, so the detail screen is never actually
        // created here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HousePictureDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("seq"));
        assertEquals("A1", next.getStringExtra("housetype"));
        assertEquals("101", next.getStringExtra("hid"));
    }
}
