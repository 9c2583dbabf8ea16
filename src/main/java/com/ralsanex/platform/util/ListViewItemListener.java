package com.ralsanex.platform.util;

/**
 * @ClassName: ListViewItemListener.java
 * @Description 列表UI接口回调
 */
public interface ListViewItemListener {

    /**
     *
     * 列表UI接口回调数据
     *
     * @param param1
     *            数据1
     * @param param2
     *            数据2
     * @param whereFrom
     *            数据位置
     * @param type
     *            事件
     */
    public void doPassActionListener(Object param1, int param2, int whereFrom,
                                     String type);
}
