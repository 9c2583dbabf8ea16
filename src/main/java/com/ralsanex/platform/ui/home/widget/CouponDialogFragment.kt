/*
 * Shows a bottom dialog that lists the coupons passed in its arguments, in one of two modes chosen
 * by the "arg_key" tag. onCreateView reads every argument, stores city and houseId in fields and
 * wires the close and submit buttons to the companion's static handlers. In "tag_discount" mode
 * the submit button closes this dialog and opens a ConsultingDialog form. The form's result is
 * forwarded through ChangeNotifier. In "tag_ticket" mode the submit button is hidden, and each
 * row's action view closes the dialog and opens WebViewActivity with the coupon's url.
 * CouponAdapter is inner so row clicks can reach the fragment.
 */
package com.ralsanex.platform.ui.home.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.platform.lib.util.StringUtils2

class CouponDialogFragment : CustomDialogFragment() {
    /**
     * Filled from "arg_city" and "arg_hid" in onCreateView, with an empty string when missing;
     * onSubmitClick does nothing while either one is empty.
     */
    var city: String? = ""
        private set
    var houseId: String? = ""
        private set

    companion object {

        /**
         * Records the click for analytics, then dismisses only while the fragment is still added,
         * so a late click after removal does nothing more.
         */
        @JvmStatic
        private fun onCloseClick(
            fragment: CouponDialogFragment,
            view: View?,
        ) {
            AnalyticsAgent.trackViewClick(view)

            if (fragment.isAdded) {
                fragment.dismiss()
            }
        }


        /**
         * Each guard returns silently: an empty list or a null first coupon, an empty city or
         * house id, or a detached fragment with no context. The context is read before dismiss()
         * and then used to build the consulting dialog, so that dialog does not depend on this
         * fragment staying shown. The mobile number comes from the logged-in user and may be null.
         */
        @JvmStatic
        private fun onSubmitClick(
            coupons: List<ExploreItemBean.CouponItemBean?>?,
            fragment: CouponDialogFragment,
            zid: String,
            view: View?,
        ) {
            AnalyticsAgent.trackViewClick(view)

            if (coupons.isNullOrEmpty() || coupons[0] == null) {
                return
            }

            if (TextUtils.isEmpty(fragment.city) || TextUtils.isEmpty(fragment.houseId)) {
                return
            }

            val context: Context? = fragment.context
            if (context != null) {
                fragment.dismiss()
                val user = LoginManager.getInstance().user
                fragment.showConsultingDialog(context, fragment.city ?: "", fragment.houseId ?: "", zid, user?.mobile)
            }
        }
    }

