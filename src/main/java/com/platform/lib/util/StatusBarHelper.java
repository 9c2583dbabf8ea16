/*
 * Every public method funnels into one of three workers: setTranslucent for the window flags,
 * setLightStatusBar for the icon flag, or setTopPadding for views; the other names only forward.
 * The window methods find the Activity through windowOf and do nothing without one, while the view
 * and size methods take any Context. The class keeps no state; the once-only rule is stored on
 * each view as a tag.
 */
package com.platform.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar handling for the screens that draw under it: a transparent status bar with the
 * content laid out behind it, dark or light status bar icons, and top padding (or height) of the
 * status bar added to a title view so it stays clear of it. The boolean of the icon methods means
 * dark icons (for light backgrounds). Adding the padding is done once per view.
 */
public class StatusBarHelper {

    /**
     * Key under which setTopPadding marks a view it has already adjusted; it is read back to skip
     * any later call for that view.
     */
    private static final int TAG_PADDING_ADDED = 0x7f5b0001;

    private StatusBarHelper() {
    }

    // ---- transparent status bar

    public static void setTranslucent(Activity activity) {
        // A null activity gives no window, so the call does nothing.
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        // The window paints the status bar colour itself only with the translucent flag cleared
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; without both, the transparent colour below
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing onto the current flags keeps bits already set, such as the light-icon flag;
        // LAYOUT_FULLSCREEN lets content lay out under the bar and LAYOUT_STABLE keeps the
        // reported insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * This and the following aliases up to applyStatusBar are identical to setTranslucent.
     */
    public static void setTranslucentStatus(Activity activity) {
        setTranslucent(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void transparentStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void immersive(Activity activity) {
        setTranslucent(activity);
    }

    public static void setImmersive(Activity activity) {
        setTranslucent(activity);
    }

    public static void applyImmersive(Activity activity) {
        setTranslucent(activity);
    }

    public static void init(Activity activity) {
        setTranslucent(activity);
    }

    public static void setup(Activity activity) {
        setTranslucent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    /**
     * Transparent status bar with dark icons, the app's default look.
     */
    public static void setDefaultStatusBar(Activity activity) {
        setTranslucent(activity);
        setLightStatusBar(activity, true);
    }

    /**
     * Transparent status bar, with the container moved below it.
     */
    public static void setupStatusBar(Activity activity, View container) {
        // The container gets the status bar height added once, so calling this again for the same
        // view does not push it further down.
        setTranslucent(activity);
        setTopPadding(activity, container);
    }

    // ---- icon colour

    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        Window window = windowOf(activity);
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so the layout flags
        // set by setTranslucent survive.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * This and the aliases through setStatusBarTextDark pass darkIcons straight on; true always
     * means dark icons, whatever the method name says.
     */
    public static void setDarkFont(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setDarkMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkIcons) {
        setLightStatusBar(activity, darkIcons);
    }

    public static void setDarkStatusText(Activity activity) {
        setLightStatusBar(activity, true);
    }

    // ---- views below the status bar

    /**
     * Adds the status bar height to the view's top padding, and to its height when the height is
     * fixed.
     */
    public static void setTopPadding(Context context, View view) {
        // The tag check makes the method run once per view: a second call, even through another
        // alias, returns here.
        if (context == null || view == null || view.getTag(TAG_PADDING_ADDED) != null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero are left
        // alone. E.g. a 144 px height with a 72 px bar becomes 216 px, and top padding 0 becomes
        // 72.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        // Marked only after both changes, so a call that returned early above leaves no mark.
        view.setTag(TAG_PADDING_ADDED, Boolean.TRUE);
    }

    /**
     * This and the aliases through setToolbarPadding are identical to setTopPadding.
     */
    public static void fitStatusBar(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void fitStatusBarPadding(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void fitStatusBarView(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void fitTitleBar(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void setPaddingForTitle(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void setPaddingTop(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void setStatusBarPadding(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void setTitleBarPadding(Context context, View view) {
        setTopPadding(context, view);
    }

    public static void setToolbarPadding(Context context, View view) {
        setTopPadding(context, view);
    }

    // ---- sizes

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Uses the platform's own status_bar_height dimension when that resource exists.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        // Fallback of 24 dp rounded to pixels: at density 2.75, 66 + 0.5 truncates to 66.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private static Window windowOf(Context context) {
        // Walks down the ContextWrapper chain until an Activity is found; a null or non-wrapper
        // context ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
