/*
 * Holds one coordinate pair as strings, both empty by default.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class HeatStyleData implements Serializable {

	public String coordx = "";
	public String coordy = "";
}
