/*
 * Represents a news report item, made Parcelable by writing and reading its five nullable strings
 * in a fixed order.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class NewsItem(
    val title: String?,
    val cover: String?,
    val type_name: String?,
    val url: String?,
    val createtime: String?
) : Parcelable {
    /**
     * Reads title, cover, type_name, url and createtime in the same order writeToParcel writes
     * them; a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeString(type_name)
        parcel.writeString(url)
        parcel.writeString(createtime)
    }

    /**
     * Returns 0 because the item holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsItem> {
        override fun createFromParcel(parcel: Parcel): NewsItem {
            return NewsItem(parcel)
        }

        override fun newArray(size: Int): Array<NewsItem?> {
            return arrayOfNulls(size)
        }
    }
}
