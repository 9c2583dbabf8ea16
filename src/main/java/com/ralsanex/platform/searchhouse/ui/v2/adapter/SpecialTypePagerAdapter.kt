/*
 * Pager adapter that shows one page per outer entity, each with a title, an optional discount
 * label, an icon and a grid of up to three items drawn by HouseSpecialTypeAdapter. A live entity
 * becomes a single type-4 item copied from its own fields, and any other entity lists its named
 * houses tagged as type 1. Tapping the title logs the click and opens WebViewActivity at the
 * entity's url. Each page view is also the key that isViewFromObject and destroyItem use.
 */
package com.ralsanex.platform.searchhouse.ui.v2.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.searchhouse.bean.SpecialTypeEntity
import com.ralsanex.platform.searchhouse.bean.SpecialTypeOuterEntity

class SpecialTypePagerAdapter(private var entities: List<SpecialTypeOuterEntity>, private var context: Context) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return entities.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated without a parent, so the container plays no part in its layout
        // params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_special_type_pager_layout, null)
        val mImageView = view.findViewById<ImageView>(R.id.mImageView)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDiscount = view.findViewById<TextView>(R.id.tvDiscount)
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val entity = entities[position]
        tvTitle.text = entity.title
        // Only the exact string "1" shows the label, and any other value, null included, hides it.
        tvDiscount.visibility = if (entity.is_pay == "1") View.VISIBLE else View.GONE
        tvTitle.setOnClickListener { openWebView(entity, it) }
        val list = mutableListOf<SpecialTypeEntity>()
        if (entity.type == "live") {
            mImageView.setImageDrawable(context.resources.getDrawable(R.drawable.icon_special_live, null))
            // 4: live item
            list.add(SpecialTypeEntity(4, status = entity.status, title = entity.title, click_count = entity.click_count, pic = entity.pic, url = entity.url, vertical = entity.vertical, room_id = entity.room_id, is_pay = entity.is_pay))
        } else {
            // With no house list the page is returned early, without an icon or a grid.
            entity.house ?: return view
            mImageView.setImageDrawable(context.resources.getDrawable(R.drawable.icon_special_house, null))
            // Only houses with a non-empty name are kept, and each is retagged as type 1 on the
            // same object from the entity.
            for (house in filterNamed(entity.house!!)) {
                // 1: house item
                house.dataType = 1
                list.add(house)
            }
        }
        // More than two items are cut to the first three, so 5 items give 3 and 2 items stay 2;
        // the subList is safe here because the size is at least 3.
        val currentList = if (list.size > 2) list.subList(0, 3) else list
        // The visible items are copied into a new list, so the adapter does not hold a view over
        // the larger list.
        val recyclerAdapter = HouseSpecialTypeAdapter(ArrayList(currentList))
        val numColumns = if (list.size > 2) 3 else list.size
        // A grid needs at least one column, so with no items it shows a placeholder background and
        // no adapter is set. With 3 or more items the grid has 3 columns, and with 1 or 2 items it
        // has that many.
        if (numColumns > 0) {
            val manager = GridLayoutManager(context, numColumns)
            mRecyclerView.adapter = recyclerAdapter
            mRecyclerView.layoutManager = manager
        } else {
            mRecyclerView.setBackgroundResource(R.drawable.ic_house_special_placeholder)
        }

        container.addView(view)
        return view
    }

    /**
     * Keeps the order of the items; TextUtils.isEmpty treats both null and an empty name as empty.
     */
    private fun filterNamed(list: List<SpecialTypeEntity>): MutableList<SpecialTypeEntity> {
        val filterList = mutableListOf<SpecialTypeEntity>()
        for (i in list.indices) {
            if (!TextUtils.isEmpty(list[i].name)) {
                filterList.add(list[i])
            }
        }
        return filterList
    }

    /**
     * Logs the click on the tapped view first, then starts WebViewActivity with the entity's url
     * under the extra key "url".
     */
    private fun openWebView(entity: SpecialTypeOuterEntity, view: View) {
        AnalyticsAgent.trackViewClick(view)
        val intent = Intent()
        intent.setClass(context, WebViewActivity::class.java)
        intent.putExtra("url", entity.url)
        context.startActivity(intent)
    }
}
