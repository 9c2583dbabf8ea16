/*
 * Wrapper whose entry is a single string rather than an object.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class WallBeanEntry {

    public String entry;

}
