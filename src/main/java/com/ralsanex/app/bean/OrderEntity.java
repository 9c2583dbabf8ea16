/*
 * Order record built from a MessageEntity plus an action title, mapped to the orderEntity table by
 * the @Table annotation, and passed between components as a Parcelable. The Parcel constructor
 * reads fields in the exact order writeToParcel writes them, so the two must change together.
 * equals compares id and orderId while hashCode uses only id, which stays consistent because equal
 * orders always share an id.
 */
package com.ralsanex.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralsanex.comm.StringUtil;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "orderEntity")
public class OrderEntity implements Parcelable {
	@Transient
	private static final long serialVersionUID = -8070380401471752504L;

	//oid
	private String id = "";
	//消息类型
	private String orderType = "";
	//body类型
	private String bodyType = "";
	//组
	private String groupUid = "";
	private String ext;
	/**
	 * Stays 0 for the no-argument constructor; the message constructor copies the message create
	 * time, which also feeds the id.
	 */
	private long createTime = 0;
	//body 数据
	private String body;
	//订单ext
	private String orderExt;
	private String orderId = "";
	private String orderKey;
	//订单状态
	private int orderActionState = 0;
	//订单标题
	private String orderAction = "";
	private String fromId;
	private String toId;
	private String groupExt;

	// 经纪人ID
	private String ofusr;
	//默认未处理
	private int orderProcessResult = -1;
	//是否启用 0 关闭 1 启用
	private String flag ="1";
	

	public OrderEntity() {
		super();
	}

	/**
	 * Copies the message fields and stores orderAction as given; orderType, orderExt, orderKey,
	 * groupExt, orderActionState, orderProcessResult and flag keep their field defaults.
	 */
	public OrderEntity(MessageEntity message,String orderAction) {
		super();
		// orderId takes the message identifier, while id below is newly built, so the two keys of
		// equals come from different sources.
		this.orderId=message.getIdentifier();
		// The id is a string concatenation of the time prefix and the message create time, so two
		// messages created at the same time under the same prefix produce the same id.
		this.id=StringUtil.getTimePrefix()+message.getCreateTime();
		this.body=message.getBody();
		this.groupUid=message.getMsgGroup();
		this.ext=message.getExt();
		this.createTime=message.getCreateTime();
		this.bodyType = message.getBodyType();
		this.orderAction=orderAction;
		this.ofusr=message.getOfusr();
		this.fromId=message.getFromId();
		this.toId=message.getToId();
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two orders are equal only when both id and orderId match; a null id or orderId matches only
	 * another null.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof OrderEntity) {
			OrderEntity m = (OrderEntity) o;
			return TextUtils.equals(id, m.id) && TextUtils.equals(orderId, m.orderId);
		}
		return false;
	}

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
	 * Hashes id alone, so orders sharing an id but with different orderIds land in the same bucket
	 * and are then told apart by equals; a null id hashes to 31.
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

	/**
	 * Recreates orders from a Parcel through the protected Parcel constructor and sizes typed
	 * arrays for the framework.
	 */
	public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
		@Override
		public OrderEntity createFromParcel(Parcel source) {
			return new OrderEntity(source);
		};

		@Override
		public OrderEntity[] newArray(int size) {
			return new OrderEntity[size];
		}
	};

	/**
	 * Reads 18 values in the same order writeToParcel wrote them; reading out of step would shift
	 * every later field and could misread a long or int as a string.
	 */
	protected OrderEntity(Parcel in) {
		this.id = in.readString();
		this.orderType = in.readString();
		this.bodyType = in.readString();
		this.body = in.readString();
		this.groupUid = in.readString();
		this.createTime = in.readLong();
		this.orderExt=in.readString();
		this.orderId = in.readString();
		this.orderKey = in.readString();
		this.orderActionState = in.readInt();
		this.fromId = in.readString();
		this.toId = in.readString();
		this.ext=in.readString();
		this.groupExt=in.readString();
		this.orderAction=in.readString();
		this.ofusr=in.readString();
		this.orderProcessResult=in.readInt();
		this.flag = in.readString();
	}

	/**
	 * The flags argument is ignored, and every field, including the nullable ones, is written with
	 * no presence marker beyond what writeString records.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
	

}
