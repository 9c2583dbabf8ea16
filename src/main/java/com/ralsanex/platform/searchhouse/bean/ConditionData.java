/*
 * A tree node for filter menus. Each condition carries the key and value to send, the shown text,
 * three position indexes, optional coordinates, an icon resource and its child conditions.
 * getSectionDatas gives the same child list to the SectionProvider interface, so a sectioned
 * adapter can walk the tree. All fields are plain setters and getters with no checks.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.platform.lib.adapter.SectionProvider;

import java.io.Serializable;
import java.util.List;

/**
 * One filter condition: the key and value sent to the server, the text shown, its place in the
 * menu (first, second, third level) and its child conditions.
 */
public class ConditionData implements Serializable, SectionProvider<ConditionData> {
    /**
     * A fixed serial version lets serialized objects be read back across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String transferKey;
    private String transferValue;
    private String displayName;
    private String priorDisplayName;
    private String onlyName;
    /**
     * Drawable resource id. It is 0 when never set, and Android never gives a resource the id 0.
     */
    private int drawableId;
    /**
     * The three indexes default to 0, so an index that was never set looks the same as a real
     * first position.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    /**
     * The coordinates are kept as text and not parsed here.
     */
    private String latitude;
    private String longitude;
    /**
     * Child conditions. They stay null until set, not an empty list.
     */
    private List<ConditionData> conditionDatas;

    public ConditionData() {
    }

    /**
     * This constructor leaves the indexes at 0 and the children, coordinates and other names null.
     */
    public ConditionData(String transferKey, String transferValue, String displayName) {
        this.transferKey = transferKey;
        this.transferValue = transferValue;
        this.displayName = displayName;
    }

    public String getTransferKey() {
        return transferKey;
    }

    public void setTransferKey(String transferKey) {
        this.transferKey = transferKey;
    }

    public String getTransferValue() {
        return transferValue;
    }

    public void setTransferValue(String transferValue) {
        this.transferValue = transferValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPriorDisplayName() {
        return priorDisplayName;
    }

    public void setPriorDisplayName(String priorDisplayName) {
        this.priorDisplayName = priorDisplayName;
    }

    public String getOnlyName() {
        return onlyName;
    }

    public void setOnlyName(String onlyName) {
        this.onlyName = onlyName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public int getThirdIndex() {
        return thirdIndex;
    }

    public void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<ConditionData> getConditionDatas() {
        return conditionDatas;
    }

    public void setConditionDatas(List<ConditionData> conditionDatas) {
        this.conditionDatas = conditionDatas;
    }

    @Override
    public List<ConditionData> getSectionDatas() {
        // Returns the same list as getConditionDatas, not a copy, and null when no children were
        // set.
        return conditionDatas;
    }
}
