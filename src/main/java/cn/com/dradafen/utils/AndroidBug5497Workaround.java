/*
 * On every global layout of the activity's root content view, compares the visible window height
 * with the root height; when more than a quarter is hidden it pins the view's height to the
 * visible height plus statusBarHeight, otherwise it restores MATCH_PARENT.
 */
package cn.com.dradafen.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式页面弹出软键盘时，adjustResize 不生效（Android issue 5497）：
 * 监听内容区可见高度，键盘弹出时把内容区高度改为可见高度，收起时还原
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private final int statusBarHeight;
    private int usableHeightPrevious;

    /**
     * @param statusBarHeight 页面内容从状态栏下开始时要扣除的高度
     */
    public static void assistActivity(Activity activity, int statusBarHeight) {
        // The instance is not stored; the layout listener registered in the constructor holds it.
        new AndroidBug5497Workaround(activity, statusBarHeight);
    }

    private AndroidBug5497Workaround(Activity activity, int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Needs setContentView to have run already, since the first child of android.R.id.content
        // is the page's root view.
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged heights matters because requestLayout fires the listener again.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000, visible 1200 gives difference 800 > 500, so height becomes 1200
            // + statusBarHeight; visible 1950 gives 50 and MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
