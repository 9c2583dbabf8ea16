/*
 * Shows the sd and hd labels inflated from a layout and reports a tap on either to a
 * DefinitionListener as 0 or 1. The tapped label turns the highlight color and the other turns
 * white, so the colors mark the last choice. Every click is also sent to the analytics agent
 * first.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.szb.R;

/***
 * desc : 显示 分辨率的 View
 */
public class _ResolutionPanel extends FrameLayout implements View.OnClickListener {
    private Context context;

    private TextView sdTextView;
    private TextView hdTextView;

    /**
     * May stay null; clicks then only recolor the labels.
     */
    private DefinitionListener definitionListener;

    public _ResolutionPanel(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public _ResolutionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public _ResolutionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this panel as root attaches the layout to the panel, so the returned view is
     * the panel itself and both labels are found among its children.
     */
    private void initViews() {
        // 加载分辨率 面板布局
        View view = LayoutInflater.from(context).inflate(R.layout.resolution_panel_layout, this);
        sdTextView = (TextView) view.findViewById(R.id.sd_tv);
        hdTextView = (TextView) view.findViewById(R.id.hd_tv);
        sdTextView.setOnClickListener(this);
        hdTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to analytics before any selection handling.
        AnalyticsAgent.trackClick(view);
        // The listener hears the choice before the colors change; the tapped label takes the
        // highlight color while the other goes white.
        if (view == sdTextView) {
            if (null != definitionListener)
                definitionListener.onDefinitionSelected(0);
            sdTextView.setTextColor(context.getResources().getColor(R.color.color_fd7522));
            hdTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else if (view == hdTextView) {
            if (null != definitionListener)
                definitionListener.onDefinitionSelected(1);

            sdTextView.setTextColor(context.getResources().getColor(R.color.white));
            hdTextView.setTextColor(context.getResources().getColor(R.color.color_fd7522));
        }
    }


    /**
     * 设置 分辨率切换的监听
     */
    public void setDefintionChangeListener(DefinitionListener definitionListener) {
        this.definitionListener = definitionListener;
    }

    /**
     * 分辨率 切换的监听接口
     */
    public interface DefinitionListener {
        /**
         * Receives 0 for the sd label and 1 for the hd label.
         */
        void onDefinitionSelected(int definition);
    }
}
