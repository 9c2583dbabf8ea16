/*
 * Holds one fan entry's name, type, latest message with its time, follow state and picture.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class PersonageFansBean implements Serializable {

	public String name;
	public String type;
	public String msg;
	public String msgTime;
	public String isAttention;
	public String pic;

}
