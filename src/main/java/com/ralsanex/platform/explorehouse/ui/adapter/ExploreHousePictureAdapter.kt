/*
 * Shows the photos of one explore item and opens either a short video player or an image viewer on
 * tap. The mode decides which; modes 2 and 5 give a video tag and the video player for every cell.
 * A video tap sends the item, its id, the column and pageSource. It adds the house id when
 * hasHouse is set. When fromTopic is set, it adds the topic id that HotTopicActivity.init stored
 * in SpUtil under "hotTopicId", but only if that value is not empty. An image tap passes every
 * photo's source and the tapped position to ImageScanSimpleActivity.
 */
package com.ralsanex.platform.explorehouse.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.common.bean.PhotoBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.ralsanex.platform.data.prefs.SpUtil
import com.platform.lib.glide.ImageLoader

class ExploreHousePictureAdapter(
    private val column: String?,
    private var hasHouse: Boolean,
    private val context: Context,
    private val photos: List<ExploreItemBean.PhotoItem>,
    private val mode: Int,
    private val exploreItem: ExploreItemBean?,
    private var fromTopic: Boolean
) : RecyclerView.Adapter<ExploreHousePictureAdapter.PictureHolder>() {

    /**
     * Set again from mode in each bind, so it has the same value for all cells.
     */
    private var isVideo = false
    /**
     * Sent to the video player as "page_source"; it defaults to 1 and can be set from outside
     * before a tap.
     */
    var pageSource = 1

    inner class PictureHolder(view: View) : BaseViewHolder(view) {
        val videoTagView = itemView.findViewById<ImageView>(R.id.iv_video_tag)
        val pictureView = itemView.findViewById<ImageView>(R.id.iv_explore_picture)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(2131493883, parent, false)
        return PictureHolder(root)
    }


    override fun getItemCount(): Int {
        return photos.size
    }

    /**
     * Each bind sets a new click listener, so a recycled holder never keeps the listener of its
     * earlier position.
     */
    override fun onBindViewHolder(holder: PictureHolder, position: Int) {
        val photoItem = photos[position]
        ImageLoader.getInstance().loadCenterCrop(context, holder.pictureView, photoItem.src)
        // Modes 2 and 5 are video items and open the short video player
        isVideo = mode == 2 || mode == 5
        if (isVideo) {
            holder.videoTagView.visibility = View.VISIBLE
            holder.pictureView.setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                // The tap is ignored when ClickThrottle.isWithinInterval() returns true, so a
                // second video activity is not opened.
                if (ClickThrottle.isWithinInterval()) {
                    return@setOnClickListener
                }
                val intent = Intent()
                intent.setClass(context, ShortVideoActivity::class.java)
                intent.putExtra("dynamic_id", exploreItem?.id)
                intent.putExtra("dynamic_data", exploreItem)
                intent.putExtra("column", column)
                intent.putExtra("page_source", pageSource)
                // The house id is only added when the adapter was built with hasHouse true;
                // otherwise the extra is absent.
                if (hasHouse) {
                    intent.putExtra("hid", exploreItem?.house?.hid)
                }
                if (fromTopic) {
                    // The default is an empty string, so when no topic id was stored, top_id is
                    // left out.
                    val topId = SpUtil.getString("hotTopicId", "")
                    if (topId?.isNotEmpty() == true) {
                        intent.putExtra("top_id", topId)
                    }
                }
                context.startActivity(intent)
            }
        } else {
            holder.videoTagView.visibility = View.GONE
            holder.pictureView.setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                openImageScan(position)
            }
        }
    }

    /**
     * Copies only each photo's src into PhotoBean. For example, with 3 photos and a tap on the
     * second, the viewer gets a list of 3 and position 1.
     */
    private fun openImageScan(position: Int) {
        val intent = Intent(context, ImageScanSimpleActivity::class.java)
        val bundle = Bundle()
        val list = ArrayList<PhotoBean>()
        photos.forEach {
            val photo = PhotoBean()
            photo.src = it.src
            list.add(photo)
        }

        // ArrayList is Serializable, so the whole list travels in the bundle under "paths".
        bundle.putSerializable("paths", list as java.io.Serializable)
        bundle.putInt("position", position)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }


}
