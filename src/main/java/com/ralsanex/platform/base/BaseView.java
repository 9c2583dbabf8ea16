package com.ralsanex.platform.base;

/**
 * Shared by activity and fragment views so presenters can report errors.
 */
public interface BaseView {
    /**
     * fragment page view与activity方法共用
     * @param errorMsg 错误信息
     */
    void showError(String errorMsg);
}
