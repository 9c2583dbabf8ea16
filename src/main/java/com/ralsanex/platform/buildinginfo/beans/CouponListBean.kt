package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * @Description  我的专属，我抢到的卡券list数据
 */

data class CouponListBean(val over_time: String?,
                          val coupon_tag: String?,                      //标签
                          val coupon_platform: String?,                         //平台标识?
                          val title: String?,                                   //标题，用于详情弹窗？
                          val data_type: String?,                               //详情页数据来源
                          val product_id: String?,                              //信息卡券
                          val product_code: String?,                            //信息卡券
                          val product_type: String?,                            //信息卡券
                          val shop_title: String?,                              //信息卡券
                          val pic_url: MutableList<String>?,                             //信息卡券
                          val shop_code: String?,
                          val end_time: String?,                                //截止日期
                          val sku_data: MutableList<JsonObject>?,                       //分类Num组成的JsonArray
                          val fields_selector_lists: MutableList<FieldSelector>?,
                          val id: String?,
                          val content_display: String?,                         //编辑描述
                          val start_time: String?,
                          val user_num: String?,                                //抢到人数
                          val url: String?,
                          val recharge: Boolean,                                //是否为有赠品类型卡券
                          val recharge_rights: Boolean,                         //是否为已抢到权益卡券
                          val updatetime: Long?,
                          var city: String?,
                          var hid: String?,
                          val system_type_name: String?,                        //使用范围
                          val is_has_ticket: String?,                           //针对新房中暂时无用
                          val acid: String?,
                          val ad_source: String?,                               //外链/内链/活动
                          val coupon_type_name: String?,                        //外链/内链/活动
                          val house_name: String?,
                          val ticket_value: String?,
                          val description: String?, //描述
                          val activity_type: String?,          //内链/活动
                          val b_ticket_value: String?,                          //预约按钮文字
                          val all_ticket_value: String?,                        //抢完后按钮文字
                          var ticket_status: String?,                           //按钮状态
                          val surplus_user: String?,                            //剩余数量
                          val system_type: String?,                             //卡券类型
                          var item_type : Int,                                          //Adapter 多布局设置
                          val activity_id: String?,                             //活动Id
                          val is_kft:String?,
                          val activity_title: String?,     //活动标题
                          val activity_cover: String?,     //活动封面
                          val activity_deadline: String?, //活动截止时间
                          val activity_status: String?,   //活动状态
                          val muster_time: String?,        //活动时间
                          val muster_location: String?, //活动地址
                          val activity_introduce: String?, //活动简介
                          val line_id: String?,
                          val activity_signup_num: String?, //报名人数
                          val activity_hids: String?,
                          val hname: MutableList<BuildingInfoMiddle.HName>?,
                          val share_url: String?,                           //礼包的分享链接
                          val receive: String?,              //领取状态
                          val origin_status:String?,         //与ticket_status区别
                          val receive_title:String?
                         ) : MultiItemEntity,Parcelable  {

    // sku_data and hname travel as JSON strings, fields_selector_lists as a typed list
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            Gson().fromJson(parcel.readString(), object : TypeToken<MutableList<JsonObject>>() {}.type),
            parcel.createTypedArrayList(FieldSelector.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            Gson().fromJson(parcel.readString(), object : TypeToken<MutableList<BuildingInfoMiddle.HName>>() {}.type),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    // The adapter chooses which layout to inflate from this value. item_type is a var, so a caller
    // can change the layout of an entry that already exists, and the new value also survives
    // parceling.
    override fun getItemType(): Int {
        return item_type
    }

    // Reads the mutable ticket_status at call time, so the label follows any later change to that
    // field.
    fun getTicketStatus(): String {
        // ticket_status is nullable and is compared as a String, so the number 0 and the string
        // "0" are different cases here. For example, "2" returns 已激活.
        when(ticket_status){
            "0" ->{return "立即领取"}
            "1" ->{return "激活中"}
            "2" ->{return "已激活"}
            "3" ->{return "已使用"}
        }
        // Null, an empty string or any code other than "0" to "3" (for example "4") all end up
        // here and give an empty label.
        return ""
    }

    // Each write below has a matching read at the same position in the Parcel constructor. A field
    // added, removed or moved on only one side shifts every later read and silently puts values
    // into the wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.over_time)
        parcel.writeString(this.coupon_tag)
        parcel.writeString(this.coupon_platform)
        parcel.writeString(this.title)
        parcel.writeString(this.data_type)
        parcel.writeString(this.product_id)
        parcel.writeString(this.product_code)
        parcel.writeString(this.product_type)
        parcel.writeString(this.shop_title)
        // With a null pic_url, Parcel writes a length of -1 and createStringArrayList reads it
        // back as null, so null and an empty list stay distinct.
        parcel.writeStringList(this.pic_url)
        parcel.writeString(this.shop_code)
        parcel.writeString(this.end_time)
        // Gson turns a null list into the text "null", and fromJson on that text returns null
        // again, so a missing sku_data survives the round trip. A new Gson instance is created on
        // every call.
        parcel.writeString(Gson().toJson(this.sku_data))
        // This needs FieldSelector to be Parcelable, because the reader rebuilds the list with
        // FieldSelector.CREATOR. A null list comes back as null.
        parcel.writeTypedList(this.fields_selector_lists)
        parcel.writeString(this.id)
        parcel.writeString(this.content_display)
        parcel.writeString(this.start_time)
        parcel.writeString(this.user_num)
        parcel.writeString(this.url)
        // Each Boolean takes one byte. The reader treats any nonzero byte as true, so only 0 gives
        // false.
        parcel.writeByte(if (this.recharge) 1 else 0)
        parcel.writeByte(if (this.recharge_rights) 1 else 0)
        // writeValue stores a type tag in front of the value, which lets a null updatetime be
        // written. On the read side "as? Long" turns anything that is not a Long into null instead
        // of throwing.
        parcel.writeValue(this.updatetime)
        parcel.writeString(this.city)
        parcel.writeString(this.hid)
        parcel.writeString(this.system_type_name)
        parcel.writeString(this.is_has_ticket)
        parcel.writeString(this.acid)
        parcel.writeString(this.ad_source)
        parcel.writeString(this.coupon_type_name)
        parcel.writeString(this.house_name)
        parcel.writeString(this.ticket_value)
        parcel.writeString(this.description)
        parcel.writeString(this.activity_type)
        parcel.writeString(this.b_ticket_value)
        parcel.writeString(this.all_ticket_value)
        // ticket_status is written with its current value, which may differ from the value it had
        // at construction because it is a var.
        parcel.writeString(this.ticket_status)
        parcel.writeString(this.surplus_user)
        parcel.writeString(this.system_type)
        // item_type is a non-null Int, so it uses a plain writeInt that readInt reads back in the
        // same slot.
        parcel.writeInt(this.item_type)
        parcel.writeString(this.activity_id)
        parcel.writeString(this.is_kft)
        parcel.writeString(this.activity_title)
        parcel.writeString(this.activity_cover)
        parcel.writeString(this.activity_deadline)
        parcel.writeString(this.activity_status)
        parcel.writeString(this.muster_time)
        parcel.writeString(this.muster_location)
        parcel.writeString(this.activity_introduce)
        parcel.writeString(this.line_id)
        parcel.writeString(this.activity_signup_num)
        parcel.writeString(this.activity_hids)
        // hname takes the same JSON route as sku_data. The reader's TypeToken restores the
        // elements as BuildingInfoMiddle.HName, so that type has to stay serializable by Gson.
        parcel.writeString(Gson().toJson(this.hname))
        parcel.writeString(this.share_url)
        parcel.writeString(this.receive)
        parcel.writeString(this.origin_status)
        // receive_title is the last value written, so the constructor must read it last as well.
        // Any new field goes in the same position on both sides.
        parcel.writeString(this.receive_title)
    }

    // Returning 0 declares that the Parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class a static CREATOR field, which Parcel uses to
    // rebuild instances. FieldSelector.CREATOR is used the same way in the constructor.
    companion object CREATOR : Parcelable.Creator<CouponListBean> {
        /**
         * Delegates to the secondary constructor, which reads the fields in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): CouponListBean {
            return CouponListBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel machinery to
         * fill when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<CouponListBean?> {
            return arrayOfNulls(size)
        }
    }
}
