package com.ralsanex.socket.listener;

import com.ralsanex.socket.bean.IMMessage;

/**
 * 消息上传进度监听器
 */
public interface IMUploadProgressListener {
    /**
     * 通知上传进度发生改变
     *
     * @param progress
     * @param message
     */
    void messageUploadProgress(int progress, IMMessage message);
}
