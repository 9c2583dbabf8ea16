/*
 * Serializable record of a new-house assessment request: city, block, room and unit identifiers,
 * contact name, address and phone, a date string and a numeric insert time.
 */
package com.ralsanex.platform.preferential.bean;

import java.io.Serializable;

public class AssessmentRecordNewHouseBean implements Serializable {
	private static final long serialVersionUID = -6233226874639887155L;
	public String id;
	public String city;
	public String block_id;
	public String room_id;
	public String unit_id;
	public String name;
	public String address;
	public String phone;
	public String date;
	public long inserTime;
}
