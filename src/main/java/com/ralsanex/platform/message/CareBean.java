/*
 * A serializable record of a followed item: subscription type, name, city, thumbnail, leid and
 * house id. The nested ExtEntity carries chat sender details: sender id, avatar, nickname and
 * group id.
 */
package com.ralsanex.platform.message;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CareBean implements Serializable {

	private static final long serialVersionUID = -2179628605144526204L;

	public String subscriptionType; // 收藏类型

	public String houseName; // 名称

	public String city; // 城市

	public String picture; // 缩略图

	public String leid; // 楼盘ID

	public String houseId; // 房源id

	public ExtEntity extInfo; // 扩展参数

	public static class ExtEntity implements Serializable {

		@Expose
		private static final long serialVersionUID = 7829038882226225086L;

		public String fromId; // 发送者id

		public String avatar; // 头像

		public String nickName; // 昵称

		public String groupUid; // 群ID
	}

}
