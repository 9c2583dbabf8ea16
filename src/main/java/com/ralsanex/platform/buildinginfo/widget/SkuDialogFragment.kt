/*
 * Shows a dialog for choosing one product SKU from several attribute rows, with a sale countdown,
 * and submits a consult request for the chosen SKU. Fragment arguments are read in onViewCreated,
 * and bindSkuData then fills the header, starts the timer and builds one SkuLayout row per field
 * selector. Each row's chosen value lives in selectAttrs, whose index matches the row's child
 * index in rowLayout. After every change, refreshLayouts, updateLayoutSelections and bindSelectors
 * run in that order: disable every option, re-enable the compatible ones, then mark the current
 * choices. Once all rows have a value, the matching SKU JSON is parsed and shown, and the button
 * sends the request, logging the user in first when needed.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.children
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.binding.HouseDetailBinding
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.FieldSelector
import com.ralsanex.platform.buildinginfo.beans.Sku
import com.ralsanex.platform.buildinginfo.beans.SkuConsultModel
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.detail.TrackingHelper
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.widget.dialog.LoadingDialog
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.CountdownFormatter
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.ViewIdGenerator
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList

class SkuDialogFragment : AppCompatDialogFragment(), SkuLayout.OnSkuSelectedListener {

    lateinit var binding: HouseDetailBinding

    /**
     * Taken from the "sku_transfer_field" argument; it supplies the header fields and the hid used
     * in click tracking.
     */
    var transferField: SkuTransferField? = null
    /**
     * Holds the consult request subscriptions so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned only when the remaining time is positive, so any reader must check isInitialized
     * first.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * The raw SKU objects; each must carry a value for every selector key, because the matching
     * code calls asString on each lookup.
     */
    val skuDataList = ArrayList<JsonObject>()
    /**
     * One entry per attribute row, in row order; an empty selectedProperty means that row has no
     * choice yet.
     */
    lateinit var selectAttrs: LinkedList<FieldSelector>

    var page: String = ""
    var city: String = ""
    var houseUniqueId: String = ""
    var pageSource: String? = ""
    var shopCode: String = ""
    var productCode: String = ""
    var productType: String = ""
    var skuId: String = ""


    var title: String? = ""
    var dataType: String? = ""

    /**
     * The dialog shell is a LoadingDialog, and onCreateView supplies its content from the binding.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = HouseDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onCloseClick(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        dismiss()
    }

    /**
     * The timer is cancelled here as well as the requests, since its callbacks call requireView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logoView.setOnClickListener(View.OnClickListener { v -> onCloseClick(v) })

        val bundle = arguments
        // With no arguments nothing is bound, and the dialog keeps its empty layout.
        if (bundle != null) {
            val couponListBean: CouponListBean? = bundle.getParcelable("sku_bundle")
            val defaultSelected = bundle.getBoolean("def_selected", false)
            transferField = bundle.getParcelable("sku_transfer_field")

            // Copies routing values from the transfer field; bindSkuData runs only when that field
            // is present.
            transferField?.run {
                this@SkuDialogFragment.city = city ?: ""
                this@SkuDialogFragment.page = page ?: ""
                this@SkuDialogFragment.houseUniqueId = house_unique_id ?: ""
                this@SkuDialogFragment.pageSource = pageSource
                bindSkuData(transferField, couponListBean, servertime, elapsedRealtime, defaultSelected)
            }
        }
    }

    /**
     * Fills the whole dialog from one CouponListBean, and closes it at once when there is no SKU
     * data to choose from.
     */
    private fun bindSkuData(
        transferField: SkuTransferField?,
        bean: CouponListBean?,
        serverTime: Long,
        elapsedRealtime: Long,
        defaultSelected: Boolean
    ) {
        if (bean == null || bean.sku_data.isNullOrEmpty()) {
            dismiss()
            return
        }
        transferField?.name?.let { houseName ->
            if (houseName.isNotEmpty()) {
                // The house info table stays in its layout default state unless a non-empty house
                // name is supplied.
                requireView().findViewById<TableLayout>(R.id.tl_house_info).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvHouseName).text = houseName
            }
        }
        transferField?.let {
            requireView().findViewById<TextView>(R.id.tv_sale_status).visibility =
                if (TextUtils.isEmpty(it.saletext)) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_sale_status).text = it.saletext
            // The status text is flagged as selected only for the salestate codes "4" and "11".
            requireView().findViewById<TextView>(R.id.tv_sale_status).isSelected =
                (it.salestate == "4" || it.salestate == "11")

            val districtAreaBuilder = StringBuilder()
            // The district line is shown only when a district name exists; a non-blank area name
            // is then joined with "-", e.g. "A" and "B" give "A-B".
            if (!TextUtils.isEmpty(it.district_name)) {
                districtAreaBuilder.append(it.district_name)

                it.area_name?.let { areaName ->
                    if (!areaName.isNullOrBlank()) {
                        districtAreaBuilder.append("-")
                        districtAreaBuilder.append(it.area_name)
                    }
                }
                if (districtAreaBuilder.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_district).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_district).text =
                        districtAreaBuilder.toString()
                }
            }
        }
        shopCode = bean.shop_code ?: ""
        productCode = bean.product_code ?: ""
        productType = bean.product_type ?: ""
        // Snapshot of the local monotonic clock, used to measure how long ago the server time was
        // captured.
        val currentTime = SystemClock.elapsedRealtime()
        binding.rowLayout.removeAllViews()

        val over_time = DateUtils.toMillis(bean.over_time)
        //倒计时计算，以服务器时间和本地经过的时间为准
        val millisLeft = over_time - serverTime - (longArrayOf(currentTime - elapsedRealtime, 100)).sum()
        if (millisLeft > 0) {
            // Ticks once per second; the finish callback resets the four day, hour, minute and
            // second views.
            countDownTimer = object : CountDownTimer(millisLeft, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    CountdownFormatter.showCountdown(
                        millisUntilFinished,
                        requireView().findViewById(R.id.tv_day),
                        requireView().findViewById(R.id.tv_hour),
                        requireView().findViewById(R.id.tv_min),
                        requireView().findViewById(R.id.tv_sec)
                    )
                }

                override fun onFinish() {
                    CountdownFormatter.resetCountdown(
                        requireView().findViewById(R.id.tv_day),
                        requireView().findViewById(R.id.tv_hour),
                        requireView().findViewById(R.id.tv_min),
                        requireView().findViewById(R.id.tv_sec)
                    )
                }
            }.start()
        }
        // Loads the first picture URL, but only when it is not blank.
        bean.pic_url?.let {
            if (!it.isNullOrEmpty()) {
                val t = it.firstOrNull()
                t?.let {
                    if (it.isNotBlank()) {
                        ImageLoader.getInstance().loadCenterCrop(
                            context,
                            view?.findViewById<ImageView>(R.id.iv_house_avatar),
                            t
                        )
                    }
                }
            }
        }
        // The transfer field picture is used only when the bean has no picture list at all; a list
        // whose first entry is blank loads nothing.
        if ((bean.pic_url.isNullOrEmpty()) && !TextUtils.isEmpty(transferField?.pic)) {
            ImageLoader.getInstance().loadCenterCrop(
                context,
                view?.findViewById<ImageView>(R.id.iv_house_avatar),
                transferField?.pic ?: ""
            )
        }
        // Kept so showSku can restore the bean title and choose the price layout when no SKU
        // matches.
        title = bean.title
        dataType = bean.data_type

        requireView().findViewById<TextView>(R.id.tv_title).text = bean.title

        //文案不同
        when (dataType) {
            "subsidies" -> {
                requireView().findViewById<TextView>(R.id.tv_info).text = "确认领取后您将有机会获得购房补贴资格"
            }
            "special" -> {
                binding.titleView.text = "限时优惠"
                requireView().findViewById<TextView>(R.id.tv_info).text = "确认领取后您将有机会获得特价房优惠购买资格"
            }
            "comfortable" -> {
                requireView().findViewById<TextView>(R.id.tv_info).text = "确认领取后您购房将有机会获得该商品相关优惠权益"
            }
        }
        // Rebuilt on every bind with an empty choice per selector, so stale choices from an
        // earlier bind are dropped.
        selectAttrs = LinkedList<FieldSelector>()
        bean.fields_selector_lists?.let { fields_selectors ->
            fields_selectors.forEachIndexed { index, fieldsSelector ->
                val skuLayout = SkuLayout(requireContext())
                skuLayout.id = ViewIdGenerator.generateId()
                skuLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                skuLayout.renderSelectors(index, fieldsSelector)
                skuLayout.setSelectedListener(this)
                // The last row hides its divider.
                if (fields_selectors.lastIndex == index) {
                    skuLayout.hideDivider()
                }
                binding.rowLayout.addView(skuLayout)
                //保留任意选择的selector
                selectAttrs.add(
                    FieldSelector(
                        fieldsSelector.name,
                        fieldsSelector.key,
                        ""
                    )
                )
            }
        }

        skuDataList.clear()
        bean.sku_data?.let {
            skuDataList.addAll(it)
            // The first SKU is applied straight away when it is the only one or when the caller
            // asked for a default choice.
            if (it.size == 1 || defaultSelected) {
                applySkuJson(bean.sku_data[0])
            }
        }
        // Runs the disable, enable and mark passes even when nothing was preselected, so options
        // start in a consistent state.
        refreshLayouts()
        updateLayoutSelections()
        bindSelectors()
    }

    /**
     * Copies the SKU's value for every selector key into selectAttrs, with a missing key becoming
     * an empty choice, then shows the parsed SKU and redraws the rows.
     */
    private fun applySkuJson(skuData: JsonObject) {
        selectAttrs.forEach { fieldSelector ->
            fieldSelector.selectedProperty = skuData.get(fieldSelector.key)?.asString ?: ""
        }
        val skuJson = GsonBuilder().create().fromJson(skuData, object : TypeToken<Sku>() {}.type) as Sku?
        showSku(skuJson)
        refreshLayouts()
        updateLayoutSelections()
        bindSelectors()
    }

    /**
     * For each row, enables every option offered by a SKU that agrees with all the other rows'
     * current choices; the row's own choice is ignored, so switching within a row stays possible.
     */
    private fun updateLayoutSelections() {
        binding.rowLayout.children.forEachIndexed { index, skuLayout ->
            skuDataList.forEach { skuData ->
                var mismatch = false
                var selectedAttr = ""
                // The value for this row is read from the sku's field, and the rest of this row's
                // attribute check is skipped.
                selectAttrs.forEachIndexed { attrIndex, skuAttr ->
                    if (index == attrIndex) {
                        selectedAttr = skuData[skuAttr.key].asString
                        return@forEachIndexed
                    }
                    // Any other row with a different choice marks this sku as incompatible, and
                    // the return goes back to the skuDataList loop, so the loop moves on to the
                    // next sku without enabling anything.
                    if ("" != skuAttr.selectedProperty && skuData[skuAttr.key].asString != skuAttr.selectedProperty) {
                        mismatch = true
                        // This return only leaves the current attribute's lambda, so later
                        // attributes are still checked; mismatch stays true and still blocks enabling.
                        return@forEach
                    }
                }
                // For example, with rows color and size and size set to "L", a SKU {color: red,
                // size: L} enables red in the color row, while {color: blue, size: M} enables
                // nothing.
                if (!mismatch) {
                    (skuLayout as? SkuLayout)?.enableItem(selectedAttr)
                }
            }
        }
    }

    /**
     * A null model resets the title to the bean title and clears type, prices and divider.
     * Otherwise it records skuId and refreshes the text views.
     */
    private fun showSku(skuModel: Sku?) {
        if (skuModel == null) {
            requireView().findViewById<TextView>(R.id.tv_title).text = title
            requireView().findViewById<TextView>(R.id.tv_house_type).text = ""
            requireView().findViewById<TextView>(R.id.tv_origin_price).text = ""
            requireView().findViewById<TextView>(R.id.tv_curr_price).text = ""
            requireView().findViewById<View>(R.id.mDivide).visibility = View.GONE
            return
        }
        skuId = skuModel.sku_id ?: ""

        skuModel.title?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_title).text = skuModel.title
            }
        }
        requireView().findViewById<TextView>(R.id.tv_house_type).text = ""
        skuModel.property_type?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_house_type).text = skuModel.property_type
            }
        }
        // Prices are rendered only for the "special" data type; for other types the price views
        // keep their earlier text.
        if ("special" == dataType) {
            requireView().findViewById<TextView>(R.id.tv_origin_price).text = ""

            skuModel.original_price?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_origin_price).text = "原价${skuModel.original_price}"
                }
            }
            requireView().findViewById<TextView>(R.id.tv_curr_price).text = ""
            skuModel.current_price?.let {
                if (it.isNotEmpty()) {
                    //文本已变色渲染
                    val matcher = StringUtils2.numberMatcher(it)
                    if (matcher.find()) {
                        val group = matcher.group()
                        if (!TextUtils.isEmpty(group)) {
                            val textSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                10f,
                                resources.displayMetrics
                            ).toInt()
                            requireView().findViewById<TextView>(R.id.tv_curr_price).text =
                                it.highlightSizeAndFont(
                                    requireActivity(),
                                    group,
                                    textSize
                                )
                        }
                    }
                }
            }

            // The divider appears only when both the original and the current price are present.
            requireView().findViewById<View>(R.id.mDivide).visibility =
                if (!TextUtils.isEmpty(skuModel.original_price) && !TextUtils.isEmpty(skuModel.current_price)) View.VISIBLE else View.GONE
        }

        // The button gets a click handler only once every row has a choice; otherwise the user is
        // told to pick a category.
        if (isAllAttrsSelected()) {
            requireView().findViewById<TextView>(R.id.btmSku).setOnClickListener { v ->
                onSkuButtonClick(v, skuModel)
            }
        } else {
            ToastUtils.getInstance().showToast("请选择优惠类目")
        }
    }

    /**
     * Throttled, repeated clicks are dropped. A logged-in user gets the request at once, and a
     * logged-out user is sent to one-key login.
     */
    private fun onSkuButtonClick(view: View, skuModel: Sku) {
        AnalyticsAgent.trackViewOnClick(view)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        if (!isAllAttrsSelected()) {
            ToastUtils.getInstance().showToast("请选择优惠类目")
            return
        }
        KeyboardUtil.hideKeyboard(view)
        // The discount click event is tracked only on the logged-in path, after the request has
        // been started.
        if (LoginManager.getInstance().isLoggedIn) {
            requestConsult(skuModel, onSuccess, onError)
            EventTracker.trackEvent(
                SkuDialogFragment::class.java,
                BaseEvent.LIUZI_GOODS_DISCOUNT_CLICK,
                mapOf(
                    "page" to (pageSource ?: ""),
                    "position" to "floatlayer",
                    "product_id" to (skuModel.product_id ?: ""),
                    "product_sku_id" to (skuModel.sku_id ?: "")
                )
            )
        } else {
            activity?.let {
                OneKeyLogin.initOneKeyLogin(4, it)
            }
        }

        // Both listeners are registered on every click, logged in or not, so a later login or
        // fallback in this session acts on this skuModel.
        OneKeyLogin.setFallbackCodeValue(300);
        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
            override fun onFallback() {
                activity?.let { itActivity ->
                    if (OneKeyLogin.getFallbackCode() == 300) {
                        val skuConsultDialogFragment =
                            SkuConsultDialogFragment()
                        skuConsultDialogFragment.dismissListener = View.OnClickListener {
                            onCloseClick(it)
                        }
                        val arguments = Bundle()
                        arguments.putString("sku_page", page)
                        arguments.putString("house_unique_id", houseUniqueId)
                        arguments.putString("city", city)
                        arguments.putString("product_code", productCode)
                        arguments.putString("product_type", productType)
                        arguments.putString("shop_code", shopCode)
                        arguments.putString("sku_id", skuId)
                        skuConsultDialogFragment.arguments = arguments
                        skuConsultDialogFragment.show(itActivity.supportFragmentManager, "sku_consult")
                    }
                }
            }
        }, 300)

