/*
 * Shows a dialog of coupons and promotions for one city and hid, fetched page by page from
 * CouponApi into a RecyclerView. onCreate reads the arguments, and onCreateView inflates the
 * layout, wires the listeners and requests the first page. Each successful non-empty response
 * advances pageNo and passes the page to showCoupons, which tags each bean with an item type and
 * then either replaces or extends couponList. The adapter is built once over couponList. Its click
 * callbacks open a sign-up dialog, a SKU dialog, a web page, a login flow or a consulting form.
 * Load-more, empty-retry and error-retry all go back through loadCoupons.
 */
package com.ralsanex.platform.recommend.ui.house_banner.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.adaper.sku.SkuCouponAdapter
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.detail.TrackingHelper
import com.ralsanex.platform.buildinginfo.widget.SkuDialogFragment
import com.ralsanex.platform.dialog.CustomDialog
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.coupon.PromotionDialogs
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.recommend.ui.album.api.CouponApi
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.CouponListEntity
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StringUtils2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap

class DiscountListFragment : AppCompatDialogFragment() {
    private var mContext: Context? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var rootView: View? = null
    private var loadLayout: LoadLayout? = null
    private var layout: LinearLayout? = null
    private var couponList: ArrayList<CouponListBean>? = null
    private var city: String? = null
    private var hid: String? = null
    private var position: String? = null
    /**
     * The next page to request: it starts at 1, goes back to 1 on REFRESH, and rises only after a
     * non-empty page arrives, so after two full pages it is 3.
     */
    private var pageNo = 1
    private var pageSize = 10
    /**
     * Request codes carried from loadCoupons into showCoupons and showLoadError; they choose
     * replace-versus-append and empty-view-versus-toast.
     */
    private val REFRESH = 1
    private val LOAD_MORE = 2
    /**
     * Set false by onDestroy and closeDialog; the error callback checks it before touching views.
     */
    private var isShowing = true
    private var recyclerView: RecyclerView? = null
    private var adapter: SkuCouponAdapter? = null
    private var transferField: SkuTransferField? = null

    /**
     * 页面来源
     */
    private var pageSource = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponList = ArrayList()
        // Without arguments, city and hid stay null and loadCoupons returns before any request is
        // made.
        val bundle = arguments ?: return
        city = bundle.getString("city", "")
        hid = bundle.getString("hid", "")
        position = bundle.getString("position", "")
        transferField = bundle.getParcelable("sku_transfer_field")
        // getInt gives 0 when the key is absent, which replaces the initial -1.
        pageSource = bundle.getInt("page_source")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built on the context stored in onAttach, which runs before the dialog is created.
        return CustomDialog(mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(R.layout.fragment_coupon_list, container, false)
        refreshLayout = rootView?.findViewById(R.id.refreshLayout)
        refreshLayout?.setEnableLoadMore(true)
        loadLayout = rootView?.findViewById(R.id.loadLayout)
        layout = rootView?.findViewById(R.id.layout)
        initView()
        initListener()
        // The first page is requested every time the view is created.
        loadCoupons(REFRESH)
        isShowing = true
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
    }

    private fun initView() {
        recyclerView = rootView?.findViewById(R.id.rv_coupon_list)
    }

    private fun initListener() {
        rootView?.findViewById<TextView>(R.id.iv_close)?.setOnClickListener { v: View? ->
            AnalyticsAgent.onViewClick(v)
            dismiss()
        }
        refreshLayout?.setOnLoadMoreListener { loadCoupons(LOAD_MORE) }
        if (loadLayout != null) {
            loadLayout!!.setEmptyClickListener { v: View? ->
                AnalyticsAgent.onViewClick(v)
                loadCoupons(REFRESH)
            }
            loadLayout!!.setErrorClickListener { v: View? ->
                AnalyticsAgent.onViewClick(v)
                loadCoupons(REFRESH)
            }
        }
    }

