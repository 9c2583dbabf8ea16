/*
 * Keeps at most one overlay window on screen through a single shared instance: either a draggable
 * button that snaps to the nearest side edge, or a bottom-right banner whose image slides out and
 * back. windowManager and floatView are set together when an overlay is added and cleared together
 * by removeView, and that pair decides whether one is showing. Drags move the window by writing
 * layoutParams.x and y and calling updateLayout, and a tap becomes a throttled call to the
 * caller's ClickListener. Static helpers measure screen height, width and navigation bar height,
 * caching the height after its first read.
 */
package com.ralsanex.platform.util.display;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.detail.ClickListener;

public class FloatingView {
    /**
     * Non-null together while an overlay is attached; showFloatingView checks them to avoid adding
     * a second window, and removeView clears both.
     */
    private WindowManager windowManager;
    private View floatView;
    private WindowManager.LayoutParams layoutParams;
    private Point screenSize = new Point();
    private Rect visibleRect = new Rect();
    private int statusBarHeight = 0;
    /**
     * Time in ms of the last click passed on to the listener, 0 until the first; clicks that are
     * held back do not update it.
     */
    private long lastClickTime = 0;


    Float xOffset = 0f;
    Float yOffset = 0f;
    Float scaleFactor = 0f;
    Boolean isShown = false;
    /**
     * Created when the instance is built, so it posts to the looper of the thread that first calls
     * getInstance, and that thread must have a looper.
     */
    private Handler handler;
    {
        handler = new Handler();
    }


    /**
     * When run, hides the overlay without detaching it.
     */
    private Runnable hideTask = () -> hideAfterDelay();

    private FloatingView() {
    }

    /**
     * InstanceHolder is initialised on the first call, so the instance is created lazily and once,
     * under the JVM's class-initialisation lock.
     */
    public static FloatingView getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns 0 when hasNavigationBar finds none; otherwise reads the platform dimen
     * navigation_bar_height in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Static, so a value cached by one call is shared by every caller for the life of the process,
     * even after rotation.
     */
    private static int cachedWidth;
    private static int cachedHeight;

    public static int getScreenHeight(Context context) {
        // Once a positive height is cached it is returned even for a null context.
        if (cachedHeight > 0) {
            return cachedHeight;
        }
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager(context);
        Display display = windowManager.getDefaultDisplay();
        try {
            // From API 17 getRealMetrics covers the whole panel including system bars; earlier
            // versions report only the area available to apps.
            if (Build.VERSION.SDK_INT >= 17) display.getRealMetrics(dm);
            else display.getMetrics(dm);
            // A zero result is not treated as cached, so the next call measures again.
            cachedHeight = dm.heightPixels;
        } catch (Exception e) {
            // If reading metrics throws, the deprecated getHeight value is cached instead.
            cachedHeight = display.getHeight();
        }
        return cachedHeight;
    }

    public static int getAvailableHeight(Context context, boolean withNatBar) {
        if (context == null) {
            return 0;
        }
        int result = getScreenHeight(context);
        if (withNatBar) {
            return result;
        }
        // With withNatBar false the bar is subtracted, e.g. 2340 minus a 126 px bar gives 2214.
        result -= getNavigationBarHeight(context);
        return result;
    }


