/*
 * Wraps one nullable name so it can pass through Android Parcels, written and read back as one
 * string.
 */
package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable

data class Name(val name: String? = "") : Parcelable {
    /**
     * Reads the single string that writeToParcel writes, so both must stay in step.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            return Name(parcel)
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }
}
