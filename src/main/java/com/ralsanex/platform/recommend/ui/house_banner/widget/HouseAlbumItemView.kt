/*
 * Shows one titled album as a four-column picture grid. setData keeps at most 20 pictures in
 * pictureList and the complete input in extraPictureList, and shows a view-more control when there
 * are more than 20. Tapping that control swaps in the full list, refreshes the adapter and the
 * title count, and hides the control. Tapping a picture opens ScanAlbumActivity with that
 * picture's indexes and metadata.
 */
package com.ralsanex.platform.recommend.ui.house_banner.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.recommend.ui.house_banner.adapter.HouseAlbumItemAdapter
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean

/**
 * desc   : 相册类型的item视图
 */
class HouseAlbumItemView(context: Context) : ConstraintLayout(context), View.OnClickListener {

    private lateinit var houseAlbumItemTitle: TextView
    private lateinit var houseAlbumRecyclerView: RecyclerView
    private lateinit var houseAlbumViewMore: TextView
    private lateinit var adapter: HouseAlbumItemAdapter

    /**
     * Backs the grid; the item click handler and the title count read it, and onClick refills it.
     */
    private var pictureList: ArrayList<AlbumInnerBean>? = arrayListOf()
    /**
     * Filled only when the input exceeds 20 pictures; onClick copies it into pictureList.
     */
    private var extraPictureList: ArrayList<AlbumInnerBean>? = arrayListOf()
    private var albumTitle: String = ""

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(2131493900, this, true).apply {
            houseAlbumItemTitle = findViewById(R.id.tv_house_album_item_title)
            houseAlbumRecyclerView = findViewById(R.id.rv_house_album_item)
            houseAlbumViewMore = findViewById(R.id.tv_house_album_view_more)
        }
    }

    /**
     * Example: 35 pictures produce 20 visible tiles (5 rows of 4) and the title "Name(20)".
     */
    fun setData(title: String, list: ArrayList<AlbumInnerBean>) {
        //图片列表，如果图片超过指定数量，显示"查看更多"
        var partList: List<AlbumInnerBean> = list
        // Exactly 20 pictures take the else branch and show no view-more control.
        if (list.size > 20) {
            extraPictureList?.addAll(list)
            houseAlbumViewMore.setOnClickListener(this)
            houseAlbumViewMore.visibility = View.VISIBLE
            // addAll below copies these 20 references into pictureList, so later reads do not go
            // through the subList view.
            partList = list.subList(0, 20)
        } else {
            houseAlbumViewMore.visibility = View.GONE
        }
        pictureList?.addAll(partList)

        adapter =
            HouseAlbumItemAdapter(2131493793, pictureList!!).apply {
                // position indexes pictureList, so the grid and that list must stay in the same
                // order.
                setOnItemClickListener { adapter, view, position ->
                    val data = pictureList!![position]
                    ScanAlbumActivity.startWithIndex(
                        context,
                        data.outerIndex,
                        data.innerIndex,
                        data.itemType,
                        data.site,
                        data.hid,
                        data.typeName,
                        1
                    )
                }
            }
        val layoutManager = GridLayoutManager(context, 4).apply {
            // 设置是否可以平滑滑动
            setSmoothScrollbarEnabled(true)
        }
        //recyclerView
        houseAlbumRecyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = this@HouseAlbumItemView.adapter
        }
        // Kept so onClick can rebuild the title with the new count.
        albumTitle = title
        houseAlbumItemTitle.text = "${title}(${pictureList!!.size})"
    }

    /**
     * Example: after setData with 35 pictures, a tap replaces the 20 shown entries with all 35 and
     * sets the title to "Name(35)".
     */
    override fun onClick(v: View?) {
        AnalyticsAgent.trackViewClick(v)
        // Clearing first stops the 20 already shown from appearing twice once the full list is
        // added.
        pictureList?.apply { clear() }
        extraPictureList?.apply { pictureList?.addAll(this) }
        adapter.setNewData(pictureList)
        houseAlbumItemTitle.text = "${albumTitle}(${pictureList?.size ?: 0})"
        houseAlbumViewMore.visibility = View.GONE
    }
}
