/*
 * Serializable wrapper around a single string held in the public field data.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class StringEntry implements Serializable {
    public String data;
}
