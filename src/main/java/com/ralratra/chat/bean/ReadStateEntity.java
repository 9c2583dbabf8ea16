/*
 * Carries one read-state notice, which MessageObserver.notificationReadState hands to observers
 * unchanged, and copies itself through a Parcel field by field.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The peer read (or unread) these messages of a conversation.
 */
public class ReadStateEntity implements Parcelable {
	public String clientId;
	public String imId;
	public String peerId;
	public int readStateType;
	public ArrayList<String> msgids;

	public ReadStateEntity() {
	}

	@Override
	public String toString() {
		return "ReadStateEntity{" +
				"clientId='" + clientId + '\'' +
				", imId='" + imId + '\'' +
				", peerId='" + peerId + '\'' +
				", readStateType=" + readStateType +
				", msgids=" + msgids +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.clientId);
		dest.writeString(this.imId);
		dest.writeString(this.peerId);
		dest.writeInt(this.readStateType);
		dest.writeStringList(this.msgids);
	}

	protected ReadStateEntity(Parcel in) {
		this.clientId = in.readString();
		this.imId = in.readString();
		this.peerId = in.readString();
		this.readStateType = in.readInt();
		// createStringArrayList gives null when writeStringList was given a null msgids, so a null
		// list stays null; this constructor must keep writeToParcel's order.
		this.msgids = in.createStringArrayList();
	}

	public static final Parcelable.Creator<ReadStateEntity> CREATOR = new Parcelable.Creator<ReadStateEntity>() {
		@Override
		public ReadStateEntity createFromParcel(Parcel source) {
			return new ReadStateEntity(source);
		}

		@Override
		public ReadStateEntity[] newArray(int size) {
			return new ReadStateEntity[size];
		}
	};
}
