/*
 * Wraps one LookHoustTeamEntry in entry. It starts null, so readers must check it before use.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class MapLookHouseTeamData implements Serializable {
	public LookHoustTeamEntry entry = null;
}
