/*
 * Drives a slow auto-scroll: the constructor fills the ListView with a
 * ShareGiftHomeScrollListAdapter over the given items, and each timer run sends a message whose
 * handling scrolls the list by one pixel.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ralsanex.platform.mine.adapter.ShareGiftHomeScrollListAdapter;
import com.ralsanex.platform.mine.bean.ShareGiftItemBean;

import java.util.List;
import java.util.TimerTask;

public class ShareHomeTimeTaskScroll extends TimerTask {

    private ListView listView = null;

    public ShareHomeTimeTaskScroll(Context context, ListView listView, List<ShareGiftItemBean> shareGiftItemBeans) {
        this.listView = listView;

        this.listView.setAdapter(new ShareGiftHomeScrollListAdapter(context, shareGiftItemBeans));
    }

    public void run() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper; each
     * scroll runs there, not on the Timer's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            listView.smoothScrollBy(1, 0);
        }
    };

}
