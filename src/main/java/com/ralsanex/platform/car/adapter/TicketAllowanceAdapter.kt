/*
 * Binds a timeline of ticket allowance steps, one row per item, where each row's look depends on
 * its own fin_status and on the next item's. convert sets the texts, then the top connector, then
 * the status style, then the bottom connector. Neighbour checks read allowanceItems by adapter
 * position, while the row's own bean comes from the base adapter. Each style method rewrites the
 * icon, icon margin, top line height and both text colours, so a recycled row keeps nothing from
 * its previous binding.
 */
package com.ralsanex.platform.car.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.car.bean.TicketAllowanceItemBean
import com.platform.lib.util.DensityUtils

class TicketAllowanceAdapter(
    layoutResId: Int,
    dataList: List<TicketAllowanceItemBean>
) : BaseQuickAdapter<TicketAllowanceItemBean, BaseViewHolder>(
    layoutResId,
    dataList
) {

    /**
     * Kept from the constructor so neighbour lookups can index by adapter position; positions must
     * fall inside this list, and each next-item read relies on the last-item check done before it.
     */
    private val allowanceItems: List<TicketAllowanceItemBean> = dataList

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, bean: TicketAllowanceItemBean?) {
        // 初始化控件
        val ivStatus = holder.getView<ImageView>(R.id.iv_top_icon)
        val tvTitle = holder.getView<TextView>(R.id.tv_ticket_title)
        val tvContent = holder.getView<TextView>(R.id.tv_ticket_content)
        val tvSplitLineHead = holder.getView<TextView>(R.id.tv_ticket_line_top)
        val tvSplitLineBottom = holder.getView<TextView>(R.id.tv_ticket_line)

        // 设置数据
        tvTitle.text = bean?.title
        tvContent.text = bean?.desc

        // 设置顶部分隔线样式
        setTopLineStyle(holder, tvSplitLineHead)
        // 应用状态样式（图标、文字颜色、线条高度等）
        applyStatusStyle(holder, bean, tvTitle, tvContent, ivStatus, tvSplitLineHead)
        // 设置底部分隔线样式
        setDividerStyle(holder, tvSplitLineBottom)
    }

    /**
     * 设置顶部分隔线样式
     * - 第一个item隐藏顶部线
     * - 根据当前item状态设置线颜色
     */
    private fun setTopLineStyle(holder: BaseViewHolder, lineHead: TextView) {
        // 第一个item隐藏顶部线，其他显示
        lineHead.visibility = if (holder.adapterPosition == 0) View.INVISIBLE else View.VISIBLE

        // 根据当前item状态设置线颜色
        val isCompleted = allowanceItems[holder.adapterPosition].fin_status == "1"
        // The top line takes this item's colour, and the previous row's bottom line takes the
        // colour of its next item, which is this one, so both halves of the connector between two
        // rows match.
        lineHead.setBackgroundColor(
            mContext.resources.getColor(
                if (isCompleted) R.color.color_FF764D else R.color.color_CCCCCC
            )
        )
    }

    /**
     * 根据状态设置样式
     * - 已完成：图标、顶部线、文字颜色变化
     * - 处理中：图标、顶部线、文字颜色变化
     * - 未开始：图标、顶部线、文字颜色变化
     */
    private fun applyStatusStyle(
        holder: BaseViewHolder,
        bean: TicketAllowanceItemBean?,
        tvTitle: TextView,
        tvContent: TextView,
        ivStatus: ImageView,
        lineHead: TextView
    ) {
        // Order matters: the completed check, based on the next item, wins over this item's own
        // status, and the last row always falls to pending. Example with statuses 1,1,0: row 0
        // sees next 1 and is completed; row 1 sees next 0 but its own 1 and is in progress; row 2
        // is last and pending.
        when {
            // 已完成状态（当前节点已完成）
            isCompleted(holder) -> applyCompletedStyle(ivStatus, tvTitle, tvContent, lineHead)

            // 处理中状态（非最后一项且当前节点处于处理中）
            holder.adapterPosition != allowanceItems.size - 1 &&
                    isCurrentStatusInProgress(bean) -> applyInProgressStyle(
                ivStatus,
                tvTitle,
                tvContent,
                lineHead
            )

            // 未开始状态（最后一项，或当前与下一个节点均未完成）
            else -> applyPendingStyle(ivStatus, tvTitle, tvContent, lineHead)
        }
    }

    /**
     * 应用已完成状态样式（优先级最高）
     * - 图标左边距：1dp
     * - 顶部线高度：4dp
     */
    private fun applyCompletedStyle(
        ivStatus: ImageView,
        tvTitle: TextView,
        tvContent: TextView,
        lineHead: TextView
    ) {
        // Every style sets margin, line height, both colours and icon, so nothing from a recycled
        // row's previous status survives.
        setIconMarginStart(ivStatus, 1f)

        setViewHeight(lineHead, 4f)

        tvTitle.setTextColor(mContext.resources.getColor(R.color.color_D66936))
        tvContent.setTextColor(mContext.resources.getColor(R.color.color_333333))
        ivStatus.setImageDrawable(mContext.getDrawable(R.mipmap.status_finish))
    }

    /**
     * 应用处理中状态样式
     * - 图标左边距：0dp
     * - 顶部线高度：3dp
     */
    private fun applyInProgressStyle(
        ivStatus: ImageView,
        tvTitle: TextView,
        tvContent: TextView,
        lineHead: TextView
    ) {
        setIconMarginStart(ivStatus, 0f)

        setViewHeight(lineHead, 3f)

        tvTitle.setTextColor(mContext.resources.getColor(R.color.color_FF764D))
        tvContent.setTextColor(mContext.resources.getColor(R.color.color_333333))
        ivStatus.setImageDrawable(mContext.getDrawable(R.mipmap.status_progress))
    }

    /**
     * 应用未开始（待处理）状态样式（默认状态）
     * - 图标左边距：2dp
     * - 顶部线高度：5dp
     */
    private fun applyPendingStyle(
        ivStatus: ImageView,
        tvTitle: TextView,
        tvContent: TextView,
        lineHead: TextView
    ) {
        setIconMarginStart(ivStatus, 2f)

        setViewHeight(lineHead, 5f)

        tvTitle.setTextColor(mContext.resources.getColor(R.color.color_999999))
        tvContent.setTextColor(mContext.resources.getColor(R.color.color_999999))
        ivStatus.setImageDrawable(mContext.getDrawable(R.mipmap.status_future))
    }

    /**
     * 设置底部分隔线样式
     * - 最后一项隐藏分隔线
     * - 根据下一个节点状态设置颜色
     */
    private fun setDividerStyle(holder: BaseViewHolder, lineBottom: TextView) {
        // The last row has no next item, so it hides the line with GONE before any position + 1
        // read could go past the list.
        if (holder.adapterPosition != allowanceItems.size - 1) {
            // 不是最后一项，显示分隔线并根据下个节点状态设置颜色
            lineBottom.visibility = View.VISIBLE
            val isNextCompleted = allowanceItems[holder.adapterPosition + 1].fin_status == "1"
            lineBottom.setBackgroundColor(
                mContext.resources.getColor(
                    if (isNextCompleted) R.color.color_FF764D else R.color.color_CCCCCC
                )
            )
        } else {
            // 最后一项隐藏分隔线
            lineBottom.visibility = View.GONE
        }
    }

    /**
     * 判断是否已完成状态（非当前节点）
     * 当前节点完成需结合下一个节点状态判断
     */
    private fun isCompleted(holder: BaseViewHolder): Boolean {
        // 非当前节点是否已完成（需结合下一个节点状态判断）
        return holder.adapterPosition != allowanceItems.size - 1 &&
                allowanceItems[holder.adapterPosition + 1].fin_status == "1"
    }

    /**
     * 判断当前节点是否处于处理中状态
     */
    private fun isCurrentStatusInProgress(bean: TicketAllowanceItemBean?): Boolean {
        // 仅当前节点需判断是否处理中
        return "1" == bean?.fin_status
    }

    private fun setIconMarginStart(ivStatus: ImageView, dpMarginStart: Float) {
        // The cast needs the parent layout to supply MarginLayoutParams, else it throws
        // ClassCastException; assigning the params back makes the view lay out again with the new
        // margin.
        val iconParams = ivStatus.layoutParams as ViewGroup.MarginLayoutParams
        iconParams.marginStart = DensityUtils.dpToPx(mContext, dpMarginStart)
        ivStatus.layoutParams = iconParams  // 更新图标布局参数
    }

    private fun setViewHeight(tvSplitLineHead: TextView, dp: Float) {
        // Same cast rule as the margin helper; the height set here is the top connector's, 4, 3 or
        // 5 dp depending on status.
        val headParams = tvSplitLineHead.layoutParams as ViewGroup.MarginLayoutParams
        headParams.height = DensityUtils.dpToPx(mContext, dp)
        tvSplitLineHead.layoutParams = headParams // 更新顶部线布局参数
    }
}
