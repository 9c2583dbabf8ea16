package cn.com.dradafen.community.bean;

import cn.com.dradafen.R;

/**
 * One line of a community's facts: a label, its value and the colour the value is shown in
 * (dark text, or blue when it can be tapped).
 */
public class CommunityDescBean {

    private final String name;
    private final String value;
    private final int textColor;

    public CommunityDescBean(String name, String value) {
        this(name, value, R.color.text_333);
    }

    public CommunityDescBean(String name, String value, int textColor) {
        this.name = name;
        this.value = value;
        this.textColor = textColor;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getTextColor() {
        return textColor;
    }
}
