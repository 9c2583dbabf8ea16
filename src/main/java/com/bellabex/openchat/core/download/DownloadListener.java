package com.bellabex.openchat.core.download;

//下载监听
public interface DownloadListener {
    /** 下载开始时回调 */
    public void begin();

    /** 下载过程中回调
     * @param pos 下载百分比
     * */
    public void progress(int pos);

    /**
     * 下载结束时回调
     * @param result 是否下载成功
     * */
    public void finish(boolean result);
}
