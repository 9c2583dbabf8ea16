/*
 * Single-field bean holding msg, used as the data part of CommenApiBean.
 */
package com.ralsanex.platform.question.bean;

import java.io.Serializable;

public class InnerData implements Serializable {

    public String msg;
}
