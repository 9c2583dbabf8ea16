/*
 * Holds one barrage message of a live room as twelve nullable strings and makes it Parcelable.
 * writeToParcel and the Parcel constructor use one fixed field order, so CREATOR rebuilds the same
 * values. equals and hashCode look only at createtime, author_uid and room_id, so two copies of a
 * message with those keys match in sets and lists.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class Barrage(
        val room_id: String?,
        val author_uid: String?,
        val content: String?,
        val livename: String?,
        val nickname: String?,
        val compere_name: String?,
        val pic: String?,

        val createtime: String?,
        val dateline: String?,
        val liveId: String?,
        val rand: String?,
        val time_show: String?

): Parcelable {


    /**
     * This order must match the reads in the Parcel constructor; moving or adding a field on one
     * side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(room_id)
        parcel.writeString(author_uid)
        parcel.writeString(content)
        parcel.writeString(livename)

        parcel.writeString(nickname)
        parcel.writeString(compere_name)
        parcel.writeString(pic)
        parcel.writeString(createtime)

        parcel.writeString(dateline)
        parcel.writeString(liveId)
        parcel.writeString(rand)
        parcel.writeString(time_show)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Barrage> {
        override fun createFromParcel(parcel: Parcel): Barrage {
            return Barrage(parcel)
        }

        override fun newArray(size: Int): Array<Barrage?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, and any of them may come back
     * null.
     */
    constructor(source: Parcel): this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    // Same barrage when creation time, author and room match; otherwise identity
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val other2 = other as? Barrage
        // The != checks treat null as a value, so two barrages whose three keys are all null count
        // as equal.
        if (other2 == null || other2.createtime != createtime || other2.author_uid != author_uid || other2.room_id != room_id) {
            return super.equals(other)
        }
        return true
    }

    /**
     * Mixes the same three keys that equals compares, so equal barrages get equal hashes. With all
     * three null the result is 17·31·31·31 = 506447.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + (createtime?.hashCode() ?: 0)
        result = 31 * result + (room_id?.hashCode() ?: 0)
        result = 31 * result + (author_uid?.hashCode() ?: 0)
        return result
    }

}
