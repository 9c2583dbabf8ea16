/*
 * Holds one image path and its description, the same pair PhotoManage carries.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;

public class SendImage implements Serializable {

    public String src;
    public String description;
}
