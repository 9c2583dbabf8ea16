/*
 * Wraps a conversation list with two long counters and copies all of it through a Parcel, nesting
 * each RelationBodyEntity in the same parcel.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of the user's conversations (user/xcj/relation/list), with the seq and
 * version the next incremental request starts from.
 */
public class RelationListEntity implements Parcelable {
	public long seq;
	public long version;
	/**
	 * Starts as an empty list, so a new instance can be added to without a null check; the Parcel
	 * constructor replaces it.
	 */
	public List<RelationBodyEntity> releationList = new ArrayList<>();

	public RelationListEntity() {
	}

	@Override
	public String toString() {
		return "RelationListEntity{" +
				"seq=" + seq +
				", version=" + version +
				", releationList=" + releationList +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.seq);
		dest.writeLong(this.version);
		dest.writeTypedList(this.releationList);
	}

	protected RelationListEntity(Parcel in) {
		this.seq = in.readLong();
		this.version = in.readLong();
		// createTypedArrayList rebuilds each entry with RelationBodyEntity.CREATOR and gives null
		// if a null list was written.
		this.releationList = in.createTypedArrayList(RelationBodyEntity.CREATOR);
	}

	public static final Parcelable.Creator<RelationListEntity> CREATOR = new Parcelable.Creator<RelationListEntity>() {
		@Override
		public RelationListEntity createFromParcel(Parcel source) {
			return new RelationListEntity(source);
		}

		@Override
		public RelationListEntity[] newArray(int size) {
			return new RelationListEntity[size];
		}
	};
}
