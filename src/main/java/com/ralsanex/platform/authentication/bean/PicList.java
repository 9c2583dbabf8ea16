/*
 * Holds one image URL with a description, serializable under a fixed serialVersionUID.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;

public class PicList implements Serializable{
    private static final long serialVersionUID = -5615921719774536489L;
    public String description;
    public String imgurl;
}
