/*
 * Renders the media header of a building detail page: a vertically looping headline ticker, plus a
 * three-tab switcher (VR, video, gallery) above one shared thumbnail. bind stores city, hid and
 * houseName, then passes the ticker entries to setupBanner and the vr, pic, hx and video sections
 * to setupMedia. setupMedia keeps only non-empty sections, wires each tab to selectTab and selects
 * the first section it kept. If no section is usable, it hides the whole widget. selectTab resets
 * the shared views, then loads the thumbnail and sets the tap action for the chosen tab. VR
 * take-look taps go through requestPermissionAndOpen, which needs the record-audio permission and
 * an AppCompatActivity host.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.openLink
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.detail.VrTakeLookNavigator
import com.ralsanex.platform.housecirclenew.adapter.SingleTextAdapter
import com.ralsanex.platform.housecirclenew.view.loopviewpager.vertical.LoopVerticalViewPager
import com.ralsanex.platform.housecirclenew.view.pager.DurationScroller
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader
import com.tbruyelle.rxpermissions3.Permission

class BusinessTopWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * city, hid and houseName are copied in by bind. The click lambdas read these properties when
     * a tap happens, so they always reflect the latest bind.
     */
    private var city: String = ""
    private var hid: String = ""
    /**
     * Set to true the first time a gallery trick with a pic is shown, and never reset in this
     * class. While it is true, a floor-plan trick does not replace the thumbnail image.
     */
    var hasPic:Boolean = false
    private var houseName: String = ""


    /**
     * Inflating with attachToRoot true makes this ConstraintLayout the parent, so every
     * findViewById below searches the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.building_top_widget, this, true)
    }

    /**
     * VR看房VR直播逻辑
     */
    private fun bindVrTakeLookClick(vr: BuildingInfoBasic.Vr) {
        // This is the take-look icon. setupMedia calls this method only when vr_is_take_look is
        // "1", after making the icon visible.
        val ivLiveMore = findViewById<android.widget.ImageView>(R.id.iv_live_more)
        ivLiveMore.setOnClickListener {

            /**埋点 */
            AnalyticsAgent.trackViewClick(it)

            // The bean is built inside the click, so hid and city hold the values stored at tap
            // time. Unlike the thumbnail path in selectTab, no IM login check is made here, and
            // the source passed on is an empty string.
            val vrTakeLook = vr.vr_take_look
            val bean = VrTakeLookBean(
                consultantUids = vrTakeLook?.consultant_uids,
                vrHouseId = vr.vr_id,
                hid = hid,
                city = city,
                takeurl = vr.link,
                url = vrTakeLook?.url,
                vrHouseImg = vr.img,
            )
            requestPermissionAndOpen(context, bean, "")
        }
    }

    /**
     * Entries with a null title are left out of titleList. Clicks index into the same filtered entries.
     */
    private fun setupBanner(list: List<BuildingInfoBasic.LunBo>?) {
        val titleList = ArrayList<String>()
        list?.forEach { bo ->
            bo.title?.let { title ->
                titleList.add(title)
            }
        }
        val pagerAdapter = SingleTextAdapter(context, titleList)
        pagerAdapter.setOnItemClickListener(object : LoopPagerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The loop adapter position is reduced by one before the lookup, so position 1
                // maps to the first titled entry. A position outside the filtered list gives null,
                // and no page opens.
                val bo = list?.filter { it.title != null }?.getOrNull(position - 1)
                // Entries without a url ignore the tap; otherwise WebViewActivity receives the url
                // under the key "url".
                if (!TextUtils.isEmpty(bo?.url)) {
                    val it = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle().apply {
                        putString("url", bo?.url)
                    }
                    it.putExtras(bundle)
                    context.startActivity(it)
                }
            }
        })
        // The ticker adapter is attached to the mNews pager, which is given DurationScroller built
        // with 3000 and then loops on its own.
        findViewById<LoopVerticalViewPager>(R.id.mNews).apply {
            adapter = pagerAdapter
            setScroller(DurationScroller(context, 3000))
            setEnableAutoLoop(true)
        }
    }

    /**
     * Tricks are appended in the order vr, video, pic, hx, and that order decides the default tab.
     * A null section leaves its tab as the layout defines it, while a non-null but JSON-empty
     * section hides its tab.
     */
    private fun setupMedia(
        vr: BuildingInfoBasic.Vr?,
        pic: BuildingInfoBasic.Pic?,
        hx: BuildingInfoBasic.Hx?,
        video: BuildingInfoBasic.Video?,
        media: BuildingInfoBasic.TopMedia
    ) {
        val trickList = arrayListOf<BuildingInfoBasic.TopMediaTrick?>()

        if (vr != null) {
            if (!isJsonEmpty(vr)) {
                val vrTrick = BuildingInfoBasic.TopMediaTrick(
                    type = "vr",
                    vr = vr
                )
                trickList.add(vrTrick)
                findViewById<TextView>(R.id.tv_vr).setOnClickListener {

                    /**埋点 */
                    AnalyticsAgent.trackViewClick(it)

                    selectTab(R.id.tv_vr, vrTrick)
                }
                // Only in take-look mode is the extra icon shown and its taps routed through
                // bindVrTakeLookClick.
                if ("1" == vr.vr_is_take_look) {
                    findViewById<android.widget.ImageView>(R.id.iv_live_more).visibility =
                        View.VISIBLE

                    bindVrTakeLookClick(vr = vr)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_vr).visibility = View.GONE
            }
        }


        if (video != null) {
            if (!isJsonEmpty(video)) {
                val videoTrick = BuildingInfoBasic.TopMediaTrick(
                    type = "video",
                    video = video
                )
                trickList.add(videoTrick)
                findViewById<TextView>(R.id.tv_live).setOnClickListener {

                    /**埋点 */
                    AnalyticsAgent.trackViewClick(it)

                    selectTab(R.id.tv_live, videoTrick)
                }
            } else {
                findViewById<TextView>(R.id.tv_live).visibility = View.GONE
            }
        }

        var picTrick:BuildingInfoBasic.TopMediaTrick? = null
        if (pic != null) {
            if (!isJsonEmpty(pic)) {
                findViewById<TextView>(R.id.tv_gallery).visibility = View.VISIBLE
                picTrick = BuildingInfoBasic.TopMediaTrick(
                    type = "pic",
                    pic = pic
                )
                picTrick?.let { trick ->
                    trickList.add(trick)
                    findViewById<TextView>(R.id.tv_gallery).setOnClickListener {


                        /**埋点 */
                        AnalyticsAgent.trackViewClick(it)

                        selectTab(R.id.tv_gallery, trick)
                    }
                }
            } else {
                    findViewById<TextView>(R.id.tv_gallery).visibility = View.GONE
            }
        }

        if (hx != null) {
            if (!isJsonEmpty(hx)) {
                // Floor plans share the gallery tab with pictures, so a non-empty hx also forces
                // that tab visible.
                findViewById<TextView>(R.id.tv_gallery).visibility = View.VISIBLE
                val hxTrick = BuildingInfoBasic.TopMediaTrick(
                    type = "hx",
                    hx = hx,
                )
                trickList.add(hxTrick)
                // This listener replaces the pic-only one set above. Selecting the pic trick first
                // and hx second leaves both count labels visible, because selectTab's reset does
                // not hide them. Since hasPic is then true, the picture stays as the cover.
                findViewById<TextView>(R.id.tv_gallery).setOnClickListener {


                    /**埋点 */
                    AnalyticsAgent.trackViewClick(it)

                    picTrick?.let {
                        selectTab(R.id.tv_gallery, it)
                    }
                    selectTab(R.id.tv_gallery, hxTrick)
                }
            } else {
                // With an empty hx, the tab is hidden only when isJsonEmpty also reports picTrick
                // as empty, so a usable pic keeps the tab.
                if (isJsonEmpty(picTrick)) {
                    findViewById<TextView>(R.id.tv_gallery).visibility = View.GONE
                }
            }
        }

        // With no usable section, the whole header is removed from layout.
        if (trickList.isEmpty()) {
            this.visibility = View.GONE
        } else {
            // The first trick with a known type is selected, and return leaves setupMedia at once,
            // so VR wins over video and video over gallery. When both pic and hx exist, this
            // default gallery selection applies only the pic trick, unlike a tap on the tab.
            trickList.forEach {
                when (it?.type) {
                    "vr" -> {
                        selectTab(R.id.tv_vr, it)
                        return
                    }
                    "video" -> {
                        selectTab(R.id.tv_live, it)
                        return
                    }
                    "pic", "hx" -> {
                        selectTab(R.id.tv_gallery, it)
                        return
                    }
                }
            }
        }
    }

    /**
     * Each call starts by clearing tab selection, the VR badge, play icon, thumbnail row, live
     * panel, thumbnail click and tab icons, so views from the previous tab do not linger. Count
     * labels, the divider, iv_live_more visibility and hasPic are left out of this reset.
     */
    private fun selectTab(tab: Int, trick: BuildingInfoBasic.TopMediaTrick) {
        findViewById<TextView>(R.id.tv_vr).isSelected = false
        findViewById<TextView>(R.id.tv_live).isSelected = false
        findViewById<TextView>(R.id.tv_gallery).isSelected = false
        findViewById<ImageView>(R.id.iv_vr_select).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_play_icon).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_thumb).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_live).visibility = View.GONE
        findViewById<BezelImageView>(R.id.iv_thumb).setOnClickListener(null)
        findViewById<TextView>(R.id.tv_live).setCompoundDrawables(null, null, null, null)
        findViewById<TextView>(R.id.tv_gallery).setCompoundDrawables(null, null, null, null)
        when (tab) {
            R.id.tv_vr -> {
                findViewById<ImageView>(R.id.iv_vr_select).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_vr).isSelected = true
                // Re-enabled here because the video tab disables it.
                findViewById<android.widget.ImageView>(R.id.iv_live_more).isEnabled = true
                trick.vr?.let { vr ->
                    ImageLoader.getInstance()
                        .loadImageWithTransform(
                            context,
                            findViewById(R.id.iv_thumb),
                            vr.img,
                            R.drawable.default_bg_rect_4
                        )
                    findViewById<BezelImageView>(R.id.iv_thumb).setOnClickListener {

                        /**埋点 */
                        AnalyticsAgent.trackViewClick(it)

                        // Take-look VR needs an IM session. Login status 1 opens at once;
                        // otherwise initAndLogin runs first and the same bean is built in
                        // onSuccess, and a failed login does nothing.
                        if ("1" == vr.vr_is_take_look) {
                            if (ImLoginManager.getLoginStatus2() == 1) {
                                val vrTakeLook = vr.vr_take_look
                                val bean = VrTakeLookBean(
                                    consultantUids = vrTakeLook?.consultant_uids,
                                    vrHouseId = vr.vr_id,
                                    hid = hid,
                                    city = city,
                                    takeurl = vr.link,
                                    url = vrTakeLook?.url,
                                    vrHouseImg = vr.img,
                                )
                                requestPermissionAndOpen(context, bean, "vr")
                            } else {
                                IMManager.initAndLogin(context, object :
                                    ResultCallback {
                                    override fun onSuccess() {
                                        val vrTakeLook = vr.vr_take_look
                                        val bean = VrTakeLookBean(
                                            consultantUids = vrTakeLook?.consultant_uids,
                                            vrHouseId = vr.vr_id,
                                            hid = this@BusinessTopWidget.hid,
                                            city = this@BusinessTopWidget.city,
                                            takeurl = vr.link,
                                            url = vrTakeLook?.url,
                                            vrHouseImg = vr.img,
                                        )
                                        this@BusinessTopWidget.requestPermissionAndOpen(context, bean, "vr")
                                    }

                                    override fun onError(code: Int, message: String?) {
                                        // noop
                                    }
                                })
                            }
                        } else {

                            // Plain VR opens in WebViewActivity. The extras are collected on a
                            // bare Intent and then copied onto the launching one with putExtras.
                            val intent = android.content.Intent().apply {
                                putExtra("title", vr.title)
                                putExtra("desc", vr.desc)

                                putExtra("type", "vr")
                                putExtra("vr_id", vr.vr_id)
                                putExtra("coverPictureUrl", vr.share_pic)
                                putExtra("url", vr.link)
                            }
                            val webIntent = Intent(context, WebViewActivity::class.java)
                            webIntent.putExtras(intent)
                            context.startActivity(webIntent)
                        }
                    }
                }
            }
            R.id.tv_live -> {
                findViewById<TextView>(R.id.tv_live).apply {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.play_sub_red)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    // compoundDrawablePadding takes pixels, so 9 is not scaled by screen density.
                    compoundDrawablePadding = 9
                    isSelected = true
                }
                findViewById<ConstraintLayout>(R.id.cl_live).visibility = View.VISIBLE
                findViewById<android.widget.ImageView>(R.id.iv_live_more).apply {
                    // The take-look icon stays visible but disabled while video is shown, so it
                    // does not react to taps.
                    isEnabled = false
                    visibility = View.VISIBLE
                }
                findViewById<android.widget.ImageView>(R.id.iv_play_icon).visibility =
                    View.VISIBLE
                trick.video?.let { video ->
                    ImageLoader.getInstance().loadImageWithTransform(
                        context,
                        findViewById(R.id.iv_thumb),
                        video.img,
                        R.drawable.default_bg_rect_4
                    )
                    findViewById<BezelImageView>(R.id.iv_thumb).setOnClickListener {

                        /**埋点 */
                        AnalyticsAgent.trackViewClick(it)

                        // A thumbnail tap hands the video's room_id, vertical, link and is_pay to
                        // openLink, with empty strings in the other two slots.
                        openLink(context, "", video.room_id, "", video.vertical, video.link, video.is_pay)
                    }

                    // Without consultant data, the avatar and its backing are hidden. The red
                    // background becomes INVISIBLE rather than GONE, so it still takes up layout
                    // space.
                    if (isJsonEmpty(video.zygw_info)) {
                        findViewById<BezelImageView>(R.id.iv_consultant_avatar).visibility = View.GONE
                        findViewById<BezelImageView>(R.id.iv_bg).visibility = View.GONE
                        findViewById<BezelImageView>(R.id.iv_red_bg).visibility = View.INVISIBLE
                    }
                    // iv_medal_gold follows is_svip and iv_medal_svip follows level_ident; each is
                    // shown only for the value "1".
                    video.zygw_info?.let { info ->
                        findViewById<android.widget.ImageView>(R.id.iv_medal_gold).visibility =
                            if ("1" == info.is_svip) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        findViewById<android.widget.ImageView>(R.id.iv_medal_svip).visibility =
                            if ("1" == info.level_ident) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        // When smile_icon is set, Glide shows the bundled angel icon as a
                        // placeholder until the remote one loads.
                        if (TextUtils.isEmpty(info.smile_icon)) {
                            findViewById<android.widget.ImageView>(R.id.iv_angel).visibility = View.GONE
                        } else {
                            findViewById<android.widget.ImageView>(R.id.iv_angel).visibility = View.VISIBLE
                            Glide.with(context)
                                .load(info.smile_icon)
                                .placeholder(R.drawable.icon_zygw_angel)
                                .into(findViewById<ImageView>(R.id.iv_angel))
                        }
                        ImageLoader.getInstance()
                            .loadImageWithTransform(
                                context,
                                findViewById(R.id.iv_consultant_avatar),
                                info.logo,
                                R.drawable.vr_consultant_avatar_default
                            )
                        findViewById<TextView>(R.id.tv_name).text = info.username
                    }
                    findViewById<TextView>(R.id.tv_summary).text = video.title ?: ""
                }
            }
            R.id.tv_gallery -> {
                findViewById<LinearLayout>(R.id.ll_thumb).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_gallery).apply {
                    isSelected = true
                    val drawable = ContextCompat.getDrawable(context, R.drawable.camera)
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    compoundDrawablePadding = 9
                }
                trick.pic?.let { pic ->
                    if (!TextUtils.isEmpty(pic.total) && "0" != pic.total) {
                        // A count is shown only for a non-empty total other than "0"; for example,
                        // total "12" gives 图片12张. Nothing in this class hides the label again, so
                        // it stays visible across later selections.
                        findViewById<TextView>(R.id.tv_pic_count).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_pic_count).text =
                            String.format("图片%s张", pic.total)
                    }
                    findViewById<BezelImageView>(R.id.iv_thumb).setOnClickListener {
                        /**埋点 */
                        AnalyticsAgent.trackViewClick(it)
                        // Taps from the pic and hx branches open the same album screen, using
                        // city, hid and houseName from bind.
                        ScanAlbumActivity.start(context, city, hid, "", houseName, "")
                    }
                    hasPic = true
                    ImageLoader.getInstance()
                        .loadImageWithTransform(
                            context,
                            findViewById(R.id.iv_thumb),
                            pic.img,
                            R.drawable.default_bg_rect_4
                        )
                }

                trick.hx?.let { hx ->
                    if (!TextUtils.isEmpty(hx.total) && "0" != hx.total) {
                        findViewById<TextView>(R.id.tv_hx_count).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_hx_count).text =
                            String.format("户型%s张", hx.total)
                    }
                    // without a gallery picture the floor plan cover is shown instead
                    if (!hasPic) {
                        ImageLoader.getInstance()
                            .loadImageWithTransform(
                                context,
                                findViewById(R.id.iv_thumb),
                                hx.img,
                                R.drawable.default_bg_rect_4
                            )
                    }
                    findViewById<BezelImageView>(R.id.iv_thumb).setOnClickListener {
                        /**埋点 */
                        AnalyticsAgent.trackViewClick(it)
                        ScanAlbumActivity.start(context, city, hid, "", houseName, "")
                    }
                }

                // The divider appears only when both count labels are visible. Otherwise it
                // becomes INVISIBLE, which keeps its space so the row does not shift.
                if (findViewById<TextView>(R.id.tv_pic_count).visibility == View.VISIBLE
                    &&
                    findViewById<TextView>(R.id.tv_hx_count).visibility == View.VISIBLE) {
                    findViewById<View>(R.id.m_divide).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.m_divide).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Does nothing unless context is an AppCompatActivity, since the permission request is made
     * from an activity. The navigator is opened only in granted, so the take-look screen starts
     * only after the record-audio permission is given.
     */
    private fun requestPermissionAndOpen(context: Context, bean: VrTakeLookBean, source: String) {
        val host = context as? AppCompatActivity
        if (host != null) {
            PermissionHelper.instance.requestPermissionFromActivity(
                host,
                PermissionDescriptor.RecordAudioPermission(),
                object : PermissionCallback {
                    override fun granted(permission: Permission) {
                        VrTakeLookNavigator.getInstance()!!.open(bean, context, source, "")
                    }
                },
            )
        }
    }

    /**
     * Must run before any tab tap so that city, hid and houseName are set. A null media leaves the
     * widget as inflated, with no banner, tabs or listeners wired.
     */
    fun bind(
        media: BuildingInfoBasic.TopMedia?,
        city: String,
        hid: String,
        houseName: String,
        basic: BuildingInfoBasic?,
    ) {
        this.city = city
        this.hid = hid
        this.houseName = houseName
        if (media != null) {
            setupBanner(media.lunbo)
            setupMedia(media.vr, media.pic, media.hx, media.video, media)
        }
    }

}
