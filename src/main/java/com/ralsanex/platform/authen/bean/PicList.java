/*
 * Serializable pair of an image address and its description; the fixed serialVersionUID keeps
 * serialized forms compatible when the class changes.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

/**
 * 图片集类
 */

public class PicList implements Serializable {
    private static final long serialVersionUID = -5615921719774536489L;

    public String description;
    public String imgurl;
}
