/*
 * Caches a row's child views in a SparseArray kept as the row's tag. Each id is looked up with
 * findViewById once per row and reused on later binds.
 */
package com.bellabex.openchat.opensource;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag must be unset or a SparseArray of views; any other tag fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
