/*
 * Response wrapper holding an entry string and a nested InnerData that carries msg.
 */
package com.ralsanex.platform.question.bean;

import java.io.Serializable;

public class CommenApiBean implements Serializable {

    public String entry;
    public InnerData data;


}