    /**
     * 信息提交卡片调起
     */
    private fun showConsultingDialog(
        context: Context,
        city: String,
        houseId: String,
        zid: String,
        mobile: String?,
    ) {
        // Request fields sent with the form: the fixed "type" and "service_type" values, the zid
        // from "arg_zid", and the name and uid from LoginManager.
        val params = HashMap<String, String>()
        params["city"] = city
        params["hid"] = houseId
        params["type"] = "4"
        params["service_type"] = "14"
        params["zid"] = zid
        params["user_name"] = LoginManager.getInstance().userName
        params["uid"] = LoginManager.getInstance().uid

        // Both outcomes are posted to ChangeNotifier under the same key. Success posts only when
        // bean, its data and guanzhu_status are all non-null. Failure posts only a non-blank
        // message.
        class CommitListener : ConsultingDialog.CommitApiListener {
            override fun onSuccess(bean: RegistInfoBean?) {
                if ((bean != null) && (bean.data != null) && (bean.data.guanzhu_status != null)) {
                    ChangeNotifier.getInstance().notifyChanged("关注楼盘", bean.data.guanzhu_status)
                }
            }

            override fun onFailure(msg: String) {
                if (StringUtils2.isNotBlank(msg)) {
                    ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
                }
            }
        }

        ConsultingDialog.Builder(context)
            .setTel(mobile)
            .setTitle("优惠订阅")
            .setSubtitle("填写信息，有优惠置业顾问第一时间通知您!")
            .setSubmitText("提交信息")
            .setNormalParams(params)
            .setmCommitApiListener(CommitListener())
            .create()
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing "arg_data" list becomes empty, which gives a zero count in the title and no
        // rows. An unknown tag matches neither branch below, so the title and the submit button
        // keep whatever the layout sets.
        val coupons =
            arguments?.getParcelableArrayList<ExploreItemBean.CouponItemBean>("arg_data")
                ?: emptyList()
        val tag = arguments?.getString("arg_key", "") ?: ""
        city = arguments?.getString("arg_city", "") ?: ""
        houseId = arguments?.getString("arg_hid", "") ?: ""
        val rootView = LayoutInflater.from(activity).inflate(R.layout.view_coupon_dialog_layout, null)

        val closeView = rootView.findViewById<TextView>(R.id.coupon_close)
        closeView.setOnClickListener { onCloseClick(this, it) }
        val submitView = rootView.findViewById<TextView>(R.id.coupon_commit)
        val zid = arguments?.getString("arg_zid", "") ?: " "
        submitView.setOnClickListener { onSubmitClick(coupons, this, zid, it) }
        val titleView = rootView.findViewById<TextView>(R.id.coupon_title)
        when (tag) {
            "tag_discount" -> {
                // The coupon count fills %d; for example, three coupons put 3 in the title.
                titleView.text = String.format("楼盘共有%d个购房优惠", coupons.size)
                submitView.visibility = View.VISIBLE
            }

            "tag_ticket" -> {
                titleView.text = String.format("楼盘共有%d个看房车票", coupons.size)
                submitView.visibility = View.GONE
            }
        }

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.coupon_recycler)
        // A vertical list whose layout manager also reports that it cannot scroll horizontally.
        recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        // Converts 6 dp to pixels using the current screen density, and toInt drops the fraction;
        // at density 2.75 this gives 16.5, which becomes 16. With no context the metrics argument
        // is null.
        val spacingInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context?.resources?.displayMetrics,
        ).toInt()

        // The same pixel spacing is passed in the second and fourth positions of
        // SpacingItemDecoration, with 0 in the other two.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0,
                spacingInPixels,
                0,
                spacingInPixels,
            ),
        )

        recyclerView.isNestedScrollingEnabled = false

        // The root view was just inflated, so the cast yields null and a new adapter built with
        // the current tag is used.
        val existingAdapter = recyclerView.adapter as? CouponAdapter
        val adapter = existingAdapter ?: CouponAdapter(tag)
        adapter.setCoupons(coupons)
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter

        return rootView
    }

    /**
     * The tag is fixed at construction and decides both the row label and which view receives
     * clicks. mContext is a lateinit that is set only in onCreateViewHolder, so getContext must
     * not be called before the first view holder is created.
     */
    inner class CouponAdapter(private val tag: String) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

        private var coupons: List<ExploreItemBean.CouponItemBean> = emptyList()
        private lateinit var mContext: Context
        fun getTag(): String {
            return tag
        }

        fun getContext(): Context {
            return mContext
        }

        fun setContext(context: Context) {
            mContext = context
        }

        fun setCoupons(coupons: List<ExploreItemBean.CouponItemBean>) {
            this.coupons = coupons
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            setContext(parent.context)

            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_coupon_item_layout, parent, false)
            return CouponViewHolder(itemView)
        }

        /**
         * Listeners are set on every bind because holders are recycled. Discount rows hide the
         * action view and make the whole row clickable. Ticket rows show the action view and put
         * the click on it only.
         */
        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val coupon = coupons[position]

            holder.getTitleView().text = coupon.title
            when (getTag()) {
                "tag_ticket" -> {
                    holder.getTypeView().setText("看房车票")
                }

                "tag_discount" -> {
                    holder.getTypeView().setText("E金券")
                }
            }

            if ("tag_discount" == getTag()) {
                holder.getActionView().visibility = View.GONE
                holder.itemView.setOnClickListener { onDiscountItemClick(coupon, it) }
            } else if ("tag_ticket" == getTag()) {
                holder.getActionView().visibility = View.VISIBLE
                holder.getActionView().setOnClickListener { onTicketItemClick(coupon, this@CouponDialogFragment, this, it) }
            }
        }

        override fun getItemCount(): Int {
            return coupons.size
        }

        /**
         * Looks up the three child views once per holder, so binding does not repeat findViewById.
         */
        inner class CouponViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            private val typeView = itemView.findViewById<TextView>(R.id.coupon_item_type)
            private val titleView = itemView.findViewById<TextView>(R.id.coupon_item_title)
            private val actionView = itemView.findViewById<TextView>(R.id.coupon_item_action)
            fun getTypeView(): TextView {
                return typeView
            }

            fun getTitleView(): TextView {
                return titleView
            }

            fun getActionView(): TextView {
                return actionView
            }
        }

        /**
         * 内部使用，主要是处理优惠金券类型点击事件，目前不带任何参数
         * @param coupon 金券优惠数据
         * @param view 点击事件View
         */
        private fun onDiscountItemClick(
            coupon: ExploreItemBean.CouponItemBean,
            view: View?,
        ) {
            AnalyticsAgent.trackViewClick(view)
            if (TextUtils.isEmpty(coupon.url)) {
                return
            }
        }

        /**
         * 内部使用，主要是处理看房车票点击事件，带一个参数，url
         *
         * @param coupon 金券优惠数据
         * @param view 点击事件View
         */
        private fun onTicketItemClick(
            coupon: ExploreItemBean.CouponItemBean,
            fragment: CouponDialogFragment,
            adapter: CouponAdapter,
            view: View?,
        ) {
            AnalyticsAgent.trackViewClick(view)
            if (TextUtils.isEmpty(coupon.url)) {
                return
            }
            // The url is put on a plain Intent and then copied into the explicit WebViewActivity
            // intent with putExtras, so it arrives under "url". The context is the RecyclerView
            // parent's context, stored in onCreateViewHolder.
            fragment.dismiss()
            val context = adapter.getContext()
            val intent = Intent().putExtra("url", coupon.url)
            val i = Intent(context, WebViewActivity::class.java)
            i.putExtras(intent)
            context.startActivity(i)
        }
    }
}
