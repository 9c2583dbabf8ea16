/*
 * Wrapper whose entry carries real_name and idcard strings named after the JSON keys.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class WallAuthEntry {

    public WallAuthBean entry;

    public class WallAuthBean {

        public String real_name;
        public String idcard;
    }
}
