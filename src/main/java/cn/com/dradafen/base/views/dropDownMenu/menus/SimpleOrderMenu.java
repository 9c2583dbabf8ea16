/*
 * A sort toggle with no drop-down view: createView returns null and decode always returns false.
 * Changes of selection type drive it. Type 1 reports key-ascCode, type 2 reports key-descCode, and
 * any other type reports the bare key, all under key. Before each report, checkExclusion clears
 * other SimpleOrderMenus in the same bar that share a non-empty exclusion string and hold a
 * selection, so at most one menu in such a group keeps a sort. onMenuClear returns to type 0.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;

@SuppressLint("ValidFragment")
public class SimpleOrderMenu extends DropDownMenuBase {




    private String title;
    /**
     * Menus whose exclusion strings are equal and non-empty form one group.
     */
    private String exclusion;   //互斥的菜单的kay




    public SimpleOrderMenu() {

    }


    /**
     * Skips itself. Other menu types get an empty exclusion, so they are never cleared here. A
     * menu in the group is cleared through clearNotChanged only when its selected values are
     * non-null and non-empty.
     */
    private void checkExclusion() {
        if (!TextUtils.isEmpty(exclusion)) {
            for (DropDownMenuBase menu : getMenuBar().getMenus()) {
                if (!menu.equals(SimpleOrderMenu.this)) {
                    String otherExclusion = "";
                    if (menu instanceof SimpleOrderMenu) {
                        otherExclusion = ((SimpleOrderMenu) menu).getExclusion();
                    }
                    if (!TextUtils.isEmpty(otherExclusion)) {
                        if (otherExclusion.equals(exclusion) && null != menu.getSelectedValues() && menu.getSelectedValues().size() > 0)
                            menu.clearNotChanged();
                    }
                }
            }
        }
    }

    public String getExclusion() {
        return exclusion;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public boolean decode(String value, boolean isInit) {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    protected void onMenuClear() {
        // Type 0 falls into the listener's last branch and reports the bare key.
        selectTypeChange(0);
    }

    public SimpleOrderMenu(String title, final String key) {
        // No exclusion group, so checkExclusion does nothing for this menu.
        this(title, key, null, null, null);
    }

    public SimpleOrderMenu(String title, final String key, String exclusion, final String ascCode, final String descCode) {
        this.title = title;
        this.exclusion = exclusion;
        setTextUnselectedColor(R.color.drop_down_menu_textSelectedColor);
        setMenuDefaultIcon(R.mipmap.esf_expand_sort);
        setMenuUnselectedIcon(R.mipmap.esf_expand_sort_down);
        setMenuSelectedIcon(R.mipmap.esf_expand_sort_up);

        // 设置监听
        setOnSelectTypeChangedListener(new OnSelectTypeChangedListener() {
            @Override
            public void onSelectTypeChanged(int selectType) {
                checkExclusion();
                if (selectType == 1) {
                    // Example: key "price" with ascCode "asc" gives the value "price-asc".
                    complete(getTitle(), SelectResult.builder(SimpleOrderMenu.this)
                            .setResult(new SelectItem(key, key + "-" + ascCode)));
                } else if (selectType == 2) {
                    complete(getTitle(), SelectResult.builder(SimpleOrderMenu.this)
                            .setResult(new SelectItem(key, key + "-" + descCode)));
                } else
                    complete(getTitle(), SelectResult.builder(SimpleOrderMenu.this)
                            .setResult(new SelectItem(key, key)));
            }
        });

    }

}
