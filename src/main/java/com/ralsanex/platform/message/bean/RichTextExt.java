/*
 * Serializable card with type, content and house-status strings, plus an array of Attr records
 * that each hold color, start, end and link as strings.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class RichTextExt implements Serializable{
    public String cardType = "";
    public String content = "";
    public String houseStatus = "";
    public Attr[] attribute;

    public class Attr implements Serializable {
        public String color = "";
        public String start = "";
        public String end = "";
        public String link = "";
    }

}
