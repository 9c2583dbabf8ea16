/*
 * A timeline with seven fixed, numbered slots. Each slot has a name text, a time text, an icon, a
 * connecting line and an item layout, plus a container whose id is "up" for odd slots and "down"
 * for even slots. setData writes the status at list index i into slot i+1 through setStatusText
 * and setStatusIcon. For list sizes 1 to 7 it then shows the first size slots and hides the rest.
 * Nothing is cached: every call looks the child views up again with findViewById and overwrites
 * the slots in place.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.Status

/**
 * <p>描述：时间线View</p>
 * 最多7个节点<br>
 */
class TimeLineView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * view_time_line is inflated straight into this LinearLayout with attachToRoot true, so the
     * slot ids that setData resolves are children of this view. Doing it in init guarantees they
     * exist before any setData call.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true)
    }

    // 封装通用逻辑到一个方法
    private fun setStatusIcon(status: Status, icon: ImageView, line: View) {
        // Only status codes 1 and 2 are handled. Any other value, including 0, leaves both the
        // icon image and the line colour untouched, so they keep whatever the layout or an earlier
        // setData call left there.
        when (status.status) {
            // Code 1 gives the active-style dot, and the line below it takes
            // domain_update_date_color.
            1 -> {
                icon.setImageResource(R.drawable.shape_time_line_project_active)
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.domain_update_date_color))
            }
            // Code 2 gives the news-style dot with the line in buttonTextColor. For example, codes
            // 1, 2, 2 give one line in the first colour followed by two in the second.
            2 -> {
                icon.setImageResource(R.drawable.shape_time_line_project_news)
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.buttonTextColor))
            }
        }
    }

    // 封装通用逻辑到一个方法
    private fun setStatusText(status: Status, nameTv: TextView, timeTv: TextView) {
        // Both TextViews are written on every call, unlike the icon, so a filled slot never keeps
        // stale text from an earlier list.
        nameTv.text = status.status_name
        // TextUtils.isEmpty treats null and "" alike. A missing start date gives the fixed
        // placeholder whatever the end date is. Start "A" with end "B" gives "A-B". Start "A" with
        // no end gives just "A", because the dash and the end are dropped together.
        timeTv.text = if (TextUtils.isEmpty(status.start_date)) "待定"
        else "${status.start_date}${if (TextUtils.isEmpty(status.end_date)) "" else "-"}${if (TextUtils.isEmpty(status.end_date)) "" else status.end_date}"
    }

    /**
     * Slots past the list length are not cleared: they keep the text and icon from earlier calls
     * and are only hidden by the size switch at the end.
     */
    fun setData(statusList: List<Status>?) {
        when {
            // A null list hides the whole view and returns without touching any slot. A later
            // non-null call shows the view again.
            statusList == null -> visibility = View.GONE
            else -> {
                // An empty list still makes the view visible, but it writes no slot. Because the
                // size switch has no branch for 0, every slot keeps its previous visibility.
                visibility = View.VISIBLE
                // 使用上述方法简化 setStatusIcon 和 setStatusText 的调用
                statusList.forEachIndexed { index, status ->
                    when (index) {
                        // Index 0 maps to the _01 ids. Each branch below repeats the same
                        // text-then-icon fill for the next slot number, so index i always lands in
                        // slot i+1.
                        0 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_01)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_01)
                            setStatusText(status, nameTv, timeTv)

                            // The text and icon calls touch separate views, so their order has no
                            // effect on the result.
                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_01),
                                findViewById(R.id.time_line_line_01)
                            )
                        }
                        // Index 1 goes to slot 02, the first of the down-side slots. With codes 1
                        // and 2, slot 01 shows the active dot and slot 02 the news-style dot.
                        1 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_02)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_02)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_02),
                                findViewById(R.id.time_line_line_02)
                            )
                        }
                        // Index 2 goes to slot 03, an up-side slot like 01, 05 and 07.
                        2 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_03)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_03)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_03),
                                findViewById(R.id.time_line_line_03)
                            )
                        }
                        // Index 3 goes to slot 04, a down-side slot like 02 and 06.
                        3 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_04)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_04)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_04),
                                findViewById(R.id.time_line_line_04)
                            )
                        }
                        // Index 4 goes to slot 05, the first slot that stays hidden for lists of
                        // four or fewer.
                        4 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_05)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_05)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_05),
                                findViewById(R.id.time_line_line_05)
                            )
                        }
                        // Index 5 goes to slot 06. After this, slot 07 is the only one a six-item
                        // list leaves hidden.
                        5 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_06)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_06)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_06),
                                findViewById(R.id.time_line_line_06)
                            )
                        }
                        // Index 6 fills the last slot, 07. Indices 7 and above match no branch and
                        // are dropped, so nothing of an eighth status is shown anywhere.
                        6 -> {
                            val nameTv = findViewById<TextView>(R.id.time_line_name_tv_07)
                            val timeTv = findViewById<TextView>(R.id.time_line_time_tv_07)
                            setStatusText(status, nameTv, timeTv)

                            setStatusIcon(
                                status,
                                findViewById(R.id.time_line_icon_07),
                                findViewById(R.id.time_line_line_07)
                            )
                        }
                    }
                }
                // This switch shows the first size slots and hides the rest. It switches both the
                // up/down container and the item ConstraintLayout of each slot. Every branch sets
                // all fourteen views, so for sizes 1 to 7 the result does not depend on earlier
                // calls. A size of 0 or above 7 matches no branch and leaves all fourteen
                // visibilities as they were.
                when (statusList.size) {
                    // One status: only slot 01 and its up container stay visible. Slot 02's down
                    // container is hidden along with everything after it.
                    1 -> {
                        // Slot 01 is set visible in all seven branches.
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        // Each slot's container and item are always switched together, in every
                        // branch, so neither is ever shown without the other.
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE
                    }
                    // Two statuses: slots 01 (up) and 02 (down) are visible, and 03 to 07 are
                    // gone.
                    2 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE
                    }
                    // Three statuses: slots 01 to 03 alternate up, down, up, and 04 to 07 are
                    // gone.
                    3 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE
                    }
                    // Four statuses: slots 01 to 04 are visible, and 05, 06 and 07 are hidden.
                    4 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE
                    }
                    // Five statuses: slots 01 to 05 are visible, and only 06 and 07 are hidden.
                    5 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE
                    }
                    // Six statuses: every slot except 07 is visible.
                    6 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.GONE

                    }
                    // Seven statuses fill the layout: all fourteen views are made visible and none
                    // are hidden.
                    7 -> {
                        findViewById<LinearLayout>(R.id.time_line_up_01).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_01).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_02).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_02).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_03).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_03).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_04).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_04).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_up_05).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_05).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.time_line_down_06).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_06).visibility = View.VISIBLE
                        // Slot 07 is shown only in this branch, for exactly seven statuses.
                        findViewById<LinearLayout>(R.id.time_line_up_07).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.item_time_line_07).visibility = View.VISIBLE
                    }
                }
            }

        }

    }
}
