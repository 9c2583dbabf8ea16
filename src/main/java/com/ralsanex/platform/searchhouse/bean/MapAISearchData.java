/*
 * Wraps a list of strings in entry, which starts empty rather than null.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapAISearchData implements Serializable {

    public List<String> entry = new ArrayList<>();
}
