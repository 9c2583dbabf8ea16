/*
 * The response of the follow-change call; the presenter reloads only when data is non-null.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;

public class GuanzhuHouseEntry implements Serializable {
    public EntryBean data;

    public static class EntryBean{
        public String status;
    }
}
