/*
 * Carries a content-and-url item for a multi-type list adapter, which reads getItemType to choose
 * a view type, and lets it cross a Parcel.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class LiveDetailBean(val content: String? = null, val url: String? = null, var mItemType: Int) : Parcelable, MultiItemEntity {
    override fun getItemType(): Int {
        return mItemType
    }

    /**
     * Reads content, url, then item type, the same order writeToParcel writes them. Reordering one
     * side alone mixes up the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(url)
        // itemType resolves to getItemType(), so this writes mItemType.
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<LiveDetailBean> {
        override fun createFromParcel(parcel: Parcel): LiveDetailBean {
            return LiveDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
