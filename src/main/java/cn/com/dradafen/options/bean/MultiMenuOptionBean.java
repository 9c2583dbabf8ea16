/*
 * Carries the settings for one option section: a title, the child items to show, a grid span
 * count, a tag string, a visibility flag that starts true, and a multi-select flag.
 */
package cn.com.dradafen.options.bean;

import cn.com.dradafen.house.bean.ChildBean;

import java.io.Serializable;
import java.util.List;

public class MultiMenuOptionBean implements Serializable {

    private String title;

    private List<? extends ChildBean> data;

    /**
     * Span count and multi-select are final and fixed at construction, while title, data, tag and
     * visibility can change afterwards.
     */
    private final int spanCount;

    private String umengTag;

    private boolean isVisible = true;

    private final boolean multiSelected;

    /**
     * Delegates with multiSelected set to false, so sections built this way are single-select.
     */
    public MultiMenuOptionBean(String title, List<? extends ChildBean> data, int spanCount) {
        this(title, data, spanCount, false);
    }

    public MultiMenuOptionBean(String title, List<? extends ChildBean> data, int spanCount, boolean multiSelected) {
        this.title = title;
        this.data = data;
        this.spanCount = spanCount;
        this.multiSelected = multiSelected;
    }

    public List<? extends ChildBean> getData() {
        return data;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<? extends ChildBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUmengTag() {
        return umengTag;
    }

    /**
     * Returns this so the tag and visibility setters can be chained onto a constructor call; the
     * title and data setters return nothing.
     */
    public MultiMenuOptionBean setUmengTag(String umengTag) {
        this.umengTag = umengTag;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public MultiMenuOptionBean setVisible(boolean visible) {
        isVisible = visible;
        return this;
    }

    public boolean isMultiSelected() {
        return multiSelected;
    }
}
