/*
 * Models one order-related IM message, pairing chat data with the order's id, key, type, action
 * and processing results, held in private fields with getters and setters. Identity rests on id
 * and orderId: equals compares those two with TextUtils.equals, and hashCode uses id alone, so
 * equal objects always hash alike. Parcelling writes all eighteen fields in one fixed order, which
 * the Parcel constructor repeats.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrderEntity implements Parcelable{

	private static final long serialVersionUID = -8070380401471752504L;
	/**
	 * im消息唯一id,也是聊天消息id
	 */
	private String id="";
	/**
	 * 订单消息类型
	 */
	private String orderType="";

	/**
	 * 消息类型,目前是text
	 */
	private String bodyType = "";
	/**
	 * 聊天消息
	 */
	private String body;
	/**
	 * 订单聊天室id，用于订单转交，四合一场景才有。
	 */
	private String groupUid="";
	/**
	 * 消息创建时间
	 */
	private long createTime=0;
	/**
	 * json字段,用于客户端扩展功能
	 */
	private String orderExt;
	/**
	 * 订单id
	 */
	private String orderId="";
	/**
	 * 订单唯一key
	 */
	private String orderKey;
	/**
	 * 消息处理状态，处理成功与否
	 */
	private int orderActionState=0;
	/**
	 * 消息发送方
	 */
	private String fromId;
	/**
	 * 消息接收方
	 */
	private String toId;
	/**
	 * 扩展字段
	 */
	private String ext;
	/**
	 * 扩展字段
	 */
	private String groupExt;
	/**
	 * 订单动作
	 */
	private String orderAction="";
	/**
	 * 源用户
	 */
	private String ofusr;
	/**
	 * 订单处理结果
	 * 成功0、失败>0，失败类型。
	 */
	private int orderProcessResult=-1;
	
	/**
	 * These initial values apply only through the no-argument constructor, and the Parcel
	 * constructor overwrites every field. That covers flag's "1", the empty-string defaults above
	 * and orderProcessResult's -1, which is neither the success value 0 nor a failure code above
	 * 0.
	 */
	private String flag="1";

	public String getBody() {
		return body;
	}

	public String getBodyType() {
		return bodyType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getExt() {
		return ext;
	}

	public String getFlag() {
		return flag;
	}

	public String getFromId() {
		return fromId;
	}

	public String getGroupExt() {
		return groupExt;
	}

	public String getGroupUid() {
		return groupUid;
	}

	public String getId() {
		return id;
	}

	public String getOfusr() {
		return ofusr;
	}
	
	public String getOrderAction() {
		return orderAction;
	}

	public int getOrderActionState() {
		return orderActionState;
	}

	public String getOrderExt() {
		return orderExt;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public int getOrderProcessResult() {
		return orderProcessResult;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getToId() {
		return toId;
	}

	/**
	 * Hashes id only, which stays consistent with equals because equal objects must have equal
	 * ids. With prime 31 and a start of 1, a null id gives 31, and id "a" gives 31 + 97 = 128.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setGroupExt(String groupExt) {
		this.groupExt = groupExt;
	}

	public void setGroupUid(String groupUid) {
		this.groupUid = groupUid;
	}

	/**
	 * setId changes both the hash and equality, and setOrderId changes equality. Calling either
	 * while the object is held in a HashSet or used as a HashMap key can hide it from later
	 * lookups.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setOfusr(String ofusr) {
		this.ofusr = ofusr;
	}

	public void setOrderAction(String orderAction) {
		this.orderAction = orderAction;
	}

	public void setOrderActionState(int orderActionState) {
		this.orderActionState = orderActionState;
	}

	public void setOrderExt(String orderExt) {
		this.orderExt = orderExt;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}

	public void setOrderProcessResult(int orderProcessResult) {
		this.orderProcessResult = orderProcessResult;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	@Override
	public String toString() {
		return "OrderEntity{" +
				"id='" + id + '\'' +
				", orderType='" + orderType + '\'' +
				", bodyType='" + bodyType + '\'' +
				", body='" + body + '\'' +
				", groupUid='" + groupUid + '\'' +
				", createTime=" + createTime +
				", orderExt='" + orderExt + '\'' +
				", orderId='" + orderId + '\'' +
				", orderKey='" + orderKey + '\'' +
				", orderActionState=" + orderActionState +
				", fromId='" + fromId + '\'' +
				", toId='" + toId + '\'' +
				", ext='" + ext + '\'' +
				", groupExt='" + groupExt + '\'' +
				", orderAction='" + orderAction + '\'' +
				", ofusr='" + ofusr + '\'' +
				", orderProcessResult=" + orderProcessResult +
				", flag='" + flag + '\'' +
				'}';
	}

	/**
	 * Two orders are equal when both id and orderId match, and TextUtils.equals treats two nulls
	 * as equal. For example, id "m1" with orderId null on both sides compares equal, while "m1"
	 * with orderIds "o1" and "o2" does not. Body, times and states are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(!(obj instanceof OrderEntity))
			return false;
		OrderEntity anObject = (OrderEntity) obj;
		if(TextUtils.equals(this.id, anObject.id) && TextUtils.equals(this.orderId, anObject.orderId)) {
			return true;
		}
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes eighteen values: fifteen strings, one long for createTime in sixth place, and
		// ints for orderActionState and orderProcessResult. The Parcel constructor must read them
		// in the same order.
		dest.writeString(this.id);
		dest.writeString(this.orderType);
		dest.writeString(this.bodyType);
		dest.writeString(this.body);
		dest.writeString(this.groupUid);
		dest.writeLong(this.createTime);
		dest.writeString(this.orderExt);
		dest.writeString(this.orderId);
		dest.writeString(this.orderKey);
		dest.writeInt(this.orderActionState);
		dest.writeString(this.fromId);
		dest.writeString(this.toId);
		dest.writeString(this.ext);
		dest.writeString(this.groupExt);
		dest.writeString(this.orderAction);
		dest.writeString(this.ofusr);
		dest.writeInt(this.orderProcessResult);
		dest.writeString(this.flag);
	}

	public OrderEntity() {
	}

	/**
	 * Reads the fields back in writeToParcel's order, replacing the declared defaults. A null
	 * written for id or orderId therefore comes back null rather than "".
	 */
	protected OrderEntity(Parcel in) {
		this.id = in.readString();
		this.orderType = in.readString();
		this.bodyType = in.readString();
		this.body = in.readString();
		this.groupUid = in.readString();
		this.createTime = in.readLong();
		this.orderExt = in.readString();
		this.orderId = in.readString();
		this.orderKey = in.readString();
		this.orderActionState = in.readInt();
		this.fromId = in.readString();
		this.toId = in.readString();
		this.ext = in.readString();
		this.groupExt = in.readString();
		this.orderAction = in.readString();
		this.ofusr = in.readString();
		this.orderProcessResult = in.readInt();
		this.flag = in.readString();
	}

	/**
	 * The Creator type is inherited from Parcelable, and Android locates this field by the name
	 * CREATOR.
	 */
	public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
		@Override
		public OrderEntity createFromParcel(Parcel source) {
			return new OrderEntity(source);
		}

		@Override
		public OrderEntity[] newArray(int size) {
			return new OrderEntity[size];
		}
	};
}
