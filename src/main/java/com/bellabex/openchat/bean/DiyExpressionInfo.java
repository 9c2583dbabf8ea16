/*
 * Holds one custom expression as an emoji URL and a description, both public and null until set.
 */
package com.bellabex.openchat.bean;

//Function	:  自定义表情实体

public class DiyExpressionInfo {
    public String emojiUrl;
    public String desc;
}
