/*
 * Base for fragments configured by a Uri. It keeps the Uri, a MessageListener and an
 * IMMessageItemListener, and calls the subclass's nofifyUri whenever a Uri is present and a view
 * exists. A Uri set before the view exists is stored and applied in onViewCreated; one set
 * afterwards is applied at once.
 */
package com.ralsanex.socket.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralsanex.socket.listener.IMMessageItemListener;
import com.ralsanex.socket.receiver.MessageListener;
import com.ralsanex.socket.util.IMContext;

public abstract class ObservserFragment extends BaseFragment {

    private IMMessageItemListener mIMMessageItemListener;

    public static final int MSG_WHAT_REFRESH = 256;
    public static final int MSG_WHAT_CLEAN = MSG_WHAT_REFRESH + 1;
    public static final int MSG_WHAT_DEL_ITEM = MSG_WHAT_CLEAN + 1;

    public IMMessageItemListener getIMMessageItemListener() {
        return mIMMessageItemListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 根据 Uri 更新输入界面状态
     */
    abstract void nofifyUri(Uri uri);


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // IMContext must also exist, since subclasses read and write its shared state while
        // applying the Uri.
        if (IMContext.getInstance() != null && getUri() != null) {
            nofifyUri(mUri);
        }
    }

    public MessageListener getListener() {
        return mListener;
    }

    public void setListener(MessageListener mListener) {
        this.mListener = mListener;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        // When the fragment has no view yet, the Uri is only stored and onViewCreated applies it
        // later.
        this.mUri = uri;
        if (getUri() != null && getView() != null) {
            nofifyUri(mUri);
        }
    }

    private MessageListener mListener;
    private Uri mUri;

    /**
     * A null listener keeps the one already set, so later calls may pass only a Uri. The listener
     * is assigned before setUri so nofifyUri already sees it.
     */
    public void setUri(Uri uri, IMMessageItemListener imMessageItemListener) {
        if (imMessageItemListener != null) {
            this.mIMMessageItemListener = imMessageItemListener;
        }
        setUri(uri);
    }

}
