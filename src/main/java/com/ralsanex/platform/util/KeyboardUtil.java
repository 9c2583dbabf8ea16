/*
 * The show and hide overloads funnel into showKeyboard and hideSoftInput(Context, IBinder). Hiding
 * works by the window token of the given view, or of the Activity's focused view. A null context,
 * view or token makes these calls return without doing anything.
 */
package com.ralsanex.platform.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for an input (which gets the focus) and hides it again.
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    private static InputMethodManager manager(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(Context context, View input) {
        InputMethodManager manager = manager(context);
        if (manager == null || input == null) {
            return;
        }
        // The view is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View input) {
        showKeyboard(context, input);
    }

    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            hideSoftInput(context, view.getWindowToken());
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager = manager(context);
        if (manager != null && windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used instead; it belongs to the same
        // window.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Whether the soft keyboard covers the window: more than a quarter of the screen's root view lies outside the visible frame. */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Rect visible = new android.graphics.Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000 px root with visible.bottom at 1400 leaves 600 px hidden. That is
        // more than 500, so the keyboard counts as showing.
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }
}
