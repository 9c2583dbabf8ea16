/*
 * Base ListView adapter that keeps a replaceable List<T> and gives subclasses helpers that act on
 * the owning BaseActivity: toasts, the loading dialog and starting other activities. Toast text,
 * given as a string or a resource id, is packed into a Handler message whose handler shows it.
 * setData swaps the list and calls notifyDataSetChanged inside the same UI-thread runnable.
 * Subclasses implement getView and read rows through getData.
 */
package cn.com.dradafen.search.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.com.dradafen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: baseAdapter父类
 */

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected BaseActivity mContext;
    private List<T> data = new ArrayList<>();

    private static final int SHOW_TOAST = 0x0c;

    private final Handler mHandler;

    public MyBaseAdapter(BaseActivity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The no-argument Handler binds to the looper of the thread that constructs the adapter,
        // so queued toasts are shown on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SHOW_TOAST) {
                    // String.valueOf turns a null obj into the text "null" rather than throwing.
                    showToastOnUiThread(String.valueOf(msg.obj));
                }
            }
        };
    }

    private Message createMessage (String msg) {
        // Message.obtain takes a message from the shared pool; the toast text travels in obj.
        Message m = Message.obtain();
        m.what = SHOW_TOAST;
        m.obj = msg;
        return m;
    }

    private void showToastOnUiThread(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void closeLoadDialog() {
        // Dialog calls are skipped while the activity is finishing.
        if (!mContext.isFinishing())
            mContext.closeLoadDialog();
    }

    @Override
    public int getCount() {
        // setData replaces a null list with an empty one, so an empty or null list reports 0 rows.
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null item's id is its position; other items use hashCode, so equal items get the same
        // id.
        if (data.get(position) == null)
            return position;
        else
            return data.get(position).hashCode();
    }

    public void setData(final List<T> data) {
        // The swap and refresh are posted to the UI thread together, so setData may be called
        // from a worker thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (data == null)
                    MyBaseAdapter.this.data = new ArrayList<>();
                else
                    MyBaseAdapter.this.data = data;
                notifyDataSetChanged();
            }
        });
    }

    public void showLoadDialog(String message, boolean isFocus) {
        if (!mContext.isFinishing())
            mContext.showLoadDialog(message, isFocus);
    }

    public void showToast(int stringId) {
        mHandler.sendMessage(createMessage(stringId));
    }

    public void skip2Activity(Class<? extends BaseActivity> cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    public void skip2ActivityWithExtras(Class<? extends BaseActivity> cls, Bundle extras) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(extras);
        mContext.startActivity(intent);
    }

    public void showToast(String msg) {
        mHandler.sendMessage(createMessage(msg));
    }

    private Message createMessage (int stringId) {
        // The resource id is resolved to text here, on the calling thread, before the message is
        // queued.
        return createMessage(mContext.getString(stringId));
    }

}
