/*
 * Holds a single entry string with no nested structure; it is null until set.
 */
package com.ralsanex.platform.recommend.ui.bean;

public class PrizeBean {

    public String entry;

}
