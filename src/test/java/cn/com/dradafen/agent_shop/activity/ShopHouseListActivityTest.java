/*
 * Checks the shop house list screen: that it lists a shop's houses for sale from the server and
 * that its room menu filters by the picked room. The activity receives the trade type, shop id and
 * an option bean in its intent; the menu test builds that bean from JSON so the room choices are
 * known, then drives the menu bar through its tab and its confirm button.
 */
package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar;
import cn.com.dradafen.house.adapter.HouseListAdapter;

import com.alibaba.fastjson.JSON;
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
public class ShopHouseListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theShopsHousesForSaleAreListedFromTheServer() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        ShopOptionBean.Shop_opt opt = new ShopOptionBean.Shop_opt();
        // Only act is set on the option bean; the menu settings stay at their defaults.
        opt.setAct("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHouseListActivity.class)
                .putExtra("tradeType", "i1").putExtra("rid", "r1").putExtra("opt", opt);
        ShopHouseListActivity activity = Robolectric.buildActivity(ShopHouseListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Polls until the list has an adapter, at most 400 × 25 ms.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HouseListAdapter adapter = (HouseListAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals("南北通透三居", adapter.getData().get(0).getHousetitle());
        assertEquals("精装两居", adapter.getData().get(1).getHousetitle());
        // each row with its unit price
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measured above and laid out here at 1080 × 1920 so that the second row gets a view
        // holder whose unit price can be read.
        list.layout(0, 0, 1080, 1920);
        assertEquals("66000元/平", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.house_unit_price_tv)).getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly, or
     * null; the loop condition skips children of views that are not groups.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theRoomMenuOfTheShopsListAsksForThePickedRoomsAndNamesThemOnItsTab() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // Two room entries with codes l1 and l2; the empty lists leave the other menus without
        // choices.
        ShopOptionBean.Shop_opt opt = JSON.parseObject("{\"act\":\"2\",\"setting\":{\"sale_community\":[],\"sell_price\":[],"
                + "\"rent_community\":[],\"rent_price\":[],\"room\":[{\"name\":\"一居\",\"code\":\"l1\"},{\"name\":\"两居\",\"code\":\"l2\"}]}}",
                ShopOptionBean.Shop_opt.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHouseListActivity.class)
                .putExtra("tradeType", "i1").putExtra("rid", "r1").putExtra("opt", opt);
        ShopHouseListActivity activity = Robolectric.buildActivity(ShopHouseListActivity.class, intent).setup().get();
        // The room tab is found below by its label text, and the click goes to the label's parent,
        // the tab itself.
        DropDownMenuBar bar = activity.findViewById(R.id.house_menu_bar);
        ((View) findText(bar, "户型").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rooms = activity.findViewById(R.id.menu_house_type_rv);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        // Position 1 is the second room, code l2; the click marks it and confirm applies the
        // choice.
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.menu_house_type_confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the tab shows the picked room's name and the bar reports its code.
        assertTrue(findText(bar, "两居") != null);
        assertEquals("l2", bar.getResultCode());
    }
}
