/*
 * A serializable holder of a display name, a code and a selection flag. The menus flip the flag
 * directly to track choices and use the code as the result value.
 */
package cn.com.dradafen.base.views.dropDownMenu.menus;

import java.io.Serializable;

public class SimpleMenuItem implements Serializable {
    private String name;    //名
    private String code;    //码
    private boolean isSelect;   //选中


    public SimpleMenuItem() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public SimpleMenuItem(String name, String code, boolean isSelect) {
        this.name = name;
        this.code = code;
        this.isSelect = isSelect;
    }

    /**
     * New items start unselected.
     */
    public SimpleMenuItem(String name, String code) {
        this(name, code, false);
    }
}
