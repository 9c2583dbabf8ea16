/*
 * Manages one inflated footer for a ListView that shows either a loading text or a "no more"
 * message. showLoading and attachEndFooter add the footer when the list reports none; showEndText
 * only restyles one already attached; removeFooter detaches it. All methods share the single root
 * view, so one instance should serve one list.
 */
package com.ralsanex.platform.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * 加载更多
 */
public class LoadMoreFooter {

    private View rootView;//底部视图
    private TextView messageText;//提示信息
    private TextView loadingText;//加载提示

    /*
     * 构造函数
                     */
    public LoadMoreFooter(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_load_more, null);
        messageText = (TextView) rootView.findViewById(R.id.load_more_message);
        loadingText = (TextView) rootView.findViewById(R.id.load_more_loading);
    }

    //判断是否有底部
    private boolean hasFooter(ListView listView) {
        // Counts every footer on the list, so a footer added by other code also makes these
        // methods act as if this one is attached.
        if (listView.getFooterViewsCount() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    //只显示文字
    private void showMessageOnly() {
        messageText.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
    }

    /**
     * 没有底部时设置提示文字并添加底部
     */
    public void attachEndFooter(ListView listView) {
        if (!hasFooter(listView)) {
            messageText.setText(R.string.msg_no_more);
            showMessageOnly();
            // Passing false makes the footer not selectable, so taps on it are not treated as list
            // item clicks.
            listView.addFooterView(rootView, null, false);
        }
    }

    /**
     * 移除底部信息
     */
    public void removeFooter(ListView listView) {
        if (hasFooter(listView)) {
            listView.removeFooterView(rootView);
        }
    }

    /**
     * 已有底部时设置提示信息
     */
    public void showEndText(ListView listView) {
        if (hasFooter(listView)) {
            messageText.setText(R.string.msg_no_more);
            showMessageOnly();
        }
    }

    /**
     * 显示“加载中”底部，没有底部时先添加
     */
    public void showLoading(ListView listView) {
        // The visibility switches before the attach check, so a footer that is already showing the
        // end message turns back to loading.
        messageText.setVisibility(View.GONE);
        loadingText.setVisibility(View.VISIBLE);
        if (!hasFooter(listView)) {
            listView.addFooterView(rootView, null, false);
        }
    }
}
