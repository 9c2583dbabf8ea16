/*
 * Process-wide ContextWrapper that holds the listener for taps and long presses on users,
 * portraits, messages and links. init creates the single instance, and getInstance returns null
 * until init has run. The listener may be null until setListener is called.
 */
package com.ralsanex.imlib.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.UserInfo;

public class ImContext extends ContextWrapper {
    private ImEventListener listener;

    protected ImContext(Context context) {
        super(context);
    }

    public static ImContext getInstance() {
        return instance;
    }

    private static ImContext instance;

    /**
     * Only the first call has an effect; calling init again with another context leaves the
     * original wrapped.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ImContext(context);
        }
    }

    public ImEventListener getListener() {
        return listener;
    }

    public void setListener(ImEventListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps and long presses on users, portraits, messages and links inside messages;
     * each receives the event's context and data and returns a boolean to its caller.
     */
    public interface ImEventListener {
        /**
         * 点击头像时
         */
        boolean onUserClick(Context context, SessionType type, UserInfo userInfo);

        /**
         * 长按头像时
         */
        boolean onUserLongClick(Context context, SessionType type, UserInfo userInfo);

        /**
         * 点击消息时
         */
        boolean onMessageClick(Context context, View view, Message message);

        /**
         * 长按消息时
         */
        boolean onMessageLongClick(Context context, View view, Message message);

        /**
         * 点击消息中的链接
         */
        boolean onTextClick(Context context, String content, Message message);

        /**
         * 点击消息旁的头像
         */
        boolean onPortraitClick(Context context, String targetId, UserInfo userInfo);

        /**
         * 长按消息旁的头像
         */
        boolean onPortraitLongClick(Context context, String targetId, UserInfo userInfo);
    }
}
