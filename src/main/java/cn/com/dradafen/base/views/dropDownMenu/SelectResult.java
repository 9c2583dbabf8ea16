/*
 * Carries one menu's outcome: the chosen items, an optional Bundle and the menu's name. It is
 * built from a DropDownMenuBase or through builder, then filled by the chainable setters.
 * getResultCode joins the item values with "-".
 */
package cn.com.dradafen.base.views.dropDownMenu;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectResult {

    private final String menuName;
    private List<SelectItem> result;
    private Bundle bundle;

    public SelectResult(DropDownMenuBase menu) {
        // The list is the menu's own selection list, not a copy, so later changes to the menu show
        // up here.
        this(menu.getSelectedValues(), menu.getBundle(), menu.getTitle());
    }

    public SelectResult(List<SelectItem> result, Bundle bundle, String menuName) {
        this.result = result;
        this.bundle = bundle;
        this.menuName = menuName;
    }

    public static SelectResult builder(DropDownMenuBase menu) {
        // Starts with an empty list and a null bundle; a null menu gives an empty name.
        return new SelectResult(new ArrayList<>(), null, menu != null ? menu.getTitle() : "");
    }

    public SelectResult setResult(SelectItem result) {
        // Wraps the single item in a fixed-size one-element list.
        this.result = Collections.singletonList(result);
        return this;
    }

    public SelectResult setResult(List<SelectItem> result) {
        this.result = result;
        return this;
    }

    public List<SelectItem> getResult() {
        return result;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Uses the same joining rule as DropDownMenuBase.getResultCode: "" then "5" gives "5".
     */
    public String getResultCode() {
        StringBuilder code = new StringBuilder();
        for (SelectItem item : result) {
            code.append(!TextUtils.isEmpty(code) ? "-" : "").append(item.getValue());
        }
        return code.toString();
    }

    public String getMenuName() {
        return menuName;
    }

    public SelectResult setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

}
