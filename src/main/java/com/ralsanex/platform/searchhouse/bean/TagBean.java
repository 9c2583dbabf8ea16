/*
 * A selectable tag with an id, title, link, house id and drawable resource ids for its icons and
 * background, plus checked and district flags. Equality and hashing use only id and title, so
 * toggling isChecked or changing link leaves a tag equal to its copy.
 */
package com.ralsanex.platform.searchhouse.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TagBean implements Serializable {
    private static final long serialVersionUID = 2684657309332033242L;

    private int id;
    private String title;
    private String link;
    private String hid = "";
    private int leftDrawableResId; //左边添加图标
    private int rightDrawableResId; // 右边
    private int backgroundResId;//背景

    private boolean isChecked;
    private boolean isDistrictType = false;

    public String type = ""; //Item 点击的上部标签
    public String value = "";
    public String type1 = "";//二级tag点击上报
    public String value1 = "";

    /**
     * The no-arg form leaves id at 0 and title null; only hid starts as an empty string.
     */
    public TagBean() {

    }

    public TagBean(int id, String title) {
        this.id = id;
        this.title = title;
    }


    /**
     * Compares id and title with TextUtils.equals, which counts two null titles as equal but a
     * null and an empty title as different. Because the check uses instanceof, a subclass instance
     * can equal a plain TagBean.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagBean)) {
            return false;
        }

        TagBean s = (TagBean) o;
        return s.id == this.id && TextUtils.equals(s.title, this.title);
    }

    /**
     * Mixes the title hash with id, then keeps only id when the mix is positive and returns 0
     * otherwise, so the result is always either id or 0. Example: title "a" (hash 97) with id 5
     * gives 31*97+5 = 3012 > 0, so the hash is 5. A null or empty title with id 5 also gives 5,
     * and a negative or overflowed mix gives 0. Equal tags share id and title, so they always hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = TextUtils.isEmpty(title) ? 0 : title.hashCode();
        result = 31 * result + id;
        result = result > 0 ? id : 0;
        return result;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isDistrictType() {
        return isDistrictType;
    }

    public void setDistrictType(boolean districtType) {
        isDistrictType = districtType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

}
