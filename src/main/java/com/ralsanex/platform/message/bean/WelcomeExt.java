/*
 * Serializable holder of a single flat list of rich-text cards.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 欢迎信
 */
public class WelcomeExt implements Serializable{

    public List<RichTextExt> richExt;
}
