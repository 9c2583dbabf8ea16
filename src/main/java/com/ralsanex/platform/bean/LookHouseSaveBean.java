package com.ralsanex.platform.bean;

import com.ralsanex.platform.info.Entry;

public class LookHouseSaveBean extends Entry  {
	private static final long serialVersionUID = -8412081383002893465L;
	public String activity_id;
	public String activity_name;
	public String id;
	public String line_title;
	public String line_dese;
	public String line_name;
	public String city_code;
	
	/**
	 * Compares only activity_id, and only with a LookHouseSaveBean or a LookHouseSaveOtherBean. Any
	 * other non-null type throws ClassCastException, and hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o != null) {
			String otherId;
			if (o instanceof LookHouseSaveBean) {
				otherId = ((LookHouseSaveBean) o).activity_id;
			} else {
				otherId = ((LookHouseSaveOtherBean) o).activity_id;
			}
			// If this activity_id is null, equality depends on the other's activity_id also being
			// null.
			if (activity_id == null ? otherId == null : this.activity_id.equals(otherId)) {
				isEqual = true;
			}
		}
		return isEqual;
	}

	@Override
	public String toString() {
		return "LookHouseSaveBean [activity_id=" + activity_id + ", activity_name=" + activity_name + ", id=" + id
				+ ", line_title=" + line_title + ", line_dese=" + line_dese + ", line_name=" + line_name
				+ ", city_code=" + city_code + "]";
	}
	
}
