/*
 * Shows a list of DataSubsidyBean entries in a RecyclerView as one of two kinds of ticket card,
 * chosen per item from its ticket_type. getItemViewType maps ticket_type to view type 1, 2 or 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the text, images
 * and status labels. Status values other than "1" and "2" then go through applyStatusStyle, which
 * greys the card and disables its use button. Each use button logs the click and opens
 * TicketAllowanceStateActivity with the same four extras. The adapter's only state is the context
 * and the list reference passed to setDataList, which every bind and click listener reads by
 * position.
 */
package com.ralsanex.platform.car.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.car.bean.DataSubsidyBean
import com.ralsanex.platform.car.ui.TicketAllowanceStateActivity
import com.ralsanex.platform.car.util.RotateTextView

/**
 * The context is used to inflate layouts, to start Glide image loads, to resolve colours in
 * applyStatusStyle and to start TicketAllowanceStateActivity from the click listeners.
 */
class TicketAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDataList replaces it. The adapter never
     * edits this list; it only reads entries by index.
     */
    private var dataList: List<DataSubsidyBean> = ArrayList()

    /**
     * The layout depends on the view type from getItemViewType. Type 1 gets a TicketRuleHolder.
     * Types 2 and 0 both get a TicketAllowanceHolder but inflate different layouts, so for those
     * two only the view tree differs. Every holder simply wraps its inflated view, and the binding
     * code looks up child views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View

        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView adds the item view itself. The parent
                // is passed only so the root layout params from the XML are honoured.
                view = LayoutInflater.from(context).inflate(2131494052, parent, false)
                TicketRuleHolder(view)//交通券
            }
            2 -> {
                view = LayoutInflater.from(context).inflate(2131494051, parent, false)
               TicketAllowanceHolder(view)//补贴
            }
            else -> {
                view = LayoutInflater.from(context).inflate(2131494405, parent, false)
                // Items whose ticket_type is null or not 1 or 2 land here. onBindViewHolder has no
                // branch for view type 0, so these rows show only the defaults of the inflated
                // layout.
                TicketAllowanceHolder(view)
            }
        }
    }

    /**
     * 获取数量
     */
    override fun getItemCount(): Int {
        // Returns the list size, or 0 when the list is empty. For example, after setDataList with
        // three beans this returns 3, and positions 0 to 2 are bound.
        return if (dataList.isNullOrEmpty() || dataList.size == 0) 0 else dataList.size
    }


    /**
     * 获取条目类型
     */
    override fun getItemViewType(position: Int): Int {
        // Maps ticket_type to a view type. null gives 0, 1 gives 1, 2 gives 2, and any other value
        // (for example 7) gives 0, which uses the fallback layout in onCreateViewHolder.
        val ticketType = dataList[position]?.ticket_type
        return when {
            ticketType == null -> 0
            ticketType == 1 -> 1//交通券
            ticketType == 2 -> 2//出行补贴
            else -> 0
        }
    }

    /**
     * Bind Data
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The holder is marked not recyclable, so RecyclerView will not reuse it for another item.
        // The greyed styling that applyStatusStyle sets is never undone here, and this keeps it
        // from carrying over into a row for a different position.
        holder.setIsRecyclable(false)

        // The branch uses holder.itemViewType, which is the value getItemViewType returned when
        // the holder was created, so the casts below match the holder class built in
        // onCreateViewHolder. Type 0 rows fall through with nothing bound.
        when (holder.itemViewType) {
            1 -> {
                //交通券
                val ruleHolder = holder as TicketRuleHolder

                // The use-time line becomes INVISIBLE, keeping its space, when date_desc is null
                // or empty, because TextUtils.isEmpty is true for both.
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_usetime).visibility =
                    if (!TextUtils.isEmpty(dataList[position].date_desc)) View.VISIBLE else View.INVISIBLE

                // The rule text is filled with content here. Whether it is shown is controlled
                // separately by the details toggle below.
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_rule).text =
                    dataList[position].content
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_name).text =
                    dataList[position].title //标题
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_usetime).text =
                    dataList[position].date_desc//使用截止日期
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).text =
                    dataList[position].desc //详情标题

                /**
                 * OneWayHolder - 交通券
                 */
                Glide.with(context).load(dataList[position].cover).placeholder(2131232136)
                    .error(2131232136).into(
                        ruleHolder.itemView.findViewById<ImageView>(
                            R.id.iv_ticket
                        )
                    )

                // ticket_status is matched as a string. "1" and "2" set labels only and keep the
                // layout's active look. "0", "3", "4", "5" and any other value, including null
                // (which matches no branch and reaches else), also call applyStatusStyle type 1,
                // which greys the card and disables tv_go_use.
                when (dataList[position].ticket_status) {
                    "0" -> {
                        //未激活

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "未激活"
                        // The status badge and the action button get different labels for the same
                        // status. For "0" the badge reads 未激活 and the button reads 不可使用.
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "不可使用"
                        //置灰状态
                        applyStatusStyle(ruleHolder, 1)
                    }
                    "1" -> {
                        //已领取

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "已领取"
                        // This branch does not call applyStatusStyle, so tv_go_use keeps the
                        // enabled state from the layout and its click listener can fire.
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "激活中"
                    }
                    "2" -> {
                        //未使用

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "未使用"
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "已激活"
                    }
                    "3" -> {
                        //已使用

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "已使用"
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "已使用"
                        //置灰状态
                        applyStatusStyle(ruleHolder, 1)
                    }
                    "4" -> {
                        //已完成

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "已完成"
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "已完成"
                        //置灰状态
                        applyStatusStyle(ruleHolder, 1)

                    }
                    "5" -> {
                        //已过期

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "已过期"
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "已失效"
                        //置灰状态
                        applyStatusStyle(ruleHolder, 1)
                    }
                    else -> {

                        ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status).text =
                            "未知的"
                        ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).text =
                            "未知的"
                        //置灰状态
                        applyStatusStyle(ruleHolder, 1)
                    }
                }

                //立即使用
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).setOnClickListener {
                    // The click is reported to AnalyticsAgent before navigation.
                    // dataList[position] is read when the button is tapped, using the position
                    // captured at bind time.
                    AnalyticsAgent.trackViewClick(it)
                    // The same four extras are built in all three use-button listeners: source
                    // fixed to "user", plus city, hid and activity_id taken from the bean.
                    val intent = Intent(context, TicketAllowanceStateActivity::class.java)
                    intent.putExtra("source", "user")
                    intent.putExtra("city", dataList[position].city)
                    intent.putExtra("hid", dataList[position].hid)
                    // Adding activity_id to an empty string always sends it as a String extra,
                    // whatever its declared type. A null value would become the text "null".
                    intent.putExtra("activity_id", "" + dataList[position].activity_id)
                    context.startActivity(intent)
                }

                // The selected flag on the details label records whether the rule text is
                // expanded, so each tap flips between showing and hiding it.
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details)
                    .setOnClickListener { view ->
                        AnalyticsAgent.trackViewClick(view)
                        // Trace: when the label is selected and content is non-empty, the rule is
                        // hidden and the label is deselected. Otherwise the rule is shown and the
                        // label is selected. With empty content every tap takes the else branch,
                        // so the rule stays VISIBLE and the label stays selected.
                        if (ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected && !TextUtils.isEmpty(
                                dataList[position].content
                            )
                        ) {
                            ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_rule).visibility =
                                View.GONE
                            ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected =
                                false
                        } else {
                            ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_rule).visibility =
                                View.VISIBLE
                            ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected =
                                true
                        }
                    }
            }
            // The allowance card has an outbound half ("come") and a return half ("back"). Each
            // half has its own image, name, date, status badge and use button. Both halves are
            // filled from the same bean, and their states come from go_ticket_status and
            // return_ticket_status.
            2 -> {
                //出行补贴
                val allowanceHolder = holder as TicketAllowanceHolder

                // Both the come and back images load the same cover URL, with the same placeholder
                // and error drawable.
                Glide.with(context)
                    .load(dataList[position].cover)
                    .placeholder(2131232136)
                    .error(2131232136).into(allowanceHolder.itemView.findViewById<ImageView>(R.id.iv_ticket_come))


                // Logs the cover URL at info level under the tag onBindViewHolder on every bind of
                // an allowance card.
                Log.i(
                    "onBindViewHolder",
                    "onBindViewHolder: ${dataList[position]?.cover}"
                )
                Glide.with(context)
                    .load(dataList[position].cover)
                    .placeholder(2131232136)
                    .error(2131232136).into(allowanceHolder.itemView.findViewById<ImageView>(R.id.iv_ticket_back))

                // Both halves show the same title. Only the dates and statuses are read from
                // separate fields.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketname_come).text =
                    dataList[position].title
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketname_back).text =
                    dataList[position].title
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_usetime).text =
                    dataList[position].date_desc
                // The return half's date comes from return_date_desc rather than date_desc.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_usetime).text =
                    dataList[position].return_date_desc
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).text =
                    dataList[position].desc
                // content goes into tv_ticketback_rule, the only rule text on this card. It is
                // shown or hidden by the details toggle below.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_rule).text =
                    dataList[position].content

                // The empty-date handling differs by half. The outbound date goes INVISIBLE and
                // keeps its space. The return date goes GONE and collapses its space when
                // return_date_desc is null or empty.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_usetime).visibility =
                    if (TextUtils.isEmpty(dataList[position].date_desc)) View.INVISIBLE else View.VISIBLE
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_usetime).visibility =
                    if (TextUtils.isEmpty(dataList[position].return_date_desc)) View.GONE else View.VISIBLE



                //点击详情
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details)
                    .setOnClickListener { view ->
                        AnalyticsAgent.trackViewClick(view)
                        // This is the same expand toggle as on the rule card, applied to
                        // tv_ticketback_rule. Empty content likewise always ends in the shown,
                        // selected state.
                        if (allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected && !TextUtils.isEmpty(
                                dataList[position].content
                            )
                        ) {
                            allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_rule).visibility =
                                View.GONE
                            allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected =
                                false
                        } else {
                            allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_rule).visibility =
                                View.VISIBLE
                            allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details).isSelected =
                                true
                        }
                    }

                //立即使用
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come)
                    .setOnClickListener { view ->
                        AnalyticsAgent.trackViewClick(view)
                        // The come and back buttons start the same activity with identical extras.
                        // Only the view passed to the analytics agent differs.
                        val intent = Intent(context, TicketAllowanceStateActivity::class.java)
                        intent.putExtra("source", "user")
                        intent.putExtra("city", dataList[position].city)
                        intent.putExtra("hid", dataList[position].hid)
                        intent.putExtra("activity_id", "" + dataList[position].activity_id)
                        context.startActivity(intent)
                    }
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back)
                    .setOnClickListener { view ->
                        AnalyticsAgent.trackViewClick(view)
                        // Apart from the view reported to analytics, tapping this button has the
                        // same result as tapping the come button, because the extras do not say
                        // which half was used.
                        val intent = Intent(context, TicketAllowanceStateActivity::class.java)
                        intent.putExtra("source", "user")
                        intent.putExtra("city", dataList[position].city)
                        intent.putExtra("hid", dataList[position].hid)
                        intent.putExtra("activity_id", "" + dataList[position].activity_id)
                        context.startActivity(intent)
                    }

                //交通券-状态
                /**
                 * goStatus
                 */
                when (dataList[position].go_ticket_status) {
                    "0" -> {
                        //未激活 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "未激活"
                        // Outbound status affects only the come badge and button, but
                        // applyStatusStyle type 3 also recolours tv_ticket_details and
                        // tv_ticketback_rule, which both halves share.
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "不可使用"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 3)
                    }
                    "1" -> {
                        //已领取

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "已领取"
                        // Statuses "1" and "2" skip applyStatusStyle, so tv_goused_come stays
                        // enabled unless this holder was greyed earlier.
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "激活中"
                    }
                    "2" -> {
                        //未使用

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "未使用"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "已激活"
                    }
                    "3" -> {
                        //已使用 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "已使用"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "已使用"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 3)
                    }
                    "4" -> {
                        //已完成 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "已完成"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "已完成"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 3)

                    }
                    "5" -> {
                        //已过期 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "已过期"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "已失效"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 3)

                    }
                    else -> {
                        //未知是什么 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status).text =
                            "未知的"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).text =
                            "未知的"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 3)

                    }
                }

                /**
                 * backStatus
                 */
                when (dataList[position].return_ticket_status) {
                    "0" -> {
                        //未激活 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "未激活"
                        // The return status follows the same table as the outbound status but
                        // calls applyStatusStyle type 4, which acts on the back half's views. A
                        // card can therefore be half greyed, for example outbound "2" with return
                        // "5".
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "不可使用"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 4)

                    }
                    "1" -> {
                        //已领取

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "已领取"
                        // Here, too, only "1" and "2" leave tv_goused_back enabled and the back
                        // half unstyled.
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "激活中"
                    }
                    "2" -> {
                        //未使用

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "未使用"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "已激活"
                    }
                    "3" -> {
                        //已使用 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "已使用"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "已使用"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 4)

                    }
                    "4" -> {
                        //已完成 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "已完成"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "已完成"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 4)

                    }
                    "5" -> {
                        //已过期 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "已过期"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "已失效"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 4)

                    }

                    else -> {
                        //未知是什么 : 所有状态为置灰 - 不可点击

                        allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status).text =
                            "未知的"
                        allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).text =
                            "未知的"
                        //置灰状态
                        applyStatusStyle(allowanceHolder, 4)

                    }
                }
            }
        }
    }



    /**
     * Replaces the reference without copying it and without notifying the RecyclerView. The caller
     * must trigger a refresh, and any later change the caller makes to the same list shows up on
     * the next bind.
     */
    fun setDataList(lists: List<DataSubsidyBean>) {
        this.dataList = lists
    }

    /**
     * 置灰状态：1 交通券，3 去程，4 返程
     */
    private fun applyStatusStyle(holder: ViewHolder?, type: Int) {

        // type selects the block to grey: 1 for the rule card, 3 for the outbound half, 4 for the
        // return half. Any other value changes nothing. The holder must match the type: a
        // TicketRuleHolder passed with 3, or a null holder with 1, 3 or 4, fails the cast and
        // throws.
        when (type) {
            1 -> {

                val ruleHolder = holder as TicketRuleHolder

                // Gives the rule card the greyed background drawable. The greyed backgrounds here
                // are never reset in this adapter.
                ruleHolder.itemView.findViewById<RelativeLayout>(R.id.rl_bg_ticket)
                    .setBackgroundResource(2131231011)
                // ImageView's int alpha runs from 0 to 255, so 153 leaves the cover at 60% opacity
                // (153 / 255 = 0.6).
                ruleHolder.itemView.findViewById<ImageView>(R.id.iv_ticket).setAlpha(153)
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_identifier)
                    .setTextColor(ContextCompat.getColor(context, 2131099845))
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_name)
                    .setTextColor(ContextCompat.getColor(context, 2131099840))
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_usetime)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))

                ruleHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))


                // A disabled view does not deliver tap clicks to its OnClickListener, so the
                // listener that onBindViewHolder attaches afterwards stays inert.
                // setOnClickListener makes the view clickable but does not re-enable it.
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use).isEnabled = false
                ruleHolder.itemView.findViewById<TextView>(R.id.tv_go_use)
                    .setBackgroundResource(2131231039)

                // The badge gets a new text colour and background drawable, while the label text
                // set in onBindViewHolder stays as it was.
                ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status)
                    .setTextColor(ContextCompat.getColor(context, 2131099816))
                ruleHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticket_status)
                    .setBackgroundResource(2131232422)
            }
            3 -> {
                // cometime

                val allowanceHolder = holder as TicketAllowanceHolder

                // The outbound and return halves share the same greyed background drawable, which
                // is different from the rule card's.
                allowanceHolder.itemView.findViewById<RelativeLayout>(R.id.rl_ticket_come)
                    .setBackgroundResource(2131231021)
                allowanceHolder.itemView.findViewById<ImageView>(R.id.iv_ticket_come).setAlpha(153)
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_usetime)
                    .setTextColor(ContextCompat.getColor(context, 2131099845))
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketname_come)
                    .setTextColor(ContextCompat.getColor(context, 2131099840))
                // tv_ticketcome_usetime is coloured twice in this block, and the colour set on
                // this line is the one that remains.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketcome_usetime)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))

                // tv_ticket_details and tv_ticketback_rule belong to the whole card, not to one
                // half, so greying either half recolours them.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_rule)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))


                // Only the outbound button is disabled. The return button keeps whatever state its
                // own status left it in.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come).isEnabled = false
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_come)
                    .setBackgroundResource(2131231039)

                allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status)
                    .setTextColor(ContextCompat.getColor(context, 2131099816))
                // The badge background for both allowance halves is the same drawable, and it
                // differs from the one used on the rule card's badge.
                allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketcome_status)
                    .setBackgroundResource(2131232424)
            }
            4 -> {
                // backtime

                val allowanceHolder = holder as TicketAllowanceHolder

                // This block mirrors the outbound branch, applied to the back half's layout,
                // image, name, date, button and badge.
                allowanceHolder.itemView.findViewById<RelativeLayout>(R.id.rl_ticket_back)
                    .setBackgroundResource(2131231021)
                allowanceHolder.itemView.findViewById<ImageView>(R.id.iv_ticket_back).setAlpha(153)
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_usetime)
                    .setTextColor(ContextCompat.getColor(context, 2131099845))
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketname_back)
                    .setTextColor(ContextCompat.getColor(context, 2131099840))
                // tv_ticketback_usetime is also coloured twice, and this later colour is the one
                // that remains.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_usetime)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))

                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticket_details)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_ticketback_rule)
                    .setTextColor(ContextCompat.getColor(context, 2131099841))

                //Set Btn
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back).isEnabled = false
                // Disabling tv_goused_back stops its navigation listener, leaving the outbound
                // button untouched.
                allowanceHolder.itemView.findViewById<TextView>(R.id.tv_goused_back)
                    .setBackgroundResource(2131231039)
                allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status)
                    .setTextColor(ContextCompat.getColor(context, 2131099816))
                allowanceHolder.itemView.findViewById<RotateTextView>(R.id.tv_ticketback_status)
                    .setBackgroundResource(2131232424)
            }
        }
    }

    /**
     * Declares no members; the adapter keeps no shared static state.
     */
    companion object
}
