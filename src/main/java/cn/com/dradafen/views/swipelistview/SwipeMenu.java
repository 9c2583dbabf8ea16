package cn.com.dradafen.views.swipelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when swiped to the left, in order.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;
    private final int position;

    public SwipeMenu(Context context, int viewType, int position) {
        this.context = context;
        this.viewType = viewType;
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The list position whose row this menu belongs to.
     */
    public int getPosition() {
        return position;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
