/*
 * Carries one video and its related building or dynamic data as a Parcelable, so it can travel in
 * an Intent extra. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.ralsanex.platform.floatview;

import android.os.Parcel;
import android.os.Parcelable;

/** A video handed to the floating player (FloatViewService passes it as a Parcelable extra). */
public class VDVideoBean implements Parcelable {
    public String id;
    public String name;
    public String title;
    public String videoId;
    public String vmsId;
    public String playUrl;
    public String url;
    public String videoTime;
    public String giftInfo;
    public String shareInfo;
    public boolean showCar;
    /** the building the video is of (picture album): its name, id, city, page and share links */
    public String houseName;
    public String hid;
    public String city;
    public String aUrl;
    public String shareUrl;
    /** a house dynamic's video: its time, length, share page, place in the list and type */
    public String createTime;
    public String lengthT;
    public String sUrl;
    public String seq;
    public String systemType;

    /**
     * This empty constructor lets callers build an instance and fill its public fields directly.
     */
    public VDVideoBean() {
    }

    /**
     * Each read must match writeToParcel's write at the same position. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected VDVideoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        title = in.readString();
        videoId = in.readString();
        vmsId = in.readString();
        playUrl = in.readString();
        url = in.readString();
        videoTime = in.readString();
        giftInfo = in.readString();
        shareInfo = in.readString();
        // The boolean travels as a byte: writing puts 1 for true and 0 for false, and reading
        // treats any nonzero byte as true.
        showCar = in.readByte() != 0;
        houseName = in.readString();
        hid = in.readString();
        city = in.readString();
        aUrl = in.readString();
        shareUrl = in.readString();
        createTime = in.readString();
        lengthT = in.readString();
        sUrl = in.readString();
        seq = in.readString();
        systemType = in.readString();
    }

    /**
     * Null strings are written and come back as null, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(videoId);
        dest.writeString(vmsId);
        dest.writeString(playUrl);
        dest.writeString(url);
        dest.writeString(videoTime);
        dest.writeString(giftInfo);
        dest.writeString(shareInfo);
        // This byte must sit between shareInfo and houseName, matching the read order in the
        // constructor.
        dest.writeByte((byte) (showCar ? 1 : 0));
        dest.writeString(houseName);
        dest.writeString(hid);
        dest.writeString(city);
        dest.writeString(aUrl);
        dest.writeString(shareUrl);
        dest.writeString(createTime);
        dest.writeString(lengthT);
        dest.writeString(sUrl);
        dest.writeString(seq);
        dest.writeString(systemType);
    }

    /**
     * Returning 0 declares that the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery finds this field by its name, CREATOR, to rebuild instances and
     * typed arrays.
     */
    public static final Creator<VDVideoBean> CREATOR = new Creator<VDVideoBean>() {
        @Override
        public VDVideoBean createFromParcel(Parcel in) {
            return new VDVideoBean(in);
        }

        @Override
        public VDVideoBean[] newArray(int size) {
            return new VDVideoBean[size];
        }
    };
}
