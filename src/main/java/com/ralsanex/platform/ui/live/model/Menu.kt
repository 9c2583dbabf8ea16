/*
 * Represents a live-room menu entry that serves as a multi-type list item and can be passed
 * between Android components as a Parcelable. houseModelType is both the list view type and the
 * only key for equality and hashing, so entries with different content but the same type compare
 * equal. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class Menu(
    var coupon_list: ArrayList<Coupon>? = null,
    val house_list: List<HouseList?>? = null,
    val detail: DetailInfo? = null,
    val news_list: List<NewsItem>? = null,//直播房推荐的报道
    val type: String? = null,
    val value: String? = null,
    val welcome: String? = "",//看房团长的欢迎语
    val top_barrage: ArrayList<Barrage>? = null,
    val push_count: String? = "",
    val zygw: Zygw? = null,
    val houseModelType: Int? = 0,
) : MultiItemEntity, Parcelable {
    /**
     * houseModelType must be non-null here, or !! throws; that includes a null value restored from
     * a Parcel.
     */
    override fun getItemType(): Int = houseModelType!!

    // Items are considered equal when they share the same view type
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val comment = other as? Menu
        if (comment == null) {
            // For a non-Menu argument this falls back to the Object identity check, which is false
            // for a different object.
            return super.equals(other)
        }
        val id = comment.houseModelType
        if (id != houseModelType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Only houseModelType feeds the hash, so equal items hash equally: 2 gives 31*17+2 = 529,
        // and null gives 527.
        var result = 17
        result = 31 * result + (houseModelType?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Coupon.CREATOR),
        parcel.createTypedArrayList(HouseList),
        parcel.readParcelable(DetailInfo::class.java.classLoader),
        parcel.createTypedArrayList(NewsItem),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Barrage),
        parcel.readString(),
        parcel.readParcelable(Zygw::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(coupon_list)
        parcel.writeTypedList(house_list)
        parcel.writeParcelable(detail, flags)
        parcel.writeTypedList(news_list)
        parcel.writeString(type)
        parcel.writeString(value)
        parcel.writeString(welcome)
        parcel.writeTypedList(top_barrage)
        parcel.writeString(push_count)
        parcel.writeParcelable(zygw, flags)
        // writeValue keeps a null houseModelType distinct from a number, and the constructor reads
        // it back with as? Int.
        parcel.writeValue(houseModelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
