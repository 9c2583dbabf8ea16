/*
 * Shows a horizontal strip of short-video cards inside a ConstraintLayout. The constructor
 * inflates the layout and tunes the inner RecyclerView once. showVideos then pushes each new list
 * into a reused ChosenVideoAdapter and refreshes it. The adapter binds every ExploreItemBean to a
 * card and wires a click that opens either a web page or the short-video screen. The only shared
 * state is the adapter's list reference, which each showVideos call replaces before notifying.
 */
package com.ralsanex.platform.ui.shortvideo.widget

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TableLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.widget.CenteredImageSpan
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.platform.lib.glide.ImageLoader

import kotlinx.android.synthetic.main.module_layout_chosen_short_video.view.*

class ChosenShortVideoWidget : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    // The two shorter constructors delegate here with null attributes and style 0, so all setup
    // runs in this body whichever constructor the inflater picks.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.module_layout_chosen_short_video, this, true)
        // The manager reports that it cannot scroll vertically, so the list only ever scrolls
        // sideways.
        mShortVideoChosen.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mShortVideoChosen.isNestedScrollingEnabled = false
        // Clearing any fling listener leaves flings to the RecyclerView's own handling, which is
        // bounded by the velocity cap set next.
        mShortVideoChosen.onFlingListener = null
        // Caps the fling speed of the horizontal list
        try {
            // getDeclaredField searches only the view's runtime class, not its superclasses. Any
            // lookup or access failure is swallowed below and leaves the default maximum in place;
            // RecyclerView measures this value in pixels per second.
            val field = mShortVideoChosen.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field[mShortVideoChosen] = 4000
        } catch (ex: Exception) {
        }
        // The dimension is converted to whole pixels and passed as the third spacing argument; the
        // other three arguments are zero.
        mShortVideoChosen.addItemDecoration(SpacingItemDecoration(0, 0, resources.getDimensionPixelSize(R.dimen.standard_spacing_8), 0))
    }

    fun showVideos(videos: List<ExploreItemBean>?) {
        // A null or empty list hides the whole widget; a later non-empty call shows it again
        // along with the title.
        if (videos == null || videos.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        tv_shortvideo_chosen.visibility = View.VISIBLE
        // An existing ChosenVideoAdapter is reused, so repeated calls keep the same adapter
        // instead of building a new one each time.
        val adapter = when (val exAdapter = mShortVideoChosen.adapter) {
            is ChosenVideoAdapter -> exAdapter
            else -> ChosenVideoAdapter()
        }
        // Only the reference is stored, so later binds read the caller's list as it is at that
        // moment.
        adapter.setVideos(videos)
        adapter.notifyDataSetChanged()
        mShortVideoChosen.adapter = adapter
    }

    inner class ChosenVideoAdapter : RecyclerView.Adapter<ChosenVideoAdapter.VideoViewHolder>() {
        private var videos: List<ExploreItemBean> = emptyList()
        fun setVideos(videos: List<ExploreItemBean>) {
            this.videos = videos
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.module_layout_short_video_item, parent, false)
            return VideoViewHolder(view)
        }

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            // position is always below getItemCount, which is this list's size, so the index is in
            // range.
            val item = videos[position]
            // An empty item hides the holder and drops its click target before returning, so a
            // recycled holder does not show the previous item's contents.
            if (isJsonEmpty(item)) {
                holder.itemView.visibility = View.INVISIBLE
                holder.itemView.setOnClickListener(null)
                return
            }
            holder.itemView.visibility = View.VISIBLE
            // Only the card at layout position 0 shows its leading spacer. For example, position 0
            // is VISIBLE, while positions 1, 2 and so on are GONE.
            holder.spacer.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
            if (item.photo_manage == null || item.photo_manage.isEmpty()) {
                holder.cover.setImageResource(R.drawable.ic_holder_1)
            }
            // Only the first photo is used as the cover, and its src is loaded center-cropped.
            if (item.photo_manage != null && !item.photo_manage.isEmpty()) {
                val photoItem = item.photo_manage[0]
                if (null != photoItem) {
                    ImageLoader.getInstance().loadCenterCrop(context, holder.cover, photoItem.src)
                }
            }
            // With no house, the title is hidden but keeps whatever text it held before.
            if (null == item.house) {
                holder.houseName.visibility = View.INVISIBLE
            }
            if (null != item.house) {
                if (TextUtils.isEmpty(item.house?.name)) {
                    holder.houseName.visibility = View.INVISIBLE
                    holder.houseName.text = ""
                } else {
                    holder.houseName.text = item.house?.name
                    holder.houseName.visibility = View.VISIBLE
                }
            }
            // This reset also runs for a non-null but JSON-empty user. In that case the block
            // below still runs afterwards and can override these values.
            if (null == item.user || isJsonEmpty(item.user)) {
                holder.avatar.visibility = View.INVISIBLE
                holder.avatar.setImageResource(R.drawable.ic_head_default)
                holder.username.text = ""
                holder.verifiedBadge.visibility = View.INVISIBLE
            }
            if (null != item.user) {
                if (TextUtils.isEmpty(item.user?.header)) {
                    holder.avatar.setImageResource(R.drawable.ic_head_default)
                } else {
                    ImageLoader.getInstance().loadCenterCrop(context, holder.avatar, item.user?.header)
                }
                holder.username.text = item.user?.username ?: ""
                // Both the avatar and the verified badge depend on the username being present, not
                // the header. A user with a header but no username therefore shows no avatar.
                holder.avatar.visibility = if (!TextUtils.isEmpty(item.user?.username)) View.VISIBLE else View.INVISIBLE
                holder.verifiedBadge.visibility = if (!TextUtils.isEmpty(item.user?.username)) View.VISIBLE else View.INVISIBLE

                // Badge visibility is set per platform for "new" and "esf"; any other value hides
                // all four badges.
                if ("new" == item.platform) {
                    holder.expertBadge.visibility = View.GONE
                    // The flags are compared as the string "1". Any other value, including null,
                    // gives GONE.
                    holder.vipBadge.visibility = if ("1" == item.user?.is_svip) View.VISIBLE else View.GONE
                    holder.levelBadge.visibility = if ("1" == item.user?.level_ident) View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(item.user?.smile_icon)) {
                        holder.smileIcon.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadCenterCrop(context, holder.smileIcon, item.user?.smile_icon)
                    } else {
                        holder.smileIcon.visibility = View.GONE
                    }
                } else if ("esf" == item.platform) {
                    holder.vipBadge.visibility = View.GONE
                    holder.levelBadge.visibility = View.GONE
                    holder.smileIcon.visibility = View.GONE
                    holder.expertBadge.visibility = if ("1" == item.user?.is_expert) View.VISIBLE else View.GONE
                } else {
                    holder.expertBadge.visibility = View.GONE
                    holder.vipBadge.visibility = View.GONE
                    holder.levelBadge.visibility = View.GONE
                    holder.smileIcon.visibility = View.GONE
                }
            }
            // The two leading spaces give the icon a slot. For content "abc" the text becomes "
            // abc". The image span replaces index 0, and the second space separates the icon from
            // the text.
            if ("1" == item.is_good && !TextUtils.isEmpty(item.content)) {
                val textStr = "  " + item.content
                val spannableString = SpannableString(textStr)
                val drawable = context.getDrawable(R.drawable.ic_short_shipin_jinghua)
                // The bounds shrink the drawable by 5 pixels in each dimension from its intrinsic
                // size. For example, 40x40 becomes 35x35.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth - 5, drawable.intrinsicHeight - 5)
                drawable?.let {
                    // The size span sets character 0 to 14dp, because the second argument marks
                    // the size as density-independent.
                    spannableString.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(CenteredImageSpan(it), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.content.text = spannableString
                }
            } else {
                holder.content.text = item.content ?: ""
            }
            // The listener captures this bind's item, so a recycled holder opens whatever item was
            // bound to it last.
            holder.itemView.setOnClickListener { v -> openItem(item, this@ChosenShortVideoWidget, item, v) }
        }

        /**
         * Empty items still count, because they take a slot and bind as invisible cards.
         */
        override fun getItemCount(): Int {
            return videos.size
        }

        /**
         * The click is reported to analytics before the throttle check, so suppressed rapid taps
         * are still tracked. A non-empty touch_url wins over the id. For example, an item with
         * both opens WebViewActivity. With neither, nothing opens.
         */
        private fun openItem(bean: ExploreItemBean, resHolder: ChosenShortVideoWidget, dataBean: ExploreItemBean, view: View) {
            AnalyticsAgent.trackViewClick(view)
            if (ClickThrottle.isWithinInterval()) {
                return
            }
            if (!TextUtils.isEmpty(bean.touch_url)) {
                val context = resHolder.context
                // The extras are collected on a bare Intent, and putExtras then copies them onto
                // the activity intent.
                val bundle = Intent().putExtra("url", bean.touch_url)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            } else {
                if (TextUtils.isEmpty(dataBean.id)) {
                    return
                }
                val context = resHolder.context
                val bundle = Intent()
                // The whole bean travels alongside its id and city, so the item must be
                // serializable through the Intent extras.
                bundle.putExtra("dynamic_data", bean)
                bundle.putExtra("dynamic_id", dataBean.id)
                bundle.putExtra("city", dataBean.city)
                val intent = Intent(context, ShortVideoActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

        /**
         * Each view is looked up once per holder and then reused on every bind. vipBadge is bound
         * to iv_level and levelBadge to iv_flag.
         */
        inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val spacer: Space
            val cover: ImageView
            val houseName: TextView
            val avatar: ImageView
            val username: TextView
            val content: TextView
            val verifiedBadge: ImageView
            val tagTable: TableLayout
            val expertBadge: ImageView
            val levelBadge: ImageView
            val vipBadge: ImageView
            val smileIcon: ImageView

            init {
                spacer = itemView.findViewById(R.id.mSpacer)
                cover = itemView.findViewById(R.id.mCover)
                houseName = itemView.findViewById(R.id.mTitle)
                avatar = itemView.findViewById(R.id.mAvatar)
                username = itemView.findViewById(R.id.mUsername)
                content = itemView.findViewById(R.id.mContent)
                verifiedBadge = itemView.findViewById(R.id.mKol)
                tagTable = itemView.findViewById(R.id.tbl_tags)
                expertBadge = itemView.findViewById(R.id.iv_expert)
                vipBadge = itemView.findViewById(R.id.iv_level)
                levelBadge = itemView.findViewById(R.id.iv_flag)
                smileIcon = itemView.findViewById(R.id.ic_smile)
            }
        }
    }
}
