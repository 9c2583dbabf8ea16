package com.ralsanex.platform.question.bean;

public class InnerData {

    /**
     * Message text from the nested data object of a response.
     */
    public String msg;
}
