/*
 * Holds what is recorded about one on-screen view: its position, two path strings, its content
 * text, its type and whether it belongs to a list. The view is held through a WeakReference, so a
 * node does not keep it alive. The shorter constructors fill in the other fields with null and
 * false.
 */
package com.ralsanex.analytics.sdk.viewnode;

import android.view.View;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class ViewNode implements Serializable {

    private static final long serialVersionUID = -1242947408632673572L;

    private String viewPosition;//元素的具体位置
    private String viewOriginalPath; //元素唯一路径  绝对值
    private String viewPath;            //元素唯一路径  和其所在列表的position相关
    private String viewContent;           //元素内容 title
    private String viewType;           //元素类型

    /**
     * Weak, so the view can still be garbage-collected while a node exists; after that, get()
     * returns null.
     */
    private WeakReference<View> view;

    private boolean isListView;

    /**
     * The fourth argument is stored as viewPath, viewType is set to null and isListView to false.
     */
    public ViewNode(View view, String position, String originalPath, String propertyPath, String viewContent) {
        this(view, position, originalPath, propertyPath, viewContent, null, false);
    }

    public ViewNode(View view, String position, String originalPath, String viewPath,
                    String viewContent, String viewType, boolean isListView) {
        this.view = new WeakReference<>(view);
        this.viewPosition = position;
        this.viewOriginalPath = originalPath;
        this.viewPath = viewPath;
        this.viewContent = viewContent;
        this.viewType = viewType;
        this.isListView = isListView;
    }

    /**
     * For content-only nodes: the reference wraps null, and the position and both paths are null.
     */
    public ViewNode(String viewContent, String viewType) {
        this(null, null, null, null, viewContent, viewType, false);
    }

    public String getViewContent() {
        return viewContent;
    }

    public String getViewOriginalPath() {
        return viewOriginalPath;
    }

    public String getViewPath() {
        return viewPath;
    }

    public String getViewPosition() {
        return viewPosition;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Prints the WeakReference object itself, not the view it points to.
     */
    @Override
    public String toString() {
        return "ViewNode{" +
                "viewPosition='" + viewPosition + '\'' +
                ", viewOriginalPath='" + viewOriginalPath + '\'' +
                ", viewPath='" + viewPath + '\'' +
                ", viewContent='" + viewContent + '\'' +
                ", viewType='" + viewType + '\'' +
                ", isListView=" + isListView +
                ", view=" + view +
                '}';
    }
}
