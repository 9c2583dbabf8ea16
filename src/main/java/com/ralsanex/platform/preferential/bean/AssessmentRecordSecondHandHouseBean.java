/*
 * Serializable record of a second-hand-house assessment request: city, contact name, address and
 * phone, a date string and a numeric insert time.
 */
package com.ralsanex.platform.preferential.bean;

import java.io.Serializable;

public class AssessmentRecordSecondHandHouseBean implements Serializable {
	private static final long serialVersionUID = -6233226874639887155L;
	public String id;
	public String city;
	public String name;
	public String address;
	public String phone;
	public String date;
	public long inserTime;
}
