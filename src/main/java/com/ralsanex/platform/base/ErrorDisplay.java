/*
 * Holds the static showError entry point that BaseFragmentMVC forwards its error messages to.
 */
package com.ralsanex.platform.base;

public final class ErrorDisplay {
    public static void showError(BaseView view, String errorMsg) {
    }

}
