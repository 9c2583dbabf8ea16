/*
 * Serializable wrapper around one list of map item beans; the list starts empty and is never
 * replaced, and callers fill it through the live list the getter returns.
 */
package com.ralsanex.platform.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewLookHouseMapBean implements Serializable {
    
    private static final long serialVersionUID = -1624276637018266634L;
    
    private List<NewLookHouseMapItemBean> listOfNewLookHouseMapItemBean = new ArrayList<NewLookHouseMapItemBean>();

    public List<NewLookHouseMapItemBean> getListOfNewLookHouseMapItemBean() {
        return listOfNewLookHouseMapItemBean;
    } 
    
    

}
