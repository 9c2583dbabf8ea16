/*
 * Carries the data for one notification between components as a Parcelable, with public fields
 * that callers set directly. The no-argument constructor gives data an empty Bundle. writeToParcel
 * and the Parcel constructor handle the twelve fields in the same order.
 */
package com.ralsanex.app.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明：通知消息传递工具 
 * 
 */
public class NoticeBean implements Parcelable{
	/** 通知消息的数据类型 */
	public int pushType=0;
	/** 消息来自的客服 */
	public String fromId="";
	/** 通知标题 */
	public String title="";
	/** 消息内容 */
	public String content="";
	/** 消息类型 */
	public String msgType="";
	/** 通知图标 */
	public int icon=0;
	/** 状态栏摘要 */
	public String ticker="";
	/** 所属组 */
	public String groupUid="";
	/** 该值需要传递给通知详情的值 */
	public Bundle data;
	/** 消息的类型 */
	public String notifyType="";
	/** 消息发送到哪执行的操作 */
	public int chatType = 0;
	/** 文件或位置的名称 */
	public String pushSuffixName = "";

	/** 构造方法 */
    public NoticeBean(){
		// data starts as an empty Bundle, so callers can put values into it without a null check.
		data = new Bundle();
	}
	
   /** 从 Parcel 读取数据初始化 */
	protected NoticeBean(Parcel in) {
		pushType=in.readInt();
		fromId=in.readString();
		title=in.readString();
		content=in.readString();
		msgType=in.readString();
		icon=in.readInt();
		ticker=in.readString();
		groupUid=in.readString();
		data=in.readBundle();
		notifyType=in.readString();
		chatType = in.readInt();
		pushSuffixName = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pushType);
		dest.writeString(fromId);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(msgType);
		dest.writeInt(icon);
		dest.writeString(ticker);
		dest.writeString(groupUid);
		// writeBundle also accepts a null data, which readBundle turns back into null on the
		// reading side.
		dest.writeBundle(data);
		dest.writeString(notifyType);
		dest.writeInt(chatType);
		dest.writeString(pushSuffixName);
	}
	/**
	 * Android looks up this static CREATOR field to rebuild instances through the protected Parcel
	 * constructor.
	 */
	public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
		@Override
		public NoticeBean createFromParcel(Parcel in) {
			return new NoticeBean(in);
		}

		@Override
		public NoticeBean[] newArray(int size) {
			return new NoticeBean[size];
		}
	};
}
