package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A recommended live room shown when a live ends; opening it needs the ids and flags passed to openLink.
 */
data class HotLive(
    val liveid: String?,
    val room_id: String?,
    val title: String?,
    val cover_pic: String?,
    val click_count: String?,
    val video_status: String?,
    val vertical: String?,
    val url: String?,
    val is_pay: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: liveid, room_id, title, cover_pic, click_count, video_status, vertical, url, is_pay.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveid)
        parcel.writeString(room_id)
        parcel.writeString(title)
        parcel.writeString(cover_pic)
        parcel.writeString(click_count)
        parcel.writeString(video_status)
        parcel.writeString(vertical)
        parcel.writeString(url)
        parcel.writeString(is_pay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotLive> {
        override fun createFromParcel(parcel: Parcel): HotLive {
            return HotLive(parcel)
        }

        override fun newArray(size: Int): Array<HotLive?> {
            return arrayOfNulls(size)
        }
    }
}
