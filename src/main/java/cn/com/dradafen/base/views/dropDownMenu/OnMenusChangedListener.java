/*
 * Callback that receives a list of menu results, the current menu's result and a tag.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import java.util.List;

public interface OnMenusChangedListener {
    void onMenusChanged(List<SelectResult> results, SelectResult currentMenuResult, String tag);
}
