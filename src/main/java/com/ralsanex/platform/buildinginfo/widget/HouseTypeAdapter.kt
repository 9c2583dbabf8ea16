/*
 * Binds a capped list of house types to rows that show a picture, room description, sale status,
 * area, orientation, and either a styled price or up to two tags. Each row sends picture and
 * main-tag clicks to the HouseTypeListener. Its title button opens a detail page, a web VR page,
 * or a VR take-look flow that needs IM login and audio permission first. Its consult button opens
 * a chat, a one-key login, or a consulting registration, based on the ZhiyeBean and the login
 * state. The shared context field is set when a row is created, and every later bind and click
 * relies on it.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.beans.ZhiyeBean
import com.ralsanex.platform.buildinginfo.detail.VrTakeLookNavigator
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.tbruyelle.rxpermissions3.Permission

/**
 * Adapter for the house type list shown on the building detail page.
 */
class HouseTypeAdapter(
    val listener: HouseTypeListener,
    val zheyeData: ZhiyeBean,
    val hid: String,
    val city: String,
    val wxId: String?,
    val pageType: Int,
) : RecyclerView.Adapter<HouseTypeAdapter.HouseTypeViewHolder<Any>>() {

    /**
     * Assigned from the parent in onCreateViewHolder, so it is available to onBindViewHolder and
     * the click handlers. VrTakeLookPermissionListener also reads it through the adapter. Reading
     * it before any row is created throws.
     */
    lateinit var context: Context

    /**
     * Assigning a new list does not notify the adapter by itself. Rows past index 9 are never
     * bound because getItemCount caps the count.
     */
    var houseTypes: List<BuildingInfoMiddle.HouseType> = emptyList()

    override fun getItemCount(): Int {
        // When the list is longer than 10, the count is 10; otherwise it is the list size.
        // Example: 15 items show the first 10, 0 items request no rows.
        return if (houseTypes.size > 10) 10 else houseTypes.size
    }

    /**
     * Receives the bound position and item when the picture or main tag of a row is tapped.
     */
    interface HouseTypeListener {
        fun onHouseTypeSelected(position: Int, houseType: BuildingInfoMiddle.HouseType)
    }

    /**
     * Posts the follow status from a successful consulting submit to ChangeNotifier under a fixed
     * key.
     */
    class ConsultingCommitListener : ConsultingDialog.CommitApiListener {
        /**
         * Nothing is posted when the bean, its data or guanzhu_status is null.
         */
        override fun onSuccess(bean: RegistInfoBean?) {
            if (bean != null) {
                val status = bean.data?.guanzhu_status
                if (status != null) {
                    ChangeNotifier.getInstance().notifyChanged("关注楼盘", status)
                }
            }
        }

        /**
         * A failure message is posted under the same key as a success status, so observers of that
         * key receive both kinds of value. An empty message is dropped.
         */
        override fun onFailure(msg: String) {
            if (!TextUtils.isEmpty(msg)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
            }
        }
    }

    /**
     * Runs after the record-audio permission request in requestVrTakeLook is granted. It opens the
     * take-look session with the adapter's current context and the fixed position value "bottom".
     */
    class VrTakeLookPermissionListener(
        private val bean: VrTakeLookBean,
        private val adapter: HouseTypeAdapter,
        private val from: String,
    ) : PermissionCallback {
        /**
         * Only the granted case is handled here, so a denial opens nothing.
         */
        override fun granted(permission: Permission) {
            VrTakeLookNavigator.getInstance()!!.open(bean, adapter.context, from, "bottom")
        }
    }

    /**
     * Looks up every view once per inflated row so that binds can reuse them.
     */
    class HouseTypeViewHolder<T>(mView: View) : RecyclerView.ViewHolder(mView) {
        val picture: ImageView = mView.findViewById(R.id.picture)
        val mainTag: TextView = mView.findViewById(R.id.main_tag)
        val roomDesc: TextView = mView.findViewById(R.id.room_desc)
        val saleStatus: TextView = mView.findViewById(R.id.sale_status)
        val areaText: TextView = mView.findViewById(R.id.area)
        val directionText: TextView = mView.findViewById(R.id.direction_title)
        val priceText: TextView = mView.findViewById(R.id.price)
        val tags: TagWidget = mView.findViewById(R.id.tags)
        val vrIcon: ImageView = mView.findViewById(R.id.vr_icon)
        val titleText: TextView = mView.findViewById(R.id.title)
        val consultButton: TextView = mView.findViewById(R.id.kanfang)
        val directionLayout: View = mView.findViewById(R.id.direction_group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseTypeViewHolder<Any> {
        // Capturing the parent context here makes every later bind and click use this context.
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_buildinginfo_detail_housetype, parent, false
        )
        return HouseTypeViewHolder(itemView)
    }

    /**
     * Each bind resets every view's text and visibility from the current item, because recycled
     * rows still hold the previous item's state.
     */
    override fun onBindViewHolder(holder: HouseTypeViewHolder<Any>, position: Int) {
        val houseType = houseTypes[position]

        // The default label is kept unless is_vr is "1". It becomes the take-look label when
        // vr_is_take_look is also "1", and the VR label otherwise. A row with only vr_is_take_look
        // set keeps the default label, yet its click still takes the take-look path.
        holder.titleText.text = "立即查看"
        if ("1" == houseType.is_vr) {
            if ("1" == houseType.is_vr && "1" == houseType.vr_is_take_look) {
                holder.titleText.text = "VR带看"
            } else if ("1" == houseType.vr_is_take_look) {
                holder.titleText.text = "VR带看"
            } else if ("1" == houseType.is_vr) {
                holder.titleText.text = "VR看房"
            }
        }
        ImageLoader.getInstance().loadCenterCrop(context, holder.picture, houseType.pic_m)
        // INVISIBLE, not GONE, keeps the tag's space so the layout does not shift between rows.
        holder.mainTag.visibility = if ("1" == houseType.main_housetype) View.VISIBLE else View.INVISIBLE
        holder.roomDesc.text = houseType.room_parlor_toilet_desc ?: ""
        // The visibility is checked against the raw field, so null or "" hides the description.
        holder.roomDesc.visibility = if (!TextUtils.isEmpty(houseType.room_parlor_toilet_desc)) View.VISIBLE else View.INVISIBLE
        holder.saleStatus.visibility = if (TextUtils.isEmpty(houseType.sale_status)) View.GONE else View.VISIBLE
        holder.saleStatus.text = houseType.sale_status ?: ""
        // When area_value is empty the text becomes "" and no prefix is shown.
        holder.areaText.text = if (TextUtils.isEmpty(houseType.area_value)) "" else "建面${houseType.area_value}"
        holder.directionText.text = houseType.hx_direction
        if (!TextUtils.isEmpty(houseType.hx_direction)) {
            holder.directionLayout.visibility = View.VISIBLE
        } else {
            holder.directionLayout.visibility = View.GONE
        }
        // Price and tags share a slot. Both price_unit and hx_price_sum must be non-empty for the
        // price to show; otherwise the tags take the slot.
        if (TextUtils.isEmpty(houseType.price_unit) || TextUtils.isEmpty(houseType.hx_price_sum)) {
            holder.priceText.visibility = View.INVISIBLE
            holder.tags.visibility = View.VISIBLE
            val tagsName = houseType.tags_name
            if (tagsName != null) {
                // Only the first two tags are passed. For example, five tags pass indices 0 and 1.
                if (tagsName.size > 2) {
                    holder.tags.setTags(false, tagsName.subList(0, 2))
                } else {
                    holder.tags.setTags(false, tagsName)
                }
            } else {
                holder.tags.visibility = View.INVISIBLE
            }
        } else {
            holder.tags.visibility = View.INVISIBLE
            holder.priceText.visibility = View.VISIBLE
            if (TextUtils.isEmpty(houseType.price_unit)) {
                holder.priceText.text = houseType.hx_price_sum
            } else {
                // For example, if hx_price_sum is "320" and price_unit is "k", priceStr is "320k".
                // If the matcher finds "320", characters 0 to 3 get the larger bold spans and the
                // unit keeps the default style.
                val priceStr = (houseType.hx_price_sum ?: "") + houseType.price_unit
                val spannableString = SpannableString(priceStr)
                // Each match the matcher finds is styled in the loop below. If there is no match,
                // the plain concatenated string is shown.
                val matcher = StringUtils2.numberMatcher(priceStr)
                while (matcher.find()) {
                    val group = matcher.group()
                    if (!TextUtils.isEmpty(group)) {
                        // The span starts at the position of this match, so a repeated number is
                        // styled at each of its occurrences.
                        val start = matcher.start()
                        val end = start + group!!.length
                        // Converts 17dp to pixels for the current screen. At density 3.0 this
                        // gives 51px, and toInt truncates any fraction.
                        val size = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 17f,
                            context.resources.displayMetrics
                        ).toInt()
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
                        // number outside the span.
                        spannableString.setSpan(
                            AbsoluteSizeSpan(size),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.priceText.text = spannableString
            }
        }

        // The lambdas capture the position and item from this bind. The listener gets those values
        // even if the list changes before a tap, until the row is bound again.
        holder.mainTag.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            listener.onHouseTypeSelected(position, houseType)
        }
        holder.picture.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            listener.onHouseTypeSelected(position, houseType)
        }

        // The drawable is set again on every bind. A looping animation starts only for VR rows,
        // and other rows hide the icon but keep its space.
        if ("1" == houseType.is_vr) {
            holder.vrIcon.visibility = View.VISIBLE
            holder.vrIcon.setImageResource(R.drawable.animation_vr)
            val vrDrawable = holder.vrIcon.drawable
            // A safe cast, so a resource that is not an AnimationDrawable is shown as a still
            // image.
            val vrAnimationDrawable = vrDrawable as? AnimationDrawable
            if (vrAnimationDrawable != null) {
                vrAnimationDrawable.isOneShot = false
                vrAnimationDrawable.start()
            }
        } else {
            holder.vrIcon.visibility = View.INVISIBLE
        }

        // Routes by flag: neither flag opens the house type detail, vr_is_take_look opens the
        // take-look flow, and is_vr alone opens the web VR page.
        holder.titleText.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            // This branch returns early, so the VR click event below is tracked only for the two
            // VR paths. The id extra is always "" here.
            if ("1" != houseType.is_vr && "1" != houseType.vr_is_take_look) {
                val intent = Intent(context, HouseTypeInformationActivity::class.java).apply {
                    putExtra("city", city)
                    putExtra("hid", hid)
                    putExtra("seq", houseType.seq)
                    putExtra("id", "")
                }
                context.startActivity(intent)
                return@setOnClickListener
            } else if ("1" == houseType.vr_is_take_look) {
                // With a login status of 1 the request goes out at once. Otherwise the IM login
                // runs first, and the same bean is built in its success callback. An IM login
                // error is only logged and nothing opens.
                if (ImLoginManager.getLoginStatus2() == 1) {
                    val bean = VrTakeLookBean(
                        houseType.vr_take_look?.consultant_uids,
                        houseType.vr_id,
                        houseType.hid,
                        houseType.city,
                        houseType.vr_url,
                        houseType.vr_take_look?.url,
                        houseType.pic_m
                    )
                    requestVrTakeLook(bean, "")
                } else {
                    IMManager.initAndLogin(context, object : ResultCallback {
                        override fun onSuccess() {
                            val bean = VrTakeLookBean(
                                houseType.vr_take_look?.consultant_uids,
                                houseType.vr_id,
                                houseType.hid,
                                houseType.city,
                                houseType.vr_url,
                                houseType.vr_take_look?.url,
                                houseType.pic_m
                            )
                            requestVrTakeLook(bean, "")
                        }

                        override fun onError(code: Int, msg: String?) {
                            Logger2.log("code " + code + " msg " + msg)
                        }
                    })
                }
            } else {
                // The web page receives its fields as extras copied from a separate Intent. The
                // URL is vr_url and the cover is pic_m.
                val activity = context
                if (activity != null) {
                    val extras = Intent().apply {
                        putExtra("title", houseType.title)
                        putExtra("desc", houseType.desc)
                        putExtra("url", houseType.vr_url)
                        putExtra("type", houseType.type)
                        putExtra("vr_id", houseType.vr_id)
                        putExtra("coverPictureUrl", houseType.pic_m)
                    }
                    val intent = Intent(activity, WebViewActivity::class.java).apply {
                        putExtras(extras)
                    }
                    activity.startActivity(intent)
                }
            }
            // Logged after the take-look request has started or the web page has opened. It does
            // not wait for login or permission results.
            EventTracker.trackEvent(
                HouseTypeWidget::class.java,
                BaseEvent.LIUZI_VRLOOK_CLICK,
                hashMapOf("page" to pageTypeName(pageType), "position" to "housetype")
            )
        }

        // A non-null imid opens chat. Otherwise a logged-out user gets one-key login and a
        // logged-in user gets a consulting registration. The last two branches track the same
        // event.
        holder.consultButton.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            // A non-null but empty imid still enters the chat branch. In that case wxId is used as
            // "wx_im" when it is non-empty, and if it is empty neither id is set.
            if (zheyeData.imid != null) {
                val consultantMobile = zheyeData.mobile
                val consultantSubphone = zheyeData.subphone
                val chatIntent = Intent(context, ChatActivity::class.java)
                if (!TextUtils.isEmpty(zheyeData.imid)) {
                    chatIntent.putExtra("to_uid", zheyeData.imid)
                } else if (wxId != null && wxId.isNotEmpty()) {
                    chatIntent.putExtra("wx_im", wxId)
                }
                chatIntent.putExtra("chat_type", 3)
                chatIntent.putExtra("consultantName", zheyeData.username)
                chatIntent.putExtra("serviceExperiment", "${zheyeData.years}")
                chatIntent.putExtra("to_avatar", zheyeData.logo)
                chatIntent.putExtra("to_nick", zheyeData.username)
                chatIntent.putExtra("ext_phone", "$consultantMobile,$consultantSubphone")
                chatIntent.putExtra("ext_hid", hid)
                chatIntent.putExtra("city", city)
                chatIntent.putExtra("ext_houseseq", houseType.seq)
                chatIntent.putExtra("msg_group", zheyeData.groupid)
                chatIntent.putExtra("ext_page_source", "houseDetail")
                context.startActivity(chatIntent)
                EventTracker.trackEvent(
                    HouseTypeWidget::class.java,
                    BaseEvent.LIUZI_IM_CLICK,
                    hashMapOf("page" to pageTypeName(pageType), "position" to "housetype")
                )
            } else if (!LoginManager.getInstance().isLoggedIn) {
                // The throttle suppresses repeated login prompts from rapid taps, but the click
                // event is tracked on every tap. The cast to Activity needs the row's context to
                // be an Activity.
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, context as Activity)
                }
                EventTracker.trackEvent(
                    HouseTypeWidget::class.java,
                    BaseEvent.LIUZI_DISCOUNT_CLICK,
                    hashMapOf("page" to pageTypeName(pageType), "position" to "housetype")
                )
            } else {
                registerConsulting(city, hid, context)
                EventTracker.trackEvent(
                    HouseTypeWidget::class.java,
                    BaseEvent.LIUZI_DISCOUNT_CLICK,
                    hashMapOf("page" to pageTypeName(pageType), "position" to "housetype")
                )
            }
            // Runs after every branch. It registers a fallback that opens the discount dialog only
            // while the fallback code is still 100, so any code that changes the value before
            // onFallback runs suppresses the dialog.
            OneKeyLogin.setFallbackCodeValue(100)
            OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                override fun onFallback() {
                    if (OneKeyLogin.getFallbackCode() == 100) {
                        openDiscountDialog(city, hid, context)
                    }
                }
            }, 100)
        }
    }

    /**
     * Maps the page type to the label sent with every tracking event. For example, 2 gives the
     * second label, and any value other than 1, 2 or 3 gives "".
     */
    fun pageTypeName(pageType: Int): String = when (pageType) {
        1 -> "楼盘详情"
        2 -> "户型详情"
        3 -> "评测报告"
        else -> ""
    }

    /**
     * Requests record-audio permission before the take-look session opens, and the session opens
     * only in the granted callback. The from value is passed through unchanged to the navigator.
     */
    private fun requestVrTakeLook(bean: VrTakeLookBean, from: String) {
        // When the context is not an AppCompatActivity, nothing is requested and the click does
        // nothing further.
        val activity = context as? AppCompatActivity
        if (activity != null) {
            PermissionHelper.requestPermission(
                activity,
                PermissionDescriptor.RecordAudioPermission(),
                VrTakeLookPermissionListener(bean, this, from)
            )
        }
    }

    /**
     * Uses the same request parameters as registerConsulting, including the current uid read at
     * call time. The difference is that this method shows a dialog with title, subtitle and submit
     * text. Its result goes to ConsultingCommitListener.
     */
    private fun openDiscountDialog(city: String, hid: String, context: Context) {
        val params = hashMapOf(
            "city" to city,
            "hid" to hid,
            "type" to "4",
            "uid" to LoginManager.getInstance().uid,
            "service_type" to "36",
            "position" to "7"
        )
        ConsultingDialog.Builder(context)
            .setTitle("获取优惠")
            .setSubtitle(context.getString(R.string.get_discount_tip))
            .setSubmitText("立即获取")
            .setNormalParams(params)
            .setmCommitApiListener(ConsultingCommitListener())
            .create()
            .show()
    }

    /**
     * Submits the consulting registration directly with the builder's registInfo. No dialog is
     * created or shown, and a null listener is passed.
     */
    private fun registerConsulting(city: String, hid: String, context: Context) {
        val params = hashMapOf(
            "city" to city,
            "hid" to hid,
            "type" to "4",
            "uid" to LoginManager.getInstance().uid,
            "service_type" to "36",
            "position" to "7"
        )
        ConsultingDialog.Builder(context)
            .setNormalParams(params)
            .registInfo(params, null)
    }
}
