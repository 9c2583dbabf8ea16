/*
 * Pairs the key passed to the server with the name shown on screen.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class HouseHotTagData implements Serializable {

    /**
     * 传给服务器的关键字
     */
    private String transferKey="";
    /**
     * 显示的名字
     */
    private String displayName="";


    /**
     * The only constructor overwrites both "" initializers, so passing null stores null, and there
     * is no no-argument constructor.
     */
    public HouseHotTagData(String transferKey, String displayName) {
        this.transferKey = transferKey;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTransferKey() {
        return transferKey;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTransferKey(String transferKey) {
        this.transferKey = transferKey;
    }
}
