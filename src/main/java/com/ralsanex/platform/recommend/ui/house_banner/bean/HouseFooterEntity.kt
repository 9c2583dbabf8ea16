/*
 * Models a response payload: an error code, message, request string and mutable type wrapped
 * around a FooterEntry, which nests several optional records and a list of LKTZhiye entries.
 * FooterEntry computes its type from integer flags each time it is read, and tmp_zygw hands out a
 * fresh four-item placeholder list. LKTZhiye is the only nested type that implements Parcelable
 * and Serializable, so it alone can be put in an Android Parcel or Bundle. Its parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only type is var, so it can be changed after the object is built while the other fields stay
 * fixed.
 */
data class HouseFooterEntity(
        val error_code: String,
        val error_msg: String,
        val data: FooterEntry,
        val request: String,
        var type: Int
) {

    /**
     * Fields typed nullable may be absent, while the non-null ones must always hold a value;
     * anchorType and laiketong_zygw are var and can be replaced after construction.
     */
    data class FooterEntry(
            val city_name: String,
            val district_name: String,
            val guanzhu_status: String,
            val house_name: String,
            val le_im_id: String,
            val price_display: String,
            val tel400: String,
            val tel_type: String,
            val tel_zid: String?,
            val zhiye: FooterZhiye?,
            val haofang_bottom: HaoFangBottom?,
            val zhiye_imid: String,
            val special_car: SpecialCar,
            val huodong: HuoDong,
            val pageSource: String?,
            var anchorType: Int?,
            val house_unique_id: String?,
            val wx_im: String?,
            val salestate: Int?,
            val is_qygw: Int?,
            val has_pin_goods: Int?,
            val has_goods: Int?,
            val is_competing: Int?,
            val is_shop: Int?,
            val is_bjx: Int?,
            val is_jzt: Int?,
            val is_cjms: Int?,
            var laiketong_zygw: List<LKTZhiye>?
    ) {
        // The getter always builds a fresh placeholder list; a value set here is never read back.
        var tmp_zygw: List<LKTZhiye>? = null
            get() {
                val list: MutableList<LKTZhiye> = ArrayList()
                // Counting i from 2 through 5 runs the body four times, so the list always ends
                // with four entries.
                var i = 2
                do {
                    // Each entry has zero for every Int and empty strings for every String field.
                    list.add(LKTZhiye(0, "", 0, 0, "", "", "", "", "", ""))
                    i++
                } while (i <= 5)
                return list
            }

        /**
         * True when the list is null or has no items, so callers need only this one check.
         */
        fun isNullOrEmptyLaikeTong() = (laiketong_zygw == null || laiketong_zygw!!.isEmpty())

        // Derived on every read from the competing/cjms/shop flags and the sale state; a set value is ignored.
        var type: Int = 4
            get() {
                // The flags are checked in priority order: is_competing wins over is_cjms, which
                // wins over is_shop. For example, is_competing = 0, is_cjms = null and is_shop = 1
                // gives 3.
                if (is_competing == null || is_competing != 1) {
                    if (is_cjms == null || is_cjms != 1) {
                        if (is_shop == null || is_shop != 1) {
                            // A null salestate equals neither 4 nor 11, so it yields 4; only 4 or
                            // 11 yield 5.
                            return if (salestate != 4 && salestate != 11) {
                                4
                            } else {
                                5
                            }
                        } else return 3
                    } else return 2
                } else return 1
            }
    }

    data class FooterZhiye(
            val homepage: String,
            val id: String,
            val imid: String,
            val level_ident: String,
            val logo: String,
            val mobile_tel: String,
            val pingjia: String,
            val subphone: String,
            val username: String,
            val weixin: String,
            val years: String
    )

    data class HaoFangBottom(
            val app_id: String?,
            val h5_url: String?,
            val headline: String?,
            val img: String?,
            val share_img: String?,
            val share_title: String?,
            val subtitle: String?,
            val type: Int?,
            val path: String?
    )

    data class SpecialCar(
            val status: String,
            val url: String?
    )

    data class HuoDong(
            val status: String
    )

    data class LKTZhiye(
            val district: Int,
            val head_url: String?,
            val house_id: Int,
            val is_gm: Int,
            val mobile: String?,
            val name: String?,
            val p_store_code: String?,
            val store_code: String?,
            val store_name: String?,
            val zid: String?
    ) : Parcelable, java.io.Serializable {
        /**
         * Reads the values back in the same order writeToParcel writes them; the nullable String
         * fields can take a null from readString.
         */
        constructor(parcel: Parcel) : this(

                parcel.readInt(),
parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

        ) {
        }

        /**
         * Changing the order or types here without matching the parcel constructor would shift
         * every value read after the change.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(district)
            parcel.writeString(head_url)
            parcel.writeInt(house_id)
            parcel.writeInt(is_gm)
            parcel.writeString(mobile)
            parcel.writeString(name)
            parcel.writeString(p_store_code)
            parcel.writeString(store_code)
            parcel.writeString(store_name)
            parcel.writeString(zid)
        }

        /**
         * Zero signals that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when it rebuilds the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<LKTZhiye> {
            override fun createFromParcel(parcel: Parcel): LKTZhiye {
                return LKTZhiye(parcel)
            }

            /**
             * The array starts all null and is filled in by the caller.
             */
            override fun newArray(size: Int): Array<LKTZhiye?> {
                return arrayOfNulls(size);
            }
        }

    }

}
