/*
 * Binds up to three planning-base cards in a row, each showing a title and content text, and picks
 * a selected or unselected icon and background by list position. The only state is
 * selectedPosition, which is set from outside through setSelectedPosition and read on every bind,
 * so a new selection shows only once the affected rows are bound again. Positions 0, 1 and 2 each
 * have their own pair of icon images, while all three share the selected and unselected
 * backgrounds.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.ralsanex.platform.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

class HousePlanBaseAdapter(base: MutableList<EvaluationInfo.PlanningBase>) :
    BaseQuickAdapter<EvaluationInfo.PlanningBase, BaseViewHolder>(
        2131493930,
        base
    ) {
    /**
     * Starts at -1, which matches no adapter position, so every card binds as unselected until a
     * position is set.
     */
    private var selectedPosition: Int = -1

    override fun convert(holder: BaseViewHolder, item: EvaluationInfo.PlanningBase) {
        holder.getView<TextView>(R.id.title).setText(item.title)
        holder.getView<TextView>(com.ralratra.chat.R.id.content).setText(item.content)

        val icon = holder.getView<ImageView>(R.id.img)
        val position = holder.getAdapterPosition()
        val tvLeft = holder.getView<Space>(R.id.tv_left)
        val tvRight = holder.getView<Space>(R.id.tv_right)
        val rl = holder.getView<RelativeLayout>(R.id.rl)

        if (position == 0) {
            tvLeft.setVisibility(View.GONE)
            if (position == selectedPosition) {
                icon.setImageResource(2131624258)
                rl.setBackgroundResource(2131232119)
            } else {
                icon.setImageResource(2131624261)
                rl.setBackgroundResource(2131232121)
            }
        } else {
            tvLeft.setVisibility(View.VISIBLE)
        }
        // The right spacer hides after the last card. With two items card 1 is last, and with
        // three items card 2 is. tvLeft hides only on card 0, so spacers appear only between
        // cards.
        if (position == 1) {
            if (position == selectedPosition) {
                icon.setImageResource(2131624259)
                rl.setBackgroundResource(2131232119)
            } else {
                icon.setImageResource(2131624262)
                rl.setBackgroundResource(2131232121)
            }
            if (getData().size == 2) {
                tvRight.setVisibility(View.GONE)
            } else {
                tvRight.setVisibility(View.VISIBLE)
            }
        }
        if (position == 2) {
            if (position == selectedPosition) {
                icon.setImageResource(2131624260)
                rl.setBackgroundResource(2131232119)
            } else {
                icon.setImageResource(2131624263)
                rl.setBackgroundResource(2131232121)
            }
            if (getData().size == 3) {
                tvRight.setVisibility(View.GONE)
            } else {
                tvRight.setVisibility(View.VISIBLE)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