    public static int getScreenWidth(Context context) {
        if (cachedWidth > 0) {
            return cachedWidth;
        }
        if (context == null) {
            return 0;
        }
        // Width comes from the context's resource metrics on each call unless cachedWidth holds a
        // positive value.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static WindowManager getWindowManager(Context context) {
        if (context == null) {
            return null;
        }
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasSoftwareKeys = true;
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = getWindowManager(context);
            Display d = windowManager.getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            // getSize reports the area available to apps and getRealSize the whole panel, so any
            // difference in either axis counts as a bar, e.g. 1080x2340 against 1080x2214 gives
            // true.
            hasSoftwareKeys = realDisplaySize.x != displaySize.x || realDisplaySize.y != displaySize.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API 17 soft keys are assumed only when the device has neither a permanent
            // menu key nor a hardware back key.
            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }
        return hasSoftwareKeys;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FloatingView INSTANCE = new FloatingView();
    }

    /**
     * Wires tap and drag behaviour onto floatView; layoutParams and windowManager are read only
     * when events arrive, so this can run before layoutParams is created.
     */
    private void bindTouchListeners(Context context, ClickListener<Object> listener) {
        // Because the touch listener consumes ACTION_DOWN, the view's own click detection never
        // sees the press; taps reach this listener through performClick on ACTION_UP.
        floatView.setOnClickListener(v -> handleFloatClick(listener, v));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Movement smaller than this many pixels from the down point still counts as a tap.
        final int touchSlop = configuration.getScaledTouchSlop();
        final Resources rs = context.getResources();
        int id = rs.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
        floatView.setOnTouchListener(new View.OnTouchListener() {
            // downX and downY hold the finger's offset inside the view at press time, not screen
            // coordinates.
            int downX;
            int downY;
            int targetX;
            boolean isClickCandidate;
            boolean isInsideRect;

            // Each animation frame moves the window; updateLayout ignores frames that arrive after
            // removeView has cleared floatView.
            private void updateXFromAnimator(ValueAnimator animation) {
                layoutParams.x = (Integer) animation.getAnimatedValue();
                updateLayout();
            }

            private void animateToTargetX() {
                // Duration in ms equals the distance in pixels, e.g. moving from 500 to 805 takes
                // 305 ms, and the bounce interpolator makes the button bounce as it reaches the
                // edge.
                ValueAnimator anim = ValueAnimator.ofInt(layoutParams.x, targetX).setDuration(Math.abs(layoutParams.x - targetX));
                anim.setInterpolator(new BounceInterpolator());
                anim.addUpdateListener(animation -> updateXFromAnimator(animation));
                anim.start();
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, final MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        isClickCandidate = true;

                        // Returning true keeps the following MOVE and UP events coming to this
                        // listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Once the finger has moved touchSlop pixels on either axis the gesture is
                        // a drag for good; moving back does not make it a tap again.
                        if (Math.abs(downX - event.getX()) >= touchSlop || Math.abs(downY - event.getY()) >= touchSlop) {
                            isClickCandidate = false;
                        }
                        //更新浮动窗口位置参数
                        layoutParams.x = (int) (event.getRawX() - downX);  //减去手指在浮窗内的偏移
                        // With LEFT|TOP gravity the raw screen point minus the press offset is the
                        // window origin, e.g. raw (500, 900) with offset (30, 40) puts the window
                        // at (470, 860).
                        layoutParams.y = (int) (event.getRawY() - downY);
                        updateLayout();

                        return true;
                    case MotionEvent.ACTION_UP: {
                        // A tap fires the click here and the code below still runs, so a tap also
                        // snaps the button to an edge.
                        if (isClickCandidate) floatView.performClick();
                        //计算是否在展示区域内
                        isInsideRect = isInsideVisibleRect(
                                layoutParams.x + (floatView.getMeasuredWidth() >> 1),
                                layoutParams.y + (floatView.getMeasuredHeight() >> 1)
                        );
                        //判断靠左还是靠右
                        if (layoutParams.x + floatView.getMeasuredWidth() / 2 >= windowManager.getDefaultDisplay().getWidth() / 2) {
                            //大于中点，靠右
                            targetX = windowManager.getDefaultDisplay().getWidth() - floatView.getMeasuredWidth();
                        } else {
                            targetX = 0;
                        }
                        // A centre at or right of the display's middle snaps to the right edge,
                        // e.g. width 1080, view 275 px, x 500: centre 637 is at least 540, so
                        // targetX is 805; a centre inside visibleRect removes the overlay instead
                        // of snapping.
                        if (isInsideRect) {
                            removeView();
                        } else {
                            animateToTargetX();
                        }
                        // After a tap this returns false, after a drag true.
                        return !isClickCandidate;
                    }

                    default:
                        // Other actions such as CANCEL are not handled, so a cancelled drag leaves
                        // the button where it stopped.
                        return false;
                }
            }
        });
    }

    private boolean isInsideVisibleRect(int x, int y) {
        // Rect.contains includes the left and top edges but not the right and bottom ones, and an
        // empty rect contains no point.
        return visibleRect.contains(x, y);
    }

    private void handleFloatClick(ClickListener<Object> listener, View v) {
        AnalyticsAgent.trackClick(v);
        // Every click goes to AnalyticsAgent.trackClick, but the listener gets it only after more
        // than 700 ms since the last delivered one, e.g. taps at 1000, 1500 and 1800 ms deliver
        // the first and third, each with floatView's id, 0 and null.
        if (System.currentTimeMillis() - lastClickTime > 700) {
            if (listener != null) {
                listener.onClick(floatView.getId(), 0, null);
            }
            lastClickTime = System.currentTimeMillis();
        }
    }

    private void hideAfterDelay() {
        hideView();
    }

    private void updateLayout() {
        // Guards against calls after removeView, for example from a snap animation still running.
        if (floatView == null || layoutParams == null) return;
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    public void removeView() {
        if (windowManager == null || floatView == null) return;
        floatView.isActivated();
        // removeViewImmediate detaches synchronously; any exception, such as the view no longer
        // being attached, is swallowed, and the fields are cleared either way so a later
        // showFloatingView can add a new overlay.
        try {
            windowManager.removeViewImmediate(floatView);
        } catch (Exception ignore) {
        }
        windowManager = null;
        floatView = null;
    }

    public void hideView() {
        // Hides without detaching; the fields stay set, so showView can bring the overlay back and
        // a "main" request still returns early.
        if (floatView != null) floatView.setVisibility(View.GONE);
    }

    /**
     * For the "main" tag, shows a draggable button; any other tag shows a non-touchable
     * bottom-right banner, replacing any overlay already shown.
     */
    @SuppressLint("CheckResult")
    public void showFloatingView(Context context, ClickListener<Object> listener, String tag) {
        if ("main".equals(tag)) {
            if (context == null) return;
            //若已为浮窗,则直接返回
            if (windowManager != null || floatView != null) return;
            //获取WindowManager服务
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //浮动窗口按钮
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent, so the layout's root parameters are dropped and the
            // window size comes from layoutParams below.
            floatView = inflater.inflate(R.layout.layout_float_view_item, null);
            windowManager.getDefaultDisplay().getSize(screenSize);
            ImageView ivContent = floatView.findViewById(R.id.img);
            //设置图片尺寸
            RelativeLayout.LayoutParams ivContentParams = (RelativeLayout.LayoutParams) ivContent.getLayoutParams();
            // The image is 80 dp square inside a 100 dp window, e.g. 240 px in 300 px at density
            // 3.
            ivContentParams.width = DisplayUtil.toPx(80);
            ivContentParams.height = DisplayUtil.toPx(80);
            ivContent.setLayoutParams(ivContentParams);
            bindTouchListeners(context, listener);
            //设置LayoutParams(全局变量）相关参数
            layoutParams = new WindowManager.LayoutParams();

            // Below Android N the system alert type is used; from N on the new params keep their
            // default type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;    //系统提示类型,重要
            }
            layoutParams.format = PixelFormat.RGBA_8888;   //支持透明
            // 以屏幕左上角为原点，设置x、y初始值
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Not focusable, so key input stays with the window behind; not touch-modal, so
            // touches outside the button reach other windows; layout in screen lets x and y count
            // from the display's top-left corner.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_SCALED | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            //设置悬浮窗口长宽数据
            layoutParams.width = DisplayUtil.toPx(100);
            layoutParams.height = DisplayUtil.toPx(100);
            //初始位置
            layoutParams.x = getScreenWidth(context);
            layoutParams.y = getAvailableHeight(context, false) - DisplayUtil.toPx(160);
            windowManager.addView(floatView, layoutParams);
        } else {
            removeView();
            //获取WindowManager服务
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
//做一个布局浮动窗口按钮
            LayoutInflater inflater = LayoutInflater.from(context);
            floatView = inflater.inflate(R.layout.activity_buy_user_msg, null);
            windowManager.getDefaultDisplay().getSize(screenSize);
            ImageView ivContent = floatView.findViewById(R.id.iv_float_content);
            // The image slides 300 px left over 2 s after a 4 s delay; when that ends, the handler
            // waits 3 s and slides it back over 2 s, and the cycle does not repeat.
            ObjectAnimator oaY = ObjectAnimator.ofFloat(ivContent, "translationX", 0f, -300f);
            oaY.setDuration(2000);
            oaY.setStartDelay(4000);
            oaY.start();
            // Added right after start but well before the 4 s delay runs out, so the listener
            // still sees the first animation end.
            oaY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator oaY1 = ObjectAnimator.ofFloat(ivContent, "translationX", -300f, 0f);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            oaY1.setDuration(2000);
                            oaY1.start();
                        }
                    },3000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            bindTouchListeners(context, listener);

//设置LayoutParams(全局变量）相关参数
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;    //系统提示类型,重要
            }
            // The new params have no flags yet, so this sets exactly these; not touchable lets
            // every touch pass through the banner to the windows below.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            // Sized to its content; x and y stay 0, so the banner sits flush against the bottom
            // and end edges.
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSPARENT;
            // 停靠在屏幕右下角
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            windowManager.addView(floatView, layoutParams);
        }


    }

    //显示悬浮窗
    public void showView() {
        // Only undoes hideView; nothing is added when no overlay is attached.
        if (floatView != null) floatView.setVisibility(View.VISIBLE);
    }
}
