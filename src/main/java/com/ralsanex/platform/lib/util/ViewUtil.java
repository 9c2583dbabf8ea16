/*
 * Static helpers that the screens call directly. Look-ups cast the found view to the type the
 * caller expects. Main-thread work goes through one shared Handler on the main looper. The text
 * setters and the keyboard and transition methods return quietly on a null view or activity. Many
 * public methods are aliases of a single implementation, so a change in behaviour belongs in the
 * target: isDestroyed and isFragmentInvalid forward to isInvalid, and the status bar light-mode
 * names all call StatusBarHelper.setLightStatusBar.
 */
package com.ralsanex.platform.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.platform.lib.util.StatusBarHelper;

/**
 * View helpers of the screens: typed view look-ups, delayed work on the main thread, texts that
 * stay readable when the value is missing, screen and status bar sizes, and the checks that a
 * screen is gone before a late callback touches it.
 */
public class ViewUtil {

    /**
     * Bound to the main looper when the class loads, so Runnables posted here run on the UI thread
     * whichever thread posts them. Shared by postDelayed, runDelayed and postToMain.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ViewUtil() {
    }

    // ---- look-ups

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        // The cast is unchecked: asking for the wrong view type compiles, but throws
        // ClassCastException where the result is assigned. A missing id gives null.
        return activity == null ? null : (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Dialog dialog, int id) {
        return dialog == null ? null : (T) dialog.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return findView(activity, id);
    }

    public static <T extends View> T findChildView(View parent, int id) {
        return findView(parent, id);
    }

    // ---- main thread

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        // Same as postDelayed. Nothing here removes a posted task when a screen closes; the
        // isInvalid checks below let such a task bail out.
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void postToMain(Runnable runnable) {
        // On the main thread the task runs synchronously before this returns. Otherwise it is
        // queued and runs later, so its effects are not visible right after the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    // ---- texts

    /**
     * A null text shows as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setDate(TextView view, CharSequence date) {
        setText(view, date);
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextAndVisibility(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // TextUtils.isEmpty does not trim, so " " leaves the view visible and blank. Hiding the
        // view does not clear its previous text.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    // ---- screens that are gone

    public static boolean isInvalid(Activity activity) {
        // A finishing activity counts as gone as well as a destroyed one, so work that arrives
        // between finish() and onDestroy is also dropped.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(androidx.fragment.app.Fragment fragment) {
        // A fragment is gone when it is null, not added or detached, or when its host activity is
        // gone; a null getActivity() is caught by the activity check.
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || isInvalid(fragment.getActivity());
    }

    public static boolean isInvalid(android.support.v4.app.Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || isInvalid(fragment.getActivity());
    }

    public static boolean isDestroyed(androidx.fragment.app.Fragment fragment) {
        return isInvalid(fragment);
    }

    public static boolean isDestroyed(android.support.v4.app.Fragment fragment) {
        return isInvalid(fragment);
    }

    public static boolean isDestroyed(Activity activity) {
        return isInvalid(activity);
    }

    public static boolean isFragmentInvalid(androidx.fragment.app.Fragment fragment) {
        return isInvalid(fragment);
    }

    public static boolean isFragmentInvalid(android.support.v4.app.Fragment fragment) {
        return isInvalid(fragment);
    }

    // ---- sizes

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return StatusBarHelper.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight(context);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        // Unlike getScreenWidth there is no null check, so a null context throws
        // NullPointerException. The result is rounded to whole pixels: 10dp at density 2.75 gives
        // 28.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getDimenPx(Context context, int dimenId) {
        return getDimensionPixelSize(context, dimenId);
    }

    public static int getDimenPixelSize(Context context, int dimenId) {
        return getDimensionPixelSize(context, dimenId);
    }

    public static int getDimen(Context context, int dimenId) {
        return getDimensionPixelSize(context, dimenId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    // ---- keyboard and transitions

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Falls back to the decor view so that a window token is still available when nothing
            // has focus; hideSoftInputFromWindow needs a token of the window that shows the
            // keyboard.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void applyEnterTransition(Activity activity) {
        if (activity != null) {
            // Takes effect only when called right after startActivity or finish. Both animations
            // are the platform fade.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void applyOpenTransition(Activity activity) {
        applyEnterTransition(activity);
    }

    // ---- status bar

    public static boolean supportsTranslucentStatus(Activity activity) {
        return activity != null;
    }

    public static boolean isStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        // True when either the window flag or the layout-fullscreen visibility bit is set, so a
        // bar made translucent by either route is reported.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public static boolean isTranslucentStatusBar(Activity activity) {
        return isStatusBarTranslucent(activity);
    }

    public static boolean isStatusBarVisible(Activity activity) {
        // Only FLAG_FULLSCREEN on the window attributes is checked.
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * true draws the content under a transparent status bar, false gives the bar back its own
     * space.
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        if (translucent) {
            StatusBarHelper.setTranslucent(activity);
        } else {
            View decor = activity.getWindow().getDecorView();
            // Clears only the two layout bits, so content is laid out below the bar again; all
            // other system UI visibility bits stay as they were.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        setStatusBarTranslucent(activity, translucent);
    }

    public static boolean enableTranslucentStatus(Activity activity) {
        setStatusBarTranslucent(activity, true);
        // The result only tells whether an activity was given, not whether the change took effect.
        return activity != null;
    }

    public static void setStatusBar(Activity activity, boolean translucent) {
        setStatusBarTranslucent(activity, translucent);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            // The window paints the colour set by setStatusBarColor only when it draws the system
            // bar backgrounds, so the flag is added first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }

    public static void setStatusBarDarkText(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }

    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        StatusBarHelper.setLightStatusBar(activity, darkIcons);
    }

    // ---- files and images

    /**
     * The file path behind a picked content or file uri; null when the provider gives none.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        // A file uri already holds the path, so only content uris need the provider query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested; a provider that lacks it, or that throws, leads
            // to null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor on every path, including the early return
                // inside try.
                cursor.close();
            }
        }
        return null;
    }

    public static String getRealPath(Uri uri, Context context) {
        return getPathFromUri(uri, context);
    }

    /**
     * The system crop screen: crops the source image to a square of the given output size into
     * target.
     */
    public static Intent createCropIntent(Uri source, Uri target, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The grants let the crop app read source and write target when they are content uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the crop writes the image into target
        // instead of returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }

    static Activity activityOf(Context context) {
        // Walks the ContextWrapper chain through getBaseContext until an Activity turns up; an
        // application or service context ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
