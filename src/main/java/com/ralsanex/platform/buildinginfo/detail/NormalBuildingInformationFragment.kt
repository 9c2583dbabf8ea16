package com.ralsanex.platform.buildinginfo.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.TrickBanner
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.tbruyelle.rxpermissions3.Permission
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * Desc: 楼盘详情页楼盘信息
 */
class NormalBuildingInformationFragment : Fragment() {

    var cityCode: String = ""
    var hid: String = ""
    private var trickBanner: TrickBanner? = null
    private val attentionDialog = BuildingAttentionDialog()

    val mContext: Context
        get() = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cityCode = arguments?.getString("city") ?: ""
        hid = arguments?.getString("hid") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_normal_building_information, container, false)
        val basic = arguments?.getParcelable<BuildingInfoBasic>("tag_top_info")
        root.findViewById<TextView>(R.id.tv_building_name).text = basic?.name ?: ""
        return root
    }

    fun setTrickBanner(banner: TrickBanner?) {
        trickBanner = banner
    }

    fun getTrickBanner(): TrickBanner? = trickBanner

    /**
     * Shows the banner's type name on the album entry.
     */
    fun applyTrickBanner(banner: TrickBanner?) {
        view?.findViewById<TextView>(R.id.tv_total_count)?.text = banner?.typeName ?: ""
    }

    /**
     * Marks the indicator tab with the given id as selected and clears the others.
     */
    fun selectBannerIndicator(tabId: Int) {
        val tabs = view?.findViewById<ViewGroup>(R.id.banner_indicator_layout) ?: return
        for (i in 0 until tabs.childCount) {
            val child = tabs.getChildAt(i)
            child.isSelected = child.id == tabId
        }
    }

    fun getAttentionDialog(): BuildingAttentionDialog = attentionDialog

    /** 基础信息布局管理器 */
    class BasicInfoLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
        /**
         * The row scrolls only horizontally. Refusing vertical scroll lets vertical drags pass to
         * the enclosing scrolling view instead of being taken by this list.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Desc: 权限回调监听器
     */
    class TakeLookPermissionListener(
        private val bean: VrTakeLookBean,
        private val fragment: NormalBuildingInformationFragment,
        private val sourceTag: String
    ) : PermissionCallback {
        override fun granted(permission: Permission) {
            // The VR view opens directly only when the IM status is 1. Any other status runs IM
            // login first, and ImLoginCallback.onSuccess opens it afterwards.
            if (ImLoginManager.getLoginStatus() == 1) {
                VrTakeLookNavigator.getInstance()!!.open(bean, fragment.mContext, sourceTag, "")
            } else {
                // IM登录
                IMManager.initAndLogin(
                    fragment.mContext,
                    ImLoginCallback(bean, fragment, sourceTag)
                )
            }
        }

        /** IM登录回调 */
        class ImLoginCallback(
            private val bean: VrTakeLookBean,
            private val fragment: NormalBuildingInformationFragment,
            private val sourceTag: String
        ) : ResultCallback {
            /**
             * On IM login failure the error is only logged, so the VR view is not opened for that
             * tap.
             */
            override fun onError(errorCode: Int, errorMsg: String?) {
                Logger2.logDebug("TIM err")
            }

            override fun onSuccess() {
                Logger2.logDebug("TIM ok")
                VrTakeLookNavigator.getInstance()!!.open(bean, fragment.mContext, sourceTag, "")
            }
        }
    }

    /**
     * Desc: 图片加载回调
     */
    class BitmapLoadCallback(private val bitmapHolder: Ref.ObjectRef<Bitmap?>) : ImageLoader.LoadCallback {
        /**
         * The holder stays null until onReady runs, so anything reading it must handle a missing
         * bitmap.
         */
        override fun onReady(bitmap: Bitmap) {
            bitmapHolder.element = bitmap
        }

        override fun onFailed() {}

        override fun onAnimationFinished() {}

        override fun onStart() {}

        override fun onComplete() {}
    }

    /**
     * Desc: 楼盘关注点击事件
     */
    class SubscribeClickListener(
        private val cityCode: String,
        private val hid: String,
        private val type: String,
        private val fragment: NormalBuildingInformationFragment
    ) : ClickListener<Any?> {
        /**
         * Only taps on tv_actionButton submit; every other view id is ignored.
         */
        override fun onClick(vid: Int, position: Int, data: Any?) {
            if (R.id.tv_actionButton == vid) {
                val params = HashMap<String, String>()
                params["page"] = "2"
                params["city"] = cityCode
                params["hid"] = hid
                params["device"] = LejuApplication.IMEI
                val loginManager: LoginManager = LoginManager.getInstance()
                // The mobile key is added only for a logged-in user. It is an empty string when
                // that user has no mobile.
                if (loginManager.isLoggedIn()) {
                    params["mobile"] = loginManager.getUser()?.mobile ?: ""
                }
                params["type"] = type
                params["type_val"] = "0"
                // Any response shows its error_code as a toast, while a failed request shows
                // nothing.
                SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                    override fun success(result: BaseResponse<SubscribeResult>?) {
                    result?.let {
                            it.error_code.showToast(fragment.activity)
                        }
                    }
                    override fun error(error: Throwable?) {
                    }
                })
            }
        }
    }

    /**
     * Desc: 咨询或者报名user监听器
     */
    class ConsultUserListener(
        private val hid: String?,
        private val fragment: NormalBuildingInformationFragment,
        private val channel: String,
        private val source: String?
    ) : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(user: UserBean?) {
            val params = HashMap<String, String?>()
            // Mobile is read from LoginManager after login and falls back to an empty string. hid
            // may be null and is stored as null.
            params["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
            params["hid"] = hid
            fragment.getAttentionDialog().openContact(HouseSourceType.BUILDING_DETAIL, channel, source, params,
                fragment.activity)
        }
    }

    /**
     * Desc: 咨询user监听器
     */
    class ConsultTagUserListener(
        private val hid: String?,
        private val fragment: NormalBuildingInformationFragment,
        private val channel: String,
        private val source: String?
    ) : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(user: UserBean?) {
            val params = HashMap<String, String?>()
            // Same request as ConsultUserListener: mobile falls back to an empty string, and hid
            // may be null.
            params["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
            params["hid"] = hid
            fragment.getAttentionDialog().openContact(HouseSourceType.BUILDING_DETAIL, channel, source, params,
                fragment.activity)
        }
    }

    /**
     * Desc: 关注楼盘提交监听器
     */
    class FollowCommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(registInfoBean: RegistInfoBean?) {
            // The follow-state change is broadcast only when the response carries a
            // guanzhu_status.
            if (registInfoBean?.data?.guanzhu_status != null) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", registInfoBean.data.guanzhu_status)
            }
        }

        override fun onFailure(error: String) {
            // Blank failure messages are dropped rather than broadcast.
            if (StringUtils2.isNotBlank(error)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", error)
            }
        }
    }

    /**
     * Desc: 图片类型滚动监听器
     */
    class BannerScrollListener(
        private val banners: Ref.ObjectRef<ArrayList<TrickBanner>>,
        private val fragment: NormalBuildingInformationFragment,
        private val basic: BuildingInfoBasic
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The list must use a LinearLayoutManager, otherwise the cast yields null and the `!!`
            // throws. The position is -1 when no item is visible, which the check below skips.
            val index: Int = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()!!
            if (index >= 0) {
                // banners is indexed by adapter position, so its order and size must match the
                // adapter's items.
                val banner: TrickBanner = banners.element.get(index)
                fragment.setTrickBanner(banner)
                fragment.applyTrickBanner(fragment.getTrickBanner())
                // 当有滑动操作时，先隐藏图片类型名称和类型图标
                fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setVisibility(View.INVISIBLE)
                fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.INVISIBLE)
                // 根据数据来动态的更改banner的位置展示
                if (banner.type == 1) {
                    fragment.selectBannerIndicator(2131302287)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131232408)
                } else if (banner.type == 3) {
                    fragment.selectBannerIndicator(2131302284)
                    // 单独显示属于哪个户型类型
                    if (index == 0) {
                        // 第一张图时延后到下一次消息处理再设置名称
                        val h: Handler = Handler()
                        // Handler() binds to the calling thread's looper, which is the UI thread
                        // inside onScrolled. The posted call reads fragment.view when it runs, so
                        // the view must still exist then.
                        h.post { updatePicTypeName(fragment, banner) }
                    } else {
                        fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setText(banner.subTypeName ?: "")
                    }
                    fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setVisibility(View.VISIBLE)
                } else if (banner.type == 4) {
                    fragment.selectBannerIndicator(2131302283)
                } else if (banner.type == 5) {
                    fragment.selectBannerIndicator(2131302285)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131231268)
                } else if (banner.type == 2) {
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131234338)
                    val drawable: Drawable? = fragment.view!!.findViewById<ImageView>(
                        R.id.iv_banner_pic_type
                    ).getDrawable()
                    // Only an AnimationDrawable is animated. setOneShot(false) makes it loop
                    // instead of stopping after one pass.
                    if (drawable != null && drawable is AnimationDrawable) {
                        (drawable as AnimationDrawable).setOneShot(false)
                        (drawable as AnimationDrawable).start()
                    }
                    fragment.selectBannerIndicator(2131302288)
                }
                // The listener is replaced on every scroll, so the album opens on the typeName of
                // the banner that is currently first visible. Nothing opens when the fragment has
                // no context.
                fragment.view!!.findViewById<TextView>(R.id.tv_total_count).setOnClickListener { v ->
                    AnalyticsAgent.onViewClick(v)
                    // 打开楼盘相册
                    fragment.context?.let { context ->
                        ScanAlbumActivity.start(context, fragment.cityCode, fragment.hid, banner.typeName ?: "", basic.name ?: "", "")
                    }
                }
            }
        }

        /**
         * 更改单独的图片类型名称
         */
        private fun updatePicTypeName(fragment: NormalBuildingInformationFragment, banner: TrickBanner) {
            // This runs after the current message for the first item, when index is 0. An empty
            // name is set when subTypeName is null.
            fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name)
                .setText(banner.subTypeName ?: "")
        }

    }

    /**
     * Desc: 特色标签关注点击事件
     */
    class TagSubscribeClickListener(
        private val cityCode: String,
        private val hid: String,
        private val tagId: Ref.ObjectRef<String>,
        private val type: String,
        private val fragment: NormalBuildingInformationFragment
    ) : ClickListener<Any?> {
        override fun onClick(vid: Int, position: Int, data: Any?) {
            if (R.id.tv_actionButton == vid) {
                val params = HashMap<String, String>()
                params["page"] = "2"
                params["city"] = cityCode
                params["hid"] = hid
                params["tagid_n"] = tagId.element
                // Besides the tag id, the request matches SubscribeClickListener: page is always
                // "2", type_val is always "0", and mobile is added only when logged in.
                params["device"] = LejuApplication.IMEI
                val loginManager: LoginManager = LoginManager.getInstance()
                if (loginManager.isLoggedIn()) {
                    params["mobile"] = loginManager.getUser()?.mobile ?: ""
                }
                params["type"] = type
                params["type_val"] = "0"
                SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                    // Any response shows its error_code as a toast, while a failed request shows
                    // nothing.
                    override fun success(result: BaseResponse<SubscribeResult>?) {
                    result?.let {
                            it.error_code.showToast(fragment.activity)
                        }
                    }

                    override fun error(error: Throwable?) {
                    }

                })
            }
        }
    }
}
