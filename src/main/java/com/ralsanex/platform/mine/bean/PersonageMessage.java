/*
 * Holds one personal message: its content, sender header and name, ids, time, read flag, link,
 * type, title, source, detail and follow fields.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class PersonageMessage implements Serializable {

	public String content;
	public String header;
	public String username;
	public String id;
	public String ctime;
	public String isread;
	public String link;
	public String type;
	public String title;
	public String source;
	public String detail;
	public String uid;
	public String guanzhu_finished;
	public String guanzhu_uid;

}
