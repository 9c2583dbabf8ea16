/*
 * Wrapper with the same real_name and idcard fields as WallAuthEntry.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class WallPersonEntry {

    public WallPersonBean entry;

    public class WallPersonBean {

        public String real_name;
        public String idcard;
    }
}
