/*
 * Holds name, salecount and sinaid_detail strings, each defaulting to an empty string.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class SecondHouseSearchData implements Serializable {


    public String name = "";
    public String salecount = "";
    public String sinaid_detail = "";
}
