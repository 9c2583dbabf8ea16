/*
 * Extends the Material BottomSheetBehavior without changing any of its behaviour and adds only a
 * typed lookup. from(view) reads the behaviour from the view's CoordinatorLayout params and
 * returns it cast to this class. It throws IllegalArgumentException when the view is not a
 * CoordinatorLayout child or carries another behaviour.
 */
package cn.com.dradafen.map.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 地图页底部列表的拖动控制：状态与 BottomSheetBehavior 相同（3 展开，4 折叠，5 隐藏），
 * 由布局中 app:layout_behavior 指定
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorGoogleMapsLike() {
        super();
    }

    /**
     * CoordinatorLayout creates behaviours named in XML through this two-argument constructor;
     * without it, inflating the layout fails.
     */
    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds nothing to the Material callback; it only lets callers name the type through this
     * class.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehaviorGoogleMapsLike<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // A plain BottomSheetBehavior fails this check too, so the layout must name this subclass.
        if (!(behavior instanceof BottomSheetBehaviorGoogleMapsLike)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike");
        }
        // The cast to V is unchecked, because the generic type is erased at runtime.
        return (BottomSheetBehaviorGoogleMapsLike<V>) behavior;
    }
}
