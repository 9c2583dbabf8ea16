/*
 * An image view whose height is forced to equal its measured width after normal measuring.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquaredImageView extends AppCompatImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawable is scaled into the square bounds; for example, a 240 px measured width
        // yields a 240 by 240 view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
