/*
 * Serializable push extras; isOffLine is true only when isOffline is exactly "1", and a null
 * isOffline, the one field left uninitialised, counts as false.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class PushExt implements Serializable{
    public String mtype= "";//推送类型
    public String isOffline;//是否离线 1-是
    public String notifyForeground = "";//是否需要前端提示
    public String notifyEffect = "";//提示效果
    public ServiceExt serviceExt = null;//扩展数据

    public boolean isOffLine() {
        return isOffline != null && "1".equals(isOffline);
    }

    public class ServiceExt implements Serializable{
        public String serviceUrl = "";
    }

}
