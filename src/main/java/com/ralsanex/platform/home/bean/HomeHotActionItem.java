/*
 * A HomeItem carrying a list of HotActionItem, an empty serializable class.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHotActionItem extends HomeItem implements Serializable {

    public List<HotActionItem> list;

    public static class HotActionItem implements Serializable{}
}
