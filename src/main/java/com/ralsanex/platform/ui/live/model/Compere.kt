/*
 * Describes a live host by header, name and title and makes it Parcelable. Writing and reading use
 * the same three-string order, and equals and hashCode compare all three fields.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class Compere(
        val header: String?,
        val name: String?,
        val title: String?

): Parcelable {

    /**
     * The field order must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Compere> {
        override fun createFromParcel(parcel: Parcel): Compere {
            return Compere(parcel)
        }

        override fun newArray(size: Int): Array<Compere?> {
            return arrayOfNulls(size)
        }

    }

    constructor(source: Parcel): this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Compere) return false

        if (header != other.header) return false
        if (name != other.name) return false
        if (title != other.title) return false

        return true
    }

    /**
     * With every field null the hash is 0. With only header "a" set, whose hash is 97, the result
     * is 97·31·31 = 93217.
     */
    override fun hashCode(): Int {
        var result = header?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

}
