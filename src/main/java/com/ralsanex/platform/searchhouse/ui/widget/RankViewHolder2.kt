/*
 * Holds the view holders that RankThemeAdapter creates, one per card kind, plus a plain holder for
 * spacer rows. Each card holder looks up the same eight child views by id in its constructor. The
 * inflated layout must therefore contain topSpace, bottomSpace, container, icon, title, more,
 * icon_arrow and recycler. If one is missing, findViewById yields null into a non-null property
 * and construction throws.
 */
package com.ralsanex.platform.searchhouse.ui.widget

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

/**
 * Sealed, so the adapter's when over holder types can name every subclass; its else branch is what
 * catches SpaceViewHolder.
 */
sealed class RankViewHolder2(mView: View) : RecyclerView.ViewHolder(mView) {

    /**
     * The three card holders have identical fields; the adapter tells them apart only by class,
     * choosing colors, icons, click targets and inner data per class.
     */
    class HouseRankViewHolder(mView: View) : RankViewHolder2(mView) {
        val topSpace :Space = mView.findViewById(R.id.topSpace)
        val bottomSpace :Space= mView.findViewById(R.id.bottomSpace)
        val container :ConstraintLayout= mView.findViewById(R.id.container)
        val icon :ImageView = mView.findViewById(R.id.icon)
        val titleView :TextView = mView.findViewById(R.id.title)
        val moreView :TextView = mView.findViewById(R.id.more)
        val arrowIcon :ImageView = mView.findViewById(R.id.icon_arrow)
        val recyclerView :RecyclerView= mView.findViewById(R.id.recycler)

    }

    class HouseThemeViewHolder(mView: View) :RankViewHolder2(mView){

        val topSpace :Space = mView.findViewById(R.id.topSpace)
        val bottomSpace :Space= mView.findViewById(R.id.bottomSpace)
        val container :ConstraintLayout= mView.findViewById(R.id.container)
        val icon :ImageView = mView.findViewById(R.id.icon)
        val titleView :TextView = mView.findViewById(R.id.title)
        val moreView :TextView = mView.findViewById(R.id.more)
        val arrowIcon :ImageView = mView.findViewById(R.id.icon_arrow)
        val recyclerView :RecyclerView= mView.findViewById(R.id.recycler)
    }

    class ReviewViewHolder(mView: View):RankViewHolder2(mView){

        val topSpace :Space = mView.findViewById(R.id.topSpace)
        val bottomSpace :Space= mView.findViewById(R.id.bottomSpace)
        val container :ConstraintLayout= mView.findViewById(R.id.container)
        val icon :ImageView = mView.findViewById(R.id.icon)
        val titleView :TextView = mView.findViewById(R.id.title)
        val moreView :TextView = mView.findViewById(R.id.more)
        val arrowIcon :ImageView = mView.findViewById(R.id.icon_arrow)
        val recyclerView :RecyclerView= mView.findViewById(R.id.recycler)
    }

    /**
     * Exposes no views; onBindViewHolder binds nothing for it.
     */
    class SpaceViewHolder(mView: View) : RankViewHolder2(mView)
}
