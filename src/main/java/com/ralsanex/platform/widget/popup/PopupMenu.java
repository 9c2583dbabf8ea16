package com.ralsanex.platform.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A drop-down menu: the given adapter's rows in a grid of the given number of columns, at full width;
 * a row click goes to the item click listener. Outside touches close it.
 */
public class PopupMenu extends PopupWindow {

    private final GridView grid;

    public PopupMenu(Context context, int columns, ListAdapter adapter) {
        super(context);
        grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setAdapter(adapter);
        grid.setBackgroundColor(0xFFFFFFFF);
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }

    /** The gravity of the rows' content in the menu. */
    public void setGravity(int gravity) {
        grid.setGravity(gravity);
    }
}
