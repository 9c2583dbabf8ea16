/*
 * Serializable pair of an image source string and its description.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class SendImage implements Serializable {


    public String src;
    public String description;
}
