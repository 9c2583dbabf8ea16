/*
 * Parcelable selector record holding a name, a key, a selected value and an optional list of Name
 * entries. The list is carried through parcels but is left out of equality and hashing.
 */
package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlin.collections.List

data class FieldSelector(var name: String? = "", var key: String? = "", var selectedProperty: String? = "",
                         val list: List<Name>? = null) : Parcelable {

    /**
     * Reads fields in the same order that writeToParcel writes them: name, key, selectedProperty,
     * then the typed list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Name.CREATOR)
    )

    /**
     * Selectors that differ only in their list entries are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || FieldSelector::class.java != other.javaClass) return false

        val that = other as FieldSelector?

        return name == that!!.name && key == that.key && selectedProperty == that.selectedProperty
    }

    /**
     * Empty or null strings each contribute 0, so name "", key null and selectedProperty "" hash
     * to 0.
     */
    override fun hashCode(): Int {
        var result = if (TextUtils.isEmpty(name)) 0 else name!!.hashCode()
        result = 31 * result + if (TextUtils.isEmpty(key)) 0 else key!!.hashCode()
        result = 31 * result + if (TextUtils.isEmpty(selectedProperty)) 0 else selectedProperty!!.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(selectedProperty)
        parcel.writeTypedList(list)
    }

    /**
     * Used by Android to rebuild instances from a parcel and to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<FieldSelector> {
        override fun createFromParcel(parcel: Parcel): FieldSelector {
            return FieldSelector(parcel)
        }

        override fun newArray(size: Int): Array<FieldSelector?> {
            return arrayOfNulls(size)
        }
    }
}
