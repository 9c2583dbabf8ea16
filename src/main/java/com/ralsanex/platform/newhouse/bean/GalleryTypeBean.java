/*
 * Represents a gallery category as key, value and count strings, with Parcel-based construction
 * and writing alongside Java serialization.
 */
package com.ralsanex.platform.newhouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图库分类：key 为分类标识，value 为分类名称
 */
public class GalleryTypeBean implements Serializable {
	private static final long serialVersionUID = 2835877671511401591L;
	public String key;// "all",
	public String value;// "全部
	public String count;
	
	public GalleryTypeBean() {
	}
	/**
	 * Reads key, then value, in the order writeToParcel writes them. count is neither written nor
	 * read, so it stays null after a parcel round trip.
	 */
	private GalleryTypeBean(Parcel in) {
        key = in.readString();
        value = in.readString();
	}

	public static final Parcelable.Creator<GalleryTypeBean> CREATOR = new Parcelable.Creator<GalleryTypeBean>() {
        public GalleryTypeBean createFromParcel(Parcel in) {
            return new GalleryTypeBean(in);
        }

        public GalleryTypeBean[] newArray(int size) {
            return new GalleryTypeBean[size];
        }
    };

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}
}
