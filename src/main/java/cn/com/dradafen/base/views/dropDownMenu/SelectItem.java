package cn.com.dradafen.base.views.dropDownMenu;

import java.io.Serializable;

/**
 * One chosen value of a drop-down menu: the key names what was chosen (a menu's result key such
 * as "line" or "租售"), the value is the filter code it stands for.
 */
public class SelectItem implements Serializable {

    private final String key;
    private final String value;

    public SelectItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
