/*
 * Wraps the Future of an executed request so the list helper can cancel it or ask whether it is
 * still running; a null Future counts as idle.
 */
package com.ralsanex.platform.news.bean;

import com.shizhefei.mvc.RequestHandle;

import java.util.concurrent.Future;

/**
 * 异步加载的取消句柄, 主要是用来取消加载,在开始刷新,结束刷新的方法中是用句柄的取消和是否在进行刷新的状态.
 */
public class AsyncRequestHandle implements RequestHandle {

    private Future<?> handle;

    public AsyncRequestHandle(Future<?> handle) {
        this.handle = handle;
    }

    @Override
    public void cancle() {
        if (handle != null) {
            // Passing true also interrupts the request's thread if it has already started.
            handle.cancel(true);
        }
    }

    @Override
    public boolean isRunning() {
        return handle != null && !handle.isDone();
    }

}
