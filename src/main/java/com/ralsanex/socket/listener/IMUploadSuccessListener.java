package com.ralsanex.socket.listener;

import com.ralsanex.socket.bean.IMMessageBaseBean;

/**
 * 消息上传成功监听器
 */
public interface IMUploadSuccessListener {
    /**
     * 文件上传成功
     * @param message
     * @param url
     */
    void messageUploadFileSuccess(IMMessageBaseBean message, String url);

    /**
     * 通知文件上传失败
     *
     * @param message
     */
    void messageUploadFail(IMMessageBaseBean message);
}
