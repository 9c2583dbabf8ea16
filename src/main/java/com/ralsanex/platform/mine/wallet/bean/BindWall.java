/*
 * Plain Gson target whose public field names, is_first included, match the JSON keys directly.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class BindWall {
    public String msg;
    public String is_first;

}
