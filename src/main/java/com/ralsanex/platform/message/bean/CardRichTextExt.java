/*
 * Serializable wrapper exposing a RichTextExt under cardExt, created eagerly so it starts
 * non-null.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class CardRichTextExt implements Serializable {
    public RichTextExt cardExt = new RichTextExt();
}
