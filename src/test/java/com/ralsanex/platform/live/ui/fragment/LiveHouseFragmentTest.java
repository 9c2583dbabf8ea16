/*
 * Robolectric tests of LiveHouseFragment built from a Menu parsed with Gson. A full menu must give
 * one row per section, in the order consultant, coupons, houses, news. Each section row except the
 * consultant has a title and a nested list, whose first child the helpers read. A menu with empty
 * lists must show the empty layout without its button.
 */
package com.ralsanex.platform.live.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ui.live.model.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveHouseFragmentTest {

    /**
     * JSON with one consultant, one coupon, one house and one news item, so each section has
     * exactly one entry in its nested list.
     */
    private static final String MENU = "{\"zygw\":{\"uid\":\"u1\",\"username\":\"王顾问\",\"mobile_tel\":\"4001234\",\"years\":\"5\"},"
            + "\"coupon_list\":[{\"type\":\"5\",\"detail\":{\"project_name\":\"阳光城\",\"ticket_value\":\"200\",\"surplus_num\":\"3\",\"receive\":\"7\"}}],"
            + "\"house_list\":[{\"name\":\"阳光城\",\"hid\":\"101\",\"site\":\"bj\",\"district_name\":\"朝阳\"}],"
            + "\"news_list\":[{\"title\":\"阳光城开盘\",\"type_name\":\"楼市\",\"createtime\":\"2026-12-01\"}]}";

    @Test
    public void showsConsultantCouponsHousesAndNewsRowsInOrder() {
        Menu menu = new Gson().fromJson(MENU, Menu.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveHouseFragment.Companion.newInstance(menu, null)).commitNow();

        RecyclerView rows = activity.findViewById(R.id.rv_live_house);
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());

        assertEquals("王顾问", text(row(rows, 0), R.id.tv_consultant_name));
        // The years field "5" is shown as 5年工作经验.
        assertEquals("5年工作经验", text(row(rows, 0), R.id.tv_consultant_desc));
        assertEquals("专属优惠", text(row(rows, 1), R.id.tv_live_house_title));
        // The coupon title combines project_name and ticket_value ("阳光城" and "200"), and receive
        // ("7") becomes the 已领取 count.
        assertEquals("阳光城免费200元看房车券", text(inner(row(rows, 1)), R.id.tv_coupon_car_title));
        assertEquals("7人已领取", text(inner(row(rows, 1)), R.id.tv_number));
        assertEquals("相关楼盘", text(row(rows, 2), R.id.tv_live_house_title));
        assertEquals("阳光城", text(inner(row(rows, 2)), R.id.tv_item_live_house_name));
        assertEquals("相关资讯", text(row(rows, 3), R.id.tv_live_house_title));
        assertEquals("阳光城开盘", text(inner(row(rows, 3)), R.id.tv_news_title));
    }

    @Test
    public void aMenuWithNoSectionsShowsTheEmptyViewWithoutItsButton() {
        // No consultant or coupons and empty house and news lists produce no rows at all.
        Menu menu = new Gson().fromJson("{\"house_list\":[],\"news_list\":[]}", Menu.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveHouseFragment.Companion.newInstance(menu, null)).commitNow();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_live_house)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("当前暂无数据", ((TextView) activity.findViewById(R.id.emptyText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyBtn).getVisibility());
    }

    /**
     * Returns the bound row's view. It throws a NullPointerException if the row was not laid out,
     * so callers measure and lay out the list first.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * First child of the row's nested list, which holds that section's first entry.
     */
    private static View inner(View row) {
        RecyclerView list = row.findViewById(R.id.rv_live_house_list);
        return list.getChildAt(0);
    }

    /**
     * Null when the view has no such TextView, so a missing field fails as an unequal value rather
     * than as an exception.
     */
    private static String text(View view, int id) {
        TextView tv = view.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }
}
