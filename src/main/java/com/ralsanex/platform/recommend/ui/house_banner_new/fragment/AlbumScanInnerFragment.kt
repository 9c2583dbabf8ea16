/*
 * Shows one album item from an AlbumInnerBean as a zoomable PhotoView inside ScanAlbumActivity.
 * newInstance stores the bean in the fragment arguments, and onViewCreated reads it back through
 * loadArgumentBean, which also derives the target url from outerType. onViewCreated then wires
 * taps, long press, scale changes and the VR take-look button, and sets the type icon and image.
 * Taps either open a detail page through openDetail or post EventBusBean codes. A long press opens
 * a save dialog that asks for storage permission, saves through ShareImageHelper, and closes again
 * in onSaveComplete. The visibility hooks report the shown bean to the hosting activity.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.github.chrisbanes.photoview.PhotoView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.base.BaseFragmentMVC
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.detail.VrTakeLookNavigator
import com.ralsanex.platform.openLink
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.album.util.ShareImageHelper
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.ui.live.IMManager
import com.platform.lib.glide.ImageLoader
import com.tbruyelle.rxpermissions3.Permission
import org.greenrobot.eventbus.EventBus

class AlbumScanInnerFragment : BaseFragmentMVC(), ShareImageHelper.Companion.SaveListener {

    companion object {
        /**
         * The bean is stored as a Serializable under "innerBean", the same key loadArgumentBean
         * reads, so it is restored with the fragment arguments when the fragment is recreated.
         */
        fun newInstance(bean: AlbumInnerBean): AlbumScanInnerFragment {
            val fragment = AlbumScanInnerFragment()
            val bundle = Bundle()
            bundle.putSerializable("innerBean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_album_scan_inner
    }

    override fun init() {

    }


    private var bean: AlbumInnerBean? = null //里面带了url

    /**
     * Makes onResume report the item to the activity only on the first resume while visible; later
     * reports come from setUserVisibleHint.
     */
    private var pendingAutoShow = true
    /**
     * Built anew by each showSavePictureDialog call. onSaveComplete reads it, and it is always set
     * by then, because a save starts only from this dialog's save button.
     */
    private lateinit var mSavePictureDialog: Dialog  //保存图片弹窗
    /**
     * Reset for each new dialog and set once a save starts, so a second permission grant within
     * the same dialog does not start another download.
     */
    private var permissionRequested = false

    /**
     * Filled by an unchecked cast in onViewCreated, so this fragment has to be hosted by
     * ScanAlbumActivity.
     */
    private var scanActivity: ScanAlbumActivity? = null

    /**
     * Set by loadArgumentBean from outerType; it is "" when the bean gives no usable link.
     */
    private var url: String? = ""  //点击后需要跳转的地址

    /**
     * Called by ShareImageHelper once saveImageFromUrl finishes, and closes the save dialog that
     * started it.
     */
    override fun onSaveComplete() {
        if (mSavePictureDialog.isShowing) {
            mSavePictureDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because every listener below and openDetail read bean and url.
        loadArgumentBean()
        scanActivity = activity as ScanAlbumActivity
        // Without a bean, the view keeps its layout defaults: no listeners, no icon and no image.
        bean ?: return
        val photoView = view.findViewById<PhotoView>(R.id.album_scan_fragment_image)
        photoView?.let {
            // Zoom is limited to between 1x and 3x. The tap handler treats 1x as the unzoomed
            // state.
            it.minimumScale = 1.0f
            it.mediumScale = 1.75f
            it.maximumScale = 3f
            // A tap on video (1), VR (2) or type 4 with hx_house_vr_id "1" opens the detail page.
            // For any other item, a zoomed photo animates back to 1x and posts code 3, and an
            // unzoomed one posts code 1.
            it.setOnPhotoTapListener { _, _, _ ->
                //视频、VR类型点击跳转详情，其他类型点击切换缩放  1代表视频  2代表VR
                if (bean!!.outerType == 1 || bean!!.outerType == 2 || (bean!!.outerType == 4 && bean!!.hx_house_vr_id == "1")) {
                    openDetail(bean!!.outerType)
                } else {
                    if (photoView.scale != 1f) {
                        photoView.setScale(1f, true)
                        EventBus.getDefault().post(EventBusBean(3))
                    } else {
                        EventBus.getDefault().post(EventBusBean(1))
                    }
                }
            }
            // Returning true consumes every long press. Types other than 1 and 2 get the save
            // dialog, including type 4 items that have VR.
            it.setOnLongClickListener {
                if (bean!!.outerType != 1 && bean!!.outerType != 2) {
                    //保存图片到本地
                    showSavePictureDialog()
                }
                true
            }
            // scaleFactor is the change of one gesture step, so code 2 is posted for each step
            // that enlarges the photo.
            it.setOnScaleChangeListener { scaleFactor, _, _ ->
                if (scaleFactor > 1) {
                    EventBus.getDefault().post(EventBusBean(2))
                }
            }
        }
        // The button shows only for types 2 and 4 whose vr_is_take_look is "1"; every other case
        // hides it.
        val ll_vr_takelook = view.findViewById<LinearLayout>(R.id.ll_vr_takelook)
        //针对数据类型判断无数VR按钮的显示情况
        if (bean!!.outerType != 4 && bean!!.outerType != 2) {
            ll_vr_takelook.visibility = View.GONE
        } else {
            //如果有VR才是显示出来
            if ("1" == bean!!.vr_is_take_look) {
                ll_vr_takelook.visibility = View.VISIBLE
            } else {
                ll_vr_takelook.visibility = View.GONE
            }
        }
        // This path goes straight to the permission request with an empty from, unlike openDetail,
        // which passes "vr" after checking the IM login.
        ll_vr_takelook.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            requestVrPermission(
                VrTakeLookBean(
                    bean!!.vr_take_look.consultant_uids,
                    bean!!.vr_id,
                    bean!!.hid,
                    bean!!.site,
                    url,
                    bean!!.vr_take_look.url,
                    bean!!.pic_url
                ),
                ""
            )
        }
        // Both read the created view, so they run last in onViewCreated.
        updateTypeIcon()
        loadImage()
    }


    //根据类型跳转至详情
    private fun openDetail(type: Int) {
        // An empty url stops every type here, before any branch, including the take-look branch
        // that does not use the web view.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "未查询到相应链接~", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(mContext, WebViewActivity::class.java)
        // Types 2 and 4 with take-look enabled go to take-look after an IM login; if the login
        // fails its message is toasted. Without take-look the url opens in the web view, and all
        // other types go through openLink.
        if (type == 2 || type == 4) {
            if ("1" == bean?.vr_is_take_look) {
                //这里跳转协助看房的主页
                if (ImLoginManager.getLoginStatus2() == 1) {
                    requestVrPermission(
                        VrTakeLookBean(
                            bean!!.vr_take_look.consultant_uids,
                            bean!!.vr_id,
                            bean!!.hid,
                            bean!!.site,
                            url,
                            bean!!.vr_take_look.url,
                            bean!!.pic_url
                        ), "vr"
                    )
                } else {
                    //未登录时先登录再跳转
                    IMManager.initAndLogin(mContext, object : ResultCallback {
                        // Builds the same VrTakeLookBean as the logged-in path, so both paths
                        // reach take-look with the same data.
                        override fun onSuccess() {
                            requestVrPermission(
                                VrTakeLookBean(
                                    bean!!.vr_take_look.consultant_uids,
                                    bean!!.vr_id,
                                    bean!!.hid,
                                    bean!!.site,
                                    url,
                                    bean!!.vr_take_look.url,
                                    bean!!.pic_url
                                ), "vr"
                            )
                        }

                        override fun onError(code: Int, msg: String) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

            } else {
                // These extras are passed to WebViewActivity under these keys; null bean fields
                // are sent as null.
                intent.putExtra("url", url)
                intent.putExtra("type", bean?.type)
                intent.putExtra("title", bean?.title)
                intent.putExtra("vr_id", bean?.vr_id)
                intent.putExtra("desc", bean?.desc)
                intent.putExtra("coverPictureUrl", bean?.share_pic)
                startActivity(intent)
            }
        } else {
            // Types other than 2 and 4 hand the url, room_id, vertical and is_pay to openLink,
            // with empty strings in the other slots.
            openLink(
                mContext,
                "",
                bean?.room_id,
                "",
                bean?.vertical,
                url,
                bean?.is_pay
            )
        }


    }


    /**
     * 通知所在的ScanAlbumActivity当前显示的条目
     */
    private fun notifyScanActivity(albumBean: AlbumInnerBean) {
        // Binds the passed albumBean, but only while this fragment has a bean of its own.
        bean?.let { scanActivity?.bindInnerItem(albumBean) }
    }

    override fun onResume() {
        super.onResume()
        // Needs both the first resume and the visible hint, so an off-screen fragment does not
        // claim the current item.
        if (pendingAutoShow && userVisibleHint) {
            pendingAutoShow = false
            bean?.let {
                notifyScanActivity(it)
            }
        }
    }

    /**
     * This can run before onViewCreated. bean is still null then, so nothing is sent, and the
     * first report falls to onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            bean?.let {
                notifyScanActivity(it)
            }
        }
    }

    private fun showTypeIcon(resId: Int) {
        // Requires a created view. It is reached only through updateTypeIcon from onViewCreated.
        view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).setImageResource(resId)
        view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).visibility =
            View.VISIBLE
        //判断是否是VR图标 并执行动画
        if (resId == R.mipmap.album_icon_vr) {
            // The cast needs album_icon_vr to be an animation drawable; the other icons are only
            // shown.
            val vrAnimate =
                view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).drawable as AnimationDrawable
            vrAnimate.start()
        }
    }

    //显示保存图片弹窗
    private fun showSavePictureDialog() {
        // Each long press builds a fresh dialog into the field and clears permissionRequested, so
        // one save per dialog is allowed again.
        mSavePictureDialog = Dialog(requireContext(), R.style.BottomDialog)
        permissionRequested = false
        mSavePictureDialog.setCanceledOnTouchOutside(true)
        mSavePictureDialog.setCancelable(true)
        val window = mSavePictureDialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BaseDialogAnim)
        // The view is inflated with no parent; its width and height come from the window layout
        // set below.
        @SuppressLint("InflateParams") val contentView = View.inflate(
            activity,
            R.layout.op_dialog_enterprise_letter_share_box, null
        )
        // The tap only asks for storage permission. The download itself runs in the granted
        // callback.
        contentView.findViewById<TextView>(R.id.share_dialog_save).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            //保存图片
            requestSavePermission()
        }
        contentView.findViewById<View>(R.id.share_dialog_cancel).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            if (mSavePictureDialog.isShowing) {
                mSavePictureDialog.dismiss()
            }
        }
        window?.setContentView(contentView)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        mSavePictureDialog.show()
    }


    /**
     * Derives url by outerType. Types 1 and 2 use url, or "" if it is empty. Type 4 with
     * hx_house_vr_id "1" uses vr_url, or "". Type 4 without it, and any other type, use pic_url.
     * For example, outerType 4 with hx_house_vr_id "0" gives pic_url, and outerType 1 with an
     * empty url gives "".
     */
    private fun loadArgumentBean() {
        val args = arguments ?: return
        val b = args.getSerializable("innerBean")
        if (b != null) {
            bean = b as AlbumInnerBean
            url = bean?.run {
                when (this.outerType) {
                    1, 2 -> {
                        if (!TextUtils.isEmpty(
                                this.url
                            )
                        ) {
                            this.url
                        } else {
                            ""
                        }
                    }
                    4 -> {
                        if ("1" == this.hx_house_vr_id) {
                            if (!TextUtils.isEmpty(this.vr_url)) this.vr_url else ""
                        } else {
                            this.pic_url
                        }
                    }
                    else -> {
                        this.pic_url
                    }
                }
            } ?: ""
        }
    }

    /**
     * Type 1 shows the video icon and type 2 the animated VR icon. Type 4 shows the VR icon only
     * when hx_house_vr_id is "1", and other types hide the icon.
     */
    private fun updateTypeIcon() {
        val b = bean ?: return
        when (b.outerType) {
            1 -> showTypeIcon(R.mipmap.bannericon_video)
            2 -> showTypeIcon(R.mipmap.album_icon_vr)
            4 -> {
                if ("1" == b.hx_house_vr_id) {
                    showTypeIcon(R.mipmap.album_icon_vr)
                    view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).visibility =
                        View.VISIBLE
                } else {
                    view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).visibility =
                        View.GONE
                }
            }
            else -> {
                view!!.findViewById<ImageView>(R.id.album_scan_fragment_type_icon).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Loads pic_url center-cropped into the PhotoView for every outerType.
     */
    private fun loadImage() {
        val b = bean ?: return
        val imageView = view?.findViewById<ImageView>(R.id.album_scan_fragment_image) ?: return
        when (b.outerType) {
            1, 2 -> {
                if (b.pic_url.isNullOrEmpty()) {
                    ImageLoader.getInstance().loadCenterCrop(mContext, imageView, b.pic_url)
                } else {
                    ImageLoader.getInstance().loadCenterCrop(mContext, imageView, b.pic_url)
                }
            }
            else -> {
                ImageLoader.getInstance().loadCenterCrop(mContext, imageView, b.pic_url)
            }
        }
    }

    /**
     * Holds the fragment only to use its mContext when permission is granted, and then opens
     * take-look through VrTakeLookNavigator with the given from value.
     */
    private class VrTakeLookPermissionCallback(
        private val bean: VrTakeLookBean,
        private val fragment: AlbumScanInnerFragment,
        private val from:String
    ) : PermissionCallback {
        override fun granted(p: Permission) {
            VrTakeLookNavigator.getInstance()!!.open(bean, fragment.mContext, from, "")
        }
    }

    /**
     * If the activity is not an AppCompatActivity, no permission is requested and take-look does
     * not open.
     */
    private fun requestVrPermission(bean: VrTakeLookBean, from:String) {
        (requireActivity() as? androidx.appcompat.app.AppCompatActivity)?.let { activity ->
            PermissionHelper.request(
                activity,
                PermissionDescriptor.RecordAudioPermission(),
                VrTakeLookPermissionCallback(bean, this, from)
            )
        }
    }

    /**
     * Resolves the activity from context rather than requireActivity; if it is not an
     * AppCompatActivity, the tap does nothing.
     */
    private fun requestSavePermission() {
        (context as? androidx.appcompat.app.AppCompatActivity)?.let { activity ->
            PermissionHelper.request(
                activity,
                PermissionDescriptor.StoragePermission(),
                object : PermissionCallback {
                    override fun granted(p: Permission) {
                        // The flag is set after a save starts and is reset when a new dialog is
                        // built, so a repeated tap on save inside one dialog does not download twice.
                        if (!permissionRequested) {
                            // A null pic_url is passed as an empty string.
                            ShareImageHelper.saveImageFromUrl(requireContext(), bean?.pic_url ?: "", this@AlbumScanInnerFragment)
                            permissionRequested = true
                        }
                    }
                }
            )
        }
    }


}
