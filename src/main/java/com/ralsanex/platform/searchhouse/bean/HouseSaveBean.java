package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * A house the user collected: flag "xadd" when it is kept, "xdel" when it was taken out again.
 */
public class HouseSaveBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String hid;
    public String uid;
    public String flag;
}