    //显示优惠
    private fun showCoupons(list: ArrayList<CouponListBean>, request: Int) {
        // Mutates the incoming beans in place: "kft" and "activity" both map to the activity type,
        // "special_car" maps to the special-car type, and any other value, null included, falls to
        // the SKU coupon type.
        for (i in list.indices) {
            val temType = list[i].data_type
            list[i].item_type = when (temType) {
                "kft" -> {
                    PromotionType.TYPE_ACTIVITY.intType
                }

                "special_car" -> {
                    PromotionType.TYPE_SPECIAL_CAR.intType
                }

                "activity" -> {
                    PromotionType.TYPE_ACTIVITY.intType
                }

                else -> {
                    PromotionType.TYPE_COUPON_SKU.intType
                }
            }
        }
        // On refresh the contents are replaced but the list object is kept, because the adapter
        // holds that same list.
        if (request == REFRESH) {
            couponList?.let {
                it.clear()
                it.addAll(list)
            }
        } else {
            couponList?.addAll(list)
            finishLoadMore(list)
        }
        // The adapter is created once over couponList and refreshed after every page, so the list
        // stays in sync with the accumulated pages.
        if (adapter == null) adapter = couponList?.let { coupons -> activity?.let { SkuCouponAdapter(coupons, city, hid, it) } }
        // The layout manager and adapter are bound only while the RecyclerView is not already
        // showing this adapter; the decoration count check stops a second spacing decoration from
        // stacking up.
        if (recyclerView != null && recyclerView!!.adapter !== adapter) {
            if (recyclerView!!.itemDecorationCount == 0) {
                recyclerView!!.addItemDecoration(SpacingItemDecoration(bottom = 16))
            }
            recyclerView!!.layoutManager = LinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false
            )
            recyclerView!!.adapter = adapter
        }
        adapter?.setNewData(couponList)
        // A new listener is set after every page and replaces the previous one; the callbacks read
        // city, hid and position from this fragment.
        adapter?.setCouponActionListener(object : SkuCouponAdapter.CouponActionListener {
            override fun onActivityClicked(xfPhoneId: String?, ambassadorId: String?) {
                // If either id is empty, the generic coupon dialog opens with an empty string
                // argument; only when both are present does the activity sign-up open.
                if (TextUtils.isEmpty(xfPhoneId) || TextUtils.isEmpty(ambassadorId)) {
                    mContext?.let { PromotionDialogs.showCouponDialog(it, city, hid, "", position) }
                } else {
                    context?.let {
                        PromotionDialogs.showActivitySignUp(it, city, hid, xfPhoneId, ambassadorId, position)

                    }
                }
            }

            override fun onGetClicked(bean: CouponListBean) {
                // This dialog is dismissed first, and the SKU dialog is then shown on the parent
                // fragment manager with the tapped bean preselected.
                closeDialog()
                val skuDialogFragment = SkuDialogFragment()
                val bundle2 = Bundle()
                bundle2.putBoolean("def_selected", true)
                bundle2.putParcelable("sku_bundle", bean)
                bundle2.putParcelable("sku_transfer_field", transferField)
                skuDialogFragment.arguments = bundle2
                skuDialogFragment.show(parentFragmentManager, "sku")

                //tracking : 优惠列表sku弹窗-领取优惠按钮点击
                var curPage = if (("4" == transferField?.page)) {
                    "skuBtnTcLjlq"
                } else if ("6" == transferField?.page) {
                    "skuBtnHxTcLjlq"
                } else {
                    ""
                }
                // These locals shadow the fragment's city and hid, so tracking uses the values
                // from transferField, defaulting to empty.
                val city = transferField?.city ?: ""
                val hid = transferField?.hid ?: ""
                TrackingHelper.trackEvent(eventId = "skuBtnClick", params = TrackingHelper.buildClickParams(city, hid, curPage, ""))
            }

            override fun onDetailClicked(bean: CouponListBean) {
                // A bean with an empty url does nothing.
                if (TextUtils.isEmpty(bean.url)) {
                    return
                }
                mContext?.let {
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    intent.putExtra("url", bean.url)
                    it.startActivity(intent)
                }
            }

            override fun onShopClicked(
                dataType: String?,
                dataValue: String?,
                logo: String?,
                name: String?,
            ) {
                // "coupon_other" opens the consulting form and closes this dialog; any other value
                // is handed to openCouponPage, which uses dataType as the URL.
                if (dataValue == "coupon_other") {
                    showConsultingDialog()
                    closeDialog()
                } else {
                    openCouponPage(dataType)
                }
            }

        })

    }

    /**
     * Called only for load-more pages; it re-enables load more and turns it off again when the
     * page is empty.
     */
    private fun finishLoadMore(list: ArrayList<CouponListBean>) {
        if (refreshLayout != null) {
            refreshLayout!!.setEnableLoadMore(true)
        }
        if (list.isEmpty()) {
            setLoadMoreDisabled()
        }
    }

    private fun closeDialog() {
        dismiss()
        isShowing = false
    }

    private fun setLoadMoreDisabled() {
        if (refreshLayout != null) {
            refreshLayout!!.setEnableLoadMore(false)
        }
    }

    /**
     * Submits city, hid, type "4" and the current uid; the subtitle falls back to the literal text
     * when no context is attached.
     */
    private fun showConsultingDialog() {
        val params: MutableMap<String, String?> = HashMap()
        params["city"] = city
        params["hid"] = hid
        params["type"] = "4"
        params["uid"] = LoginManager.getInstance().getUid()
        val defaultText = mContext?.getString(R.string.reminder_coupon)
        val builder = ConsultingDialog.Builder(mContext)
            .setTitle("获取优惠")
            .setSubtitle(defaultText ?: "领取成功后您将有机会获得专属购房补贴")
            .setSubmitText("立即获取")
            .setNormalParams(params)
            .setmCommitApiListener(CommitListener())

        val consultingDialog = builder.create()
        consultingDialog.show()
    }

    private fun openCouponPage(dataType: String?) {

        // A logged-out user gets the one-key login, throttled by ClickThrottle; this needs
        // mContext to be an Activity.
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (!ClickThrottle.isIntervalElapsed()) return
            OneKeyLogin.initOneKeyLogin(4, this.mContext as Activity)
            return
        }
        // dataType is used as the page URL and is tagged with type "coupon_e".
        if (TextUtils.isEmpty(dataType)) {
            return
        }
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("url", dataType)
        intent.putExtra("type", "coupon_e")
        startActivity(intent)
    }

    /**
     * Forwards the form result to ChangeNotifier under a single key: the guanzhu_status on
     * success, or a non-blank failure message.
     */
    class CommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(bean: RegistInfoBean?) {
            if (bean?.data != null && bean.data.guanzhu_status != null) {
                ChangeNotifier.getInstance().notifyChanged(
                    "关注楼盘",
                    bean.data.guanzhu_status
                )
            }
        }

        override fun onFailure(msg: String) {
            if (StringUtils2.isNotBlank(msg)) {
                ChangeNotifier.getInstance().notifyChanged(
                    "关注楼盘",
                    msg
                )
            }
        }
    }

    /**
     * The loading view is chosen before REFRESH resets pageNo, so a refresh that starts with
     * pageNo at 3 shows no loading view, and only then is pageNo set back to 1.
     */
    private fun loadCoupons(request: Int) {
        if (pageNo == 1 && loadLayout != null) {
            loadLayout!!.showLoading()
        }
        if (request == REFRESH) {
            pageNo = 1
        }
        if (city == null || hid == null) return

        CouponApi.fetchCouponList(
            city!!,
            hid!!,
            pageNo,
            pageSize,
            object : BaseObserver<BaseResponse<CouponListEntity>>() {

                override fun success(response: BaseResponse<CouponListEntity>?) {

                    finishRefreshAndLoad()

                    // A null response, or a detached or finishing activity, is treated as a
                    // refresh failure whichever request was made.
                    if (response == null || mContext == null || (mContext as Activity).isFinishing) {
                        showLoadError(REFRESH, "未获取到更多优惠")
                        return
                    }

                    // A non-empty page hides the overlays and advances pageNo before the list is
                    // shown.
                    if (response.data != null && response.data!!.data.size > 0) {

                        pageNo++
                        if (loadLayout != null) {
                            loadLayout!!.hideAll()
                        }

                        showCoupons(response.data!!.data, request)
                    } else {
                        // An empty first page shows the empty state; an empty later page only
                        // switches load more off.
                        if (pageNo == 1) {
                            showLoadError(REFRESH, "未查询到任何优惠")
                            return
                        }
                        setLoadMoreDisabled()
                    }
                }

                override fun error(e: Throwable?) {
                    // Failures are reported only while the dialog is showing and the activity is
                    // alive; request is passed through so that a load-more failure shows a toast
                    // instead of the empty view.
                    if (isShowing && !(mContext as Activity).isFinishing) {
                        finishRefreshAndLoad()
                        showLoadError(request, e?.message)
                    }
                }
            })
    }

    /**
     * REFRESH shows the empty view with msg, and any other request hides the overlays and shows
     * msg as a toast.
     */
    private fun showLoadError(request: Int, msg: String?) {
        if (request == REFRESH) {
            if (loadLayout != null) {
                loadLayout!!.setEmptyText(msg)
            }
            if (loadLayout != null) {
                loadLayout!!.showEmptyWithMargin()
            }
        } else {
            if (loadLayout != null) {
                loadLayout!!.hideAll()
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, since either may be running.
     */
    private fun finishRefreshAndLoad() {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
            refreshLayout!!.finishLoadMore()
        }
    }
}
