/*
 * Extends NestedScrollView so that each scroll-position change is passed on to at most one
 * listener, held in the public callbacks field, which setCallbacks or a direct assignment
 * replaces.
 */
package com.ralsanex.platform.buildinginfo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomNestScrollview extends NestedScrollView {

    public ScrollChangeListener callbacks;


    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }



    public CustomNestScrollview(@NonNull Context context) {
        super(context);
    }

    public CustomNestScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's handling runs first; the listener then gets the new and old horizontal and
     * vertical offsets, and nothing is forwarded while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(l,t,oldl,oldt);
        }
    }

    public void setCallbacks(ScrollChangeListener callbacks) {
        this.callbacks = callbacks;
    }
}
