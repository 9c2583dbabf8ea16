/*
 * Adds a horizontal gap to the left of every RecyclerView item except the first. The gap size is
 * computed once in the constructor and reused for each item.
 */
package com.ralsanex.platform.searchhouse.details.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.util.TimeUtil;

public class AdviserItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the value TimeUtil.dpToPx returns for spacePadding, computed once at construction.
     */
    private int space;
    public AdviserItemDecoration(int spacePadding) {
        space = TimeUtil.dpToPx(LejuApplication.getInstance(), spacePadding);
    }
    //获取item的偏移量
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state){
        /**
         *  加left  表示水平排列的每项左边的距离。
         *  若为 第一个，需不加左边距
         */
        //位置
        int position = parent.getChildPosition(view);
        // Only rect.left is set. For example, with space 10 three items get left offsets 0, 10 and
        // 10, so gaps appear only between items.
        if (position == 0) {
            rect.left = 0;
        } else {
            rect.left = space;
        }
    }
}
