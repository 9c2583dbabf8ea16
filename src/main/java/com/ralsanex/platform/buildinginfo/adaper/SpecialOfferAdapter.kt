/*
 * Shows a building's special offers in a RecyclerView, picking each row's view type from the
 * ordinal of the offer's model. onCreateViewHolder inflates a layout for each known type and
 * stores the parent's context in mContext, which binding and every click handler use afterwards.
 * Only coupon rows are filled in on bind: their coupons feed a nested SkuCouponAdapter, whose
 * listener sends clicks to a web page, an SKU dialog, promotion dialogs or one-key login.
 * selectedPosition is handed to each nested adapter and turned into a page title for
 * activity-click tracking.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.adaper.sku.SkuCouponAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.detail.TrackingHelper
import com.ralsanex.platform.buildinginfo.widget.PromotionWidget
import com.ralsanex.platform.buildinginfo.widget.SkuDialogFragment
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.coupon.PromotionDialogs
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.util.event.BaseEvent

/**
 * fragment and activity are alternatives for finding a FragmentManager, and lifecycle receives
 * each nested coupon adapter as an observer while it is attached.
 */
class SpecialOfferAdapter(
    val city: String?,
    val hid: String?,
    private val district: String?,
    val skuTransferField: SkuTransferField,
    private val fragment: Fragment?,
    private val activity: FragmentActivity?,
    private val page: String?,
    val lifecycle: Lifecycle?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every offer must have a non-null model, because getItemViewType applies !! to it. Assigning
     * a new list does not notify the RecyclerView by itself.
     */
    var offers: List<BuildingInfoMiddle.TrickSpecialOffer> = emptyList()
    /**
     * Assigned in onCreateViewHolder, so it is set before any bind or click handler reads it.
     */
    lateinit var mContext: Context
    /**
     * -1 means nothing is selected yet, and getPageTitle maps it to an empty title.
     */
    private var selectedPosition: Int = -1
    override fun getItemCount(): Int {
        return offers.size
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder compares it against the same
     * ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return offers[position].model!!.ordinal
    }

    /**
     * Only stores the value, without rebinding. It reaches coupon rows on their next bind and is
     * read by activity-click tracking when the click happens.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val data = offers[position]
        if (type == BuildingInfoMiddle.SpecialOfferType.COUPON.ordinal) {
            // The cast holds because onCreateViewHolder creates a CouponViewHolder for the COUPON
            // ordinal.
            val buidView = holder as CouponViewHolder
            val bean = data.coupon
            if (bean != null) {
                val coupons = bean.list
                var adapter: SkuCouponAdapter? = null
                if (coupons != null) {
                    // map each coupon's data_type to the item type used by the coupon list
                    for (item in coupons) {
                        // For example, data_type "kft" becomes TYPE_ACTIVITY. A null or unknown
                        // data_type falls to TYPE_COUPON_SKU.
                        item.item_type = when (item.data_type) {
                            "special_car" -> PromotionType.TYPE_SPECIAL_CAR.intType
                            "kft", "activity" -> PromotionType.TYPE_ACTIVITY.intType
                            else -> PromotionType.TYPE_COUPON_SKU.intType
                        }
                    }
                    // When coupons is null the adapter stays null, so the nested list below is
                    // given a null adapter and shows no rows.
                    adapter = SkuCouponAdapter(coupons, city, hid, mContext)
                    adapter.position = selectedPosition
                }
                // Each bind creates a new coupon adapter and registers it with the lifecycle; the
                // adapter it replaces on the reused view is unregistered below.
                adapter?.let { lifecycle?.addObserver(it) }
                val couponListView = buidView.recyclerView
                (couponListView.adapter as? SkuCouponAdapter)?.let { lifecycle?.removeObserver(it) }
                // Reused views keep their decorations, so the spacing is added only once rather
                // than stacking on each bind.
                if (couponListView.itemDecorationCount == 0) {
                    couponListView.addItemDecoration(SpacingItemDecoration(bottom = 16))
                }
                couponListView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                couponListView.adapter = adapter
                adapter?.setCouponActionListener(object : SkuCouponAdapter.CouponActionListener {
                    override fun onDetailClicked(item: CouponListBean) {
                        // A null or empty url does nothing.
                        if (TextUtils.isEmpty(item.url)) {
                            return
                        }
                        val murl = "${item.url}"
                        mContext.startActivity(
                            Intent(mContext, WebViewActivity::class.java).apply {
                                putExtra("url", murl)
                            }
                        )
                    }

                    override fun onGetClicked(item: CouponListBean) {
                        // The fragment's parent manager is preferred over the activity's. If both
                        // are null no dialog is shown, but the tracking event below still fires.
                        val dialogFragmentManager = fragment?.parentFragmentManager ?: activity?.supportFragmentManager
                        dialogFragmentManager?.let { fm ->
                            SkuDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("def_selected", true)
                                    putParcelable("sku_bundle", item)
                                    putParcelable("sku_transfer_field", skuTransferField)
                                }
                            }.show(fm, "sku")
                        }
                        // 埋点：SKU按钮点击
                        val btnEvent = when (skuTransferField.page) {
                            "4" -> "skuBtnYhLq"
                            "6" -> "skuBtnHxYhLq"
                            else -> ""
                        }
                        // Pages other than "4" and "6" send an empty btnName, and skuid is always
                        // empty here.
                        TrackingHelper.trackEvent(
                            eventId = "skuBtnClick",
                            params = TrackingHelper.buildClickParams(
                                city = skuTransferField.city ?: "",
                                hid = skuTransferField.hid ?: "",
                                btnName = btnEvent,
                                skuid = ""
                            )
                        )
                    }

                    override fun onActivityClicked(activityId: String?, activityName: String?) {
                        // If either the id or the name is missing, a general coupon dialog opens
                        // with an empty third argument. Otherwise the sign-up flow gets both
                        // values.
                        if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(activityName)) {
                            PromotionDialogs.showCouponDialog(mContext, city, hid, "", page)
                        } else {
                            // 跳转报名
                            PromotionDialogs
                                .showActivitySignUp(
                                    mContext,
                                    city,
                                    hid,
                                    activityId,
                                    activityName,
                                    page
                                )
                        }
                        // The title comes from selectedPosition at click time: 1 to 3 give a named
                        // page, and any other value gives "".
                        EventTracker.trackEvent(
                            PromotionWidget::class.java,
                            BaseEvent.LIUZI_ACTIVITY_CLICK,
                            hashMapOf("page" to getPageTitle(selectedPosition))
                        )

                    }

                    override fun onShopClicked(
                        url: String?, couponType: String?, shopCode: String?,
                        productCode: String?
                    ) {
                        handleCouponClick(mContext, url, couponType, shopCode, productCode, page)
                    }

                })
            }
        }
    }


    /**
     * Only "coupon_other" goes through the registration and login-callback path. Every other type
     * is handed to openCouponUrl.
     */
    private fun handleCouponClick(
        context: Context,
        url: String?,
        couponType: String?,
        shopCode: String?,
        productCode: String?, page: String?
    ) {
        // The constant is on the left, so a null couponType simply fails the test.
        if ("coupon_other" == couponType) {
            if (LoginManager.getInstance().isLoggedIn) {
                PromotionDialogs.showRegistInfo(mContext, productCode, shopCode, page)
            } else {
                // ClickThrottle keeps rapid taps from starting login repeatedly. The cast requires
                // mContext to be an Activity.
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, mContext as Activity)
                }
            }
            //登录失败监听
            OneKeyLogin.setFallbackCodeValue(500)
            // These listeners are registered whether or not the user is already logged in. This
            // one acts only while getFallbackCode() returns 500, the value set on the line above.
            OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                override fun onFallback() {
                    if (OneKeyLogin.getFallbackCode() == 500) {
                        PromotionDialogs.showCouponDialog(mContext, productCode, shopCode, couponType, page)
                    }
                }
            }, 500)
            //登录成功监听
            OneKeyLogin.setSuccessCodeValue(400)
            // This listener likewise shows the registration dialog only when getSuccessCode()
            // returns 400, matching the value set just before.
            OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                override fun onLoginSuccess(bean: UserBean?) {
                    if (OneKeyLogin.getSuccessCode() == 400) {
                        PromotionDialogs.showRegistInfo(mContext, productCode, shopCode, page)
                    }
                }
            }, 400)
            return
        }

        // This runs for every coupon type except "coupon_other", which returns above.
        openCouponUrl(url, context)

    }

    /**
     * Logged in with a url: opens the WebView tagged "coupon_e". Logged in without a url: does
     * nothing. Logged out: starts one-key login, subject to the throttle, and this code does not
     * reopen the url after login.
     */
    private fun openCouponUrl(url: String?, context: Context) {
        if (LoginManager.getInstance().isLoggedIn) {
            if (TextUtils.isEmpty(url)) {
                return
            } else {
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("type", "coupon_e")
                context.startActivity(intent)
                return
            }
        } else {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, mContext as Activity)
            }
            return
        }

    }


    /**
     * Maps 1, 2 and 3 to fixed page titles. Everything else, including -1, maps to an empty
     * string.
     */
    fun getPageTitle(position: Int): String {
        return when (position) {
            1 -> "楼盘详情"
            2 -> "户型详情"
            3 -> "评测报告"
            else -> ""
        }
    }

    /**
     * Saves the parent's context in mContext before inflating. FREE_TICKET and NEW_TICKET share
     * one layout but get different holder classes, and any unmatched type goes to EmptyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if (viewType == BuildingInfoMiddle.SpecialOfferType.SPECIALCAR.ordinal) {
            return SpecialCarViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_special_car, parent, false)
            )
        } else if (viewType == BuildingInfoMiddle.SpecialOfferType.COUPON.ordinal) {
            return CouponViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_sku_coupon, parent, false)
            )
        } else if (viewType == BuildingInfoMiddle.SpecialOfferType.ACTIVITY.ordinal) {
            return ActivityViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_sku_activity, parent, false)
            )
        } else if (viewType == BuildingInfoMiddle.SpecialOfferType.DIVIDE.ordinal) {
            return DivideViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_divide, parent, false)
            )
        } else if (viewType == BuildingInfoMiddle.SpecialOfferType.FREE_TICKET.ordinal) {
            return FreeTicketViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_sku_ticket, parent, false)
            )
        } else if (viewType == BuildingInfoMiddle.SpecialOfferType.NEW_TICKET.ordinal) {
            return NewTicketViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_layout_sku_ticket, parent, false)
            )
        } else {
            return EmptyViewHolder(null)
        }
    }

    class NewTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    }

    class FreeTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    }

    class SpecialCarViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val titleView: TextView = mView.findViewById(R.id.tv_title)
        private val signInView: TextView = mView.findViewById(R.id.tv_sign_in)
        private val sideView: TextView? = mView.findViewById(R.id.side_ll)
        private val timeView: TextView? = mView.findViewById(R.id.time_tv)
        private val statusView: TextView? = mView.findViewById(R.id.status_tv)
    }


    /**
     * recyclerView is public because onBindViewHolder attaches the nested coupon adapter to it.
     */
    class CouponViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val recyclerView: RecyclerView = mView.findViewById(R.id.recycler_view)
    }

    class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val recyclerView: RecyclerView? = view.findViewById(R.id.recycler_view)
    }


    /**
     * The parameter type allows null, but the !! means a non-null view is required.
     */
    class EmptyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
    class DivideViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
}
