/*
 * Shows and hides the soft keyboard through one InputMethodManager cached in a static field,
 * fetched from whichever context is passed first and reused for all later calls.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoard {

    private static InputMethodManager imm;

    /**
     * 隐藏
     *
     */
    public static void demissKeyBoard(Context context, EditText mEditText) {
        if (null == imm) {
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }

    /**
     * 隐藏
     *
     */
    public static void demissKeyBoard(Context context, IBinder token) {
        if (null == imm) {
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // This overload hides only when the manager reports an active input, and it leaves focus
        // alone, unlike the EditText one, which also clears it.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    public static void showKeyBoard(Context context, EditText mEditText) {

        if (null == imm) {
            imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // 显示输入法
        mEditText.requestFocus();
        // The field is focused first because showSoftInput acts on the view that holds input
        // focus.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
