/*
 * Serializable pair of a link and a title, both text.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class NewHouseZhiBoInfo implements Serializable	{
    private static final long serialVersionUID = -4853109276430275319L;
    
    public String link;
    
    public String title;
}
