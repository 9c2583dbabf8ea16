/*
 * Same auto-scroll as the home variant but over ShareGiftMineIntegralInfo items: the constructor
 * installs a ShareGiftScrollListAdapter, and every timer run sends a message whose handler nudges
 * the list one pixel.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ralsanex.platform.mine.adapter.ShareGiftScrollListAdapter;
import com.ralsanex.platform.mine.bean.ShareGiftMineIntegralBean;

import java.util.List;
import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {

    private ListView listView = null;

    public TimeTaskScroll(Context context, ListView listView,
            List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> shareGiftItemBeans) {
        this.listView = listView;

        this.listView.setAdapter(new ShareGiftScrollListAdapter(context, shareGiftItemBeans));
    }

    public void run() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }

    /**
     * Binds to the Looper of the thread that constructs this task, so each one-pixel scroll runs
     * on that thread rather than on the Timer's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            listView.smoothScrollBy(1, 0);
        }
    };

}
