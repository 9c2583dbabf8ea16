/*
 * Offers the sort order as a single-select menu whose result goes under the key order. Its items
 * come from the names and codes of child beans, it switches between a default icon and a selected
 * icon, and every completion logs a sort-tap event. The items are saved with the instance state,
 * so a menu rebuilt through the no-argument constructor gets them back in onViewCreated.
 */
package cn.com.dradafen.options.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem;
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.utils.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HouseOrderMenu extends SingleSelectMenu {

    /**
     * Keeps the name and code of each child in order; an empty list gives an empty menu.
     */
    private static List<SimpleMenuItem> childToMenuItems(List<ChildBean> childBeanList) {
        List<SimpleMenuItem> menuItemList = new ArrayList<>();
        for (ChildBean item : childBeanList) {
            menuItemList.add(new SimpleMenuItem(item.getName(), item.getCode()));
        }
        return menuItemList;
    }

    public HouseOrderMenu(List<ChildBean> childBeanList) {
        // Empty title and result key order; the text passed to complete is dropped as well.
        super("", "order", childToMenuItems(childBeanList));
        // The default and unselected states share one icon, and the selected and completed states
        // share another.
        int order_def = R.mipmap.esf_menu_order_def;
        setMenuDefaultIcon(order_def);
        setMenuUnselectedIcon(order_def);
        int order = R.mipmap.esf_menu_order;
        setMenuSelectedIcon(order);
        setMenuCompleteIcon(order);
    }

    /**
     * Leaves the items unset; they are only restored from saved state in onViewCreated.
     */
    public HouseOrderMenu() {
    }

    /**
     * Passes an empty text whatever was selected, then logs an event named from the menu tag plus
     * _sort_tap.
     */
    @Override
    public void complete(String text, SelectResult selectResult) {
        super.complete("", selectResult);
        getMenuTag(s -> MobclickAgent.onEvent(getContext(), s + "_sort_tap"));
    }

    /**
     * Stores the item list under itemList so onViewCreated can rebuild it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("itemList", (Serializable) getItemList());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilds with the same empty title and order key as the list constructor; without saved
        // state the items stay as constructed.
        if(savedInstanceState != null){
            List<SimpleMenuItem> itemList = (List<SimpleMenuItem>) savedInstanceState.getSerializable("itemList");
            if(itemList != null){
                initData("", "order", itemList);
            }
        }
    }
}
