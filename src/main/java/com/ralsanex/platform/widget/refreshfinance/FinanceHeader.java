/*
 * Extends FinanceHeaderInternal, which supplies titleView and setTitleColor, to swap the title
 * text as SmartRefreshLayout moves through its refresh states. onStateChanged picks the pulling,
 * release or refreshing text. onFinish shows the finish or failed text before handing on to the
 * base class. The text setters and setTextColor return this so calls can be chained.
 */
package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 首页下拉刷新头：标题随刷新状态切换文案，文案和颜色可由页面设置
 */
public class FinanceHeader extends FinanceHeaderInternal<FinanceHeader> {

    private String REFRESH_HEADER_PULLING = "下拉刷新";
    private String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private String REFRESH_HEADER_FINISH = "刷新完成";
    private String REFRESH_HEADER_FAILED = "刷新失败";

    public FinanceHeader(Context context) {
        this(context, null);
    }

    public FinanceHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView.setText(REFRESH_HEADER_PULLING);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // None shares the pulling text, so once the header is back at rest it shows the first
            // prompt again.
            case None:
            case PullDownToRefresh:
                titleView.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                titleView.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(REFRESH_HEADER_REFRESHING);
                break;
            // Other states keep whatever is shown, such as the finish or failed text set by
            // onFinish.
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        titleView.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        // Returns the base class's result unchanged.
        return super.onFinish(refreshLayout, success);
    }

    public FinanceHeader setREFRESH_HEADER_PULLING(String text) {
        REFRESH_HEADER_PULLING = text;
        // Only the pulling text is shown at once, because it is the resting text; the other
        // setters take effect at the next matching state change.
        titleView.setText(text);
        return this;
    }

    public FinanceHeader setREFRESH_HEADER_RELEASE(String text) {
        REFRESH_HEADER_RELEASE = text;
        return this;
    }

    public FinanceHeader setREFRESH_HEADER_REFRESHING(String text) {
        REFRESH_HEADER_REFRESHING = text;
        return this;
    }

    /**
     * @param color 颜色值，如 "#FFFFFF"
     */
    public FinanceHeader setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return setTitleColor(Color.parseColor(color));
    }
}
