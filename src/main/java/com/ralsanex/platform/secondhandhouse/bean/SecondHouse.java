package com.ralsanex.platform.secondhandhouse.bean;

import java.io.Serializable;

/**
 * A second-hand house for sale: its title, picture, prices, layout, area and facing, and the
 * community and city it belongs to.
 */
public class SecondHouse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String pic;
    public String totlePrice;
    public String unitPrice;
    public String style;
    public String are;
    public String direction;
    public String communityId;
    public String communityTitle;
    public String ciyt_en;
    public String ciyt_cn;
}
