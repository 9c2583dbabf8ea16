/*
 * Caches child-view lookups in each row's tag as a SparseArray keyed by view id, so findViewById
 * runs once per row and id.
 */
package com.ralsanex.platform.message.title;

import android.util.SparseArray;
import android.view.View;

public class ViewHolders {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View view, int id) {
        // The row's tag must be unused elsewhere, because any other tag object fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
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
