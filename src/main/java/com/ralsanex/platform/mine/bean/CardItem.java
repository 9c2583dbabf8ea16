/*
 * One card record that can be passed both as a Parcelable and as a Serializable. writeToParcel and
 * the Parcel constructor share one fixed field order. Adding or moving a field needs the same
 * change in both, or every later field is read into the wrong member.
 */
package com.ralsanex.platform.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CardItem implements Parcelable, Serializable {

	/**
	 * Only this no-argument constructor gives defaults: empty strings, an empty Usage and useable
	 * set to true. id, type and the other fields remain null or 0.
	 */
	public CardItem() {
		amount = "";
		usage_time = new Usage();
		qrcode = "";
		house = "";
		useable = true;
		sn = "";
		src = "";
		ejq_id = "";
		loupan_name = "";
		loupan_city_en = "";
		loupan_id = "";
	}

	/**
	 * A non-static inner class, so each Usage belongs to an enclosing CardItem, and serializing a
	 * Usage also serializes that CardItem.
	 */
	public class Usage implements Serializable {
		public String name;
		public String value;
	}

	public String id;
	public int type;
	public String card_title;
	public String link;
	public String line;
	public String content_extra;
	public String uid;
	public String attr_id;
	public String endtime;
	public String status;
	public String content_status;
	public String addtime;
	public String mobile;
	public String version;
	public String is_check;
	public String link_type;
	public String image;
	public String type_name;
	public String time_str;

	public String amount;
	public Usage usage_time;

	public String qrcode;
	public String house;
	public boolean useable;
	public String sn;
	public String src;
	public String ejq_id;
	public String loupan_name;
	public String loupan_city_en;
	public String loupan_id;

	/**
	 * Rebuilds items through the Parcel constructor; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<CardItem> CREATOR = new Parcelable.Creator<CardItem>() {

		@Override
		public CardItem createFromParcel(Parcel source) {
			return new CardItem(source);
		}

		@Override
		public CardItem[] newArray(int size) {
			return new CardItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(type);
		dest.writeString(card_title);
		dest.writeString(link);
		dest.writeString(line);
		dest.writeString(content_extra);
		dest.writeString(uid);
		dest.writeString(attr_id);
		dest.writeString(endtime);
		dest.writeString(status);
		dest.writeString(content_status);
		dest.writeString(addtime);
		dest.writeString(mobile);
		dest.writeString(version);
		dest.writeString(is_check);
		dest.writeString(link_type);
		dest.writeString(image);
		dest.writeString(type_name);
		dest.writeString(time_str);
		dest.writeString(qrcode);
		dest.writeString(house);
		dest.writeString(sn);
		dest.writeString(src);
		dest.writeString(ejq_id);
		dest.writeString(loupan_name);
		dest.writeString(loupan_city_en);
		dest.writeString(loupan_id);
		dest.writeString(amount);
		// The boolean is written as 1 or 0, and any nonzero int reads back as true.
		dest.writeInt(useable ? 1 : 0);
		// A presence flag comes before the two Usage strings. A null usage_time costs one int, and
		// the reader knows whether to expect the strings.
		if (usage_time == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(usage_time.name);
			dest.writeString(usage_time.value);
		}
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. It does not run the no-argument constructor,
	 * so usage_time stays null when the flag was 0 and no other defaults apply.
	 */
	public CardItem(Parcel in) {
		id = in.readString();
		type = in.readInt();
		card_title = in.readString();
		link = in.readString();
		line = in.readString();
		content_extra = in.readString();
		uid = in.readString();
		attr_id = in.readString();
		endtime = in.readString();
		status = in.readString();
		content_status = in.readString();
		addtime = in.readString();
		mobile = in.readString();
		version = in.readString();
		is_check = in.readString();
		link_type = in.readString();
		image = in.readString();
		type_name = in.readString();
		time_str = in.readString();
		qrcode = in.readString();
		house = in.readString();
		sn = in.readString();
		src = in.readString();
		ejq_id = in.readString();
		loupan_name = in.readString();
		loupan_city_en = in.readString();
		loupan_id = in.readString();
		amount = in.readString();
		useable = in.readInt() != 0;
		if (in.readInt() != 0) {
			usage_time = new Usage();
			usage_time.name = in.readString();
			usage_time.value = in.readString();
		}
	}
}
