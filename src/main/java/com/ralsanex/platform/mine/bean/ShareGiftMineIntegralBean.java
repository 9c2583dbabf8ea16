/*
 * Holds the list fxlist of ShareGiftMineIntegralInfo rows, each a share count and a mobile value
 * stored as strings.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ShareGiftMineIntegralBean implements Serializable {

    public List<ShareGiftMineIntegralInfo> fxlist;

    public static class ShareGiftMineIntegralInfo implements Serializable{
        public String num;//分享人数
        public String mobile;
    }
}
