/*
 * Holder for an order's extension data: user details, group name and location, order title, sent
 * text and sender. A freshly created instance has no null fields, since every field starts as an
 * empty string, zero or a new nested object.
 */
package com.ralsanex.app.bean;

//订单扩展
public class OrderExt {
	//订单用户信息
	public UserExt userExt=new UserExt();
	//group 名字
	public String groupName="";
	//订单标题
	public String orderTitle="";
	//groupuid
	public String groupUid="";
	//发送内容
	public String chatBody="";
	//group ext
	public GroupExt groupExt=new GroupExt();
	public String from ="";
	/**
	 * Non-static inner classes, so each instance needs an enclosing OrderExt, as the field
	 * initialisers above provide.
	 */
	public class GroupExt {
		public String city="";
		public String city_cn="";
		public String city_code="";
		public String hid="";
		public String housetype="";
	}
	
	
	public class UserExt {
		public long creationDate=0;
		public long lastLoginTime=0;
		public long modificationDate=0;
		public String source="";
		public String type="";
		public String uid="";
		public String username="";
		public String mobile="";
	}
}
