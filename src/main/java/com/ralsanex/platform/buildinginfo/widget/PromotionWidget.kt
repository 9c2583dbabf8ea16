/*
 * Shows a building's promotion offers in a vertical list inside a titled card, with an empty-state
 * prompt to register interest when there are none. A host calls bindHost first, then
 * showPromotions. showPromotions reuses or creates the list adapter and switches between the list
 * and the empty state. It also sets the title count and the "more" link from counts that arrive as
 * strings. The widgetSource attribute read at inflation changes the styling and is passed on to
 * the adapter and to the discount list sheet. The consult and "more" clicks cast the context to an
 * Activity, so the widget must be hosted in one.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.SpecialOfferAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.fragment.DiscountListFragment
import com.ralsanex.platform.coupon.PromotionDialogs
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.event.BaseEvent

class PromotionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),LifecycleObserver {

    private  var activity: FragmentActivity?=null
    private  var fragment: Fragment?=null

    /**
     * Set only by bindHost. showPromotions reads it when it creates an adapter and when "more" is
     * tapped, so reading it before bindHost throws.
     */
    private lateinit var mSkuTransferField: SkuTransferField
    /**
     * -1 when the attribute is absent. The value 3 gives a 22dp title, no top divider or spacer,
     * and no empty state.
     */
    var widgetSource = -1
     init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkuWidgetSource, defStyleAttr, 0)
        widgetSource = typedArray.getInt(0, -1)
        typedArray.recycle()

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_promotion_widget, this, true)
        findViewById<TextView>(R.id.tv_title).text = "优惠活动"

        // Invisible, so it still keeps its space, until showPromotions decides from the counts
        // whether a "more" link is needed.
        findViewById<TextView>(R.id.tv_more)?.visibility =View.INVISIBLE

        // The list neither scrolls sideways nor takes part in nested scrolling, so an enclosing
        // scroll container moves it with the page.
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

         if (widgetSource == 3) {
            findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP,22f)
            hideTopDivider(true)
            layout.findViewById<Space>(R.id.space7).visibility = View.GONE
        }
    }

   fun showPromotions(
       lifecycleOwner: LifecycleOwner?,
       page: String?,
       account: String,
       houseName: String,
       city: String?,
       hid: String?,
        activityId:String?,
        list: List<BuildingInfoMiddle.TrickSpecialOffer>?,
        s: String?,
        limit: String?,
        position: String?
    ) {

       val rv = findViewById<RecyclerView>(R.id.mRecyclerView)
       if (null != rv) {
            // An adapter already on the list is reused and only gets new offers and a new selected
            // position. The city, hid, count string, field and hosts given when it was first
            // created stay as they were.
            val adapter = rv.getAdapter() as? SpecialOfferAdapter?: SpecialOfferAdapter(
               city,
               hid,
               s,
               mSkuTransferField,
               fragment,
               activity,
               position,
               lifecycleOwner?.lifecycle
           )
            adapter.updateSelectedPosition(widgetSource)
           adapter.offers = list ?: emptyList()

           // With no offers the list is swapped for the empty-state block, except for source 3,
           // which keeps the empty list.
           if (adapter.offers.isEmpty()&&widgetSource!=3) {
               rv.visibility = View.GONE
               findViewById<ConstraintLayout>(R.id.cl_empty).visibility = View.VISIBLE
               findViewById<View>(R.id.view_bottom).visibility = View.VISIBLE
                val tv_onlook = findViewById<TextView>(R.id.tv_onlook)
               // An empty account gives a generic invitation naming the house; otherwise the
               // account value is shown as the number of people following it.
               val format = if (TextUtils.isEmpty(account))
                   String.format("看房不打烊，实地了解 %s", houseName)
               else String.format("%s人正在关注 %s", account, houseName)
               tv_onlook.text = format
                val tvConsult = findViewById<TextView>(R.id.tv_consult)
               tvConsult.setOnClickListener {
                   AnalyticsAgent.trackViewClick(it)
                   // Logged-in users go straight to the registration dialog. Others start one-key
                   // login at most once per throttle interval, but the callbacks below are
                   // registered on every tap.
                   if (LoginManager.getInstance().isLoggedIn()) {
                       PromotionDialogs.showRegistInfo(context, city, hid, position)
                   } else {
                       if (ClickThrottle.isIntervalElapsed()) {
                           OneKeyLogin.initOneKeyLogin(
                               4,
                               context as Activity
                           )
                       }
                       // 100 tags the login callbacks registered by this widget
                       OneKeyLogin.setFallbackCodeValue(100)
                       // Each callback acts only if the shared code still equals 100, so it does
                       // nothing once another caller has set its own code. A fallback opens the
                       // coupon dialog with an empty fourth argument, and a login success opens
                       // the registration dialog.
                       OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                           override fun onFallback() {
                               if (OneKeyLogin.getFallbackCode() == 100) {
                                   PromotionDialogs.showCouponDialog(context, city, hid, "", position)
                               }
                           }
                       }, 100)
                       OneKeyLogin.setSuccessCodeValue(100)
                       OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                           override fun onLoginSuccess(bean: UserBean?) {
                               if (OneKeyLogin.getSuccessCode() == 100) {
                                   PromotionDialogs.showRegistInfo(context, city, hid, position)
                               }
                           }
                       }, 100)
                   }

                   // The page name for the click event comes from the adapter for this widget
                   // source.
                   val p = adapter.getPageTitle(widgetSource)
                   EventTracker.trackEvent(PromotionWidget::class.java, BaseEvent.LIUZI_DISCOUNT_CLICK,
                       mapOf("page" to p, "position" to "activity"))
               }
           } else {
               rv.visibility = View.VISIBLE
               findViewById<ConstraintLayout>(R.id.cl_empty).visibility = View.GONE
               findViewById<View>(R.id.view_bottom).visibility = View.GONE
           }
            adapter.notifyDataSetChanged()
            rv.adapter = adapter
        }
       if (list != null) {
            // An empty total string returns before the title and "more" link are touched, so they
            // keep what init or an earlier call set.
            if (TextUtils.isEmpty(s)) return
           var activityTotalCount = 0
            // A total or limit that does not parse falls back to 0, and a null or empty limit is
            // also 0. With s "5" and limit "3", "more" is shown and the title ends in "(5)". With
            // s "1" and no limit, "more" still shows because 1 > 0, but the title stays plain.
            try {
                activityTotalCount =s!!.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
           var activityShowLimit = 0
            try {
                activityShowLimit = if (limit.isNullOrEmpty()) {
                    0
                } else {
                    limit.toInt()
                }

            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            if (activityTotalCount > activityShowLimit) {
                // more activities than the list shows
                findViewById<TextView>(R.id.tv_more).text = "更多"
                findViewById<TextView>(R.id.tv_more).visibility =View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_more).text = "更多"
                findViewById<TextView>(R.id.tv_more).visibility =View.GONE
            }
           findViewById<TextView>(R.id.tv_title).text =
               if (activityTotalCount > 1) "优惠活动($s)" else "优惠活动"

            // Each coupon offer replaces the click listener, so the last coupon in the list
            // supplies the city and hid. With no coupon, the link keeps any earlier listener or
            // none.
            for (i in list.indices) {
                if (list[i].model == BuildingInfoMiddle.SpecialOfferType.COUPON) {
                    val j = i
                    findViewById<TextView>(R.id.tv_more).setOnClickListener {

                        AnalyticsAgent.trackViewClick(it)
                        val fragment = DiscountListFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("sku_transfer_field", mSkuTransferField)
                        bundle.putString("city", list[j].city)
                        bundle.putString("hid", list[j].hid)
                        bundle.putString("position", position)
                        // Positive sources are shifted by 3, so 3 becomes 6; 0 and -1 pass through
                        // unchanged.
                        bundle.putInt("page_source", if (widgetSource > 0) widgetSource + 0x03 else widgetSource)
                        fragment.arguments = bundle

                        fragment.show((context as FragmentActivity).supportFragmentManager, "DiscountListFragment")
                    }
                }
            }
        }
    }

    /** Hides the top divider when [hide] is true. */
    fun hideTopDivider(hide: Boolean) {
        findViewById<View>(R.id.top_divide).visibility = if (hide) View.GONE else View.VISIBLE
    }


   /**
    * Stores the transfer field and host references that showPromotions passes to a new adapter; it
    * must be called before showPromotions.
    */
   fun bindHost(field: SkuTransferField, fragment: Fragment?, activity: FragmentActivity?) {
       this.activity = activity
        this.mSkuTransferField = field
       this.fragment = fragment

    }
}