//登录后回调，再次申请领取
        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
            // After a successful login the same request is sent again, but only while the fragment
            // is still attached to an activity.
            override fun onLoginSuccess(userBean: UserBean?) {
                activity?.let {
                    requestConsult(skuModel, onSuccess, onError)
                }
            }
        })
        // The click id depends on page: "4" and "6" map to their own ids, and any other page sends
        // an empty id.
        TrackingHelper.trackEvent(
            eventId = "skuBtnClick",
            params = TrackingHelper.buildClickParams(
                city,
                transferField?.hid ?: "", when (page) {
                    "4" ->
                        "skuBtnSkuTcLjlq"
                    "6" ->
                        "skuBtnHxSkuTcLjlq"
                    else -> {
                        ""
                    }
                }, skuModel.sku_id ?: ""
            )
        )
    }

    /**
     * On success the dialog closes, and the server message, if any, is shown as a toast, unless
     * the activity is finishing.
     */
    val onSuccess = { bean: SkuConsultModel? ->
        if (!requireActivity().isFinishing) {
            dismiss()
            bean?.data?.msg?.let {
                it.showToast(requireContext())
            }
        }
    }

    /**
     * Errors show the throwable message and leave the dialog open so the user can retry.
     */
    val onError = { throwable: Throwable? ->
        if (!requireActivity().isFinishing) {
            throwable?.message?.let {
                it.showToast(context, 0)
            }
        }

    }

    /**
     * Posts the dialog's routing fields, the user id, the mobile number and the SKU id as a form
     * map. The response passes through the project's result and scheduler transformers before
     * reaching the callbacks.
     */
    private fun requestConsult(
        skuModel: Sku,
        onSuccess: (SkuConsultModel) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val hashMap = HashMap<String, String>()
        hashMap["city"] = city
        hashMap["uid"] = LoginManager.getInstance().uid
        hashMap["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
        hashMap["house_unique_id"] = houseUniqueId
        hashMap["shop_code"] = shopCode
        hashMap["product_code"] = productCode
        hashMap["sku_id"] = skuModel.sku_id ?: ""
        hashMap["product_type"] = productType
        hashMap["page"] = page
        // Added to disposables so a response arriving after onDestroy does not reach the
        // callbacks.
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
                .postGoodsConsult(hashMap)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                })
        )
    }


    /**
     * First of the three redraw passes; it clears every option so updateLayoutSelections can
     * enable only the valid ones.
     */
    private fun refreshLayouts() {
        binding.rowLayout.children.forEach { view ->
            (view as? SkuLayout)?.disableAll()
        }
    }


    /**
     * True for an empty selectAttrs as well, for example when the bean has no selectors.
     */
    private fun isAllAttrsSelected(): Boolean {
        for (fieldSelector in selectAttrs) {
            if ("" == fieldSelector.selectedProperty) {
                return false
            }
        }
        return true
    }

    /**
     * A selection stores the listener's FieldSelector itself at the row's index, while deselecting
     * clears the stored value in place.
     */
    override fun onSelected(index: Int, isSelected: Boolean, attr: FieldSelector) {
        if (isSelected) {
            selectAttrs[index] = attr
        } else {
            selectAttrs[index].selectedProperty = ""
        }
        refreshLayouts()
        updateLayoutSelections()
        bindSelectors()
        // No SKU is looked up until every row has a choice.
        if (!isAllAttrsSelected()) {
            return
        }

        //查找与已选属性全部匹配的sku
        skuDataList.forEach { skuData ->
            val target = ArrayList<FieldSelector>()
            selectAttrs.forEach { skuAttr ->
                if (!skuAttr.selectedProperty.isNullOrEmpty()) {
                    target.add(skuAttr)
                }
            }
            var mismatch = false
            for (skuAttr in target) {
                if (skuAttr.selectedProperty != skuData[skuAttr.key].asString) {
                    mismatch = true
                    break
                }
            }
            if (mismatch) {
                return@forEach
            }
            val skuModel =
                GsonBuilder().create().fromJson(skuData, object : TypeToken<Sku>() {}.type) as Sku?
            showSku(skuModel)
        }
    }

    /**
     * Assumes rowLayout holds exactly the rows built from selectAttrs, in the same order, since it
     * indexes selectAttrs by child position.
     */
    private fun bindSelectors() {
        binding.rowLayout.children.forEachIndexed { index, view ->
            (view as? SkuLayout)?.selectItem(selectAttrs[index])
        }
    }

}
