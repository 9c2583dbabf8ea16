/*
 * Holds one CarSearchHouseBean in its public entry field, and nothing else.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * 看房团详情用途
 */
public class CarSearchHouseEntry2 implements Serializable {

	public CarSearchHouseBean entry;

}
