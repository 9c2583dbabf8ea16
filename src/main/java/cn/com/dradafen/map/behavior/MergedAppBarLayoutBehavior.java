/*
 * Extends AppBarLayout.ScrollingViewBehavior unchanged, adding two things: it remembers the view
 * it is attached to and it can set a Toolbar's title. from(view) checks the layout params and the
 * behaviour, throwing IllegalArgumentException on a mismatch, and stores the view. setToolbarTitle
 * then searches that stored view for a Toolbar. from must be called first, or the search starts
 * from null and nothing is set.
 */
package cn.com.dradafen.map.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 地图页底部列表拉到顶时合并显示的标题栏：由布局中 app:layout_behavior 指定，标题栏里的 Toolbar 显示当前地址
 */
public class MergedAppBarLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Set only by from(); null until then.
     */
    private View appBarLayout;

    public MergedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Has a side effect beyond the lookup: it records the view, which setToolbarTitle depends on.
     */
    public static <V extends View> MergedAppBarLayoutBehavior from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MergedAppBarLayoutBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MergedAppBarLayoutBehavior");
        }
        ((MergedAppBarLayoutBehavior) behavior).appBarLayout = view;
        return (MergedAppBarLayoutBehavior) behavior;
    }

    /**
     * 设置标题栏的标题、副标题与返回按钮点击（null 时不设置返回点击）
     */
    public void setToolbarTitle(String title, String subtitle, View.OnClickListener navigationListener) {
        Toolbar toolbar = findToolbar(appBarLayout);
        // Returns silently when from() was never called or the view holds no Toolbar, so a missing
        // title raises no error.
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
        // A null listener is skipped rather than cleared, so any earlier navigation listener stays
        // in place.
        if (navigationListener != null) {
            toolbar.setNavigationOnClickListener(navigationListener);
        }
    }

    /**
     * Depth-first search in child order. It returns the view itself if that view is a Toolbar,
     * otherwise the first Toolbar found, otherwise null. A null view also returns null, since null
     * fails both instanceof checks.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
