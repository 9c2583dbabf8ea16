package com.ralsanex.platform.explorehouse.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

class LikeMemberHeaderAdapter(
    private val context: Context,
    data: ArrayList<String>
) : RecyclerView.Adapter<LikeMemberHeaderAdapter.HeaderHolder>() {
    /**
     * allHeaders is the caller's list itself, so adding to it also changes that list.
     */
    private var allHeaders = ArrayList<String>()
    /**
     * mHeaderList and visibleHeaders start as snapshots taken at construction. Additions made
     * through addHeader also reach visibleHeaders; other later changes to allHeaders do not.
     */
    private val mHeaderList = ArrayList<String>()
    private val visibleHeaders = ArrayList<String>()

    init {
        allHeaders = data
        mHeaderList.clear()
        mHeaderList.addAll(allHeaders)
        visibleHeaders.clear()
        visibleHeaders.addAll(allHeaders.toList())
    }

    /**
     * Once 5 or more headers are visible, the visible set is reset to the first 4 of the original
     * snapshot. This needs that snapshot to hold at least 4 entries. The new URL goes to the
     * front of allHeaders and of visibleHeaders.
     */
    fun addHeader(headerUrl: String) {
        if (visibleHeaders.size >=5) {
            visibleHeaders.clear()
            visibleHeaders.addAll(mHeaderList.subList(0, 4).toList())
        }
        allHeaders.add(0, headerUrl)
        visibleHeaders.add(0, headerUrl)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        ImageLoader.getInstance()
            .loadCenterCrop(context, holder.headerImage, visibleHeaders[position])
        // 除第一个外，头像向右负边距叠放
        if (position == 0) {
            setViewMargins(holder.headerRoot, 0, 0, 0, 0)
        } else {
            setViewMargins(holder.headerRoot, 0, 0, -12, 0)
        }
    }

    override fun getItemCount(): Int {
        // At most 5 avatars are shown, e.g. 7 visible headers give a count of 5.
        return if (visibleHeaders.size <5 ) visibleHeaders.size else 5
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        return HeaderHolder(
            LayoutInflater.from(parent.context).inflate(2131493964, parent, false)
        )
    }

    class HeaderHolder(view: View) : BaseViewHolder(view) {
        val headerRoot = view.findViewById<FrameLayout>(R.id.lin_header_root)
        val headerImage = view.findViewById<BezelImageView>(R.id.iv_member_header)
    }

    fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Margins change only when the parent supplies MarginLayoutParams. Otherwise the call does
        // nothing.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p: ViewGroup.MarginLayoutParams =
                v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            v.requestLayout()
        }
    }

}
