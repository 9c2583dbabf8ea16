/*
 * Holds the view references for the rank adapter's three row kinds, so the adapter can branch on
 * the concrete subclass when binding. Each field is looked up once at construction, so the
 * inflated layout must contain those ids; PlainRankHolder keeps no views.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralsanex.platform.R

/**
 * 测评榜点评榜 Holder
 */

sealed class RankViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    class MultiRankHolder(mView: View) : RankViewHolder(mView) {
        val ivRankBg: ImageView = mView.findViewById(R.id.rankBg)
        val tvSort: TextView = mView.findViewById(R.id.sort_txt)
        val coverImage: ImageView = mView.findViewById(R.id.cover_img)
        val nameText: TextView = mView.findViewById(R.id.name_txt)
        val priceText: TextView = mView.findViewById(R.id.price_txt)
    }
    class SingleRankHolder(mView: View) : RankViewHolder(mView) {
        val ivRankBg: ImageView = mView.findViewById(R.id.rankBg)
        val tvSort: TextView = mView.findViewById(R.id.sort_txt)
        val nameText: TextView = mView.findViewById(R.id.name_txt)
    }
    class PlainRankHolder(mView: View) : RankViewHolder(mView)
}
