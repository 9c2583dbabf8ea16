/*
 * A HomeItem carrying a list of BrandItem, which declares no fields of its own.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBrandItem extends HomeItem implements Serializable {

    public List<BrandItem> list;

    public static class BrandItem implements Serializable{

    }
}
